/*
 * Declares one search call that takes a HashMap of parameters and returns the reply as a raw
 * String. getService defers to SsServiceImpl.getInstance.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.SsServiceImpl;

import java.util.HashMap;

public abstract class SsService extends HiCloudService {

	protected SsService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	public static SsService getService(HiSDKInfo hiSDKInfo) {
		return SsServiceImpl.getInstance(hiSDKInfo);
	}

	public abstract String spSearch(HashMap<String, String> map);
}
