/*
 * Extends BaseInfo with an int result and a blog id string. Until the setters are called, result
 * reads 0 and blogId reads null.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class ShareResultInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int result;
	private String blogId;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getBlogId() {
		return blogId;
	}

	public void setBlogId(String blogId) {
		this.blogId = blogId;
	}
}
