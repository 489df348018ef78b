package com.beltenor.base.lan.packet;

/**
 * Acks of a peer: when the first packet went out and when the last ack came. While acks keep
 * coming, packets close behind the last ack go out without waiting for their own.
 */
public class SlidingWindowsReply {

	private static final long WINDOW = 1000;

	public long beginTime;

	public long lastAckTime;

	public boolean isNotNeedAck(long now) {
		return lastAckTime > 0 && now - lastAckTime < WINDOW;
	}
}
