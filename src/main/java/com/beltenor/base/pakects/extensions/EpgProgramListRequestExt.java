package com.beltenor.base.pakects.extensions;

import com.beltenor.base.pakects.TopCommonPacketExtension;

/** A request for the programmes a TV can play (ts-request), its payload as it came. */
public class EpgProgramListRequestExt extends TopCommonPacketExtension {

	private final String payload;

	public EpgProgramListRequestExt(String payload) {
		super("query", "http://www.igrs.org/av/ts-request");
		this.payload = payload;
	}

	@Override
	public String payloadToXML() {
		return payload;
	}
}
