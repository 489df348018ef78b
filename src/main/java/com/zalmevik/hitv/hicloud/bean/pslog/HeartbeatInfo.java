/*
 * Reply to a heartbeat call: BaseInfo's status and error fields plus a result code, timing values,
 * a subscriber id and three report mode settings. Every field is a String, so numeric-looking
 * values such as nextHeartTime or microSecond must be parsed by whoever reads them. Each field
 * reads as null until set.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class HeartbeatInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Separate from BaseInfo's status; the two are set independently and may disagree.
	 */
	private String resultCode;
	private String nextHeartTime;
	private String standardTime;
	private String microSecond;
	/**
	 * Named timezone here but timeZone in HiSDKInfo, so mapping by property name treats them as
	 * different properties.
	 */
	private String timezone;
	private String subscriberId;
	/**
	 * The three report mode strings are set independently, and no code here interprets them.
	 */
	private String reportLogmode;
	private String reportBehaviorMode;
	private String reportStatisticsMode;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getNextHeartTime() {
		return nextHeartTime;
	}

	public void setNextHeartTime(String nextHeartTime) {
		this.nextHeartTime = nextHeartTime;
	}

	public String getStandardTime() {
		return standardTime;
	}

	public void setStandardTime(String standardTime) {
		this.standardTime = standardTime;
	}

	public String getMicroSecond() {
		return microSecond;
	}

	public void setMicroSecond(String microSecond) {
		this.microSecond = microSecond;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getReportLogmode() {
		return reportLogmode;
	}

	public void setReportLogmode(String reportLogmode) {
		this.reportLogmode = reportLogmode;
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
