/*
 * Carries a list of BCDetail entries on top of ReplyInfo's fields. The list starts empty, so it
 * reads as non-null until a setter passes null.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillDetailReply extends ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<BCDetail> detail = new ArrayList<BCDetail>();

	public List<BCDetail> getDetail() {
		return detail;
	}

	public void setDetail(List<BCDetail> detail) {
		this.detail = detail;
	}
}
