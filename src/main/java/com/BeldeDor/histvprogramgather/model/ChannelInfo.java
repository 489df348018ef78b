/*
 * Bean for one channel as RootChannelinfo lists it: a string id, name and logo URL, plus an int
 * SID and an int level, each behind a getter and setter.
 */
package com.BeldeDor.histvprogramgather.model;

public class ChannelInfo {

	/**
	 * Kept as a String, matching the string channel ids in ItemChannelList and ProgramInfo.
	 */
	private String channelId;

	private String channelName;

	private String channelLogoImageURL;

	/**
	 * An int here, while ProgramInfo keeps its channelSID as a String, so copying between them
	 * needs a conversion.
	 */
	private int channelSID;

	private int channelLevel;

	public String getchannelId() {
		return channelId;
	}

	public void setchannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getchannelName() {
		return channelName;
	}

	public void setchannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getchannelLogoImageURL() {
		return channelLogoImageURL;
	}

	public void setchannelLogoImageURL(String channelLogoImageURL) {
		this.channelLogoImageURL = channelLogoImageURL;
	}

	public int getchannelSID() {
		return channelSID;
	}

	public void setchannelSID(int channelSID) {
		this.channelSID = channelSID;
	}

	public int getchannelLevel() {
		return channelLevel;
	}

	public void setchannelLevel(int channelLevel) {
		this.channelLevel = channelLevel;
	}

}
