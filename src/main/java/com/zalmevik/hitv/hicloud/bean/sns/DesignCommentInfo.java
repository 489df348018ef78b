/*
 * Serializable record of one comment: an id, content, creation time, user name, profile picture, a
 * resource string and an int flag. It is the element type of DesignCommentList's comment list, and
 * each value passes through its accessors unchanged.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class DesignCommentInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String commentId;
	private String content;
	/**
	 * The creation time stays as the supplied string, with no parsing or time-zone handling.
	 */
	private String createTime;
	private String userName;
	private String userProfilePic;
	private String commentResource;
	/**
	 * Stored as an int, unlike the string fields around it, so it defaults to 0 when unset.
	 */
	private int commentByme;

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserProfilePic() {
		return userProfilePic;
	}

	public void setUserProfilePic(String userProfilePic) {
		this.userProfilePic = userProfilePic;
	}

	public String getCommentResource() {
		return commentResource;
	}

	public void setCommentResource(String commentResource) {
		this.commentResource = commentResource;
	}

	public int getCommentByme() {
		return commentByme;
	}

	public void setCommentByme(int commentByme) {
		this.commentByme = commentByme;
	}
}
