package com.beltenor.base.services.lantransfer;

/**
 * Thrown by the link-local service when no stream to a peer can be opened: the peer is unknown,
 * has no address yet, or refuses the connection.
 */
public class NetWorkConnectingException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetWorkConnectingException(String message) {
		super(message);
	}

	public NetWorkConnectingException(String message, Throwable cause) {
		super(message, cause);
	}
}
