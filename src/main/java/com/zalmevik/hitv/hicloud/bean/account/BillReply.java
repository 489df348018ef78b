/*
 * Adds a single bill identifier string to ReplyInfo's fields; it stays null until setBillId is
 * called.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

public class BillReply extends ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String billId;

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}
}
