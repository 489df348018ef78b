/*
 * Builds HTTP request URLs for a cloud EPG endpoint and returns each response as raw text,
 * unparsed. getInstance keeps one shared service. init fills empty HiSDKInfo fields with defaults
 * and stores token, language, time zone, mode and filter flag as a default query string, which
 * every URL appends last. Most calls go through assembleEpgUrl; getServiceList and
 * getChannelPreviewProgList use assembleUrl, which puts an action parameter first.
 * reportChannelInfo is the only call that sends its map as a POST body.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.service.ChcaService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Map;

public class ChcaServiceImpl extends ChcaService 
{
	/**
	 * volatile so the double-checked creation in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile ChcaService chcaService = null;
	
	protected ChcaServiceImpl(HiSDKInfo hiSDKInfo) 
	{
		super(hiSDKInfo);
	}

	/**
	 * The first call constructs the instance from the given info. Every later call, including one
	 * that loses the creation race inside the lock, passes its info to refresh on the existing
	 * instance.
	 */
	public static ChcaService getInstance(HiSDKInfo hiSDKInfo)
	{
		if(chcaService==null)
		{
			synchronized(ChcaServiceImpl.class)
			{
				if(chcaService==null)
				{
					chcaService = new ChcaServiceImpl(hiSDKInfo);
				}
				else
				{
					chcaService.refresh(hiSDKInfo);
				}
			}
		}
		else
		{
			chcaService.refresh(hiSDKInfo);
		}
		return chcaService;
	}

	@Override
	protected void init() 
	{
		// Defaults are applied only to empty fields, so caller-supplied values survive. They must
		// be set before the default string below reads them.
		if (SDKUtil.isEmpty(getHiSDKInfo().getPrefix())) 
		{
			getHiSDKInfo().setPrefix("cgi-bin/epg_index.fcgi");
		}
		if (SDKUtil.isEmpty(getHiSDKInfo().getTimeZone())) 
		{
			getHiSDKInfo().setTimeZone("8");
		}
		if (SDKUtil.isEmpty(getHiSDKInfo().getTvMode())) 
		{
			getHiSDKInfo().setTvMode("Hicloud");
		}
		if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName())) 
		{
			// The hicloud.domain system property overrides the domain; the literal is used only
			// when that property is absent.
			getHiSDKInfo().setDomainName(System.getProperty("hicloud.domain", "api.tvcloud.example:8080"));
		}
		// Values are read at this point and stored through setDefaultParameter. The assemble
		// methods append the stored string unchanged.
		StringBuilder keyValues = new StringBuilder();
		keyValues.append("token").append("=").append(getHiSDKInfo().getToken())
				.append("&").append("language_id").append("=")
				.append(getHiSDKInfo().getLanguageId()).append("&")
				.append("tm_zone").append("=").append(getHiSDKInfo().getTimeZone())
				.append("&").append("tv_mode").append("=").append(getHiSDKInfo().getTvMode())
				.append("&").append("filterflag").append("=").append(getHiSDKInfo().getFilterFlag());
		setDefaultParameter(keyValues);
		
		super.init();
	}

	@Override
	public String getServiceList(HashMap<String, String> map) 
	{
		// A null map falls back to the action-only assembleUrl.
		String url = assembleUrl("CHCA_GetServiceList", map);
		String resultXml = null;
		resultXml = HttpHandler.httpGetString(url, "UTF-8");
		return resultXml;
	}

	
	@Override
	public String getChannelListInfo(HashMap<String, String> map) 
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}
	
	@Override
	public String reportChannelInfo(HashMap<String, String> map) 
	{
		// Only the default parameters go in the URL; the caller's map is sent as the POST form
		// body.
		String url = assembleEpgUrl(null);
		String resultJson = null;
		resultJson = HttpHandler.httpPostString(url, "UTF-8", map);
		return resultJson;
	}

	@Override
	public String getCategoryList(HashMap<String, String> map) 
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}

	@Override
	public String getSearchList(HashMap<String, String> map) 
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}

	@Override
	public String getCategoryContentList(HashMap<String, String> map) 
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}

	@Override
	public String getPromotionList(HashMap<String, String> map) 
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}

	@Override
	public String getTopicContentList(HashMap<String, String> map) 
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}
	
	@Override
	public String getDiffChannelProgList(HashMap<String, String> map)
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}
	
	
	@Override
	public String getRelatedChannelProgList(HashMap<String, String> map)
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}

	@Override
	public String getChannelProgList(HashMap<String, String> map)
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}
	
	@Override
	public String getProgDetailInfo(HashMap<String, String> map) 
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}

	@Override
	public String getAllThirdChannelInfo(HashMap<String, String> map) 
	{
		String url = assembleEpgUrl(map);
		String resultJson = null;
		resultJson = HttpHandler.httpGetString(url, "UTF-8");
		return resultJson;
	}

	/**
	 * Each map value is passed through SDKUtil.toUTF_8 and followed by "&", so the default string
	 * closes the query without a trailing separator. Entry order follows the map's iteration
	 * order, and a null map yields the base URL plus defaults only.
	 */
	protected String assembleEpgUrl(Map<String, String> map) 
	{
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://").append(getHiSDKInfo().getDomainName())
				.append("/").append(getHiSDKInfo().getPrefix()).append("?");
		if (map != null) 
		{
			for (String key : map.keySet()) 
			{
				String value = map.get(key);
				value = SDKUtil.toUTF_8(value);
				urlBuilder.append(key).append("=").append(value).append("&");
			}
		}
		urlBuilder.append(getDefaultParameter());
		return urlBuilder.toString();
	}
	
	@Override
	protected String assembleUrl(String action) 
	{
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://").append(getHiSDKInfo().getDomainName())
				.append("/").append(getHiSDKInfo().getPrefix()).append("?")
				.append("action").append("=").append(action).append("&")
				.append(getDefaultParameter());
		return urlBuilder.toString();
	}
	
	/**
	 * Same layout as assembleEpgUrl, with the action first. For example, CHCA_GetServiceList with
	 * {"a":"1"} gives ...?action=CHCA_GetServiceList&a=1&token=...
	 */
	@Override
	protected String assembleUrl(String action, Map<String, String> map) 
	{
		if(map!=null)
		{
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append("http://").append(getHiSDKInfo().getDomainName())
					.append("/").append(getHiSDKInfo().getPrefix()).append("?")
					.append("action").append("=").append(action).append("&");
			for (String key : map.keySet()) 
			{
				String value = map.get(key);
				value = SDKUtil.toUTF_8(value);
				urlBuilder.append(key).append("=").append(value).append("&");
			}
			urlBuilder.append(getDefaultParameter());
			return urlBuilder.toString();
		}
		return assembleUrl(action);
	}

	@Override
	public String getChannelPreviewProgList(HashMap<String, String> params) {
		// The empty action still produces "action=&" at the start of the query.
		String url = assembleUrl("", params);
		// the access token is masked before logging
		Log.d("CHCA", "url:"+url.replaceAll("token=[^&]*", "token=***"));
		String resultXml = null;
		resultXml = HttpHandler.httpGetString(url, "UTF-8");
		return resultXml;
	}
	
	
}
