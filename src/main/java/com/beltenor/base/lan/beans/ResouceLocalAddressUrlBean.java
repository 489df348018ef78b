package com.beltenor.base.lan.beans;

import com.beltenor.base.beans.IgrsBaseBean;

import org.xmlpull.v1.XmlPullParser;

/** Asks the service for the address its shared directory is served at; the answer carries it. */
public class ResouceLocalAddressUrlBean extends IgrsBaseBean {

	private String url;

	@Override
	public String getNamespace() {
		return "http://www.igrs.org/relocalAddress";
	}

	@Override
	public String payloadToXML() {
		return element("url", url);
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("url".equals(name)) {
			url = xpp.nextText();
		}
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
