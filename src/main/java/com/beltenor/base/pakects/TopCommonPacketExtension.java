package com.beltenor.base.pakects;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/** An IGRS extension of a LAN message: {@code <element xmlns="namespace">payload</element>}. */
public abstract class TopCommonPacketExtension implements PacketExtension {

	private final String element;

	private final String namespace;

	public TopCommonPacketExtension(String element, String namespace) {
		this.element = element;
		this.namespace = namespace;
	}

	public abstract String payloadToXML();

	@Override
	public String getElementName() {
		return element;
	}

	@Override
	public String getNamespace() {
		return namespace;
	}

	@Override
	public String toXML() {
		String payload = payloadToXML();
		return "<" + element + " xmlns=\"" + namespace + "\">" + (payload == null ? "" : payload) + "</" + element + ">";
	}

	/** {@code <name>value</name>}, the value escaped; "" for a null value. */
	protected static String element(String name, Object value) {
		return value == null ? "" : "<" + name + ">" + StringUtils.escapeForXML(String.valueOf(value)) + "</" + name + ">";
	}

	/** {@code  name="value"}, the value escaped; "" for a null value. */
	protected static String attribute(String name, String value) {
		return value == null ? "" : " " + name + "=\"" + StringUtils.escapeForXML(value) + "\"";
	}
}
