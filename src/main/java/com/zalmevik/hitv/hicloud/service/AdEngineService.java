/*
 * Declares the ad-engine queries, one returning an AdPlayList and one a MixedAdPlayList, each
 * built from a string map, with getService handing out the instance from
 * AdEngineServiceImpl.getInstance.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.adengine.AdPlayList;
import com.zalmevik.hitv.hicloud.bean.adengine.MixedAdPlayList;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.AdEngineServiceImpl;

import java.util.HashMap;

public abstract class AdEngineService extends HiCloudService {

	protected AdEngineService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	public static AdEngineService getService(HiSDKInfo hiSDKInfo) {
		return AdEngineServiceImpl.getInstance(hiSDKInfo);
	}
	
	public abstract AdPlayList getAdListInfo(HashMap<String, String> packageMap);
	
	public abstract MixedAdPlayList getAdPolicy(HashMap<String, String> packageMap);
	
	
}
