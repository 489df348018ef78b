/*
 * Channel list result: error code and name strings plus a ChannelInfo list that starts empty;
 * setChannelInfos stores the given list itself, and getChannelInfos returns that same list.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class RootChannelinfo {
	private String error_code = null;

	private String error_name = null;

	private List<ChannelInfo> ChannelInfos = new ArrayList<ChannelInfo>();

	public void setChannelInfos(List<ChannelInfo> ChannelInfos) {
		this.ChannelInfos = ChannelInfos;
	}

	public List<ChannelInfo> getChannelInfos() {
		return ChannelInfos;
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
}
