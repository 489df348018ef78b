package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.service.SsService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Map;

public class SsServiceImpl extends SsService {
	private static SsService ssService;
	
	protected SsServiceImpl(HiSDKInfo hiSDKInfo){
		super(hiSDKInfo);
	}
	
	public static SsService getInstance(HiSDKInfo hiSDKInfo){
		if(ssService == null){
			synchronized(SsServiceImpl.class){
				if(ssService == null){
					ssService = new SsServiceImpl(hiSDKInfo);
				}
			}
		}else{
			ssService.refresh(hiSDKInfo);
		}
		
		return ssService;
	}

	@Override
	public String spSearch(HashMap<String, String> map) {
		String url = assembleUrl("");
		// The token is put into the caller's own map, so the map must be non-null and still holds
		// the accessToken entry after the call.
		map.put("accessToken", getHiSDKInfo().getToken());
		String content = HttpHandler.httpPostString(url,"UTF-8",map);
		return content;
	}

	@Override
	protected void init() {
		if(SDKUtil.isEmpty(getHiSDKInfo().getPrefix())){
			getHiSDKInfo().setPrefix("ss/spSearch/getProgrames");
		}
		if(SDKUtil.isEmpty(getHiSDKInfo().getDomainName())){
			getHiSDKInfo().setDomainName(System.getProperty("hicloud.domain", "api.cloudsvc.example:8080"));
		}
		super.init();
	}

	@Override
	protected String assembleUrl(String action) {
		StringBuilder url = new StringBuilder();
		HiSDKInfo hiSDKInfoBean = new HiSDKInfo();
		hiSDKInfoBean = getHiSDKInfo();
		url.append("http://").append(hiSDKInfoBean.getDomainName()).append("/")
			.append(hiSDKInfoBean.getPrefix()).append("?");
		return url.toString();
	}

	@Override
	protected String assembleUrl(String action, Map<String, String> map) {
		return null;
	}
}
