/*
 * Mutable pair of a channel name and a channel ID in public fields, with no accessors or checks.
 */
package com.BeldeDor.histvprogramgather.model;

public class TVEPGInfo {
	
	public String channelName;
	
	public String channelId;

}
