/*
 * Holds shared constant codes (return values, status and message codes, EPG response and request
 * codes, keyboard modes, callback key strings and push-media field names) plus one network check.
 * isNetworkAvailable asks the ConnectivityManager for every network's info and returns true as
 * soon as one reports CONNECTED. opertor_index is the only mutable shared state here, and it is
 * volatile so that a write on one thread is seen by reads on other threads.
 */
package com.BeldeDor.Igrs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global {

	public static final int IGRS_RET_OK = 2000;
	public static final int IGRS_RET_FAIL = 2001;
	public static final int IGRS_QUERY_CALLBACK_START_LAN_STATUS = 30;
	public static final boolean PROGRAM_DEBUG = false;
	public static final int SERVICE_DISCONNECT = 1001;

	public static final int INTERNET_CONNECTING_STATUS = 28;
	public static final int LAN_CONNECTING_STATUS = 27;
	public static final int SERVER_CONNECTING_STATUS = 26;
	public static final int RUNNING_EXCEPTION = 29;

	public static final int RESOURCE_FRIENDLY_UPDATE = 10;
	/**
	 * Shares the value 10 with RESOURCE_FRIENDLY_UPDATE, so one switch statement cannot hold both
	 * as separate case labels, and a receiver of 10 must tell them apart by context.
	 */
	public static final int SERVICE_CONNECT_FAILURE = 10;
	public static final int SERVICE_CONNECT_SUCCESS = 20;
	public static final int FULL_ADDRESS_PATH = 21;
	public static final int LOCAL_DEVICE_LIST_REFRESH = 22;
	public static final int LOCAL_MEDIA_LIST_REFRESH = 23;
	public static final int SERVICE_INITIAL_SUCCESS = 24;
	public static final int SERVICE_INITIAL_FAILURE = 25;
	public static final int SERVICE_RESTART_SUCCESS = 31;
	public static final int SERVICE_RESTART_FAILURE = 32;

	public static final int EPG_CHANNEL_RESPONSE = 200;
	public static final int EPG_CHANNEL_LIST_RESPONSE = 202;
	public static final int EPG_DETAIL_RESPONSE = 201;

	public static final int EPG_CHANNEL_PAGE_COUNT = 800;
	public static final int EPG_CHANNEL_VERSION = 801;
	public static final int EPG_CHANNEL_LIST = 802;

	/**
	 * Volatile makes single reads and writes visible across threads, but a read-then-write such as
	 * an increment is not atomic.
	 */
	public static volatile int opertor_index = 0;

	public static final int KEYBOARD_WORDS = 0x01;
	public static final int KEYBOARD_WORDSUP = 0x02;
	public static final int KEYBOARD_NUM1 = 0x03;
	public static final int KEYBOARD_NUM2 = 0x04;

	public static final String CALLBACKKEY_TVABILITY = "CALLBACKKEY_TVABILITY";
	public static final String CALLBACKKEY_VOICE = "CALLBACKKEY_VOICE";
	public static final String CALLBACKKEY_INPUT = "CALLBACKKEY_INPUT";

	public static final int TVABILITY_GET = 0x03;
	public static final int VOICE_MSG_START = 0x01;
	public static final int VOICE_MSG_CLOSE = 0x02;
	public static final int VOICE_MSG_RECOGNITION = 0x04;

	public static final String PUSH_MEDIA_DEVICE_ID = "deviceid";
	public static final String PUSH_MEDIA_TITLE = "title";
	public static final String PUSH_MEDIA_ALBUM_ID = "albumId";
	public static final String PUSH_MEDIA_VIDEO_ID = "videoId";
	public static final String PUSH_MEDIA_GID = "gid";
	public static final String PUSH_MEDIA_OFFSET = "offset";

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null; the method then reports no network instead of
		// throwing.
		if (cm == null) {
			return false;
		} else {
			NetworkInfo[] networkInfo = cm.getAllNetworkInfo();

			// A null array from getAllNetworkInfo, or an empty one, falls through to false.
			if (networkInfo != null) {
				for (int i = 0; i < networkInfo.length; i++) {
				
					// Any one connected network of any type is enough; for example, mobile
					// CONNECTED while Wi-Fi is DISCONNECTED still returns true.
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						
						return true;
					}
				}
			}
			return false;
		}
	}

}
