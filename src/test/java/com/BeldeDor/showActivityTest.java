/*
 * Drives the app through AppStart from a state where a TV was used before. A receiver on the
 * application records each transfer start/stop and connection-state broadcast in arrival order.
 * Setup then starts the app from the device list and dismisses the update offer. Tests send the
 * kill broadcasts, start and stop screen transfer through Pad2TvTransManager, or end it with
 * PadToTV_jni.close. They compare the whole recorded list and appStore.reports against exact
 * expected values. After each test the base service is unbound and a TV, if one was started, is
 * stopped.
 */
package com.BeldeDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.BeldeDor.Igrs.interfaces.IgrsBaseProxyManager;
import com.BeldeDor.pad2TV.pad2TV.Pad2TvTransManager;
import com.zalmevik.android.smalltobig.PadToTV_jni;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ShadowPadToTVJni;
import standin.TvStandIn;

/** The kill broadcast (J11), screen transfer (J10) and usage logging (J12), from the feature grid. */
@RunWith(RobolectricTestRunner.class)
public class showActivityTest {
	private static final String STATE = "com.BeldeDor.ACTION_PAD2TV_CONNECTION_STATE";
	private final AppStart start = new AppStart();
	/**
	 * Filled by the receiver and read by waitFor and the assertions; tests compare the entire
	 * list, so both order and duplicates matter.
	 */
	private final List<String> broadcasts = Collections.synchronizedList(new ArrayList<String>());
	private Application app;
	/**
	 * Stays null unless a test starts a TV, and the teardown stops it only then.
	 */
	private TvStandIn tv;

	@Before
	public void usedBefore() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AppStart.usedBefore("LivingRoomTV-A1");
		IntentFilter filter = new IntentFilter(STATE);
		filter.addAction("com.BeldeDor.ACTION_TRANS_SCREEN_START");
		filter.addAction("com.BeldeDor.ACTION_TRANS_SCREEN_STOP");
		// Registered before start.start so that broadcasts sent while the app starts are recorded
		// too.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String state = intent.getStringExtra("ACTION");
				// Connection-state broadcasts are recorded by their ACTION extra (for example
				// ACTION_PAD2TV_CONNECTION_STATE_SUCCESS), and transfer start/stop ones by their
				// action name, as the expected lists show.
				broadcasts.add(state != null ? state : intent.getAction());
			}
		}, filter);
		start.start(new File("stubs/data/devices.xml"));
		offerDismissed();
	}

	/** Lets the app work until the broadcast came, 8 s at most. */
	private String waitFor(String broadcast) {
		String screen = "";
		// Polls at most 40 times 200 ms, which is 8 s; it does not assert that the broadcast came,
		// so callers check the list themselves.
		for (int i = 0; i < 40 && !broadcasts.contains(broadcast); i++)
			screen += start.command("wait 200");
		return screen;
	}

	/** The update check runs on its own thread: its offer is dismissed once it shows. */
	private void offerDismissed() {
		// Polls show at most 100 times 100 ms, then taps cancel even if the offer never appeared.
		for (int i = 0; i < 100 && !start.command("show").contains("#btn_cancel_up_find_new_version"); i++)
			start.command("wait 100");
		start.command("tap btn_cancel_up_find_new_version");
	}

	@After
	public void releaseTheBaseService() { // the feature screens leave the app's link to it bound
		IgrsBaseProxyManager.getInstance().unBindOndestry(app);
		if (tv != null)
			tv.stop();
	}

	@Test
	public void theKillBroadcastClosesTheFeatureScreensStopsTheTransferAndEnds() throws Exception {
		tv = start.startTv();
		start.command("tap Remote control");
		// Both kill actions must open showActivity; only the second is also built and run, since
		// the HDMI one skips the rest of the loop.
		for (String action : new String[] { "android.intent.action.kill_MultiScreenHDMI", "android.intent.action.kill_MultiScreen" }) {
			app.sendBroadcast(new Intent(action));
			// Idling the main looper delivers the broadcast, so its started activity is queued
			// before getNextStartedActivity reads it.
			shadowOf(Looper.getMainLooper()).idle();
			Intent opened = shadowOf(app).getNextStartedActivity();
			assertEquals(action, showActivity.class.getName(), opened.getComponent().getClassName());
			if (action.endsWith("HDMI"))
				continue;
			// the host runs it but does not destroy it: its onDestroy ends the process
			showActivity closing = Robolectric.buildActivity(showActivity.class, opened).setup().get();
			// The wait lets showActivity finish so that the grid, a BeldeDorActivity, is on top
			// again.
			start.command("wait 300");
			assertTrue(String.valueOf(start.top()), start.top() instanceof BeldeDorActivity);
			assertTrue(closing.isFinishing());
		}
		waitFor("ACTION_PAD2TV_CONNECTION_STATE_STOP_SUCCESS");
		// The kill ends the transfer the remote control screen started, so only the stop and its
		// success are recorded.
		assertEquals(Arrays.asList("com.BeldeDor.ACTION_TRANS_SCREEN_STOP", "ACTION_PAD2TV_CONNECTION_STATE_STOP_SUCCESS"), broadcasts);
		assertTrue(start.appStore.reports.toString(), start.appStore.reports.contains("com.BeldeDor 1 1 0 0"));
	}

	@Test
	public void theGridReportsItsStart() {
		start.command("wait 300");
		// The grid's own start must give exactly one report.
		assertEquals(Arrays.asList("com.BeldeDor 7 1 0 0"), start.appStore.reports);
	}

	@Test
	public void theGridStopsTheTransferWhenTheTvDropsIt() {
		((BeldeDorActivity) start.top()).switchActivity(0);
		Pad2TvTransManager.getInstance().startTransScreen();
		String screen = waitFor("ACTION_PAD2TV_CONNECTION_STATE_SUCCESS");
		assertTrue(screen, screen.contains("toast: " + app.getString(com.BeldeDor.HDPhone.R.string.tip_start_trans_screen)));
		// The JNI shadow logs its calls; init, start to the loopback address and setting must
		// appear in this order.
		assertTrue(ShadowPadToTVJni.calls.toString(), ShadowPadToTVJni.calls.toString().contains("init(), start(127.0.0.1), setting(0,4)"));
		PadToTV_jni.close(); // the TV ends the transfer
		screen = waitFor("ACTION_PAD2TV_CONNECTION_STATE_STOP_SUCCESS") + start.command("wait 200");
		// A transfer ended by the TV records ACTION_PAD2TV_CONNECTION_STATE_ERROE before the app's
		// stop.
		assertEquals(Arrays.asList("com.BeldeDor.ACTION_TRANS_SCREEN_START", "ACTION_PAD2TV_CONNECTION_STATE_SUCCESS",
				"ACTION_PAD2TV_CONNECTION_STATE_ERROE", "com.BeldeDor.ACTION_TRANS_SCREEN_STOP",
				"ACTION_PAD2TV_CONNECTION_STATE_STOP_SUCCESS"), broadcasts);
		assertTrue(screen, screen.contains("toast: " + app.getString(com.BeldeDor.HDPhone.R.string.tip_stop_trans_screen)));
		// The transfer ended by the TV also closes the app.
		assertTrue(screen, screen.contains("(the app has closed)"));
	}

	@Test
	public void aStopOfARunningTransferSendsNoError() {
		((BeldeDorActivity) start.top()).switchActivity(0);
		Pad2TvTransManager.getInstance().startTransScreen();
		waitFor("ACTION_PAD2TV_CONNECTION_STATE_SUCCESS");
		Pad2TvTransManager.getInstance().stopTransScreen();
		waitFor("ACTION_PAD2TV_CONNECTION_STATE_STOP_SUCCESS");
		// Unlike a transfer the TV drops, a stop the app asks for records no ERROE state between
		// success and stop.
		assertEquals(Arrays.asList("com.BeldeDor.ACTION_TRANS_SCREEN_START", "ACTION_PAD2TV_CONNECTION_STATE_SUCCESS",
				"com.BeldeDor.ACTION_TRANS_SCREEN_STOP", "ACTION_PAD2TV_CONNECTION_STATE_STOP_SUCCESS"), broadcasts);
	}
}
