/*
 * Extends RemoteCallbackList with a set of packet filters for each callback's binder.
 * register(callback, filter) adds the filter and then registers the callback with the base list.
 * unregister(callback, filter) removes one filter and drops the callback from the base list only
 * once its set is empty. When the callback's process dies, onCallbackDied forgets all of its
 * filters.
 */
package com.beltenor.base.util;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.filter.PacketFilter;

/**
 * Callbacks of the bound apps, each with the packet filters it was registered for. A callback
 * stays registered while it has a filter.
 */
public class FilteredCallbackList<E extends IInterface> extends RemoteCallbackList<E> {

	/**
	 * Keyed by asBinder(), the same key RemoteCallbackList uses, so different proxy objects for
	 * one remote binder share a single filter set.
	 */
	private final Map<Object, Set<PacketFilter>> filters = new ConcurrentHashMap<Object, Set<PacketFilter>>();

	public boolean register(E callback, PacketFilter filter) {
		Set<PacketFilter> set;
		// Locking makes get-or-create atomic, so two threads registering the same binder add to
		// one set instead of overwriting each other's.
		synchronized (filters) {
			set = filters.get(callback.asBinder());
			if (set == null) {
				set = new CopyOnWriteArraySet<PacketFilter>();
				filters.put(callback.asBinder(), set);
			}
		}
		set.add(filter);
		return register(callback);
	}

	public boolean unregister(E callback, PacketFilter filter) {
		Set<PacketFilter> set = filters.get(callback.asBinder());
		if (set != null) {
			set.remove(filter);
			// Other filters remain, so the callback stays in the base list and true is returned
			// without calling the base unregister.
			if (!set.isEmpty()) {
				return true;
			}
			filters.remove(callback.asBinder());
		}
		return unregister(callback);
	}

	public Collection<PacketFilter> getFilters(E callback) {
		Set<PacketFilter> set = filters.get(callback.asBinder());
		return set == null ? Collections.<PacketFilter> emptySet() : set;
	}

	@Override
	public void onCallbackDied(E callback) {
		// Clearing the dead binder's entry means a later register for the same binder starts with
		// an empty set.
		filters.remove(callback.asBinder());
	}
}
