/*
 * Holds a list of BlogInfo entries beside ReplyInfo's fields. The list is created empty, so
 * callers can iterate it without a null check unless setBlogList is given null.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlogStatusReply extends ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<BlogInfo> blogList = new ArrayList<BlogInfo>();

	public List<BlogInfo> getBlogList() {
		return blogList;
	}

	public void setBlogList(List<BlogInfo> blogList) {
		this.blogList = blogList;
	}
}
