/*
 * Stand-in for the native media player behind LibHMP (its JNI library can't be had here). It
 * decodes and draws nothing: readMedia connects to the tcp://host:port stream it is given and
 * reads it on a thread. The first bytes make it playing (event 260) and report the video size to
 * the attached owner's setSurfaceSize(int, int), as the native side calls it; having no decoder,
 * the stand-in reports the size of the attached surface. The end of the stream sends 265, pause
 * 261 and stop 262, through EventManager.
 */
package com.zalmevik.MediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import android.util.Log;
import android.view.Surface;

public class LibHMP {
	private static final String TAG = "HMP/LibHMP";
	private static final int MediaPlayerPlaying = 260;
	private static final int MediaPlayerPaused = 261;
	private static final int MediaPlayerStopped = 262;
	private static final int MediaPlayerEndReached = 265;
	private static final int CONNECT_TIMEOUT_MS = 5000;

	private static LibHMP sInstance;
	private static boolean sUseIOMX;

	private Socket mSocket;
	private boolean mStreaming;
	private boolean mPlaying;
	private Object mOwner;
	private int mWidth;
	private int mHeight;

	public static void useIOMX(boolean enable) {
		sUseIOMX = enable;
	}

	public static synchronized LibHMP getInstance() throws LibHMPException {
		if (sInstance == null) {
			sInstance = new LibHMP();
		}
		return sInstance;
	}

	public synchronized void readMedia(String mrl, boolean noVideo) {
		close();
		final URI uri = URI.create(mrl);
		final Socket socket = new Socket();
		mSocket = socket;
		Thread reader = new Thread("LibHMP-read") {
			@Override
			public void run() {
				read(socket, uri);
			}
		};
		reader.setDaemon(true); // the native player's thread keeps no process alive
		reader.start();
	}

	private void read(Socket socket, URI uri) {
		try {
			socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), CONNECT_TIMEOUT_MS);
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[8192];
			int count = in.read(buffer);
			if (count > 0) {
				started(socket);
			}
			while (count != -1) {
				count = in.read(buffer);
			}
			ended(socket);
		} catch (IOException e) {
			Log.e(TAG, "stream " + uri + " closed: " + e);
		}
	}

	private synchronized void started(Socket socket) {
		if (socket != mSocket) {
			return;
		}
		mStreaming = true;
		mPlaying = true;
		EventManager.sendMessage(MediaPlayerPlaying);
		reportSize();
	}

	private synchronized void ended(Socket socket) {
		if (socket != mSocket) {
			return;
		}
		close();
		EventManager.sendMessage(MediaPlayerEndReached);
	}

	private void reportSize() {
		if (!mStreaming || mOwner == null) {
			return;
		}
		try {
			mOwner.getClass().getMethod("setSurfaceSize", int.class, int.class).invoke(mOwner, mWidth, mHeight);
		} catch (Exception e) {
			Log.e(TAG, "setSurfaceSize: " + e);
		}
	}

	public synchronized void attachSurface(Surface surface, Object owner, int width, int height) {
		mOwner = owner;
		mWidth = width;
		mHeight = height;
		reportSize();
	}

	public synchronized void detachSurface() {
		mOwner = null;
	}

	public synchronized boolean isPlaying() {
		return mPlaying;
	}

	public synchronized void pause() {
		if (mPlaying) {
			mPlaying = false;
			EventManager.sendMessage(MediaPlayerPaused);
		}
	}

	public synchronized void stop() {
		if (mSocket != null) {
			close();
			EventManager.sendMessage(MediaPlayerStopped);
		}
	}

	public void destroy() {
		stop();
		detachSurface();
		synchronized (LibHMP.class) {
			if (sInstance == this) {
				sInstance = null;
			}
		}
	}

	private void close() {
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
				Log.e(TAG, "close: " + e);
			}
		}
		mSocket = null;
		mStreaming = false;
		mPlaying = false;
	}
}
