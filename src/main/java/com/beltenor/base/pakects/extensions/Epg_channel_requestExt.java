package com.beltenor.base.pakects.extensions;

import com.beltenor.base.pakects.TopCommonPacketExtension;

/** A request for a page of a TV's programme-guide channels, its payload as it came. */
public class Epg_channel_requestExt extends TopCommonPacketExtension {

	private final String payload;

	public Epg_channel_requestExt(String payload) {
		super("query", "http://www.igrs.org/av/epg-service-request");
		this.payload = payload;
	}

	@Override
	public String payloadToXML() {
		return payload;
	}
}
