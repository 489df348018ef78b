/*
 * Holds strategy settings as strings on top of BaseInfo: a result code, a switch value, a control
 * value, a version, a size and a duration. Each setter stores its argument unchanged and each
 * getter returns it as stored.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class StrategyInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String resultCode;
	private String totalSwitch;
	private String logControl;
	private String logVersion;
	/**
	 * Size and duration are text, not numbers. Any arithmetic on them needs a parse step that
	 * copes with null or non-numeric values.
	 */
	private String fileSize;
	private String duration;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getTotalSwitch() {
		return totalSwitch;
	}

	public void setTotalSwitch(String totalSwitch) {
		this.totalSwitch = totalSwitch;
	}

	public String getLogControl() {
		return logControl;
	}

	public void setLogControl(String logControl) {
		this.logControl = logControl;
	}

	public String getLogVersion() {
		return logVersion;
	}

	public void setLogVersion(String logVersion) {
		this.logVersion = logVersion;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}
