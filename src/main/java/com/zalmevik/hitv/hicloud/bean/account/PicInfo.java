package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * PicInfo
 *
 */
public class PicInfo implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1838375997957924716L;
	
	/**
	 * picId
	 */
	private String picId;
	
	/**
	 * picUrl
	 */
	private String picUrl;
	
	/**
	 * 
	 * @param picId the picId to set
	 */
	public void setPicId(String picId) {
		this.picId = picId;
	}
	
	/**
	 * 
	 * @return the picId 
	 */
	public String getPicId() {
		// Null until setPicId is called. No check is made on the value that is set.
		return picId;
	}
	
	/**
	 * 
	 * @param picUrl the picUrl to set
	 */
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
	/**
	 * 
	 * @return the picUrl 
	 */
	public String getPicUrl() {
		// Null until setPicUrl is called.
		return picUrl;
	}
}
