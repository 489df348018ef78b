/*
 * Bean carrying a single serviceName element. The name stays null when the query lacks it, and a
 * null name writes an empty query.
 */
package com.beltenor.base.lan.beans;

import com.beltenor.base.beans.IgrsBaseBean;

import org.xmlpull.v1.XmlPullParser;

/** A new LAN service name for this device. */
public class RenameDevicesBean extends IgrsBaseBean {

	private String serviceName;

	@Override
	public String getNamespace() {
		return "http://www.igrs.org/lan/rename";
	}

	@Override
	public String payloadToXML() {
		return element("serviceName", serviceName);
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("serviceName".equals(name)) {
			serviceName = xpp.nextText();
		}
	}

	public String getServiceName() {
		return serviceName;
	}
}
