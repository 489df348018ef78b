/*
 * Builds ad-engine request URLs from the SDK info's domain and prefix, fetches them over HTTP GET
 * as UTF-8, and hands the response text to AdEngineParser to get ad play lists. One shared
 * instance is kept, and later getInstance calls refresh it with the new SDK info instead of
 * replacing it. init fills in a missing prefix, OS version, OS type and domain, then fixes them
 * into a default query suffix that assembleUrl appends after the caller's own parameters.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.adengine.AdPlayList;
import com.zalmevik.hitv.hicloud.bean.adengine.MixedAdPlayList;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.AdEngineParser;
import com.zalmevik.hitv.hicloud.service.AdEngineService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdEngineServiceImpl extends AdEngineService {

	/**
	 * Declared volatile so the double-checked read in getInstance sees a fully constructed
	 * instance when another thread has just created it.
	 */
	private static volatile AdEngineService adEngineService = null;

	protected AdEngineServiceImpl(HiSDKInfo info) {
		super(info);
	}

	/**
	 * The first caller's info is used to construct the instance; the info from every later call is
	 * passed to refresh on the existing instance.
	 */
	public static AdEngineService getInstance(HiSDKInfo info) {
		if (adEngineService == null) {
			synchronized (AdEngineServiceImpl.class) {
				if (adEngineService == null) {
					adEngineService = new AdEngineServiceImpl(info);
				}
			}
		} else {
			adEngineService.refresh(info);
		}

		return adEngineService;
	}

	@Override
	public MixedAdPlayList getAdPolicy(HashMap<String,String>params) {
		MixedAdPlayList mixedAdPlayList = null;
		String rawStr = HttpHandler.httpGetString(
				assembleUrl("getadpolicy", params), "UTF-8");
		
		try {
			mixedAdPlayList = AdEngineParser.getMixedAdPlayList(rawStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return mixedAdPlayList;
	}

	@Override
	public AdPlayList getAdListInfo(HashMap<String,String>params) {
		AdPlayList adPlayList = null;
		String rawStr = HttpHandler.httpGetString(
				assembleUrl("getadlistinfo", params), "UTF-8");
		
		try {
			adPlayList = AdEngineParser.getAdPlayList(rawStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return adPlayList;
	}

	@Override
	protected void init() {
		// Each default below is applied only when the field is empty, so values the caller already
		// supplied are kept.
		if (SDKUtil.isEmpty(getHiSDKInfo().getPrefix())) {
			getHiSDKInfo().setPrefix("cgi-bin/epg_index.fcgi");
		}

		if (SDKUtil.isEmpty(getHiSDKInfo().getOsVersion())) {
			getHiSDKInfo().setOsVersion("2.3");
		}

		if (SDKUtil.isEmpty(getHiSDKInfo().getOsType())) {
			getHiSDKInfo().setOsType("1");
		}

		if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName())) {
			getHiSDKInfo().setDomainName(System.getProperty("hicloud.domain", "api.tvcloud.example:8080"));
		}
		// This runs after the defaults above, so they appear in it. With language id 1 and no OS
		// fields given, the suffix is language_id=1&os_version=2.3&os_type=1.
		StringBuilder defaultParams = new StringBuilder();

		defaultParams.append("language_id").append("=")
				.append(getHiSDKInfo().getLanguageId()).append("&")
				.append("os_version").append("=")
				.append(getHiSDKInfo().getOsVersion()).append("&")
				.append("os_type").append("=")
				.append(getHiSDKInfo().getOsType());
		setDefaultParameter(defaultParams);
		super.init();
	}

	@Override
	protected String assembleUrl(String action) {
		return null;
	}

    @Override
    protected String assembleUrl(String action, Map<String, String> params) {
        // An empty action or a null map yields an empty URL, and the callers above still pass that
        // to HttpHandler.
        if (TextUtils.isEmpty(action) || params == null) {
            return "";
        }

        StringBuilder urlBuilder = new StringBuilder();

        urlBuilder.append("http://").append(getHiSDKInfo().getDomainName())
                .append("/").append(getHiSDKInfo().getPrefix()).append("?")
                .append("action").append("=").append(action).append("&");

        String value;
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            value = SDKUtil.toUTF_8(params.get(key));
            urlBuilder.append(key).append("=").append(value).append("&");
        }

        urlBuilder.append(getDefaultParameter());

        return urlBuilder.toString();
    }
}
