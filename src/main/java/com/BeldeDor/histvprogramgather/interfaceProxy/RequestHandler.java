/*
 * Treats every message the same way, whatever its what code. It reads the string stored under mKey
 * in the message bundle and passes it, with the callback, to RequestMgr.parserMgr. For example,
 * with the key "relValus" it picks up the reply that AsyServerDataInterface sends.
 */
package com.BeldeDor.histvprogramgather.interfaceProxy;

import android.os.Handler;
import android.os.Message;

import com.BeldeDor.util.Log;

public class RequestHandler extends Handler{

	private final static String TAG = "RequestHandler";
	
	private RequestMgr mRequestMgr;
	private XmlDataCallback mCallback;
	private String mKey;
	
	public RequestHandler(RequestMgr mgr, String key, XmlDataCallback callback) {
		mRequestMgr = mgr;
		mKey = key;
		mCallback = callback;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		Log.w(TAG, ""+msg.what);
		// If the bundle has no entry under mKey, getString returns null and that null is passed
		// on.
		mRequestMgr.parserMgr(msg.getData().getString(mKey), mCallback);
	}	
	
}
