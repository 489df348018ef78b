/*
 * Holds one app-upgrade reply: the status and error fields inherited from ReplyInfo plus the
 * package name, app id, download location, version name and code, size, update flag and
 * description of the new build. Every field is a plain setter/getter pair with no checks, so
 * values arrive exactly as the reply parser sets them.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.io.Serializable;

public class AppUpgradeReply extends ReplyInfo implements Serializable {
	/**
	 * Keep this value fixed while the fields stay the same, or data serialized earlier no longer
	 * deserializes into this class.
	 */
	private static final long serialVersionUID = -7398362005492181215L;
	private String pkgName; // app包名
	private long appId; // app id
	private String downloadUrl; // 下载地址
	private String versionName; // 版本名
	private int versionCode; // 版本号
	/**
	 * Held as an int, so a size above 2147483647 cannot be stored here.
	 */
	private int size; // apk大小
	/**
	 * Stored as given; no value is interpreted anywhere in this class.
	 */
	private int updateFlag; // 升级标志
	private String desc; // 升级描述

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getPkgName() {
		return this.pkgName;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public long getAppId() {
		return this.appId;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return this.versionName;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public int getVersionCode() {
		return this.versionCode;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getSize() {
		return this.size;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public int getUpdateFlag() {
		return this.updateFlag;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return this.desc;
	}
}
