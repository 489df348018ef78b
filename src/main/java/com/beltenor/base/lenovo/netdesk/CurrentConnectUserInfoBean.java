/*
 * Carries the user request and its reply over the user_request namespace. payloadToXML writes
 * factoryCode, userName and token in that order, and readElement fills the same three fields from
 * a reply.
 */
package com.beltenor.base.lenovo.netdesk;

import com.beltenor.base.beans.IgrsBaseBean;

import org.xmlpull.v1.XmlPullParser;

/**
 * Asks the service for the user of its WAN connection; the reply carries the user name and the
 * cloud token.
 */
public class CurrentConnectUserInfoBean extends IgrsBaseBean implements Cloneable {

	private String factoryCode;
	private String userName;
	private String token;

	@Override
	public String getNamespace() {
		return "http://www.igrs.org/user/user_request";
	}

	@Override
	public String payloadToXML() {
		return element("factoryCode", factoryCode) + element("userName", userName) + element("token", token);
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("factoryCode".equals(name)) {
			factoryCode = xpp.nextText();
		} else if ("userName".equals(name)) {
			userName = xpp.nextText();
		} else if ("token".equals(name)) {
			token = xpp.nextText();
		}
	}

	@Override
	public CurrentConnectUserInfoBean clone() throws CloneNotSupportedException {
		return (CurrentConnectUserInfoBean) super.clone();
	}

	public String getFacotryCode() {
		return factoryCode;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
