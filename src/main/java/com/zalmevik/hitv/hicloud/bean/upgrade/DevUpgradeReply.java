/*
 * Wraps one DevUpdateInfo in a reply that also carries ReplyInfo's status fields.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.io.Serializable;

public class DevUpgradeReply extends ReplyInfo implements Serializable {
	private static final long serialVersionUID = -8608708547035026764L;
	/**
	 * Null until setDevUpdateInfo is called.
	 */
	private DevUpdateInfo updateInfo;
	
	public void setDevUpdateInfo(DevUpdateInfo updateInfo) {
		this.updateInfo = updateInfo;
	}
	
	public DevUpdateInfo getUpdateInfo() {
		return this.updateInfo;
	}
}
