/*
 * One bean serves both the hotspot command and its answer. The caller sets defaultMode, ssid and
 * pwd; payloadToXML writes every field plus one device element per entry, and readElement fills
 * the same fields back by name.
 */
package com.beltenor.base.pakects.iqs;

import com.beltenor.base.beans.IgrsBaseBean;

import java.util.ArrayList;
import java.util.Collection;

import org.xmlpull.v1.XmlPullParser;

/**
 * Opens or closes this device's Wi-Fi hotspot, or asks which devices are on it; the answer
 * carries the result, whether the hotspot is on, and the devices.
 */
public class WifiHotspotSettingBean extends IgrsBaseBean {

	public enum ApActionMode {
		OPEN, CLOSE, GETDEVICES
	}

	/**
	 * GETDEVICES is the mode sent when the caller sets none.
	 */
	public ApActionMode defaultMode = ApActionMode.GETDEVICES;

	public String ssid;

	public String pwd;

	public boolean result;

	public boolean isApEnabled;

	public Collection<String> devicesList = new ArrayList<String>();

	@Override
	public String getNamespace() {
		return "http://www.igrs.org/wifi_spot_setting_request";
	}

	@Override
	public String payloadToXML() {
		StringBuilder xml = new StringBuilder();
		xml.append(element("defaultMode", defaultMode)).append(element("ssid", ssid)).append(element("pwd", pwd))
				.append(element("result", result)).append(element("isApEnabled", isApEnabled));
		for (String device : devicesList) {
			xml.append(element("device", device));
		}
		return xml.toString();
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("defaultMode".equals(name)) {
			// valueOf needs the exact constant name, such as OPEN; any other text throws
			// IllegalArgumentException out of readElement.
			defaultMode = ApActionMode.valueOf(xpp.nextText());
		} else if ("ssid".equals(name)) {
			ssid = xpp.nextText();
		} else if ("pwd".equals(name)) {
			pwd = xpp.nextText();
		} else if ("result".equals(name)) {
			result = Boolean.parseBoolean(xpp.nextText());
		} else if ("isApEnabled".equals(name)) {
			isApEnabled = Boolean.parseBoolean(xpp.nextText());
		} else if ("device".equals(name)) {
			// Devices are appended, so reading into a bean whose list already holds entries keeps
			// the old ones.
			devicesList.add(xpp.nextText());
		}
	}
}
