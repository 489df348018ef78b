/*
 * Keeps one Handler in a static field that registerHandler overwrites for every instance; no
 * messages are sent from here.
 */
package com.BeldeDor.histvprogramgather.model;

import android.os.Handler;

public class CaregoryOtherDataManager {

	private static Handler mHandler = null;
	
	

	public void registerHandler(Handler handler) {
		mHandler = handler;

		if (mHandler == null) {

		}

	}

}
