/*
 * Lazily built singleton that turns init results into Handler messages for whoever registered
 * last. A caller registers a Handler first; initdate then posts AUTHORIZATION_OK or
 * AUTHORIZATION_NG, and getCategoryList posts CATEGORY_OK with the list stored under the
 * "categoryList" key. Calls made before any Handler is registered, or after null is registered,
 * send nothing.
 */
package com.BeldeDor.histvprogramgather.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public final class InitDataManager {
	private static InitDataManager m_instance = null;
	/**
	 * Static, so the single instance has one Handler; a later registration replaces the earlier
	 * one.
	 */
	private static Handler m_handler = null;

	public static InitDataManager Instance() {
		if (null == m_instance) {
			m_instance = new InitDataManager();
		}
		return m_instance;
	}

	private InitDataManager() {

	}

	public void registerHandler(Handler handler) {

		m_handler = handler;

		if (m_handler == null) {

		}
	}

	public void initdate(int result) {
		if (m_handler != null) {
			Message msg = new Message();

			// Only 0 counts as success; for example -1 or 3 both yield AUTHORIZATION_NG.
			if (result == 0) {
				msg.what = MsgType.AUTHORIZATION_OK; // 1
			} else {
				msg.what = MsgType.AUTHORIZATION_NG; // =2
			}

			m_handler.sendMessage(msg);
		}
	}

	public void getTVDeviceList(ArrayList<HisenseIGRSDeviceInfo> TVDevicelist) {

	}

	public void getCategoryList(List<CategoryTabInfo> categoryList) {
		if (m_handler != null) {
			Message msg = new Message();
			msg.what = MsgType.CATEGORY_OK;
			Bundle bundle = new Bundle();
			// The cast requires the caller to pass an ArrayList; any other List implementation
			// throws ClassCastException here.
			bundle.putParcelableArrayList("categoryList",
					(ArrayList) categoryList);
			msg.setData(bundle);
			m_handler.sendMessage(msg);
		}
	}
}
