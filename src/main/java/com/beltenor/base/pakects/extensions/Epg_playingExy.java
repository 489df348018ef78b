package com.beltenor.base.pakects.extensions;

import com.beltenor.base.pakects.TopCommonPacketExtension;

/** A TV's answer to a request to play a programme-guide channel, its payload as it came. */
public class Epg_playingExy extends TopCommonPacketExtension {

	private final String payload;

	public Epg_playingExy(String payload) {
		super("query", "http://www.igrs.org/av/epg-play-response");
		this.payload = payload;
	}

	@Override
	public String payloadToXML() {
		return payload;
	}
}
