/*
 * Stand-in for the vendor's link-local Smack fork (not served by any registry): what a peer
 * announces on the LAN. Service name, nick, node and device type travel in the mDNS TXT record,
 * with the host (IP) the peer listens on; the port is the one of its SRV record.
 */
package org.jivesoftware.smack;

public class LLPresence {

	private String serviceName;

	private String nick;

	private String type;

	private String node;

	private String host;

	private int port;

	public LLPresence(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
