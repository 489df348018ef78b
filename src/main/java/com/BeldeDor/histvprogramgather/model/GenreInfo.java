package com.BeldeDor.histvprogramgather.model;

/**
 * One genre of a programme, with id and name; setters store values with no checks.
 */
public class GenreInfo {

	private int genreId;

	private String genreName;

	public int getgenreId() {
		return genreId;
	}

	public void setgenreId(int genreId) {
		this.genreId = genreId;
	}

	public String getgenreName() {
		return genreName;
	}

	public void setgenreName(String genreName) {
		this.genreName = genreName;
	}

}
