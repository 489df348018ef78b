/*
 * Declares one launcher call that returns the mixed-category content list as raw String text
 * rather than a parsed bean. getService returns what LauncherServiceImpl.getInstance builds.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.LauncherServiceImpl;

import java.util.HashMap;

public abstract class LauncherService extends HiCloudService {

	protected LauncherService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	public static LauncherService getService(HiSDKInfo hiSDKInfo) {
		return LauncherServiceImpl.getInstance(hiSDKInfo);
	}

	public abstract String getMixedCatContentList(HashMap<String, String> map);
}
