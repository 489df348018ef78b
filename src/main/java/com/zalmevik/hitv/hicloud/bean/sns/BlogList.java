/*
 * Pairs a blog count with a list of BlogInfo entries on top of BaseInfo. blogCount is set on its
 * own and is not derived from the list, so the two can differ, for example a count of 20 alongside
 * 10 entries.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlogList extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int blogCount;
	private List<BlogInfo> blogInfos = new ArrayList<BlogInfo>();

	public int getBlogCount() {
		return blogCount;
	}

	public void setBlogCount(int blogCount) {
		this.blogCount = blogCount;
	}

	public List<BlogInfo> getBlogInfos() {
		return blogInfos;
	}

	public void setBlogInfos(List<BlogInfo> blogInfos) {
		this.blogInfos = blogInfos;
	}
}
