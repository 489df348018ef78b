/*
 * Stand-in for the P2P proxy library (native, STUN-based file transfer between bound devices):
 * there is no STUN server here, so the proxy stays down and each transfer ends at once.
 */
package com.beltenor.p2pproxy;

public class JP2PProxy {

	private final String jid;

	public JP2PProxy(String jid, String password, String resource) {
		this.jid = jid;
	}

	/** 0: not connected to the STUN server. */
	public int getState() {
		return 0;
	}

	public void register(String toFullJid, String path, boolean outgoing, JP2PConnectionListener listener) {
		listener.onDisconnect(new JP2PConnection(jid, toFullJid), -1);
	}
}
