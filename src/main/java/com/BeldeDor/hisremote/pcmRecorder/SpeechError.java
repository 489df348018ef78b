package com.BeldeDor.hisremote.pcmRecorder;

/**
 * A failed recording: the error type and its code (the codes of MspError).
 */
public class SpeechError extends Exception {

	private static final long serialVersionUID = 1L;

	public SpeechError(int type, int code) {
		super("SpeechError type " + type + " code " + code);
	}
}
