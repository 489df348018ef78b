/*
 * Holds a picture count and a list of ProfilePicture on top of BaseInfo. The list starts empty,
 * and the count is a separate int that no setter ties to the list's size.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileList extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int profilePicCount;
	/**
	 * Returned and stored by reference, not copied, so edits made through the getter change this
	 * bean.
	 */
	private List<ProfilePicture> profilePictures = new ArrayList<ProfilePicture>();

	public int getProfilePicCount() {
		return profilePicCount;
	}

	public void setProfilePicCount(int profilePicCount) {
		this.profilePicCount = profilePicCount;
	}

	public List<ProfilePicture> getProfilePictures() {
		return profilePictures;
	}

	public void setProfilePictures(List<ProfilePicture> profilePictures) {
		this.profilePictures = profilePictures;
	}
}
