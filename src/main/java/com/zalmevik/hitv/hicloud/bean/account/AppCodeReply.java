package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * AppCodeReply
 */
public class AppCodeReply extends ReplyInfo implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -7771432751219094314L;
	
	/**
	 * code
	 */
	private String code;
	
	/**
	 * Any value set here is dropped. Together with the getter below, this replaces the ReplyInfo
	 * default of "1" with a fixed "0".
	 */
	@Override
	public void setSignatureVerified(String signitureVerify) {
		//do nothing
	}
	
	/**
	 * Always reports the signature as not to be verified.
	 */
	public String getSignatureVerified(){
		return "0";
	}
	
	/**
	 * 
	 * @param appCode
	 *           the appCode to set
	 */
	public void setCode(String appCode) {
		this.code = appCode;
	}
	
	/**
	 * 
	 * @return
	 *        the code
	 */
	public String getCode() {
		return this.code;
	}
	
}
