/*
 * Drives HiMediaPlayer through prepare, play, resize, pause and stop under Robolectric, and checks
 * each step by the event code it posts through EventManager. The recorder handler on the main
 * looper stores each message's "event" int, so awaitEvent must idle the main looper while it
 * polls. The first test plays from a local TCP server, which sends 4096 zero bytes and then waits
 * for the player to close the socket. The second test checks that a size event, with only a
 * SurfaceHolder set, sizes that holder's buffer.
 */
package com.zalmevik.MediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

@RunWith(RobolectricTestRunner.class)
public class HiMediaPlayerTest {
	/**
	 * Events are never removed, so a wait for a code already seen returns at once.
	 */
	private final List<Integer> events = new CopyOnWriteArrayList<Integer>();

	private final Handler recorder = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			events.add(msg.getData().getInt("event"));
		}
	};

	@Test
	public void playsTheStreamAndSizesThePicture() throws Exception {
		// Backlog 1, bound to loopback on a free port. The accept thread writes 4096 zero bytes
		// and counts closed down only when its read reaches end of stream, that is, when the
		// player has closed its side.
		final ServerSocket tv = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final CountDownLatch closed = new CountDownLatch(1);
		new Thread() {
			@Override
			public void run() {
				try {
					Socket peer = tv.accept();
					OutputStream out = peer.getOutputStream();
					out.write(new byte[4096]);
					out.flush();
					InputStream in = peer.getInputStream();
					if (in.read() == -1) {
						closed.countDown();
					}
					peer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

		// The recorder is registered before the player is built and removed at the end of the
		// test.
		EventManager.getIntance().addHandler(recorder);
		HiMediaPlayer player = new HiMediaPlayer();
		SurfaceView view = new SurfaceView(RuntimeEnvironment.getApplication());
		// Layout params are set so the player has width and height to overwrite; they are later
		// checked as 800 by 450.
		view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
		player.setSurfaceView(view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// setSurfaceView must add the player as a holder callback and request RGBX_8888.
		assertTrue(holder.getCallbacks().contains(player));
		assertEquals(PixelFormat.RGBX_8888, holder.getRequestedFormat());

		final boolean[] prepared = new boolean[1];
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared[0] = true;
			}
		});
		player.prepare();
		awaitEvent(1795);
		assertTrue(prepared[0]);

		// surfaceCreated is given a holder with an 800 by 450 frame. After the 640 by 360 surface
		// change, the view's layout params must be 800 by 450, the frame size rather than the
		// video size.
		player.surfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Rect getSurfaceFrame() {
				return new Rect(0, 0, 800, 450);
			}
		});
		player.setDataSource("tcp://127.0.0.1:" + tv.getLocalPort());
		player.start();
		awaitEvent(260);
		assertTrue(player.isPlaying());
		holder.emitSurfaceChanged(PixelFormat.RGBX_8888, 640, 360);
		awaitEvent(1792);
		assertEquals(800, view.getLayoutParams().width);
		assertEquals(450, view.getLayoutParams().height);

		player.pause();
		awaitEvent(261);
		assertFalse(player.isPlaying());
		// After stop posts 262, the server must see the socket closed within 5 s, and the player
		// must no longer be a holder callback.
		player.stop();
		awaitEvent(262);
		assertTrue(closed.await(5, TimeUnit.SECONDS));
		assertFalse(holder.getCallbacks().contains(player));
		EventManager.getIntance().removeHandler(recorder);
		tv.close();
	}

	@Test
	public void aSizeEventWithOnlyAHolderSizesTheBuffer() throws Exception {
		EventManager.getIntance().addHandler(recorder);
		final int[] size = new int[2];
		HiMediaPlayer player = new HiMediaPlayer();
		player.setDisplay(new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public void setFixedSize(int width, int height) {
				size[0] = width;
				size[1] = height;
			}
		});
		// Only setDisplay was called and no view was set, so the 640 by 360 size must go to the
		// holder's setFixedSize.
		player.setSurfaceSize(640, 360);
		awaitEvent(1792);
		assertEquals(640, size[0]);
		assertEquals(360, size[1]);
		player.stop();
		EventManager.getIntance().removeHandler(recorder);
	}

	/**
	 * Polls every 10 ms for up to 5 s, idling the main looper each round so posted events reach
	 * recorder; on failure the message lists the events seen so far.
	 */
	private void awaitEvent(int event) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!events.contains(event) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("event " + event + " in " + events, events.contains(event));
	}
}
