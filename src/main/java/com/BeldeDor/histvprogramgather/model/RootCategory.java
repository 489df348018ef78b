/*
 * Category list result carrying an error code and name, a list of CategoryInfo entries, a count
 * and a parent category id. The list starts empty, and its setter keeps the given reference.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class RootCategory {

	private String error_code = null;

	private String error_name = null;

	private List<CategoryInfo> CategoryInfos = new ArrayList<CategoryInfo>();

	public void setCategoryInfos(List<CategoryInfo> CategoryInfos) {
		this.CategoryInfos = CategoryInfos;
	}

	public List<CategoryInfo> getCategoryInfos() {
		return CategoryInfos;
	}

	public String geterror_code() {
		return error_code;
	}

	public void seterror_code(String error_code) {
		this.error_code = error_code;
	}

	public String geterror_name() {
		return error_name;
	}

	public void seterror_name(String error_name) {
		this.error_name = error_name;
	}

	/**
	 * Set separately from the list, so nothing here keeps it equal to the list's size.
	 */
	private int CategoryCount;

	/**
	 * A String, while CategoryInfo ids are ints, so comparing them needs a conversion.
	 */
	private String ParentCategoryId;

	public int getCategoryCount() {
		return CategoryCount;
	}

	public void setCategoryCount(int CategoryCount) {
		this.CategoryCount = CategoryCount;
	}

	public String getParentCategoryId() {
		return ParentCategoryId;
	}

	public void setParentCategoryId(String ParentCategoryId) {
		this.ParentCategoryId = ParentCategoryId;
	}

}
