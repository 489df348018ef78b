/*
 * Instance wrapper that forwards each call to the static PadToTV_jni methods and holds no state of
 * its own, so all instances share the same native side.
 */
package com.zalmevik.android.smalltobig;

public class TransferScreen {

	public int init() {
		return PadToTV_jni.init();
	}

	public int discovery() {
		return PadToTV_jni.discovery();
	}

	public int getIpNum() {
		return PadToTV_jni.discoveryIpNum();
	}

	public String getIpName() {
		return PadToTV_jni.discoveryIpName();
	}

	public int start(String ip) {
		return PadToTV_jni.start(ip);
	}

	public int close() {
		return PadToTV_jni.close();
	}

	public int destroy() {
		return PadToTV_jni.destroy();
	}

	public boolean isPlaying() {
		// Only a native result of exactly 1 counts as playing; any other value gives false.
		return (PadToTV_jni.isPlaying() == 1);
	}

	public int setting(int mute, int width) {
		return PadToTV_jni.setting(mute, width);
	}

}
