/*
 * Extends BaseInfo with a single file URL string, stored and returned unchanged.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class DownUrlInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fileUrl;

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
}
