/*
 * Serializable record for one item in a BlogInfo media list: an id string, an int type and a URL
 * string.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class MediaInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mediaId;
	/**
	 * A primitive int, so it reads 0 both when the type was never set and when it was set to 0.
	 */
	private int mediaType;
	private String mediaUrl;

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}
}
