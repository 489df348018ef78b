package com.zalmevik.hitv.hicloud.bean.account;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;

import java.io.Serializable;

/**
 *	The public bean class of result 
 *	in cloud server response,which 
 *	saves the information of public
 *	reply identifier,reply error class,etc.
 * 
 */
public class ReplyInfo implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 9062430960119306826L;
	
	/**
	 * reply
	 */
	private int reply = Integer.MIN_VALUE;
	
	/**
	 * error
	 */
	private ErrorInfo error;
	
	/**
	 * Defaults to "1". AppCodeReply and SignonReplyInfo override both accessors so they always
	 * report "0".
	 */
	private String signatureVerified = "1";
	/**
	 * 
	 * @param localReply
	 *           the reply to set
	 */
	public void setReply(int localReply) {
		this.reply = localReply;
	}
	
	/**
	 * 
	 * @return this.reply 
	 */
	public int getReply() {
		// Returns Integer.MIN_VALUE, which is -2147483648, until setReply is called. This marks a
		// reply never filled in, as distinct from 0.
		return reply;
	}
	
	/**
	 * 
	 * @param error
	 *           the error to set
	 */
	public void setError(ErrorInfo error) {
		this.error = error;
	}
	
	/**
	 * 
	 * @return this.error 
	 */
	public ErrorInfo getError() {
		return error;
	}
	
	public String getSignatureVerified() {
		return signatureVerified;
	}
	
	public void setSignatureVerified(String signatureVerified) {
		this.signatureVerified = signatureVerified;
	}
	
}
