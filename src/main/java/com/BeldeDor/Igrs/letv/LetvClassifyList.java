package com.BeldeDor.Igrs.letv;

/**
 * Every field is a string, channel_id included, and stays null until assigned.
 */
public class LetvClassifyList {

	public String channel_id = null;
	public String id = null;
	public String name = null;
	public String icon_src = null;
}
