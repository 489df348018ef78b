package com.beltenor.base.lan.packet;

/** A media-list request waiting for a device's answer: to whom, and since when. */
public class LanAccessKeyCache {

	private static final long TIMEOUT = 5000;

	private String to;

	private long time;

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/** The time (ms) the request went out. */
	public void setRemainingTime(long time) {
		this.time = time;
	}

	/** True once the device has had TIMEOUT ms to answer. */
	public boolean isExpired() {
		return System.currentTimeMillis() - time > TIMEOUT;
	}
}
