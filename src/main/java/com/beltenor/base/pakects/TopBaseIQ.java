/*
 * Subclasses supply only the inner XML; getChildElementXML wraps it in the element and namespace
 * fixed at construction, and the sender is set at once.
 */
package com.beltenor.base.pakects;

import org.jivesoftware.smack.packet.IQ;

/** An IGRS IQ over the WAN connection: {@code <element xmlns="namespace">payload</element>}. */
public abstract class TopBaseIQ extends IQ {

	private final String element;

	private final String namespace;

	public TopBaseIQ(String from, String element, String namespace) {
		setFrom(from);
		this.element = element;
		this.namespace = namespace;
	}

	public abstract String payloadToXML();

	@Override
	public String getChildElementXML() {
		// payloadToXML goes in unescaped, so it must return well-formed XML.
		return "<" + element + " xmlns=\"" + namespace + "\">" + payloadToXML() + "</" + element + ">";
	}
}
