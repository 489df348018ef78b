/*
 * Selects packets by the consumer namespace and token named in their mxa:ident extension, so a
 * listener added with this filter sees only messages addressed to one consumer. Equal filters hash
 * alike, so one can be used as a key or to find a filter again.
 */
package com.beltenor.base.protocol;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

/**
 * Accepts a packet whose MXAIdentExtension names the given namespace and token. Two filters for
 * the same pair are equal.
 */
public class IgrsBaseIdentFilter implements PacketFilter {

	private final String namespace;
	private final String token;

	public IgrsBaseIdentFilter(String namespace, String token) {
		this.namespace = namespace;
		this.token = token;
	}

	@Override
	public boolean accept(Packet packet) {
		// The lookup uses the element and namespace that MXAIdentExtension reports. A packet
		// without the extension, or with it parsed into another class, is rejected.
		Object ext = packet.getExtension("x", "mxa:ident");
		if (!(ext instanceof MXAIdentExtension)) {
			return false;
		}
		MXAIdentExtension ident = (MXAIdentExtension) ext;
		return namespace.equals(ident.getConsumerNamespace()) && token.equals(ident.getToken());
	}

	/**
	 * equals and hashCode use the same two fields, so filters built from equal strings are
	 * interchangeable as map or set keys.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof IgrsBaseIdentFilter)) {
			return false;
		}
		IgrsBaseIdentFilter other = (IgrsBaseIdentFilter) o;
		return namespace.equals(other.namespace) && token.equals(other.token);
	}

	@Override
	public int hashCode() {
		return namespace.hashCode() * 31 + token.hashCode();
	}
}
