/*
 * Native bindings of the pad2tv library, which is loaded in the static initializer. Unlike
 * jni_dtv, a load failure is not caught, so the class fails to initialize.
 */
package com.zalmevik.android.smalltobig;

public class PadToTV_jni {
	static {
		System.loadLibrary("pad2tv");
	}

	public static native int init();

	public static native int discovery();

	public static native int discoveryIpNum();

	public static native String discoveryIpName();

	public static native int start(String ip);

	public static native int close();

	public static native int destroy();

	public static native int isPlaying();

	public static native int setting(int video, int width);
}
