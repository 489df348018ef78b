package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 *	This bean class is the model to save cloud response information
 *	obtained from cloud signon process,like the SubscriberId,Token, etc. 
 * 
 */
public class SignonReplyInfo extends ReplyInfo implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -6341669852010467246L;
	
	/**
	 * SubscriberId
	 */
	private int subscriberId;
	
	/**
	 * token
	 */
	private String token;
	
	/**
	 * tokenCreateTime
	 */
	private long tokenCreateTime;
	
	/**
	 * tokenExpireTime
	 */
	private int tokenExpireTime;
	
	/**
	 *	the subscriberId to set.
	 *  @param subscriberId
	 */
	public void setSubscriberId(int subscriberId) {
		this.subscriberId = subscriberId;
	}
	
	/**
	 * @return this.subscriberId
	 */
	public int getSubscriberId() {
		// A subscriberId never set reads as 0.
		return subscriberId;
	}
	
	/**
	 *	the token to set.
	 *  @param token
	 */
	public void setToken(String token) {
		this.token = token;
	}
	
	/**
	 * @return this.token
	 */
	public String getToken() {
		// Null until setToken is called.
		return token;
	}
	
	/**
	 *	the tokenCreateTime to set.
	 *  @param tokenCreateTime
	 */
	public void setTokenCreateTime(long tokenCreateTime) {
		this.tokenCreateTime = tokenCreateTime;
	}
	
	/**
	 * @return this.tokenCreateTime
	 */
	public long getTokenCreateTime() {
		return tokenCreateTime;
	}
	
	/**
	 *	the tokenExpireTime to set.
	 *  @param tokenExpireTime
	 */
	public void setTokenExpireTime(int tokenExpireTime) {
		this.tokenExpireTime = tokenExpireTime;
	}
	
	/**
	 * @return this.tokenExpireTime
	 */
	public int getTokenExpireTime() {
		// An int, unlike the long tokenCreateTime. If the two are added, Java widens this value to
		// long first, so the sum cannot overflow int.
		return tokenExpireTime;
	}
	
	/**
	 * Any value set here is dropped. With the getter below, this class always reports "0" instead
	 * of the ReplyInfo default of "1".
	 */
	@Override
	public void setSignatureVerified(String signitureVerify) {
		//do nothing
	}
	
	/**
	 * Always reports the signature as not to be verified.
	 */
	public String getSignatureVerified() {
		return "0";
	}
	
}
