/*
 * Carries a password change as user, password and oldPassword elements. payloadToXML writes them
 * in that order, and readElement fills them back by name from a received packet for the getters.
 */
package com.beltenor.base.pakects.iqs;

import com.beltenor.base.beans.IgrsBaseBean;

import org.xmlpull.v1.XmlPullParser;

/** Changes the password of a user account on the account server. */
public class ChangeUserPasswordBean extends IgrsBaseBean {

	private String user;

	private String password;

	private String oldPassword;

	@Override
	public String getNamespace() {
		return "http://www.igrs.org/av/update_user_password";
	}

	@Override
	public String payloadToXML() {
		return element("user", user) + element("password", password) + element("oldPassword", oldPassword);
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("user".equals(name)) {
			user = xpp.nextText();
		} else if ("password".equals(name)) {
			password = xpp.nextText();
		} else if ("oldPassword".equals(name)) {
			oldPassword = xpp.nextText();
		}
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public String getOldPassword() {
		return oldPassword;
	}
}
