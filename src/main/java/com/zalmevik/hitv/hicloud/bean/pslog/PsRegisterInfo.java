/*
 * Holds the fields of a registration result on top of whatever BaseInfo carries, filled in and
 * read back only through getter and setter pairs. Every value, the mode and time settings
 * included, is kept as a string with no parsing or checking. A caller that needs a number or a
 * flag must convert the text itself and must handle null or malformed values.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class PsRegisterInfo extends BaseInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable across builds. Changing it makes data that
	 * was serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String resultCode;
	private String overlayAddress;
	private String domainId;
	private String subdomainId;
	private String channelValidtime;
	private String reportHeartMode;
	private String reportBehaviorMode;
	private String reportStatisticsMode;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getOverlayAddress() {
		return overlayAddress;
	}

	public void setOverlayAddress(String overlayAddress) {
		this.overlayAddress = overlayAddress;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getSubdomainId() {
		return subdomainId;
	}

	public void setSubdomainId(String subdomainId) {
		this.subdomainId = subdomainId;
	}

	public String getChannelValidtime() {
		return channelValidtime;
	}

	public void setChannelValidtime(String channelValidtime) {
		this.channelValidtime = channelValidtime;
	}

	public String getReportHeartMode() {
		return reportHeartMode;
	}

	public void setReportHeartMode(String reportHeartMode) {
		this.reportHeartMode = reportHeartMode;
	}

	public String getReportBehaviorMode() {
		return reportBehaviorMode;
	}

	public void setReportBehaviorMode(String reportBehaviorMode) {
		this.reportBehaviorMode = reportBehaviorMode;
	}

	public String getReportStatisticsMode() {
		return reportStatisticsMode;
	}

	public void setReportStatisticsMode(String reportStatisticsMode) {
		this.reportStatisticsMode = reportStatisticsMode;
	}
}
