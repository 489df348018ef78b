/*
 * Returns a uri together with a request token and secret on top of ReplyInfo's fields. The three
 * strings are set independently, so any of them may be null.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

public class GetUriReply extends ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String uri;
	private String reqToken;
	private String reqSecret;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getReqToken() {
		return reqToken;
	}

	public void setReqToken(String reqToken) {
		this.reqToken = reqToken;
	}

	public String getReqSecret() {
		return reqSecret;
	}

	public void setReqSecret(String reqSecret) {
		this.reqSecret = reqSecret;
	}
}
