/*
 * App store reply that holds plain strings in its list rather than entity objects, plus a total
 * count that is not derived from the list.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotwordsListReply extends AppStoreDataReply implements Serializable {

	private static final long serialVersionUID = 1L;
	private int totalCount;
	private List<String> list = new ArrayList<String>();

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
