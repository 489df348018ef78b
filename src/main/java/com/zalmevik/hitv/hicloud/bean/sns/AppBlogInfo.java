/*
 * Plain serializable holder for the app part of a BlogInfo, made of one int flag and three
 * strings.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class AppBlogInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A primitive int, so an instance that was never set reads as 0 rather than null. Callers
	 * cannot tell an unset flag from an explicit 0.
	 */
	private int appFlag;
	private String appId;
	private String appName;
	private String appUrl;

	public int getAppFlag() {
		return appFlag;
	}

	public void setAppFlag(int appFlag) {
		this.appFlag = appFlag;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
}
