/*
 * App store reply carrying AppComments entries with a total count, inheriting originalData and
 * BaseInfo's status fields.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppComments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppCommentsListReply extends AppStoreDataReply implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * May differ from list.size(); no code here ties the two together.
	 */
	private int totalCount;
	private List<AppComments> list = new ArrayList<AppComments>();

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<AppComments> getList() {
		return list;
	}

	public void setList(List<AppComments> list) {
		this.list = list;
	}
}
