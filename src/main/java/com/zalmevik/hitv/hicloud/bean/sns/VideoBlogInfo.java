/*
 * Serializable holder for the video part of a BlogInfo: a name, an int type and an extra value
 * string.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class VideoBlogInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String videoName;
	/**
	 * Defaults to 0 when unset. What each number stands for is not defined in this class.
	 */
	private int thirdPartyVideoType;
	private String thirdVideoExtvalue;

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public int getThirdPartyVideoType() {
		return thirdPartyVideoType;
	}

	public void setThirdPartyVideoType(int thirdPartyVideoType) {
		this.thirdPartyVideoType = thirdPartyVideoType;
	}

	public String getThirdVideoExtvalue() {
		return thirdVideoExtvalue;
	}

	public void setThirdVideoExtvalue(String thirdVideoExtvalue) {
		this.thirdVideoExtvalue = thirdVideoExtvalue;
	}
}
