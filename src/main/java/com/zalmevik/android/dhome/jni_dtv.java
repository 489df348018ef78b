/*
 * Declares the Java entry points of the clientdata and dtv-jni native libraries, covering
 * playback, key sending, window layout and OSD colour-key and alpha control. A static initializer
 * loads clientdata before dtv-jni, so the native methods link once the class is first used. A few
 * Java wrappers add fixed arguments or make package-private native methods public.
 */
package com.zalmevik.android.dhome;

import android.util.Log;

public class jni_dtv {
	private static final String TAG = "HMP/jni_dtv";

	public static native boolean initApp();

	public static native boolean destroyApp();
	
	public static native boolean ifDigitalKeyEnable();

	public static native boolean beginPlay();
	
	/**
	 * Sends the fixed key string STARTPLAY through sendDirKeyTOTV instead of calling beginPlay.
	 */
	public static void intelStartPlay() {
		sendDirKeyTOTV("STARTPLAY");
	}

	public static native boolean stopPlay();

	public static native boolean beginStudy();

	public static native boolean stopStudy();

	public static native boolean createIrKeyFile();

	public static native boolean ifInfraredReady();

	public static native String getDeviceList();

	public static native boolean checkNetStatus();

	public static native void sendDeviceId(String devid);

	public static native void sendAccessWay(int chosen);

	public static native void sendCorrectStudyKeycode(String devid,
			String keycode);

	public static native void sendIRKeyTOTV(String keycode);

	public static native void sendpostalcode(String postalcode);

	public static native void sendDirKeyTOTV(String keycode);

	public static native String getKeyCode();

	public static native String getAdressInfo();
	
	public static native void setFullscreen();
	
	public static native void setWinScreen(int left, int top, int width,
			int height);
	
	/**
	 * Sets a fixed 1280 by 768 window at the origin through setWinScreen rather than calling the
	 * native setFullscreen.
	 */
	public static void setFullScreens() {
		setWinScreen(0,0,1280,768);
	}
	
	public static native void setTimeOutMS(int ms);

	public static native String getInfo(int i);

	static native int native_getosdbpp();

	static native int native_enablecolorkey(char color);

	static native int native_disablecolorkey();

	static native int native_setglobalalpha(int alpha);
	
	public static int getosdbpp() {
		return native_getosdbpp();
	}
	
	public static int enablecolorkey(char colorkey) {
		return native_enablecolorkey(colorkey);
	}

	public static int disablecolorkey() {
		return native_disablecolorkey();
	}

	public static int setglobalalpha(int value) {
		return native_setglobalalpha(value);
	}

	static {
		try {
			System.loadLibrary("clientdata");
			System.loadLibrary("dtv-jni");
		} catch (UnsatisfiedLinkError ule) {
			// If clientdata fails to load, dtv-jni is never attempted. Either failure is only
			// logged, so the class still loads and any later native call throws
			// UnsatisfiedLinkError.
			Log.e(TAG, "Can't load dtv-jni library: " + ule);
		}
	}

}
