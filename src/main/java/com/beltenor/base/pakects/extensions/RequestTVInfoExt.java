/*
 * Carries one AAA-info query in both directions: the provider fills it from an incoming query, and
 * payloadToXML writes request, userId and fileType back in that order.
 */
package com.beltenor.base.pakects.extensions;

import com.beltenor.base.pakects.TopCommonPacketExtension;

/** Asks a TV for its account information (av/AAA-info); the answer carries the user id. */
public class RequestTVInfoExt extends TopCommonPacketExtension {

	private boolean request;

	private String userId;

	private String fileType;

	public RequestTVInfoExt() {
		super("query", "http://www.igrs.org/av/AAA-info");
	}

	@Override
	public String payloadToXML() {
		// request is always written, as true or false; userId and fileType are left out when null.
		return element("request", request) + element("userId", userId) + element("fileType", fileType);
	}

	public boolean isRequest() {
		return request;
	}

	public void setRequest(boolean request) {
		this.request = request;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
