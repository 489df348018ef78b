/*
 * Builds launcher content requests against one CGI endpoint, where the action name travels as a
 * query parameter rather than in the path. init fills missing HiSDKInfo fields with defaults and
 * captures token, language, OS version and OS type as a default parameter string.
 * assembleUrl(action, map) appends the caller's map and then that string, and each public method
 * fetches the URL by GET and returns the raw response text unparsed.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.service.LauncherService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LauncherServiceImpl extends LauncherService{
	
	private static volatile LauncherService lancherService;
	
	protected LauncherServiceImpl(HiSDKInfo hiSDKInfo){
		super(hiSDKInfo);
	}
	
	/**
	 * The same lazy shared instance as the other services: constructed on the first call and
	 * passed to refresh on later ones.
	 */
	public static LauncherService getInstance(HiSDKInfo hiSDKInfo){
		if(lancherService == null){
			synchronized(LauncherServiceImpl.class){
				if(lancherService == null){
					lancherService = new LauncherServiceImpl(hiSDKInfo);
				}
			}
		}else{
			lancherService.refresh(hiSDKInfo);
		}
		
		return lancherService;
	}
	
	@Override
	public String getMixedCatContentList(HashMap<String, String> map) {
		String url = assembleUrl("GetMixedCatContentList", map);
		String content = HttpHandler.httpGetString(url, "UTF-8");
		return content;
	}
	
	public String getPictureList(HashMap<String, String> map){
		String url = assembleUrl("GetPcitureList",map);
		String content = HttpHandler.httpGetString(url, "UTF-8");
		return content;
	}
	
	/**
	 * Only empty fields get defaults, so values already set by the caller win. The default
	 * parameter string captures the values present when init runs, before super.init is called.
	 */
	protected void init() {
		if(SDKUtil.isEmpty(getHiSDKInfo().getPrefix())){
			getHiSDKInfo().setPrefix("cgi-bin/epg_index.fcgi");
		}
		if(SDKUtil.isEmpty(getHiSDKInfo().getOsVersion())){
			getHiSDKInfo().setOsVersion("2.3");
		}
		if(SDKUtil.isEmpty(getHiSDKInfo().getOsType())){
			getHiSDKInfo().setOsType("1");
		}
		if(SDKUtil.isEmpty(getHiSDKInfo().getDomainName())){
			// The domain falls back to the hicloud.domain system property, and to the built-in
			// host only when that property is unset.
			getHiSDKInfo().setDomainName(System.getProperty("hicloud.domain", "api.cloudsvc.example:8080"));
		}
		StringBuilder defaultPara = new StringBuilder();
		defaultPara.append("token").append("=").append(getHiSDKInfo().getToken()).append("&")
			.append("language_id").append("=").append(getHiSDKInfo().getLanguageId()).append("&")
			.append("os_version").append("=").append(getHiSDKInfo().getOsVersion()).append("&")
			.append("os_type").append("=").append(getHiSDKInfo().getOsType());
		setDefaultParameter(defaultPara);
		super.init();
	}

	@Override
	protected String assembleUrl(String action) {
		return null;
	}

	@Override
	protected String assembleUrl(String action, Map<String, String> map) {
		if(TextUtils.isEmpty(action)|| map == null)
			return "";
		StringBuilder sb = new StringBuilder();
		sb.append("http://").append(getHiSDKInfo().getDomainName()).append("/")
		.append(getHiSDKInfo().getPrefix()).append("?").append("action")
		.append("=").append(action).append("&");
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			String value = SDKUtil.toUTF_8(map.get(key));
			sb.append(key).append("=").append(value).append("&");
		}
		sb.append(getDefaultParameter());
		return sb.toString();
	}
}
