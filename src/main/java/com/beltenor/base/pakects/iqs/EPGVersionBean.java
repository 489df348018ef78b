/*
 * One class serves both sides of the channel version exchange: isRequest picks the namespace, and
 * channel_version is the only element written or read.
 */
package com.beltenor.base.pakects.iqs;

import com.beltenor.base.beans.IgrsBaseBean;

import org.xmlpull.v1.XmlPullParser;

/** Asks a TV for the version of its channel list; the response carries channel_version. */
public class EPGVersionBean extends IgrsBaseBean {

	public boolean isRequest;
	public String channel_version;

	@Override
	public String getNamespace() {
		// Set isRequest to true before sending a request; false, the default, gives the response
		// namespace.
		return isRequest ? "http://www.igrs.org/av/epg-channel-version-request" : "http://www.igrs.org/av/epg-channel-version-response";
	}

	@Override
	public String payloadToXML() {
		return element("channel_version", channel_version);
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("channel_version".equals(name)) {
			channel_version = xpp.nextText();
		}
	}
}
