package com.zalmevik.hitv.hicloud.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The id the cloud account service knows this device by.
 */
public class DeviceConfig {

	/**
	 * The device's Android id; stable for the device and the signing key.
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
