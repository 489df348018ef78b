/*
 * Plain bean for one category: an int id, a name and an icon URL string, each with a getter and
 * setter; RootCategory holds a list of these.
 */
package com.BeldeDor.histvprogramgather.model;

public class CategoryInfo {

	private int categoryId;

	private String categoryName;

	/**
	 * Stored as given; nothing here checks that it is a valid URL.
	 */
	private String categoryNameIconURL;

	public String getcategoryName() {
		return categoryName;
	}

	public void setcategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getcategoryNameIconURL() {
		return categoryNameIconURL;
	}

	public void setcategoryNameIconURL(String categoryNameIconURL) {
		this.categoryNameIconURL = categoryNameIconURL;
	}

	public int getcategoryId() {
		return categoryId;
	}

	public void setcategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
}
