package com.beltenor.base.services.lantransfer;

/** The LAN link could not be started. */
public class BootsException extends Exception {

	private static final long serialVersionUID = 1L;

	public BootsException(String message) {
		super(message);
	}

	public BootsException(String message, Throwable cause) {
		super(message, cause);
	}
}
