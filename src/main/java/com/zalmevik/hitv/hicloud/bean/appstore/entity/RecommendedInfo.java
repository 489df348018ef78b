/*
 * One recommendation entry of RecommendedListReply: id, name, picture URL and an int
 * recommendedType.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import java.io.Serializable;

public class RecommendedInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private long id;
	private String name;
	private String pictureUrl;
	/**
	 * An int code with no mapping in this class; an unset value reads as 0 and looks the same as
	 * an explicit 0.
	 */
	private int recommendedType;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public int getRecommendedType() {
		return recommendedType;
	}

	public void setRecommendedType(int recommendedType) {
		this.recommendedType = recommendedType;
	}
}
