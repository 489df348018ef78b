/*
 * Holds a picture sequence value and a URL, both as strings. It is the element type of
 * ProfilePicture's picture list.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class PictureInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String picSeq;
	private String picUrl;

	public String getPicSeq() {
		return picSeq;
	}

	public void setPicSeq(String picSeq) {
		this.picSeq = picSeq;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
