/*
 * Shared static settings for list loading, plus a check of whether the device has a connected
 * network.
 */
package com.BeldeDor.hiscloudshare.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.BeldeDor.util.Log;

public class Global_view {
	
/***************扫描文件相关参数(单位个)*******************/
	public static int LOAD_MEDIALIST_NUM_ONCE = 150;//每次加载媒体列表的条数
	
	/**
	 * Public and not final, so any code may change this count at runtime.
	 */
	public static int OnceGetLocal = 100;//设备开始显示view时 加载本地媒体文件加载参数
	

	
/*****************************Other*********************/
	/**
	 * 网络连接是否正常
	 * 
	 * @param context
	 * @return 网络可用返回TRUE 否则返回FALSE
	 */
	public static boolean checkNetWorkStatus(Context context) {
		boolean result;
		// context must be non-null. getActiveNetworkInfo returns null when no network is active,
		// and the test below treats that as disconnected.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		Log.i("log", "================>netinfo  is:"+netinfo);
		if (netinfo != null && netinfo.isConnected()) {
			result = true;
			Log.i("log", "====The net was connected");
		} else {
			result = false;
			Log.i("log", "====The net was bad!");
		}
		return result;
	}
}
