/*
 * Result holding an error code and name and a list of ThirdChannelInfo entries that starts empty.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class RootThirdchannelInfo {

	private String error_code = null;

	private String error_name = null;

	/**
	 * Named ChannelInfos, but only the ThirdChannelInfos accessors reach it; the setter keeps the
	 * passed list itself.
	 */
	private List<ThirdChannelInfo> ChannelInfos = new ArrayList<ThirdChannelInfo>();

	public void setThirdChannelInfos(List<ThirdChannelInfo> ThirdChannelInfos) {
		this.ChannelInfos = ThirdChannelInfos;
	}

	public List<ThirdChannelInfo> getThirdChannelInfos() {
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
