/*
 * Calls a service-logging platform and hands each XML reply to a matching PsLogParser method.
 * Registration, heartbeat, behaviour, app and terminal reports go out as POST form bodies to a
 * bare URL, with the caller's map copied and the standard parameters from getDefaultParmHashMap
 * merged in. Strategy lookup is a GET that puts the caller's parameters and the standard fields
 * into the query string through assembleUrl with a map. Exceptions caught while parsing are
 * printed, and the method then returns null. One instance is shared through getInstance.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.HeartbeatInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.PsRegisterInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.ReportLogInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.StrategyInfo;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.PsLogParser;
import com.zalmevik.hitv.hicloud.service.HiCloudPsLogService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务日志采集平台接口实现
 */
public class HiCloudPsLogServiceImpl extends HiCloudPsLogService {

	/**
	 * volatile so the double-checked creation in getInstance publishes a fully built instance.
	 */
	private static volatile HiCloudPsLogService hiCloudPsLogService = null;

	
	protected HiCloudPsLogServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	
	/**
	 * Adds nothing before delegating to the parent initialisation.
	 */
	@Override
	protected void init() 
	{
		
		super.init();
	}
	
	// 拼接请求地址
	@Override
	protected String assembleUrl(String action) {
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://").append(hiSDKInfo.getDomainName())
				.append("/").append(action);
		return urlBuilder.toString();
	}
	
	/*
	 *拼接请求地址
	*/
	@Override
	protected String assembleUrl(String action, Map<String, String> map) {
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		
		StringBuilder defaultParameter = new StringBuilder();
		defaultParameter.append("languageId").append("=").append(hiSDKInfo.getLanguageId())
				.append("&").append("version").append("=")
				.append(hiSDKInfo.getVersion()).append("&")
				.append("accessToken").append("=").append(hiSDKInfo.getToken())
				.append("&").append("format").append("=")
				.append(hiSDKInfo.getFormat()).append("&").append("sign")
				.append("=").append(hiSDKInfo.getSign()).append("&")
				.append("timeStamp").append("=")
				.append(hiSDKInfo.getTimeStamp());
		
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://").append(hiSDKInfo.getDomainName())
				.append("/").append(action).append("?");
		if (map != null) {
			for (String key : map.keySet()) {
				String value = map.get(key);
				urlBuilder.append(key).append("=").append(SDKUtil.toUTF_8(value)).append("&");
			}
		}
		urlBuilder.append(defaultParameter);
		return urlBuilder.toString();
	}

	/**
	 * Returns a new map on each call, so callers can change it freely. timeStamp is the current
	 * time in milliseconds; the other values come from HiSDKInfo.
	 */
	public HashMap<String, String> getDefaultParmHashMap(){
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		HashMap<String, String> map = new HashMap<String, String>();
		
		map.put("languageId", hiSDKInfo.getLanguageId());
		map.put("version", hiSDKInfo.getVersion());
		map.put("accessToken", hiSDKInfo.getToken());
		map.put("format",hiSDKInfo.getFormat());
		map.put("sign", hiSDKInfo.getSign());
		map.put("timeStamp", String.valueOf(System.currentTimeMillis()));
		
		return map;
	}
	
	//用来获取HiCloudPsLogService 实例
	public static HiCloudPsLogService getInstance(HiSDKInfo hiSDKInfo)
	{
		// The first caller creates the instance. A later caller that passes the outer check gets
		// refresh with its info, but one that finds the instance already created inside the lock
		// returns it without refresh.
		if(hiCloudPsLogService==null)
		{
			synchronized(HiCloudPsLogServiceImpl.class)
			{
				if(hiCloudPsLogService==null)
				{
					hiCloudPsLogService = new HiCloudPsLogServiceImpl(hiSDKInfo);
				}
			}
		}
		else
		{
			hiCloudPsLogService.refresh(hiSDKInfo);
		}
		return hiCloudPsLogService;
	}

	@Override
	public PsRegisterInfo psRegister(HashMap<String, String> map) 
	{
		PsRegisterInfo psRegisterInfo=null;
		
		String action = "ps/register";
		String urlString = assembleUrl(action);
		//需要发送默认参数
		HashMap<String, String> defaultParmHashMap = map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
		defaultParmHashMap.putAll(getDefaultParmHashMap());
		String xmlString = HttpHandler.httpPostString(urlString, null, defaultParmHashMap);
		System.out.println("HiCloudPsLogService : psRegister xml is : "+xmlString);
		//将返回的xml解析
		try {
			// Only IOException is caught here, while the other calls catch any Exception; on a
			// caught failure the result stays null.
			psRegisterInfo = PsLogParser.psRegister(xmlString);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return psRegisterInfo;
	}

	@Override
	public HeartbeatInfo reportHeartbeat(HashMap<String, String> map) {
		HeartbeatInfo heartbeatInfo=null;
		
		String action = "ps/report_heartbeat";
		String urlString = assembleUrl(action);
		//需要发送默认参数
		HashMap<String, String> defaultParmHashMap = map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
		defaultParmHashMap.putAll(getDefaultParmHashMap());
		String xmlString = HttpHandler.httpPostString(urlString, null, defaultParmHashMap);
		//将返回的xml解析
		try {
			heartbeatInfo = PsLogParser.reportHeartbeat(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return heartbeatInfo;
	}

	@Override
	public StatusInfo reportBehavior(HashMap<String, String> map) {
		StatusInfo statusInfo = null;
		
		String action = "ps/report_behavior";
		String urlString = assembleUrl(action);
		
		//需要发送默认参数
		HashMap<String, String> defaultParmHashMap = map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
		defaultParmHashMap.putAll(getDefaultParmHashMap());	
		String xmlString = HttpHandler.httpPostString(urlString, null, defaultParmHashMap);
		//将返回的xml解析
		try {
			statusInfo = PsLogParser.reportBehavior(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}

	@Override
	public StatusInfo reportBatchBehavior(HashMap<String, String> map) {
		StatusInfo statusInfo = null;
		
		String action = "ps/report_batch_behavior";
		String urlString = assembleUrl(action);
		//需要发送默认参数
		HashMap<String, String> defaultParmHashMap = map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
		defaultParmHashMap.putAll(getDefaultParmHashMap());	
		String xmlString = HttpHandler.httpPostString(urlString, null, defaultParmHashMap);
		//将返回的xml解析
		try {
			// The reply is parsed by PsLogParser.reportBehavior, the same parser used for single
			// behaviour reports.
			statusInfo = PsLogParser.reportBehavior(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}

	@Override
	public StatusInfo reportApp(HashMap<String, String> map) 
	{
		StatusInfo statusInfo = null;
		
		String action = "ps/report_app";
		String urlString = assembleUrl(action);
		//需要发送默认参数
		HashMap<String, String> defaultParmHashMap = map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
		defaultParmHashMap.putAll(getDefaultParmHashMap());	
		String xmlString = HttpHandler.httpPostString(urlString, null, defaultParmHashMap);
		//将返回的xml解析
		try {
			// App reports are also parsed by PsLogParser.reportBehavior.
			statusInfo = PsLogParser.reportBehavior(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}

	@Override
	public StrategyInfo getStrategy(HashMap<String, String> map) {
		StrategyInfo strategyInfo = null;
		
		String action = "log/get_strategy";
		// This is the only GET call here. Parameters travel in the query string, with the caller's
		// entries first and no merge with getDefaultParmHashMap.
		String urlString = assembleUrl(action,map);
		
		String xmlString = HttpHandler.httpGetString(urlString, null);
		System.out.println("HiCloudPsLogService : getStrategy xml is : "+xmlString);
		//将返回的xml解析
		try {
			strategyInfo = PsLogParser.getStrategy(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return strategyInfo;
	}

	@Override
	public ReportLogInfo reportTerminal(HashMap<String, String> map) {
		ReportLogInfo reportLogInfo = null;
		
		String action = "log/report_terminal";
		String urlString = assembleUrl(action);
		//需要发送默认参数
		HashMap<String, String> defaultParmHashMap = map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
		defaultParmHashMap.putAll(getDefaultParmHashMap());	
		String xmlString = HttpHandler.httpPostString(urlString, null, defaultParmHashMap);
		//将返回的xml解析
		try {
			// Terminal reports are parsed into ReportLogInfo by their own parser; otherwise the
			// request follows the same POST pattern.
			reportLogInfo = PsLogParser.reportTerminal(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return reportLogInfo;
	}

}
