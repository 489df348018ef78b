package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

/**
 * CommentInfo
 */
public class CommentInfo implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2369606138945903836L;
	
	/**
	 * content
	 */
	private String content = null;
	
	/**
	 * order
	 */
	private int commentOrder = 0;
	
	/**
	 * type
	 */
	private String commentType = null;
	 
	/**
	 * get content
	 * 
	 * @return the content of mCommentInfo
	 */
	public String getContent() {
		// Null until setContent is called.
		return content;
	}
	
	/**
	 * set content
	 * 
	 * @param content
	 *            param
	 */
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * get order
	 * 
	 * @return
	 */
	public int getOrder() {
		// Reads the commentOrder field, which is 0 by default, so an unset order looks like order
		// 0.
		return commentOrder;
	}
	
	/**
	 * set order
	 * 
	 * @param order
	 *            param
	 */
	public void setOrder(int order) {
		this.commentOrder = order;
	}
	
	/**
	 * get type
	 * 
	 * @return the type of mCommentInfo
	 */
	public String getType() {
		// Reads the commentType field, which stays null until setType is called.
		return commentType;
	}
	
	/**
	 * set type
	 * 
	 * @param type
	 *            param
	 */
	public void setType(String type) {
		this.commentType = type;
	}
}
