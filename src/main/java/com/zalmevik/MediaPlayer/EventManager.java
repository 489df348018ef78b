package com.zalmevik.MediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Hands each player event to every registered Handler, as a Message whose data Bundle holds the
 * code under "event". Handlers are added and removed from more than one thread.
 */
public class EventManager {
	private static EventManager sInstance;

	private final List<Handler> mHandlers = new CopyOnWriteArrayList<Handler>();

	public static synchronized EventManager getIntance() {
		if (sInstance == null) {
			sInstance = new EventManager();
		}
		return sInstance;
	}

	public void addHandler(Handler handler) {
		synchronized (mHandlers) {
			if (!mHandlers.contains(handler)) {
				mHandlers.add(handler);
			}
		}
	}

	public void removeHandler(Handler handler) {
		mHandlers.remove(handler);
	}

	public static void sendMessage(int event) {
		for (Handler handler : getIntance().mHandlers) {
			Bundle data = new Bundle();
			data.putInt("event", event);
			Message msg = handler.obtainMessage();
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}
}
