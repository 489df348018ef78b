package com.beltenor.base.services.provider.processPacket;

import org.jivesoftware.smack.packet.IQ;

/** A media item recommended over the WAN connection (av/playto IQ). */
public class MultilMediaIQ extends IQ {

	private final String payload;

	public MultilMediaIQ(String payload) {
		this.payload = payload;
	}

	@Override
	public String getChildElementXML() {
		return "<query xmlns=\"http://www.igrs.org/av/playto\">" + payload + "</query>";
	}
}
