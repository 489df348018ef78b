/*
 * One app store category as listed in AppCategoryListReply: a numeric id, a name, two picture
 * strings, a type string and an app count, all stored without checks.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import java.io.Serializable;

public class AppCategory implements Serializable {

	private static final long serialVersionUID = 1L;
	private long categoryId;
	private String categoryName;
	private String categoryIcon;
	private String categoryPromotionPic;
	/**
	 * Held as a String, unlike the int type codes elsewhere in these beans.
	 */
	private String categoryType;
	/**
	 * An int set by the caller, not counted from any list in this class; 0 when unset.
	 */
	private int appCount;

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryIcon() {
		return categoryIcon;
	}

	public void setCategoryIcon(String categoryIcon) {
		this.categoryIcon = categoryIcon;
	}

	public String getCategoryPromotionPic() {
		return categoryPromotionPic;
	}

	public void setCategoryPromotionPic(String categoryPromotionPic) {
		this.categoryPromotionPic = categoryPromotionPic;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public int getAppCount() {
		return appCount;
	}

	public void setAppCount(int appCount) {
		this.appCount = appCount;
	}
}
