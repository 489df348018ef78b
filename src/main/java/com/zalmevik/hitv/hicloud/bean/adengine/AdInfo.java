/*
 * One ad entry inside AdInfoList: an id, a position index, a duration, a play mode code and a URL,
 * all stored without checks.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import java.io.Serializable;

public class AdInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String adId;
	private int adIndex;
	/**
	 * No unit is fixed in this class; an unset duration reads as 0.
	 */
	private long duration;
	/**
	 * Int code interpreted outside this class; 0 when unset.
	 */
	private int playMode;
	private String adUrl;

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public int getAdIndex() {
		return adIndex;
	}

	public void setAdIndex(int adIndex) {
		this.adIndex = adIndex;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public int getPlayMode() {
		return playMode;
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
}
