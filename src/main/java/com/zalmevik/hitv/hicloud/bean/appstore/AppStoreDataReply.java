/*
 * Common base of the app store replies here. It extends BaseInfo and adds one originalData string
 * that every subclass inherits.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class AppStoreDataReply extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String originalData;

	public String getOriginalData() {
		return originalData;
	}

	public void setOriginalData(String originalData) {
		this.originalData = originalData;
	}
}
