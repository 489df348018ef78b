/*
 * Turns touch coordinates into mouse key strings for the TV and sends them in order on the
 * handler's looper thread. A move becomes "REL_xxxx_yyyy", the low 16 bits of the x and y change
 * as four hex digits each, measured from a static last position. A press sends a fixed move,
 * zeroes that position, sleeps 150 ms, moves with an added offset and sends the press key. A
 * release is sent only after a press. sendKeycode queues each string and posts a runnable that
 * drains the queue through interfaceProxy.sendDirKeyTOTV.
 */
package com.BeldeDor.ControlByMind.controlByMind.controler;

import android.os.Handler;
import android.os.Looper;

import com.BeldeDor.util.Log;
import com.BeldeDor.util.interfaceProxy;

import java.util.ArrayList;

public final class MouseControler extends Handler {

	/**
	 * The last position is static, so all instances share it and each delta is taken from
	 * whichever instance moved last.
	 */
	private static int m_x = 0;
	private static int m_y = 0;
	private static long m_lastTime = 0;
	private static long m_lastDownTime = 0;
	private static ArrayList<String> mKeys = new ArrayList<String>();
	private boolean m_isDown = false;
	private static final String KEY_LEFTMOUSEPRESS = "KEY_LEFTMOUSEPRESS";
	private static final String KEY_LEFTMOUSERELEASE = "KEY_LEFTMOUSERELEASE";
	private static final String KEY_LEFTMOUSEKEYS = "KEY_LEFTMOUSEKEYS";
	private static final String KEY_RIGHTMOUSEKEYS = "KEY_RIGHTMOUSEKEYS";
	private static Runnable Startnetwork = new Runnable()
    {
        public void run() {
        	// The same runnable is posted once per key, so one run usually sends everything and
        	// later runs find the queue empty.
        	while(mKeys.size()>0)
        	{
        		String code=mKeys.get(0);
      		    interfaceProxy.sendDirKeyTOTV(code);        		
        		if(mKeys.size()>0)
        		mKeys.remove(0);        		
        	}
        }
    };
	public MouseControler(Looper looper) {
		super(looper);
	
	}
	
	public void onLeftMousePress(int x, int y) {
		moveToOriginal();
		try {
			// This sleep blocks whichever thread called onLeftMousePress for 150 ms.
			Thread.sleep(150);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		leftMouseMove(x, y);
		sendKeycode(KEY_LEFTMOUSEPRESS);
		m_lastDownTime = System.currentTimeMillis();
		m_isDown = true;
	}

	public void onLeftMouseRelease(int x, int y) {
		// The m_isDown check drops a release that has no press before it, and it lets only one
		// release through per press.
		if (m_isDown) {
			m_isDown = false;
			leftMouseMove(x, y);
			sendKeycode(KEY_LEFTMOUSERELEASE);
		}
	}
	
	private void moveToOriginal() {
		m_x = 0;
		m_y = 0;
		// The tracked position is set to 0,0 before this fixed move is queued, so the next delta
		// is measured from the origin.
		sendKeycode("REL_0781_0439");
	}

	public void onLeftMouseMove(int x, int y) {

		// Nothing is sent unless x or y changed by at least 1.
		if ((x - m_x >= 1 || x - m_x <= -1)
				|| (y - m_y >= 1 || y - m_y <= -1)) {
			// 相对位移取低16位，以4位十六进制发送
			int m = x - m_x;
			// Masking to 16 bits gives the two's complement form, so a change of -3 sends "fffd"
			// and a change of 5 sends "0005".
			int relative_X = m & 0xFFFF;
			String str_x = String.format("%1$04x", relative_X);

			m = y - m_y;
			int relative_Y = m & 0xFFFF;
			String str_y = String.format("%1$04x", relative_Y);
			m_x = x;
			m_y = y;
			sendKeycode("REL_" + str_x + "_" + str_y);

			m_lastTime = System.currentTimeMillis();
		}
	}

	private void leftMouseMove(int x, int y) {
		if ((x - m_x >= 1 || x - m_x <= -1)
				|| (y - m_y >= 1 || y - m_y <= -1)) {
			// After the reset, a press at (100, 50) gives m = 100 - 1280 = -1180, which is "fb64",
			// and y gives 50 - 752 = -702, which is "fd42", so the move string is "REL_fb64_fd42".
			int m = x - m_x - 1280;
			int relative_X = m & 0xFFFF;
			String str_x = String.format("%1$04x", relative_X);

			m = y - m_y - 752;
			int relative_Y = m & 0xFFFF;
			String str_y = String.format("%1$04x", relative_Y);
			m_x = x;
			m_y = y;
			sendKeycode("REL_" + str_x + "_" + str_y);

			m_lastTime = System.currentTimeMillis();
		}
	}

	/**
	 * Only the queue append happens on the caller's thread, and sending happens later on the
	 * looper.
	 */
	public void sendKeycode(String initKeycode) {
		Log.i("mousedbg", "sendkey" + initKeycode);
		mKeys.add(initKeycode);
        post(Startnetwork);
	}
}
