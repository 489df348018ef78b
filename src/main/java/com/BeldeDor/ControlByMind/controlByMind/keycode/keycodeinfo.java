/*
 * Queues integer key indexes and sends the matching key names to the TV, in order, on the
 * handler's looper thread. sendKeycode appends an index and posts a runnable that drains the
 * static queue. Each index is looked up in m_ATVKeyCode, so only 0 to 9 are valid, and index 3
 * sends "KEY_VOLUMEUP".
 */
package com.BeldeDor.ControlByMind.controlByMind.keycode;

import android.os.Handler;
import android.os.Looper;

import com.BeldeDor.util.interfaceProxy;

import java.util.ArrayList;

public class keycodeinfo extends Handler {
	private static String[] m_ATVKeyCode = { "KEY_MENU", "KEY_RETURNS",
			"KEY_HOME", "KEY_VOLUMEUP", "KEY_MUTE", "KEY_CHANNELUP",
			"KEY_CHANNELDOWN", "KEY_VOLUMEDOWN", "KEY_TVMUTE", "KEY_TVUNMUTE" };
	private static String[] m_DTVKeyCode = { "KEY_MENU", "KEY_RETURNS",
			"KEY_HOME", "KEY_VOLUMEUP", "KEY_MUTE", "KEY_CHANNELUP",
			"KEY_CHANNELDOWN", "KEY_VOLUMEDOWN", "KEY_TVMUTE", "KEY_TVUNMUTE" };
    private static ArrayList<Integer> mKeys =new ArrayList<Integer>();
    private static Runnable Startnetwork = new Runnable()
    {
        public void run() {
        	while(mKeys.size()>0)
        	{
        		int keycode=mKeys.get(0);
				// An index outside 0 to 9 throws ArrayIndexOutOfBoundsException here, and that
				// index stays at the head of the queue.
				String code=m_ATVKeyCode[keycode];
      		    interfaceProxy.sendDirKeyTOTV(code);        		
        		if(mKeys.size()>0)
        		mKeys.remove(0);        		
        	}
        }
    };
	public keycodeinfo(Looper looper) {
		super(looper);	
		// The queue is static, so a new instance replaces it and drops keys that earlier instances
		// have not yet sent.
		mKeys=new ArrayList<Integer>();
	}

	/**
	 * Keys go out in the order they were added, because each run always takes entry 0 first.
	 */
	public void sendKeycode(int initKeycode) {
		mKeys.add(initKeycode);
        post(Startnetwork);
	}
	private static Thread m_thread = new Thread() {

	};
}
