/*
 * Reports one int status beside ReplyInfo's fields; an unset status reads as 0.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

public class OrderPasswordStatus extends ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
