/*
 * Holds a comment count and a list of DesignCommentInfo on top of BaseInfo. The count is a string
 * set on its own, so it is not kept in step with the list's size and must be parsed before any
 * numeric use.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DesignCommentList extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String commentCnt;
	private List<DesignCommentInfo> commentList = new ArrayList<DesignCommentInfo>();

	public String getCommentCnt() {
		return commentCnt;
	}

	public void setCommentCnt(String commentCnt) {
		this.commentCnt = commentCnt;
	}

	public List<DesignCommentInfo> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<DesignCommentInfo> commentList) {
		this.commentList = commentList;
	}
}
