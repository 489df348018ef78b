package com.beltenor.base.protocol;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Names the consumer of a message: {@code <x xmlns="mxa:ident" namespace="..." token="..."/>}.
 * The service hands a message carrying it to the message callbacks registered for that
 * namespace and token.
 */
public class MXAIdentExtension implements PacketExtension {

	private final String consumerNamespace;
	private final String token;

	public MXAIdentExtension(String consumerNamespace, String token) {
		this.consumerNamespace = consumerNamespace;
		this.token = token;
	}

	public String getConsumerNamespace() {
		return consumerNamespace;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String getElementName() {
		return "x";
	}

	@Override
	public String getNamespace() {
		return "mxa:ident";
	}

	@Override
	public String toXML() {
		return "<x xmlns=\"mxa:ident\" namespace=\"" + StringUtils.escapeForXML(consumerNamespace) + "\" token=\""
				+ StringUtils.escapeForXML(token) + "\"/>";
	}
}
