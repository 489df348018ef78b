/*
 * Starts and stops the device's Wi-Fi access point, joins the configured network as a client, and
 * reports neighbour IPs to a listener. initialize must run first, because it fetches the
 * WifiManager and sets the default ssid and passwd that both setWifiApEnabled and
 * connectCurrentWifiSpot read. Access point control uses hidden WifiManager methods found by
 * reflection, so failures there are logged and become false or AP_STATE_FAILED instead of
 * exceptions. A task started by chekckAndCallBack re-reads /proc/net/arp into connectedIP and
 * compares it with devicesSet to push changes.
 */
package com.beltenor.base.services.hotspot;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.beltenor.base.ProviderRemoteService;
import com.beltenor.base.android.util.TaskEngine;
import com.beltenor.base.common.BaseModule;
import com.beltenor.base.lan.listener.IgrsLanTvCommandListener;
import com.beltenor.base.pakects.extensions.WifiSpotSettingExt;
import com.beltenor.base.pakects.iqs.WifiHotspotSettingBean;
import com.beltenor.base.util.CommonModelUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledFuture;

public class WifiHotspotManger extends BaseModule {
	private WifiManager wifiManager;
	private Context context;
	private String TAG = WifiHotspotManger.class.getSimpleName();
	public String ssid;
	public String passwd;
	private IgrsLanTvCommandListener deviceCallBack;
	private TaskEngine taskEngine = TaskEngine.getInstance();
	private ScheduledFuture<?> scheduledFuture = null;
	/**
	 * Last device list sent to the listener; the polling task only calls back when a fresh ARP
	 * read differs from it.
	 */
	private CopyOnWriteArraySet<String> devicesSet = new CopyOnWriteArraySet<String>();

	public WifiHotspotManger(String name) {
		super(name);
	}

	@Override
	public void initialize(ProviderRemoteService server) {
		super.initialize(server);
		this.context = server;
		this.wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		ssid = CommonModelUtil.buildProclaimName();
		passwd = "12345678";
	}

	/**
	 * 
	 * @param enabled
	 *            是否开启热点
	 */
	public boolean setWifiApEnabled(boolean enabled, String ssid,
			String passwd) {
		boolean result = false;
		boolean bool = false;
		// Station Wi-Fi is switched off before enabling the access point; turning the access point
		// off leaves station Wi-Fi as it is.
		if (enabled) {
			wifiManager.setWifiEnabled(false);
		}
		Method method;
		// If either value has length, both fields take the arguments, even when one of them is
		// blank; only when both are blank do the defaults return. The configuration below is built
		// from these fields.
		if (CommonModelUtil.hasLength(ssid) || CommonModelUtil.hasLength(passwd)) {
			this.ssid = ssid;
			this.passwd = passwd;
		} else {
			this.ssid = CommonModelUtil.buildProclaimName();
			this.passwd = "12345678";
		}
		try {
			WifiConfiguration wc = new WifiConfiguration();
			wc.SSID = this.ssid;
			wc.preSharedKey = this.passwd;
			wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			wc.allowedPairwiseCiphers
					.set(WifiConfiguration.PairwiseCipher.TKIP);
			wc.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
			wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			// setWifiApEnabled is not public WifiManager API, so it is looked up by name; if it is
			// absent or throws, the catch logs it and false is returned.
			method = wifiManager.getClass().getMethod("setWifiApEnabled",
					WifiConfiguration.class, Boolean.TYPE);
			bool = (Boolean) method.invoke(wifiManager, wc, enabled);
			result = bool;
		} catch (Exception e) {
			Log.e(TAG, "Cannot set WiFi AP state", e);
		}
		return result;
	}
	
	public void connectCurrentWifiSpot(){
		try {
			// An interrupt only prints the trace and the method carries on.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Unlike the access point configuration, a client configuration given to addNetwork needs
		// the SSID and key wrapped in double quotes to be read as text.
		WifiConfiguration wc = new WifiConfiguration();
		wc.SSID = "\"" + ssid + "\"";
		wc.preSharedKey = "\"" + passwd + "\"";
		wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
		wc.allowedPairwiseCiphers
				.set(WifiConfiguration.PairwiseCipher.TKIP);
		wc.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
		wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		wc.networkId = wifiManager.addNetwork(wc);
		wifiManager.enableNetwork(wc.networkId, true);
	}

	/**
	 * 返回当前热点是否开启
	 */
	public boolean isApEnabled() {
		ApModeStatus state = getWifiApState();
		return (ApModeStatus.AP_STATE_DISABLING == state || ApModeStatus.AP_STATE_ENABLED == state);
	}

	/**
	 * 判断热点开启状态
	 */
	public enum ApModeStatus {

		AP_STATE_DISABLING, AP_STATE_DISABLED, AP_STATE_ENABLING, AP_STATE_ENABLED, AP_STATE_FAILED;
		/**
		 * 解析热点状态
		 */
		public static ApModeStatus changeValues(int mode) {
			switch (mode) {
			case 0:
				return AP_STATE_DISABLING;
			case 1:
				return AP_STATE_DISABLED;
			case 2:
				return AP_STATE_ENABLING;
			case 3:
				return AP_STATE_ENABLED;
			case 4:
				return AP_STATE_FAILED;
			default:
				return AP_STATE_FAILED;
			}
		}
	}
	
	private ApModeStatus getWifiApState() {
		ApModeStatus result = ApModeStatus.AP_STATE_FAILED;
		Method method;
		try {
			method = wifiManager.getClass().getMethod("getWifiApState");
			// For example, a raw 13 shifted by 10 becomes 3, which changeValues maps to
			// AP_STATE_ENABLED.
			int state = ((Integer) method.invoke(wifiManager));
			// The platform's WIFI_AP_STATE_* values run from 10 (DISABLING) to 14 (FAILED).
			result = ApModeStatus.changeValues(state - 10);
		} catch (Exception e) {
			Log.e(TAG, "Cannot get WiFi AP state", e);
		}

		return result;
	}

	public void chekckAndCallBack(boolean isCheck,
			final IgrsLanTvCommandListener callback) {
		// Stored on every call, even when stopping; the task reads this field each run, so a later
		// call swaps the listener without rescheduling.
		this.deviceCallBack = callback;
		if (isCheck) {
			// Only one task exists; enabling again while one is scheduled keeps it.
			if (scheduledFuture == null)
				scheduledFuture = taskEngine.schedule(new Runnable() {

					@Override
					public void run() {
						getDevicesConnectWifiRouter();
						// Equal size plus containsAll means equal sets, so the listener is told
						// only when an address appears or vanishes; e.g. going from {a,b} to {a,c}
						// replies with {a,c}.
						if(!(connectedIP.size() == devicesSet.size() && connectedIP.containsAll(devicesSet))){
							devicesSet.clear();
							devicesSet.addAll(connectedIP);
							if (deviceCallBack != null) {
								WifiSpotSettingExt targetWifi = new WifiSpotSettingExt();
								targetWifi.defaultMode = WifiHotspotSettingBean.ApActionMode.GETDEVICES;
								targetWifi.devicesList.addAll(devicesSet);
								deviceCallBack.replyForAnswer("", "", targetWifi);
							}
						}
					}
				}, 1000, 3000);
		} else {
			if (scheduledFuture != null) {
				// Clearing the field lets the next enabling call schedule a fresh task.
				scheduledFuture.cancel(true);
				scheduledFuture = null;
			}
		}
	}

	/**
	 * getDevicesConnectWifiRouter clears, refills and returns this same set, so a caller holding
	 * it sees it change on every later read, including each poll.
	 */
	HashSet<String> connectedIP = new HashSet<String>();

	public HashSet<String> getDevicesConnectWifiRouter() {
		connectedIP.clear();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader("/proc/net/arp"));
			// The first line is the column header.
			br.readLine();
			String line;
			while ((line = br.readLine()) != null) {
				String[] splitted = line.split(" +");
				if (splitted != null && splitted.length >= 4) {
					String ip = splitted[0];
					connectedIP.add(ip);
				}
			}
		} catch (Exception e) {
			// The set keeps whatever rows were added before the error.
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return connectedIP;
	}

}
