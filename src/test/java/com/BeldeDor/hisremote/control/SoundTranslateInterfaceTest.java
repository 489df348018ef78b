/*
 * Starts SoundTranslateInterface toward a local socket acting as the TV's voice port, checks that
 * recorded audio keeps arriving, then checks that Close ends the stream.
 */
package com.BeldeDor.hisremote.control;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTranslateInterfaceTest {

	@Test
	public void streamsTheRecordingToTheVoicePortUntilClosed() throws Exception {
		ServerSocket tv = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		tv.setSoTimeout(5000);
		SoundTranslateInterface.Start("127.0.0.1", tv.getLocalPort());
		Socket voice = tv.accept();
		voice.setSoTimeout(5000);
		InputStream in = voice.getInputStream();
		byte[] buffer = new byte[4800];
		int total = 0;
		// Reads at least 9600 bytes, two buffers' worth, so one short burst can't pass.
		while (total < 2 * buffer.length) {
			int count = in.read(buffer);
			assertTrue(count > 0);
			total += count;
		}
		SoundTranslateInterface.Close();
		// Drains to end of stream; an open socket would time out here.
		while (in.read(buffer) != -1) {
		}
		voice.close();
		tv.close();
	}
}
