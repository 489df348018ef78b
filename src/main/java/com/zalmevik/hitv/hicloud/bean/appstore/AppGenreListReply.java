/*
 * App store reply with a list of AppGenre entries and a total count, in the same shape as the
 * other list replies in this package.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppGenre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppGenreListReply extends AppStoreDataReply implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Not derived from the list.
	 */
	private int totalCount;
	private List<AppGenre> list = new ArrayList<AppGenre>();

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<AppGenre> getList() {
		return list;
	}

	public void setList(List<AppGenre> list) {
		this.list = list;
	}
}
