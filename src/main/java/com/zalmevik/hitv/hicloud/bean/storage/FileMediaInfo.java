/*
 * Serializable pair of a media type and a URL, both strings, used as the element type of
 * FileInfo's media list. Unlike MediaInfo, the type here is text.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

public class FileMediaInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mediaType;
	private String mediaUrl;

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}
}
