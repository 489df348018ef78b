/*
 * One partner entry of PartnerListReply: a long id, a name and a picture string, all stored
 * without checks. The id reads as 0 and the strings as null until set.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import java.io.Serializable;

public class Partner implements Serializable {

	private static final long serialVersionUID = 1L;
	private long partnerId;
	private String partnerName;
	private String partnerPic;

	public long getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(long partnerId) {
		this.partnerId = partnerId;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getPartnerPic() {
		return partnerPic;
	}

	public void setPartnerPic(String partnerPic) {
		this.partnerPic = partnerPic;
	}
}
