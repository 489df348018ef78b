/*
 * Serializable record of a blog entry's metadata: ids, type, title, description, content, picture
 * URL, creator, creation time and counters. It is used as the meta part of BlogInfo. Every field
 * except ownFlag is a string, kept exactly as supplied, with no parsing or checking in any
 * accessor.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class BlogMetaInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The object id is kept separate from blogIndex. Both are opaque strings here and the class
	 * never relates one to the other.
	 */
	private String objectId;
	private String blogIndex;
	private String blogType;
	private String blogTitle;
	private String blogDesc;
	private String blogContent;
	private String blogPicUrl;
	private String blogCreater;
	private String blogCreaterUrl;
	/**
	 * The creation time is an unparsed string. Its format is whatever the filler supplied, so any
	 * date handling belongs to the reader.
	 */
	private String blogCreateTime;
	/**
	 * View and comment counts are stored as strings, so sorting or summing them needs parsing
	 * first. Comparing them as text orders "9" after "10".
	 */
	private String viewTimes;
	private String commentTimes;
	/**
	 * The only primitive field, so an unset instance reports 0 here instead of null.
	 */
	private int ownFlag;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getBlogIndex() {
		return blogIndex;
	}

	public void setBlogIndex(String blogIndex) {
		this.blogIndex = blogIndex;
	}

	public String getBlogType() {
		return blogType;
	}

	public void setBlogType(String blogType) {
		this.blogType = blogType;
	}

	public String getBlogTitle() {
		return blogTitle;
	}

	public void setBlogTitle(String blogTitle) {
		this.blogTitle = blogTitle;
	}

	public String getBlogDesc() {
		return blogDesc;
	}

	public void setBlogDesc(String blogDesc) {
		this.blogDesc = blogDesc;
	}

	public String getBlogContent() {
		return blogContent;
	}

	public void setBlogContent(String blogContent) {
		this.blogContent = blogContent;
	}

	public String getBlogPicUrl() {
		return blogPicUrl;
	}

	public void setBlogPicUrl(String blogPicUrl) {
		this.blogPicUrl = blogPicUrl;
	}

	public String getBlogCreater() {
		return blogCreater;
	}

	public void setBlogCreater(String blogCreater) {
		this.blogCreater = blogCreater;
	}

	public String getBlogCreaterUrl() {
		return blogCreaterUrl;
	}

	public void setBlogCreaterUrl(String blogCreaterUrl) {
		this.blogCreaterUrl = blogCreaterUrl;
	}

	public String getBlogCreateTime() {
		return blogCreateTime;
	}

	public void setBlogCreateTime(String blogCreateTime) {
		this.blogCreateTime = blogCreateTime;
	}

	public String getViewTimes() {
		return viewTimes;
	}

	public void setViewTimes(String viewTimes) {
		this.viewTimes = viewTimes;
	}

	public String getCommentTimes() {
		return commentTimes;
	}

	public void setCommentTimes(String commentTimes) {
		this.commentTimes = commentTimes;
	}

	public int getOwnFlag() {
		return ownFlag;
	}

	public void setOwnFlag(int ownFlag) {
		this.ownFlag = ownFlag;
	}
}
