package com.beltenor.base.protocol;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

/**
 * Accepts an IQImpl whose child element and namespace are the given ones. Two filters for the
 * same pair are equal, so one can be found again to remove it.
 */
public class IQImplFilter implements PacketFilter {

	private final String element;
	private final String namespace;

	public IQImplFilter(String element, String namespace) {
		this.element = element;
		this.namespace = namespace;
	}

	@Override
	public boolean accept(Packet packet) {
		if (!(packet instanceof IQImpl)) {
			return false;
		}
		IQImpl iq = (IQImpl) packet;
		return element.equals(iq.getChildElementName()) && namespace.equals(iq.getChildNamespace());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof IQImplFilter)) {
			return false;
		}
		IQImplFilter other = (IQImplFilter) o;
		return element.equals(other.element) && namespace.equals(other.namespace);
	}

	@Override
	public int hashCode() {
		return element.hashCode() * 31 + namespace.hashCode();
	}
}
