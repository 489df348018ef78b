/*
 * Taps the grid's Games entry in two setups: once with the game package missing, and once with it
 * registered in Robolectric's package manager. Each test starts the app with AppStart, dismisses
 * the update offer, and then reads the text that "tap Games" returns: toasts, and the intents that
 * left the app. The second test first waits for any earlier link start to finish. It then checks
 * that the game's launcher activity was started and that the TV received STARTGAME_AIWI.
 */
package com.BeldeDor.hisAIWI;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.BeldeDor.AppStart;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.interfaces.IgrsBaseProxyManager;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TvStandIn;

/** Game launch (J9) from the grid's game entry. */
@RunWith(RobolectricTestRunner.class)
public class startAIWIclientTest {
	/**
	 * Both the installed package and its launcher activity are registered under this name.
	 */
	private static final String GAME = "com.Galterex.AiwiMobile";
	private final AppStart start = new AppStart();
	private Application app;

	@Before
	public void usedBefore() {
		app = RuntimeEnvironment.getApplication();
		AppStart.usedBefore("LivingRoomTV-A1");
	}

	/** The update check runs on its own thread: its offer is dismissed once it shows. */
	private void offerDismissed() {
		// Polls for up to 100 waits of 100 ms. The tap is sent even if the offer never showed.
		for (int i = 0; i < 100 && !start.command("show").contains("#btn_cancel_up_find_new_version"); i++)
			start.command("wait 100");
		start.command("tap btn_cancel_up_find_new_version");
	}

	/**
	 * A link start still waiting from an earlier test would answer this one's (its answer goes to
	 * the latest caller's handler): let it end first.
	 */
	private static void earlierLinkStartsEnded() throws InterruptedException {
		// Waits up to 200 sleeps of 100 ms; this is a real sleep, since the earlier connection
		// runs on its own thread.
		for (int i = 0; i < 200 && linkStarting(); i++)
			Thread.sleep(100);
	}

	private static boolean linkStarting() {
		// Looks for any thread whose stack is inside onServiceConnected of an inner class of
		// HisenseIGRSMultiScreenInterface.
		for (StackTraceElement[] trace : Thread.getAllStackTraces().values())
			for (StackTraceElement e : trace)
				if (e.getClassName().startsWith(HisenseIGRSMultiScreenInterface.class.getName() + "$")
						&& e.getMethodName().equals("onServiceConnected"))
					return true;
		return false;
	}

	@After
	public void releaseTheBaseService() { // the feature screens leave the app's link to it bound
		IgrsBaseProxyManager.getInstance().unBindOndestry(app);
	}

	@Test
	public void withTheGameMissingInstallsTheBundledOne() throws Exception {
		start.start(new File("stubs/data/devices.xml"));
		offerDismissed();
		String screen = start.command("tap Games");
		// With no game installed, the tap shows the install tip and hands a package-archive VIEW
		// intent to the system.
		assertTrue(screen, screen.contains("toast: " + app.getString(com.BeldeDor.HDPhone.R.string.tip_install_AIWI_game)));
		assertTrue(screen, screen.contains("-> outside the app: Intent { act=android.intent.action.VIEW"));
		assertTrue(screen, screen.contains("typ=application/vnd.android.package-archive"));
		// The APK must have been written to the app's files directory with some content.
		assertTrue(new File(app.getFilesDir(), "aiwi_free_v1.5.9_000_final.apk").length() > 0);
	}

	@Test
	public void withTheGameInstalledStartsItOnTheTvAndThePhone() throws Exception {
		PackageInfo game = new PackageInfo();
		game.packageName = GAME;
		shadowOf(app.getPackageManager()).installPackage(game);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = GAME;
		launcher.activityInfo.name = "cn.sd.sx.aweight.TestActivity";
		// Registering the launcher intent lets the app resolve the game's main activity to this
		// class name.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME), launcher);
		earlierLinkStartsEnded();
		TvStandIn tv = start.startTv();
		try {
			start.start(new File("stubs/data/devices.xml"));
			offerDismissed();
			String screen = start.command("tap Games") + start.command("show");
			assertTrue(screen, screen.contains(app.getString(com.BeldeDor.HDPhone.R.string.AIWI_starting)));
			// Keeps the output of up to 40 waits of 500 ms, so the later checks can find the
			// intent and the closing.
			for (int i = 0; i < 40 && !screen.contains("(the app has closed)"); i++)
				screen += start.command("wait 500");
			assertTrue(screen, screen.contains("-> outside the app: Intent { act=android.intent.action.MAIN"));
			assertTrue(screen, screen.contains("cmp=" + GAME + "/cn.sd.sx.aweight.TestActivity"));
			assertTrue(screen, screen.contains("(the app has closed)"));
			assertTrue(tv.received().toString(), tv.received().toString().contains("STARTGAME_AIWI"));
		} finally {
			// Stopped in finally so a failed assertion does not leave the TV running for later
			// tests.
			tv.stop();
		}
	}
}
