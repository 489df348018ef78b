/*
 * Extends BaseInfo with one string id, stored and returned unchanged and null until setId is
 * called.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class UpdateInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
