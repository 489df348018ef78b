package com.beltenor.base.wan.assets;

/** The kinds of entries of the user's roster on the WAN server. */
public class AssetRoster {

	public enum EntityType {
		device, user
	}
}
