/*
 * Carries a result code and a log-update value as strings on top of BaseInfo. Both are stored and
 * returned as given, so null stays null and no format is checked.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class ReportLogInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String resultCode;
	private String logUpdate;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getLogUpdate() {
		return logUpdate;
	}

	public void setLogUpdate(String logUpdate) {
		this.logUpdate = logUpdate;
	}
}
