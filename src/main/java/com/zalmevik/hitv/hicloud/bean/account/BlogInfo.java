package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 *	This bean class is the model of to save the blog list 
 *	information obtained from cloud,like the BlogId, BlogName, etc. 
 *
 */
public class BlogInfo implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -4089146178977680384L;
	
	/**
	 * blogId
	 */
	private int blogId;
	
	/**
	 * blogName
	 */
	private String blogName;
	
	/**
	 * blogIcon
	 */
	private String blogIcon;
	
	/**
	 * blogSeq
	 */
	private int blogSeq;
	
	/**
	 * status
	 */
	private int status;
	
	/**
	 * fileLimit
	 */
	private int fileLimit;
	
	/**
	 *  get blogId
	 *  @return blogId
	 */
	public int getBlogId() {
		// blogId is a primitive, so a value never set reads as 0 and cannot be told apart from a
		// real id of 0.
		return blogId;
	}
	
	/**
	 *  set blogId
	 *  @param blogId
	 */
	public void setBlogId(int blogId) {
		this.blogId = blogId;
	}
	
	/**
	 *  get blogName
	 *  @return blogName
	 */
	public String getBlogName() {
		// Null until setBlogName is called. Nothing checks the value that is set.
		return blogName;
	}
	
	/**
	 *  set blogName
	 *  @param blogName
	 */
	public void setBlogName(String blogName) {
		this.blogName = blogName;
	}
	
	/**
	 *  get blogIcon
	 *  @return blogIcon
	 */
	public String getBlogIcon() {
		return blogIcon;
	}
	
	/**
	 *  set blogIcon
	 *  @param blogIcon
	 */
	public void setBlogIcon(String blogIcon) {
		this.blogIcon = blogIcon;
	}
	
	/**
	 *  get blogSeq
	 *  @return blogSeq
	 */
	public int getBlogSeq() {
		return blogSeq;
	}
	
	/**
	 *  set blogSeq
	 *  @param blogSeq
	 */
	public void setBlogSeq(int blogSeq) {
		this.blogSeq = blogSeq;
	}
	
	/**
	 *  get status
	 *  @return status
	 */
	public int getStatus() {
		// status and fileLimit are primitives too, and read as 0 when the reply did not set them.
		return status;
	}
	
	/**
	 *  set status
	 *  @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 *  get fileLimit
	 *  @return fileLimit
	 */
	public int getFileLimit() {
		return fileLimit;
	}
	
	/**
	 *  set fileLimit
	 *  @param fileLimit
	 */
	public void setFileLimit(int fileLimit) {
		this.fileLimit = fileLimit;
	}
	
}
