/*
 * Four public string fields, all null until set, with no behaviour.
 */
package com.BeldeDor.histvprogramgather.model;

public class DBTableChannelInfo {
	
	public String tvChannelID = null;
	public String tvChannelName = null;
	public String ServerChannelID = null;
	public String tvName = null;
}
