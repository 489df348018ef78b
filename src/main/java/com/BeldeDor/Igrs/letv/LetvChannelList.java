package com.BeldeDor.Igrs.letv;

public class LetvChannelList {

	public String name = null;
	public String icon_src = null;
	/**
	 * id stays 0 until a caller sets it. The constructor resets only the strings.
	 */
	public int id = 0;

	public LetvChannelList() {
		this.name = null;
		this.icon_src = null;
	}
}
