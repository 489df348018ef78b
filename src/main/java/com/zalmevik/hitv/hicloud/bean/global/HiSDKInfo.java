/*
 * Collects the string values the client sends with its calls: a domain name and prefix, device and
 * OS strings, language and time zone, a token, package name and version, a sign and a timestamp, a
 * reply format and an actions map. It does not extend BaseInfo. Every field is a plain string or
 * map set through its setter with no checks, so unset strings read as null.
 */
package com.zalmevik.hitv.hicloud.bean.global;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HiSDKInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * domainName and prefix are separate strings; no code here joins them or checks their form.
	 */
	private String domainName;
	private String prefix;
	private String tvMode;
	private String osVersion;
	private String osType;
	private String languageId;
	private String timeZone;
	/**
	 * Held as a plain mutable String, with no expiry or refresh logic in this class.
	 */
	private String token;
	private String filterFlag;
	private String packageName;
	private String version;
	/**
	 * sign and timeStamp have independent setters, and nothing here computes sign from the other
	 * fields, so any pairing between them is left to the caller.
	 */
	private String sign;
	private String timeStamp;
	// "0" asks for XML replies, the only format the parsers read
	private String format = "0";
	/**
	 * Starts empty; setActions stores the caller's map by reference, so later changes to that map
	 * show up here.
	 */
	private Map<String, String> actions = new HashMap<String, String>();

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getTvMode() {
		return tvMode;
	}

	public void setTvMode(String tvMode) {
		this.tvMode = tvMode;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getLanguageId() {
		return languageId;
	}

	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getFilterFlag() {
		return filterFlag;
	}

	public void setFilterFlag(String filterFlag) {
		this.filterFlag = filterFlag;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public Map<String, String> getActions() {
		return actions;
	}

	public void setActions(Map<String, String> actions) {
		this.actions = actions;
	}
}
