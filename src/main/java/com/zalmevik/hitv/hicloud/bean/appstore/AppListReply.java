/*
 * App store reply listing AppInfo entries with a total count; AppDetailReply carries a single
 * AppInfo instead.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppListReply extends AppStoreDataReply implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored as given and never recomputed from the list, so both must be set.
	 */
	private int totalCount;
	private List<AppInfo> list = new ArrayList<AppInfo>();

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<AppInfo> getList() {
		return list;
	}

	public void setList(List<AppInfo> list) {
		this.list = list;
	}
}
