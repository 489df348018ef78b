package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

import java.util.Map;

/**
 * Base of every cloud service: keeps the caller's HiSDKInfo, lets the service fill its defaults
 * into it (init) and holds the default query string the service appends to its URLs.
 */
public abstract class HiCloudService {

	private HiSDKInfo hiSDKInfo;

	private String defaultParameter = "";

	protected HiCloudService(HiSDKInfo hiSDKInfo) {
		this.hiSDKInfo = hiSDKInfo;
		init();
	}

	public HiSDKInfo getHiSDKInfo() {
		return hiSDKInfo;
	}

	public void setHiSDKInfo(HiSDKInfo hiSDKInfo) {
		this.hiSDKInfo = hiSDKInfo;
	}

	/**
	 * Takes a new HiSDKInfo and fills the service's defaults into it again.
	 */
	public void refresh(HiSDKInfo hiSDKInfo) {
		this.hiSDKInfo = hiSDKInfo;
		init();
	}

	protected void init() {
	}

	protected String getEncode() {
		return "UTF-8";
	}

	protected void setDefaultParameter(CharSequence defaultParameter) {
		this.defaultParameter = defaultParameter.toString();
	}

	protected String getDefaultParameter() {
		return defaultParameter;
	}

	/**
	 * Turns the XML escapes of a tag's text back into the characters they stand for.
	 */
	protected String decodeXMLTag(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	protected abstract String assembleUrl(String action);

	protected abstract String assembleUrl(String action, Map<String, String> params);
}
