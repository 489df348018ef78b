/*
 * Keeps one Handler in a static field shared by all instances; registerHandler replaces it, and
 * nothing here posts to it.
 */
package com.BeldeDor.histvprogramgather.model;

import android.os.Handler;

public class CaregoryHotDataManager {
	private static Handler mHandler = null;
	
	

	public void registerHandler(Handler handler) {
		mHandler = handler;

		if (mHandler == null) {

		}

	}
}
