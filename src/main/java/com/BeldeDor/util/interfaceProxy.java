/*
 * Static pass-throughs to the native jni_dtv methods, several logging under the devtrace tag
 * first; results come straight from native code.
 */
package com.BeldeDor.util;

import com.zalmevik.android.dhome.jni_dtv;

/**
 * 
 * 老接口的代理
 */
public class interfaceProxy {
	private static final String TAG = "interfaceProxy";
	// 初始化APP
	public static boolean initApp() {
		return jni_dtv.initApp();
	}

	// 退出APP
	public static boolean destroyApp() {
		return jni_dtv.destroyApp();
	}

	// 返回APP相关信息
	public static String getInfo(int cmd) {
		// Ignores cmd and returns the empty string without calling native code.
		return "";
	}

	// 传递指令
	public static void sendDeviceId(String deviceId) {
		jni_dtv.sendDeviceId(deviceId);
	};

	// 传递指令 私有
	public static void sendAccessWay(int way) {
		Log.d("devtrace", "-------------sendAccessWay " +way);
		jni_dtv.sendAccessWay(way);
	}

	// 设置全屏，不带参数
	public static void setFullscreen() {
		// Both native calls run in this order; neither result is checked.
		jni_dtv.setFullScreens();
		jni_dtv.setFullscreen();
	}

	// 开始播放
	public static boolean beginPlay() {
		Log.d("devtrace", "-------------startPlay");
		return jni_dtv.beginPlay();
	}


	// 停止播放
	public static boolean stopPlay() {
		Log.d("devtrace", "-------------stopPlay");
		return jni_dtv.stopPlay();
	}

	// 检查网络
	public static boolean checkNetStatus() {
		return jni_dtv.checkNetStatus();
	}
	
	//传递键值
		public static void sendDirKeyTOTV(String key) {
			Log.d("devtrace", "-------------sendDirKeyTOTV"+key);
		 jni_dtv.sendDirKeyTOTV(key);
		}

}
