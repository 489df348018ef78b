/*
 * One app comment entry: id, text, author, creation time, and up and down vote counts, filled from
 * outside with no checks.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import java.io.Serializable;

public class AppComments implements Serializable {

	private static final long serialVersionUID = 1L;
	private long commentId;
	private String commentContent;
	private String createdBy;
	/**
	 * A long, while AppInfo keeps lastUpdateDate as a String, so the two need different handling.
	 */
	private long createdDate;
	/**
	 * Both vote counts are longs that read as 0 until set.
	 */
	private long thumbsUp;
	private long thumbsDown;

	public long getCommentId() {
		return commentId;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public long getThumbsUp() {
		return thumbsUp;
	}

	public void setThumbsUp(long thumbsUp) {
		this.thumbsUp = thumbsUp;
	}

	public long getThumbsDown() {
		return thumbsDown;
	}

	public void setThumbsDown(long thumbsDown) {
		this.thumbsDown = thumbsDown;
	}
}
