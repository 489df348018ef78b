package com.beltenor.base.common;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The service's shared switches: how often Wi-Fi came back since the LAN start, whether the LAN
 * link starts on its own at boot, whether the LAN link is meant to be open, and the Wi-Fi lock
 * held while the link is up.
 */
public class ControlVarriableManger {

	private final AtomicInteger systemWifiCount = new AtomicInteger(0);

	private final AtomicBoolean autoServerLogin;

	private final AtomicBoolean lanOpenCloseDoor = new AtomicBoolean(false);

	private final WifiManager.WifiLock wifiLock;

	public ControlVarriableManger(Context context) {
		autoServerLogin = new AtomicBoolean(context.getSharedPreferences("setting_infos", Context.MODE_PRIVATE).getBoolean("boot_auto_completed", false));
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		wifiLock = wifiManager.createWifiLock("igrsBase");
		wifiLock.setReferenceCounted(false);
	}

	public AtomicInteger getSystemWifiCount() {
		return systemWifiCount;
	}

	public AtomicBoolean getAutoServerLogin() {
		return autoServerLogin;
	}

	public AtomicBoolean getLanOpenCloseDoor() {
		return lanOpenCloseDoor;
	}

	public void keepOrReleaseWifiLock(boolean keep) {
		if (keep) {
			wifiLock.acquire();
		} else if (wifiLock.isHeld()) {
			wifiLock.release();
		}
	}
}
