/*
 * Runs a screen transfer from this device to the current target device through one shared
 * TransferScreen. startTransScreen starts the transfer on a new thread and polls it every two
 * seconds. On the first poll that finds it playing, it broadcasts success; on the first that finds
 * it stopped, it broadcasts an error and quits. stopTransScreen, also on its own thread, clears
 * the state, closes the transfer if it is playing, waits, then broadcasts the stop. The volatile
 * transOK flag is shared between these threads.
 */
package com.BeldeDor.pad2TV.pad2TV;

import android.content.Intent;

import com.BeldeDor.His_MultiScreenApplication;
import com.BeldeDor.util.ComConstants;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;
import com.BeldeDor.util.Global;
import com.BeldeDor.util.Log;
import com.zalmevik.android.smalltobig.TransferScreen;

public class Pad2TvTransManager {

	/**
	 * Created lazily by getInstance with no locking; the constructor also builds the static trans.
	 */
	private static Pad2TvTransManager mPad2TvTransManager = null;
	private static TransferScreen trans;
	/**
	 * True once the success broadcast has gone out for the current session. Written by both the
	 * polling thread and the stop thread.
	 */
	private volatile boolean transOK = false;
	private boolean isTransError = false;

	private Pad2TvTransManager() {
		trans = new TransferScreen();
	}

	public static Pad2TvTransManager getInstance() {
		if (mPad2TvTransManager == null) {
			mPad2TvTransManager = new Pad2TvTransManager();
		}
		return mPad2TvTransManager;
	}

	public void stopTransScreen() {
		if (trans != null) {
			new Thread() {
				@Override
				public void run() {
					// The state is cleared before closing, so the start thread's poll sees it and
					// leaves its loop.
					ComUtils.setPad2tvState(false);
					transOK = false;
					// close and destroy run only when the transfer reports playing; otherwise the
					// thread goes straight to the delay and broadcasts.
					if (trans.isPlaying()) {

						trans.close();
						Log.i("sx_tag", "trans.close()");
						trans.destroy();
						Log.i("sx_tag", "trans.destroy()");
					}

					try {
						// The stop broadcasts are sent only after this delay.
						Thread.sleep(ComConstants.TIME_PAD2TV_CLOSE_DELAY);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					ComUtils.sendPad2TvStopBroadcast();
					Log.i("sx_tag", "send ACTION_PAD2TV_CONNECTION_STATE_STOP_SUCCESS");
					Intent it = new Intent("com.BeldeDor.ACTION_PAD2TV_CONNECTION_STATE");
					it.putExtra("ACTION", "ACTION_PAD2TV_CONNECTION_STATE_STOP_SUCCESS");
					His_MultiScreenApplication.getAppContext().sendBroadcast(it);
				}
			}.start();
		}
	}

	public void startTransScreen() {
		final DeviceTypeVO deviceVO = ComUtils.getCurrentDevice();
		// Nothing starts unless trans exists and the current device has a non-empty name.
		if (trans != null && !"".equals(deviceVO.getName())) {

			new Thread() {
				@Override
				public void run() {

					// Order: broadcast start, init, start toward the device IP, apply the current
					// voice and quality settings, then mark the state as on.
					ComUtils.sendPad2TvStartBroadcast();
					trans.init();
					Log.i("sx_tag", "trans.init()");
					trans.start(ComUtils.getCurrentDevice().getIp());
					Log.i("sx_tag", "trans.start(" + ComUtils.getCurrentDevice().getIp() + ")");
					settingTransScreen(ComUtils.currentVoiceState, ComUtils.currentQuality);
					ComUtils.setPad2tvState(true);
					Global.sendBroadcast_on();

					// Poll the transfer state until it stops or drops out
					while (ComUtils.isPad2TvPlaying()) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Rechecked after the sleep, so a stop during the 2000 ms wait ends the
						// loop without sending the error broadcast.
						if (!ComUtils.isPad2TvPlaying()) {
							break;
						}
						Log.i("sx_tag", "playing state----------------->" + trans.isPlaying());
						if (trans.isPlaying()) {
							// transOK makes the success broadcast go out once per session, not on
							// every two-second poll.
							if (!transOK && trans.isPlaying()) {
								Log.i("sx_tag", "---------------------->start to trans");
								Log.i("sx_tag", "send ACTION_PAD2TV_CONNECTION_STATE_SUCCESS");
								Intent it = new Intent("com.BeldeDor.ACTION_PAD2TV_CONNECTION_STATE");
								it.putExtra("ACTION", "ACTION_PAD2TV_CONNECTION_STATE_SUCCESS");
								His_MultiScreenApplication.getAppContext().sendBroadcast(it);
								ComUtils.setPad2tvState(true);
								transOK = true;
							}
						} else {
							// Any poll that finds the transfer not playing ends the session: it
							// broadcasts the error value, clears the state and leaves the loop.
							Log.i("sx_tag", "---------------------->play state false");
							Log.i("sx_tag", "send ACTION_PAD2TV_CONNECTION_STATE_ERROE");
							Intent it = new Intent("com.BeldeDor.ACTION_PAD2TV_CONNECTION_STATE");
							it.putExtra("ACTION", "ACTION_PAD2TV_CONNECTION_STATE_ERROE");
							His_MultiScreenApplication.getAppContext().sendBroadcast(it);
							ComUtils.setPad2tvState(false);
							transOK = false;
							break;
						}
					}
				}
			}.start();
		}
	}

	/**
	 * Forwards mute and bitrate to trans. startTransScreen calls this right after trans.start,
	 * with ComUtils.currentVoiceState and currentQuality.
	 */
	public void settingTransScreen(int mute, int bitrate) {
		trans.setting(mute, bitrate);
		Log.i("sx_tag", "trans.setting(mute:" + mute + ",bitrate:" + bitrate + ")");
	}
}
