/*
 * Stand-in for the voice client library (com.zalmevik.voice, which can't be had here): a plain TCP
 * client that streams the recorded audio, raw PCM as the recorder gives it (16 kHz, 16 bit, mono),
 * to the TV's voice port.
 */
package com.zalmevik.voice;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class RecordClient {
	private static final int CONNECT_TIMEOUT_MS = 5000;

	private String mIp;
	private int mPort;
	private Socket mSocket;
	private OutputStream mOut;

	public void openClient(String ip, int port) {
		closeClient();
		mIp = ip;
		mPort = port;
	}

	/**
	 * Connects to the address given to openClient: 0 once connected, -1 if it can't.
	 */
	public int startClient() {
		try {
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(mIp, mPort), CONNECT_TIMEOUT_MS);
			mSocket = socket;
			mOut = socket.getOutputStream();
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	/**
	 * Sends the first length bytes of data: the count sent, or -1 when not connected; a failed
	 * write throws.
	 */
	public int send(byte[] data, int length) throws IOException {
		if (mOut == null) {
			return -1;
		}
		mOut.write(data, 0, length);
		return length;
	}

	public void closeClient() {
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
				// already closed
			}
		}
		mSocket = null;
		mOut = null;
	}
}
