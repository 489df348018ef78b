/*
 * Holds a list of BillCycleInfo entries alongside ReplyInfo's fields.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillListReply extends ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<BillCycleInfo> billList = new ArrayList<BillCycleInfo>();

	public List<BillCycleInfo> getBillList() {
		return billList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getBillList.
	 */
	public void setBillList(List<BillCycleInfo> billList) {
		this.billList = billList;
	}
}
