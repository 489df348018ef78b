/*
 * Keeps one Handler in a static field that registerHandler sets, so every instance shares it;
 * nothing here sends messages to it.
 */
package com.BeldeDor.histvprogramgather.model;

import android.os.Handler;

public class CaregoryChannelDataManager {

	private static Handler mHandler = null;
	
	

	public void registerHandler(Handler handler) {
		mHandler = handler;

		if (mHandler == null) {

		}

	}

}
