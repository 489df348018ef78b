/*
 * Declares a set of content, channel and program queries, each taking a string parameter map and
 * returning a String, with getService returning the instance from ChcaServiceImpl.getInstance.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.ChcaServiceImpl;

import java.util.HashMap;

public abstract class ChcaService extends HiCloudService {

	protected ChcaService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	public static ChcaService getService(HiSDKInfo hiSDKInfo) {
		return ChcaServiceImpl.getInstance(hiSDKInfo);
	}
	
	/**
	 * Unlike AppStoreService, these methods use no reply bean or parser at this level; how each
	 * returned string is built is up to the implementation.
	 */
	public abstract String getCategoryList(HashMap<String, String> params);
	
	public abstract String getCategoryContentList(HashMap<String, String> params);
	
	public abstract String getTopicContentList(HashMap<String, String> params);
	
	public abstract String getServiceList(HashMap<String, String> params);
	
	public abstract String getRelatedChannelProgList(HashMap<String, String> params);
	
	public abstract String getProgDetailInfo(HashMap<String, String> params);
	
	public abstract String getChannelListInfo(HashMap<String, String> params);
	
	public abstract String getChannelProgList(HashMap<String, String> params);
	
	public abstract String getChannelPreviewProgList(HashMap<String, String> params);
	
	public abstract String reportChannelInfo(HashMap<String, String> params);
	
	public abstract String getDiffChannelProgList(HashMap<String, String> params);
	
	public abstract String getAllThirdChannelInfo(HashMap<String, String> params);
	
	public abstract String getPromotionList(HashMap<String, String> params);
	
	public abstract String getSearchList(HashMap<String, String> params);
}
