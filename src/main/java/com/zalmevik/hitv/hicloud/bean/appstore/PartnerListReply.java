/*
 * App store reply with a list of Partner entries and a total count. The list starts empty, and the
 * setter keeps the caller's list by reference.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.Partner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PartnerListReply extends AppStoreDataReply implements Serializable {

	private static final long serialVersionUID = 1L;
	private int totalCount;
	private List<Partner> list = new ArrayList<Partner>();

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<Partner> getList() {
		return list;
	}

	public void setList(List<Partner> list) {
		this.list = list;
	}
}
