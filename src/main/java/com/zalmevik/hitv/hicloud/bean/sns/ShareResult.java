/*
 * Share result bean that extends BaseInfo with a single ShareResultInfo.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

/**
 * ShareResult class for return share results
 */
public class ShareResult extends BaseInfo implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -4883224834626171131L;
	/**
	 * Left null until setShareResultInfo is called; getShareResultInfo then returns it unchanged.
	 */
	private ShareResultInfo resultInfo;

	public ShareResultInfo getShareResultInfo() {
		return resultInfo;
	}

	/**
	 * set ShareResultInfo
	 * 
	 * @param resultInfo
	 */
	public void setShareResultInfo(ShareResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}

}
