/*
 * Wraps a list of CommentInfo entries on top of BaseInfo. The list starts empty, so getCommentList
 * returns a non-null list unless the setter was given null.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentList extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CommentInfo> commentList = new ArrayList<CommentInfo>();

	public List<CommentInfo> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CommentInfo> commentList) {
		this.commentList = commentList;
	}
}
