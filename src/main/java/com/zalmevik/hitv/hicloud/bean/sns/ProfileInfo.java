/*
 * Extends BaseInfo with a profile id, a nick name and a picture URL. All three are strings, stored
 * and returned unchanged, with null passed through.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class ProfileInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String profileId;
	private String nickName;
	private String picUrl;

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
