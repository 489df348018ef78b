/*
 * Stand-in for the P2P proxy library (native): one transfer between two JIDs.
 */
package com.beltenor.p2pproxy;

public class JP2PConnection {

	private final String from;

	private final String to;

	public JP2PConnection(String from, String to) {
		this.from = from;
		this.to = to;
	}
}
