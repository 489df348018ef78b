/*
 * Stand-in for the P2P proxy library (native): told when a transfer connects and when it ends.
 */
package com.beltenor.p2pproxy;

public interface JP2PConnectionListener {

	void onConnect(JP2PConnection connection);

	void onDisconnect(JP2PConnection connection, int error);
}
