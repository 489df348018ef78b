package com.beltenor.base.services.tv;

/** A media item could not be handed to a player. */
public class PlayException extends Exception {

	private static final long serialVersionUID = 1L;

	public PlayException(String message) {
		super(message);
	}
}
