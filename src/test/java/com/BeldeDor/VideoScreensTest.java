/*
 * Drives the TV2Pad and ControlByMind video screens from the app's start through AppStart's text
 * commands (tap, show, wait, back). ShadowJniDtv records each native call as a string such as
 * "sendDirKeyTOTV(KEY_MENU)", and TvStandIn logs the lines the TV received. Because the app works
 * asynchronously, every check polls through await, which lets the app run in 50 ms steps for up to
 * 6 s. Each test opens a screen, acts on it, then checks the recorded calls, keys and stored
 * choices, and closes it through assertReleased.
 */
package com.BeldeDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.BeldeDor.Igrs.interfaces.IgrsBaseProxyManager;
import com.BeldeDor.ControlByMind.controlByMind.VideoActivity_mind;
import com.BeldeDor.TV2Pad.TV2pad.VideoActivity_tv2pad;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;
import com.BeldeDor.util.Global;
import com.zalmevik.MediaPlayer.LibHMP;

import standin.ShadowJniDtv;
import standin.TvStandIn;

/** TV2Pad and ControlByMind from the program's start, on the TV stand-in and jni_dtv's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
	/**
	 * A fresh AppStart for each test, as JUnit makes a new instance per test method.
	 */
	private final AppStart host = new AppStart();
	private TvStandIn tv;

	@Before
	public void reset() throws Exception {
		// The player is a shared singleton, so it is destroyed here; otherwise awaitPlaying(true)
		// could pass on a previous test's playback.
		LibHMP.getInstance().destroy();
		ShadowJniDtv.reset(); // Robolectric calls no @Resetter of a shadow named in robolectric.properties
	}

	@After
	public void stopTv() {
		// These Global flags are left false for the next test.
		Global.isrunlunxun_tv2pad = false;
		Global.isrun_lunxunmind = false;
		IgrsBaseProxyManager.getInstance().unBindOndestry(RuntimeEnvironment.getApplication());
		// Null when a test failed before grid or startTv ran.
		if (tv != null)
			tv.stop();
	}

	/** The start, past the guide, to the grid of the TV. */
	private void grid(String tvName) throws Exception {
		tv = host.startTv();
		host.start(new File("stubs/data/devices.xml"));
		host.command("tap Start");
		awaitShown(tvName, true);
		tap(tvName);
		awaitShown("#gv_app_thumb", true);
		// Tapping Cancel when no offer is shown has no effect on the grid.
		host.command("tap Cancel"); // the update offer, if there is one
	}

	/** Opens the grid entry and returns once the picture plays. */
	private void open(String entry) throws Exception {
		// Calls are cleared first so awaitCall only sees calls made by this open.
		ShadowJniDtv.calls.clear();
		tap(entry);
		awaitCall("beginPlay()");
		awaitPlaying(true);
	}

	/** Closes the control panel that the picture's start shows. */
	private void closePanel() throws Exception {
		awaitShown("#blank_panel", true);
		tap("blank_panel");
		awaitShown("#blank_panel", false);
	}

	/** Taps the view with this id name or text in the top window. */
	private void tap(String view) {
		String shown = host.command("tap " + view);
		// The screen dump is added to the message, so a failed tap shows what was on screen.
		assertFalse(shown + host.command("show"), shown.startsWith("no view"));
	}

	interface Condition {
		boolean met() throws Exception;
	}

	/** Lets the app run until the condition holds (6 s at most). */
	private void await(String what, Condition condition) throws Exception {
		// The deadline is checked only after the condition fails, so a condition that already
		// holds returns without any wait.
		for (long end = System.currentTimeMillis() + 6000; !condition.met();) {
			assertTrue("no " + what + " in " + ShadowJniDtv.calls + "\n" + host.command("show"), System.currentTimeMillis() < end);
			host.command("wait 50");
		}
	}

	private void awaitPlaying(final boolean playing) throws Exception {
		await("playing " + playing, new Condition() {
			public boolean met() throws Exception {
				return LibHMP.getInstance().isPlaying() == playing;
			}
		});
	}

	private void awaitCall(final String call) throws Exception {
		await(call, new Condition() {
			public boolean met() {
				return ShadowJniDtv.calls.contains(call);
			}
		});
	}

	private void awaitShown(final String text, final boolean shown) throws Exception {
		await(text + " shown " + shown, new Condition() {
			public boolean met() {
				return host.command("show").contains(text) == shown;
			}
		});
	}

	private List<String> keys() {
		List<String> keys = new ArrayList<String>();
		// Iterates over a copy of the calls taken now. substring(15, length - 1) strips the
		// 15-character "sendDirKeyTOTV(" and the closing parenthesis, so
		// "sendDirKeyTOTV(KEY_MENU)" gives "KEY_MENU".
		for (String call : new ArrayList<String>(ShadowJniDtv.calls))
			if (call.startsWith("sendDirKeyTOTV("))
				keys.add(call.substring(15, call.length() - 1));
		return keys;
	}

	private boolean tvLog(String start) {
		for (String line : new ArrayList<String>(tv.received()))
			if (line.startsWith(start))
				return true;
		return false;
	}

	/** Closed: the TV is released, the player stopped, the stream left, the grid back on top. */
	private void assertReleased() throws Exception {
		// The TV release is awaited first, then the player stop and the return to the grid, and
		// last the TV's own "stream ended" log line.
		awaitCall("destroyApp()");
		awaitPlaying(false);
		assertTrue(ShadowJniDtv.calls.contains("stopPlay()"));
		await("the grid", new Condition() {
			public boolean met() {
				return host.top() instanceof BeldeDorActivity;
			}
		});
		await("the stream's end", new Condition() {
			public boolean met() {
				return tvLog("stream ended");
			}
		});
	}

	@Test
	public void tv2padPlaysTheTvOnItsFirstSource() throws Exception {
		grid("TV-A1");
		open("TV to phone");
		assertTrue(host.top() instanceof VideoActivity_tv2pad);
		List<String> calls = new ArrayList<String>(ShadowJniDtv.calls);
		// indexOf gives -1 for a missing call, so device >= 0 is checked as well. sendAccessWay(1)
		// must come right after sendDeviceId, and beginPlay after both.
		int device = calls.indexOf("sendDeviceId(127.0.0.1)");
		assertTrue(calls.toString(), calls.indexOf("initApp()") < device && device >= 0);
		assertEquals(device + 1, calls.indexOf("sendAccessWay(1)"));
		assertTrue(calls.indexOf("beginPlay()") > device);
		assertTrue(tvLog("stream /127.0.0.1"));
		final View picture = host.top().findViewById(com.BeldeDor.HDPhone.R.id.sfv_show);
		await("picture size", new Condition() {
			public boolean met() {
				return picture.getLayoutParams().width > 0;
			}
		});
		// Once a width is set, the laid-out size must match the layout params exactly.
		assertEquals(picture.getWidth(), picture.getLayoutParams().width);
		assertEquals(picture.getHeight(), picture.getLayoutParams().height);
	}

	@Test
	public void withNoTvEachScreenLeavesWithItsMessage() throws Exception {
		// An empty device means no TV is chosen, so both screens must refuse to play.
		ComUtils.setCurrentDevice(new DeviceTypeVO()); // none chosen
		tv = host.startTv();
		host.start(new File("stubs/data/devices.xml"));
		host.command("tap Start");
		for (Class<?> screen : new Class<?>[] { VideoActivity_tv2pad.class, VideoActivity_mind.class }) {
			ShadowJniDtv.calls.clear();
			// Each screen is started straight from the current top activity, not through the grid.
			host.top().startActivity(new Intent(host.top(), screen));
			host.command("wait 100");
			assertTrue(ShadowToast.showedToast("No TV found. Choose a TV first."));
			awaitCall("destroyApp()");
			await("the TV list", new Condition() {
				public boolean met() {
					return host.top() instanceof BeldeDorSelectActivity;
				}
			});
			assertFalse(ShadowJniDtv.calls.contains("beginPlay()"));
		}
	}

	@Test
	public void tv2padOverlaySendsItsKeysAndHides() throws Exception {
		grid("TV-A1");
		open("TV to phone");
		awaitShown("#close_screen", true); // shown once the picture starts
		awaitShown("#close_screen", false); // hidden 3 s later
		tap("sfv_show");
		awaitShown("#channel_up", true); // ATV
		// Tapping close_screen twice toggles mute, so the expected keys are KEY_TVMUTE and then
		// KEY_TVUNMUTE. The others map one to one, in tap order.
		for (String key : new String[] { "close_screen", "close_screen", "voice_up", "voice_down", "channel_up", "channel_down" })
			tap(key);
		// The last key is awaited before the full list is compared, so no key is still pending.
		awaitCall("sendDirKeyTOTV(KEY_CHANNELDOWN)");
		assertEquals(Arrays.asList("KEY_TVMUTE", "KEY_TVUNMUTE", "KEY_VOLUMEUP", "KEY_VOLUMEDOWN", "KEY_CHANNELUP", "KEY_CHANNELDOWN"), keys());
		awaitShown("#close_screen", false);
	}

	@Test
	public void tv2padSourcePanelStoresMarksAndRestartsOnTheChoice() throws Exception {
		grid("TV-A1");
		open("TV to phone");
		awaitShown("#img_setting", true);
		tap("img_setting");
		awaitShown("#lv_source", true);
		String panel = host.command("show");
		assertTrue(panel, panel.contains("\"ATV\"") && panel.contains("\"DTV\"") && panel.contains("\"hdmi1\""));
		ShadowJniDtv.calls.clear();
		tap("hdmi1");
		awaitCall("beginPlay()");
		List<String> calls = new ArrayList<String>(ShadowJniDtv.calls);
		// The contains check is needed because a missing stopPlay() has index -1 and would pass
		// the order test.
		assertTrue(calls.toString(), calls.indexOf("stopPlay()") < calls.indexOf("sendAccessWay(5)") && calls.contains("stopPlay()"));
		// The choice must be saved as value 5 and name "hdmi1" in the app's shared preferences.
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("Hisense_SP", Context.MODE_PRIVATE);
		assertEquals(5, saved.getInt("sourceValue", -1));
		assertEquals("hdmi1", saved.getString("sourceName", ""));
		awaitPlaying(true);
		awaitShown("#img_setting", true);
		assertFalse(host.command("show").contains("#channel_up")); // no channels on HDMI
		tap("img_setting");
		awaitShown("#lv_source", true);
		panel = host.command("show");
		// The dump is split into one piece per list item; a row must carry the select_tv_bg mark
		// exactly when it is the hdmi1 row.
		for (String row : panel.split("\\(item ")) // the chosen row, and only it, is marked
			assertEquals(row, row.contains("\"hdmi1\""), row.contains("[select_tv_bg]"));
	}

	@Test
	public void tv2padLosingTheTvShowsTheDialogThatCloses() throws Exception {
		grid("TV-A1");
		open("TV to phone");
		closePanel();
		// Setting this flag to false makes the native side report the link as down.
		ShadowJniDtv.netStatus = false;
		awaitShown("The connection to the TV was lost. The screen will close.", true);
		tap("OK");
		assertReleased();
	}

	@Test
	public void tv2padBackStopsThePlayerAndReleasesTheTv() throws Exception {
		grid("TV-A1");
		open("TV to phone");
		closePanel();
		host.command("back");
		assertReleased();
	}

	@Test
	public void tv2padScreenOffAndTheKillBroadcastClose() throws Exception {
		grid("TV-A1");
		open("TV to phone");
		host.top().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		assertReleased();
		open("TV to phone");
		// The second open on the same grid also checks that a closed screen can be opened again.
		Global.sendBroadcast_off_little();
		assertReleased();
	}

	@Test
	@Config(qualifiers = "w1280dp-h752dp-mdpi")
	public void mindPlaysAndSendsButtonsAndTouches() throws Exception {
		grid("TV-B2");
		open("Touch control");
		assertTrue(host.top() instanceof VideoActivity_mind);
		assertTrue(ShadowJniDtv.calls.contains("sendDeviceId(127.0.0.1)"));
		// Unlike TV2Pad, this screen sends no access way, only the device id.
		assertFalse(ShadowJniDtv.calls.toString().contains("sendAccessWay"));
		assertTrue(tvLog("stream /127.0.0.1"));
		for (String button : new String[] { "btn_menu", "btn_back", "btn_index", "btn_voice_up", "btn_close_voice",
				"btn_channel_up", "btn_channel_down", "btn_voice_down", "btn_setting", "btn_setting" })
			tap(button);
		awaitCall("sendDirKeyTOTV(KEY_TVUNMUTE)");
		// The second btn_setting tap sends KEY_TVUNMUTE after KEY_TVMUTE, so btn_setting toggles
		// as well.
		assertEquals(Arrays.asList("KEY_MENU", "KEY_RETURNS", "KEY_HOME", "KEY_VOLUMEUP", "KEY_MUTE", "KEY_CHANNELUP",
				"KEY_CHANNELDOWN", "KEY_VOLUMEDOWN", "KEY_TVMUTE", "KEY_TVUNMUTE"), keys());

		// Cleared so keys() lists only the moves and presses caused by the touch.
		ShadowJniDtv.calls.clear();
		View picture = host.top().findViewById(com.BeldeDor.HDPhone.R.id.sfv_show);
		long t = SystemClock.uptimeMillis();
		// Down at (100, 200), a move of (10, 5), then up.
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 110, 205, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 110, 205, 0));
		awaitCall("sendDirKeyTOTV(KEY_LEFTMOUSERELEASE)");
		// into the corner (1280, 752), from there to the finger (-1180, -552), press, move (10, 5), release
		assertEquals(Arrays.asList("REL_0781_0439", "REL_fb64_fdd8", "KEY_LEFTMOUSEPRESS", "REL_000a_0005", "KEY_LEFTMOUSERELEASE"), keys());
		host.command("back");
		assertReleased();
	}
}
