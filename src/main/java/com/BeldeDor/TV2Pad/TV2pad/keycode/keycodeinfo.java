/*
 * Queues integer key codes and sends each one to the TV through interfaceProxy.sendDirKeyTOTV on
 * this handler's looper thread, turning a code into a key name by its index in m_ATVKeyCode.
 * sendKeycode appends to the shared static list and posts the drain task, which sends queued keys
 * in order, pausing 500 ms after each, until the list is empty.
 */
package com.BeldeDor.TV2Pad.TV2pad.keycode;

import android.os.Handler;
import android.os.Looper;

import com.BeldeDor.util.interfaceProxy;

import java.util.ArrayList;

public class keycodeinfo extends Handler {
	
	private static String[] m_ATVKeyCode = { "KEY_CHANNELUP", "KEY_CHANNELDOWN", "KEY_TVMUTE",
			"KEY_VOLUMEUP", "KEY_VOLUMEDOWN","KEY_TVUNMUTE"};
	private static String [] m_DTVKeyCode = {"KEY_CHANNELUP", "KEY_CHANNELDOWN", "KEY_TVMUTE",
		"KEY_VOLUMEUP", "KEY_VOLUMEDOWN","KEY_TVUNMUTE"};
	private static ArrayList<Integer> mKeys = new ArrayList<Integer>();
	
	public keycodeinfo (Looper looper){
		super(looper);
		// mKeys is static, so each new instance replaces the list that every instance shares.
		mKeys = new ArrayList<Integer>();
		
	}
	
	public void sendKeycode(int initKeycode){
			mKeys.add(initKeycode);
			post(Startnetwork);
			return ;	
	}
	
	private static Runnable Startnetwork  = new Runnable() {
		public void run() {
			// The loop drains every queued key, so extra posts from later sendKeycode calls
			// usually find the list empty and return at once.
			while (mKeys.size() >0) {
				int code = mKeys.get(0);
				// code is an array index and must be 0 to 5; for example, 3 sends KEY_VOLUMEUP.
				String key=m_ATVKeyCode[code];
				interfaceProxy.sendDirKeyTOTV(key);
				if(mKeys.size() >0)
					mKeys.remove(0);
				try {
					// The sleep blocks this handler's looper thread for 500 ms per key.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
}
