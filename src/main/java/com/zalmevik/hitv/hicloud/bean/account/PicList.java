/*
 * Reply bean that adds a list of PicInfo entries to the reply and error fields inherited from
 * ReplyInfo.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;
import java.util.List;

/**
 * PicList
 */
public class PicList extends ReplyInfo implements Serializable  {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 4754330618898675939L;
	
	/**
	 * picInfoList
	 */
	private List<PicInfo> picInfoList;
	
	/**
	 * 
	 * @param picInfoList the picInfoList to set
	 */
	public void setPicInfoList(List<PicInfo> picInfoList) {
		// Stores the given list reference as is; null is accepted and returned unchanged by the
		// getter.
		this.picInfoList = picInfoList;
	}
	
	/**
	 * 
	 * @return this.picInfoList 
	 */
	public List<PicInfo> getPicInfoList() {
		return picInfoList;
	}
}
