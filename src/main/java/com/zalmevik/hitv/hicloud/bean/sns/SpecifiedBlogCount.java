/*
 * Extends BaseInfo with an int count and a sinceId string. sinceId is opaque text, and count
 * defaults to 0 when unset.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class SpecifiedBlogCount extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int count;
	private String sinceId;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getSinceId() {
		return sinceId;
	}

	public void setSinceId(String sinceId) {
		this.sinceId = sinceId;
	}
}
