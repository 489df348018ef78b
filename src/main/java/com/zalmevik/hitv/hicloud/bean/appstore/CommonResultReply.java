/*
 * App store reply with two result strings, result and opResult, set independently; neither is
 * parsed or checked here.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import java.io.Serializable;

public class CommonResultReply extends AppStoreDataReply implements Serializable {

	private static final long serialVersionUID = 1L;
	private String result;
	private String opResult;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getOpResult() {
		return opResult;
	}

	public void setOpResult(String opResult) {
		this.opResult = opResult;
	}
}
