/*
 * Bean whose single boolean travels as the lanServiceRunning element; if the element is missing,
 * the field stays false.
 */
package com.beltenor.base.lan.beans;

import com.beltenor.base.beans.IgrsBaseBean;

import org.xmlpull.v1.XmlPullParser;

/** The service's report whether its LAN link came up. */
public class LanLoadingResultBean extends IgrsBaseBean {

	private boolean lanSerivceRunning;

	@Override
	public String getNamespace() {
		return "http://www.igrs.org/service_status_running";
	}

	@Override
	public String payloadToXML() {
		return element("lanServiceRunning", lanSerivceRunning);
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("lanServiceRunning".equals(name)) {
			// parseBoolean yields true only for "true", in any case, so any other text reads as
			// false.
			lanSerivceRunning = Boolean.parseBoolean(xpp.nextText());
		}
	}

	public boolean isLanSerivceRunning() {
		return lanSerivceRunning;
	}
}
