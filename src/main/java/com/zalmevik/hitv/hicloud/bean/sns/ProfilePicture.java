/*
 * Serializable record for one profile picture entry: an int id, a name, an int sequence, an int
 * default flag, a picSeq and picUrl pair, and a list of PictureInfo. The list starts as an empty
 * ArrayList. The other reference fields start null.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfilePicture implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id, sequence and flag are primitive ints and read as 0 until they are set.
	 */
	private int profilePicId;
	private String profileName;
	private int profileSeq;
	private int defaultFlag;
	/**
	 * This picSeq and picUrl pair is held directly on the entry, separate from the PictureInfo
	 * pairs in pictureInfos. The class does not keep the two in sync.
	 */
	private String picSeq;
	private String picUrl;
	private List<PictureInfo> pictureInfos = new ArrayList<PictureInfo>();

	public int getProfilePicId() {
		return profilePicId;
	}

	public void setProfilePicId(int profilePicId) {
		this.profilePicId = profilePicId;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public int getProfileSeq() {
		return profileSeq;
	}

	public void setProfileSeq(int profileSeq) {
		this.profileSeq = profileSeq;
	}

	public int getDefaultFlag() {
		return defaultFlag;
	}

	public void setDefaultFlag(int defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public String getPicSeq() {
		return picSeq;
	}

	public void setPicSeq(String picSeq) {
		this.picSeq = picSeq;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public List<PictureInfo> getPictureInfos() {
		return pictureInfos;
	}

	public void setPictureInfos(List<PictureInfo> pictureInfos) {
		this.pictureInfos = pictureInfos;
	}
}
