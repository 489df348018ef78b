package com.beltenor.base.android.packet;

import org.jivesoftware.smack.packet.IQ;

/** XMPP ping (XEP-0199), answered with an empty result. */
public class PingIQ extends IQ {

	@Override
	public String getChildElementXML() {
		return getType() == IQ.Type.GET ? "<ping xmlns=\"urn:xmpp:ping\"/>" : null;
	}
}
