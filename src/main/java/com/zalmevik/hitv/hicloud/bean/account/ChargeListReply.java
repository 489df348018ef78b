/*
 * Holds a list of ChargeInfo entries beside ReplyInfo's fields.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChargeListReply extends ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ChargeInfo> chargeList = new ArrayList<ChargeInfo>();

	/**
	 * Returns the live list, so adding to the result changes this reply.
	 */
	public List<ChargeInfo> getChargeList() {
		return chargeList;
	}

	public void setChargeList(List<ChargeInfo> chargeList) {
		this.chargeList = chargeList;
	}
}
