/*
 * Holds a channel ID, an integer level and alias names behind plain accessors.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ThirdChannelInfo {
	
	private String channelId;
	
	private int channelLevel;
	
	/**
	 * Starts as an empty list, so the getter returns a list unless the setter was given null. The
	 * setter keeps the caller's list itself, and the getter hands out that same list.
	 */
	private List<String> channelAliases = new ArrayList<String>();
	
	public String getchannelId() {
		return channelId;
	}
	
	public void setchannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public int getchannelLevel() {
		return channelLevel;
	}
	
	public void setchannelLevel(int channelLevel) {
		this.channelLevel = channelLevel;
	}
	
	public void setchannelAliases(List<String> channelAliases) {
		this.channelAliases = channelAliases;
	}
	
	public List<String> getchannelAliases() {
		return channelAliases;
	}
}
