/*
 * One genre entry of AppGenreListReply: a long id and a name.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import java.io.Serializable;

public class AppGenre implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Reads as 0 until set, so 0 cannot mark a missing id.
	 */
	private long genreId;
	private String genreName;

	public long getGenreId() {
		return genreId;
	}

	public void setGenreId(long genreId) {
		this.genreId = genreId;
	}

	public String getGenreName() {
		return genreName;
	}

	public void setGenreName(String genreName) {
		this.genreName = genreName;
	}
}
