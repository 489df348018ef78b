/*
 * Stores the Handler given to registerHandler in a static field shared by all instances; it sends
 * no messages.
 */
package com.BeldeDor.hiscloudshare.model;

import android.os.Handler;

public class MediaManager {
	private static Handler m_handler = null;
	
	private static DeviceInfo mDeviceInfo = new DeviceInfo();
	
	public void registerHandler(Handler handler) {
		System.out.println("registerHandler");
		m_handler = handler;
		if (m_handler == null)
			System.out.println("handler is null");
	}
}
