/*
 * Carries a single legitimate flag over the license_check namespace; payloadToXML writes it and
 * readElement reads it back.
 */
package com.beltenor.base.pakects.iqs;

import com.beltenor.base.beans.IgrsBaseBean;

import org.xmlpull.v1.XmlPullParser;

/** Whether this device holds a device id from the account server. */
public class LiceneCheckTimerBean extends IgrsBaseBean {

	private boolean legitimate;

	@Override
	public String getNamespace() {
		return "http://www.igrs.org/license_check";
	}

	@Override
	public String payloadToXML() {
		return element("legitimate", legitimate);
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("legitimate".equals(name)) {
			// parseBoolean gives true only for "true" in any letter case; any other text, or null,
			// reads as false.
			legitimate = Boolean.parseBoolean(xpp.nextText());
		}
	}

	public void setLegitimate(boolean legitimate) {
		this.legitimate = legitimate;
	}
}
