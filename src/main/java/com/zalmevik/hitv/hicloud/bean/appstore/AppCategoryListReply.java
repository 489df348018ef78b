/*
 * Category list reply for the app store: a total count and a list of AppCategory entries on top of
 * the AppStoreDataReply and BaseInfo fields.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppCategoryListReply extends AppStoreDataReply implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Set separately from the list; nothing here keeps it equal to list.size().
	 */
	private int totalCount;
	private List<AppCategory> list = new ArrayList<AppCategory>();

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<AppCategory> getList() {
		return list;
	}

	public void setList(List<AppCategory> list) {
		this.list = list;
	}
}
