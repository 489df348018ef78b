package com.beltenor.base.services.commend;

import org.jivesoftware.smack.util.StringUtils;

/** The payload of a recommendation over the WAN (av/playto): what, how, and where to get it. */
public class CommonInfoRecommendBean {

	private String cid;

	private String playType;

	private String gid;

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String payloadToXML() {
		return element("cid", cid) + element("playType", playType) + element("gid", gid);
	}

	private static String element(String name, String value) {
		return value == null ? "" : "<" + name + ">" + StringUtils.escapeForXML(value) + "</" + name + ">";
	}
}
