/*
 * Status fields shared by the ad play lists, the app store replies and HeartbeatInfo, all of which
 * extend this class.
 */
package com.zalmevik.hitv.hicloud.bean.global;

import java.io.Serializable;

public class BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String status;
	/**
	 * Null until setErrorInfo is called, so callers must check for null before reading its code.
	 */
	private ErrorInfo errorInfo;
	private String signatureVerified;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getSignatureVerified() {
		return signatureVerified;
	}

	public void setSignatureVerified(String signatureVerified) {
		this.signatureVerified = signatureVerified;
	}
}
