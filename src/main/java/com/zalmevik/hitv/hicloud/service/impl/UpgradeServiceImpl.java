/*
 * Checks for device and app upgrades by filling in request fields, calling the cloud host over
 * HTTP and parsing the reply into upgrade beans. One shared instance holds the SDK info, which
 * supplies the default token, language and domain. Each string-argument method builds a map and
 * passes it to the map overload, which adds the fixed protocol fields and builds the URL with
 * assembleUrl.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DevUpgradeReply;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.UpgradeParser;
import com.zalmevik.hitv.hicloud.service.UpgradeService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UpgradeServiceImpl extends UpgradeService{

	/**
	 * Shared instance created lazily by getInstance.
	 */
	private static UpgradeService service;
	
	protected UpgradeServiceImpl(HiSDKInfo hiSdkInfo) {
		super(hiSdkInfo);
	}

	public static UpgradeService getInstance(HiSDKInfo hiSdkInfo) {
		if (service == null) {
			synchronized (UpgradeServiceImpl.class) {
				if (service == null) {
					service = new UpgradeServiceImpl(hiSdkInfo);
				}
			}
		}
		// Runs even when the instance already exists, so the latest caller's SDK info replaces the
		// previous one for every user of the shared instance.
		service.setHiSDKInfo(hiSdkInfo);
		return service;
	}

	@Override
	public DevUpgradeReply checkDevUpgrade(String token, String ver, String type) {
		HashMap<String, String> params = new HashMap<String, String>() ;
		params.put("accessToken", token) ;
		params.put("currentVersion", ver) ;
		params.put("dvcRsv", type) ;
		return checkDevUpgrade(params) ;
	}

	@Override
	public DevUpgradeReply checkDevUpgrade(HashMap<String, String> params) {
		String token = null ;
		// A missing token is taken from the SDK info and written back, so the caller's map is
		// changed in place.
		if((token=params.get("accessToken"))==null) {
			token = this.getHiSDKInfo().getToken();
			params.put("accessToken", token) ;
		}
		params.put("msgVersion", "513") ;
		params.put("msgType", "256") ;
		params.put("msgId", "66") ;		
		params.put("version", "1.0") ;
		// Seconds since the epoch, e.g. 1700000000123 ms becomes 1700000000.
		params.put("timeStamp", (System.currentTimeMillis()/1000)+"") ;
		params.put("format", "0") ;	
		String languageId = this.getHiSDKInfo().getLanguageId();
		params.put("languageId", languageId);
		String xml = HttpHandler.httpPostString(assembleUrl("upgrade/check_version"), "UTF-8", params);		
		DevUpgradeReply dur = null ;
		try {
			// On an IOException from the parser the trace is printed and null is returned, so
			// callers must handle a null reply.
			dur = UpgradeParser.parseDevUpgrade(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		return dur;
	}

	@Override
	public AppUpgradeReply checkAppUpgrade(String token, String sApp) {
		HashMap<String, String> params = new HashMap<String, String>() ;
		params.put("token", token) ;
		params.put("appPkList", sApp) ;
		return checkAppUpgrade(params) ;
	}

	@Override
	public AppUpgradeReply checkAppUpgrade(HashMap<String, String> params) {
		String token = null ;
		if((token=params.get("token"))==null) {
			token = this.getHiSDKInfo().getToken();
			params.put("token", token) ;
		}		
		params.put("action", "upgrade_app") ;
		String languageId = this.getHiSDKInfo().getLanguageId();
		params.put("language_id", languageId) ;
		params.put("tm_zone", "8") ;
		params.put("os_version", "2.3") ;
		params.put("os_type", "1") ;
		params.put("tv_mode", "HiPad") ;
		params.put("cmd", "get_data") ;
		// Every entry, including the fixed fields added above, goes into the query string of a GET
		// request rather than a form body.
		String json = HttpHandler.httpGetString(assembleUrl("cgi-bin/appstore_index.fcgi", params), "UTF-8") ;
		AppUpgradeReply aur = null ;
		try {
			aur = UpgradeParser.parseAppUpgrade(json) ;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return aur;
	}

	@Override
	protected void init() {
		super.init();
	}	

	@Override
	protected String assembleUrl(String module) {
		if(TextUtils.isEmpty(module)) return "" ;
		StringBuilder url = new StringBuilder("http://") ;
		String dname = this.getHiSDKInfo().getDomainName();
		if(!TextUtils.isEmpty(dname)) {
			url.append(dname) ;
		}else {
			// Used only when the SDK info has no domain; the system property can override the
			// built-in default host.
			url.append(System.getProperty("hicloud.domain", "api.tvcloud.example:8080")) ;
		}
		url.append("/").append(module) ;
		return url.toString() ;
	}

	@Override
	protected String assembleUrl(String module, Map<String, String> params) {
		if(TextUtils.isEmpty(module)) return "" ;
		StringBuilder url = new StringBuilder("http://") ;
		String dname = this.getHiSDKInfo().getDomainName();
		if(!TextUtils.isEmpty(dname)) {
			url.append(dname) ;
		}else {
			url.append(System.getProperty("hicloud.domain", "api.tvcloud.example:8080")) ;
		}
		url.append("/").append(module).append("?") ;
		String key ;
		// Each pair is appended as key=value& in HashMap order, so the URL ends with & and an
		// empty map leaves just ?; only values pass through SDKUtil.toUTF_8.
		for(Iterator<String> it=params.keySet().iterator();it.hasNext();) {
			key = it.next() ;
			String value = params.get(key) ;
			url.append(key).append("=").append(SDKUtil.toUTF_8(value)).append("&") ;
		}		
		return url.toString() ;
	}
	
}
