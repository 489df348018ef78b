/*
 * Builds the payload of a request for the devices bound to the user, and reads it back.
 * payloadToXML writes the requestOnlyOnLine flag and then one device element per entry of
 * resourceList. readElement reads back only that flag. resourceList is therefore filled only
 * through the list that getResourceList returns.
 */
package com.beltenor.base.wan.binds;

import com.beltenor.base.android.util.DeviceInfo;
import com.beltenor.base.beans.IgrsBaseBean;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/** Asks for the devices bound to the user (all, or only those online); the answer lists them. */
public class BindDevicesInfoBean extends IgrsBaseBean {

	private boolean requestOnlyOnLine;

	private final List<DeviceInfo> resourceList = new ArrayList<DeviceInfo>();

	@Override
	public String getNamespace() {
		return "http://www.igrs.org/device/request_reply";
	}

	@Override
	public String payloadToXML() {
		// The flag comes first, then each device's name, deviceid, type and status in that order,
		// so an empty list yields the flag element alone.
		StringBuilder xml = new StringBuilder(element("requestOnlyOnLine", requestOnlyOnLine));
		for (DeviceInfo info : resourceList) {
			xml.append("<device>").append(element("name", info.name)).append(element("deviceid", info.deviceid))
					.append(element("type", info.type)).append(element("status", info.status)).append("</device>");
		}
		return xml.toString();
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("requestOnlyOnLine".equals(name)) {
			// parseBoolean gives false for any text other than "true" (ignoring case), including
			// empty text.
			requestOnlyOnLine = Boolean.parseBoolean(xpp.nextText());
		}
	}

	public boolean isRequestOnlyOnLine() {
		return requestOnlyOnLine;
	}

	/**
	 * Returns the live list, so entries added through it appear in the next payloadToXML.
	 */
	public List<DeviceInfo> getResourceList() {
		return resourceList;
	}
}
