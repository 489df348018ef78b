package com.beltenor.base.pakects.iqs;

import com.beltenor.base.services.provider.processPacket.MultilMediaIQ;

/** A media item recommended over the WAN connection, with its gid (what to play). */
public class ResourceMutltiMediaIQ extends MultilMediaIQ {

	private final String gid;

	public ResourceMutltiMediaIQ(String gid) {
		super("<gid>" + org.jivesoftware.smack.util.StringUtils.escapeForXML(gid) + "</gid>");
		this.gid = gid;
	}

	public String getGid() {
		return gid;
	}
}
