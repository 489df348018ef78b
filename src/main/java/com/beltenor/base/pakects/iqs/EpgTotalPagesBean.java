package com.beltenor.base.pakects.iqs;

import com.beltenor.base.beans.IgrsBaseBean;

import org.xmlpull.v1.XmlPullParser;

/** Asks a TV how many pages of programme-guide channels it has; the response carries pagesTotal. */
public class EpgTotalPagesBean extends IgrsBaseBean {

	public boolean isRequest;
	public String pagesTotal;

	@Override
	public String getNamespace() {
		return isRequest ? "http://www.igrs.org/av/epg-channel-total-request" : "http://www.igrs.org/av/epg-channel-total-response";
	}

	@Override
	public String payloadToXML() {
		return element("pagesTotal", pagesTotal);
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("pagesTotal".equals(name)) {
			pagesTotal = xpp.nextText();
		}
	}
}
