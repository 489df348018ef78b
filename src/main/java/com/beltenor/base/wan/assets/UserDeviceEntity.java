package com.beltenor.base.wan.assets;

/** A user or device of the roster: its name and its bare JID on the WAN server. */
public class UserDeviceEntity {

	private final String name;

	private final String domain;

	public UserDeviceEntity(String name, String domain) {
		this.name = name;
		this.domain = domain;
	}

	public String getName() {
		return name;
	}

	public String toJid() {
		return name + "@" + domain;
	}
}
