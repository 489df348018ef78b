/*
 * App store reply listing RecommendedInfo entries, with a total count kept separately from the
 * list's size.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.RecommendedInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendedListReply extends AppStoreDataReply implements Serializable {

	private static final long serialVersionUID = 1L;
	private int totalCount;
	/**
	 * Starts empty; setList replaces it with the given reference, so later changes made by the
	 * caller show up here.
	 */
	private List<RecommendedInfo> list = new ArrayList<RecommendedInfo>();

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<RecommendedInfo> getList() {
		return list;
	}

	public void setList(List<RecommendedInfo> list) {
		this.list = list;
	}
}
