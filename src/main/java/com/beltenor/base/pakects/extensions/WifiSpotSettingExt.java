/*
 * Writes a hotspot mode and a device list as a LAN message extension under the same namespace that
 * WifiHotspotSettingBean uses; both fields are public and set directly.
 */
package com.beltenor.base.pakects.extensions;

import com.beltenor.base.pakects.TopCommonPacketExtension;
import com.beltenor.base.pakects.iqs.WifiHotspotSettingBean;

import java.util.ArrayList;
import java.util.Collection;

/** The devices on this device's Wi-Fi hotspot, as the hotspot reports them. */
public class WifiSpotSettingExt extends TopCommonPacketExtension {

	public WifiHotspotSettingBean.ApActionMode defaultMode;

	public Collection<String> devicesList = new ArrayList<String>();

	public WifiSpotSettingExt() {
		super("query", "http://www.igrs.org/wifi_spot_setting_request");
	}

	@Override
	public String payloadToXML() {
		// The mode is written by its enum name and left out when null; each device then follows as
		// its own device element, in list order.
		StringBuilder xml = new StringBuilder(element("defaultMode", defaultMode));
		for (String device : devicesList) {
			xml.append(element("device", device));
		}
		return xml.toString();
	}
}
