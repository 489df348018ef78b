package com.beltenor.base.wan.assets;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The roster of the WAN connection as the service caches it: the bound devices and users, and
 * per JID its deviceType, onOffline and fullName. Empty while no WAN connection has filled it.
 */
public class AssetsEntityManager {

	private final Map<String, ContentValues> rosterEntrys = new ConcurrentHashMap<String, ContentValues>();

	private final Map<AssetRoster.EntityType, List<UserDeviceEntity>> entities = new ConcurrentHashMap<AssetRoster.EntityType, List<UserDeviceEntity>>();

	public Collection<? extends UserDeviceEntity> getDeviceOrUserList(AssetRoster.EntityType type) {
		List<UserDeviceEntity> list = entities.get(type);
		return list == null ? new ArrayList<UserDeviceEntity>() : list;
	}

	public ContentValues getRosterEntrys(String jid) {
		return jid == null ? null : rosterEntrys.get(jid);
	}

	public void destroyCache() {
		rosterEntrys.clear();
		entities.clear();
	}
}
