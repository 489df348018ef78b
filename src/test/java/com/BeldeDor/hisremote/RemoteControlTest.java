package com.BeldeDor.hisremote;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.BeldeDor.AppStart;
import com.BeldeDor.BeldeDorActivity;
import com.BeldeDor.HDPhone.R;
import com.BeldeDor.hisremote.control.sendKeyManager;
import com.BeldeDor.hisremote.util.settingcontrol;
import com.BeldeDor.hisremote.view.HisremoteControlActivity;
import com.BeldeDor.hisremote.view.HisremoteControl_keybroad_Activity;
import com.BeldeDor.hisremote.view.HisremoteControl_keybroad_Activity_2;
import com.BeldeDor.Igrs.interfaces.IgrsBaseProxyManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.TvStandIn;

/**
 * The remote control's jobs, each from the program's start: the TV picked from the list, the
 * remote control from the feature grid; checked by what reaches the TV stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
	private static final String DEVICES = "stubs/data/devices.xml";
	private static final String TV = "stubs/data/tv.xml";
	/** The TV's name in this test: other tests and runs on this machine announce their TV stand-ins on the same LAN. */
	private final String name = "RemoteTV-" + Long.toString(System.nanoTime() % 1000000000L, 36) + "-A1";
	private static final Pattern COMMAND = Pattern.compile("av/control .*class=\"([^\"]*)\".*value=\"([^\"]*)\"");

	private final Application app = RuntimeEnvironment.getApplication();
	private AppStart host;
	private TvStandIn tv;

	/** A settings file of the stand-ins with the TV renamed; changes: pairs of text and its replacement. */
	private File named(String file, String... changes) throws Exception {
		String text = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8).replace("LivingRoomTV-A1", name);
		for (int i = 0; i < changes.length; i += 2)
			text = text.replace(changes[i], changes[i + 1]);
		File named = File.createTempFile("remote-", ".xml");
		named.deleteOnExit();
		Files.write(named.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return named;
	}

	/**
	 * From the program's start, with the TV stand-in (tv: its settings) and the device list
	 * (devices): picks the TV from the list (or demo mode), then the remote control in the grid.
	 */
	private void open(String pick, File devices, File tvSettings) throws Exception {
		System.setProperty("standin.tv", tvSettings.getPath());
		app.getSharedPreferences("Hisense_MultiScreen", 0).edit().putBoolean("isusecourse_show", false).commit();
		host = new AppStart();
		tv = host.startTv();
		host.start(devices);
		host.command("tap " + pick);
		host.command("tap btn_cancel_up_find_new_version"); // the stand-in server offers a newer version
		assertTrue(host.command("tap Remote control").contains("-> HisremoteControlActivity"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !(host.top() instanceof HisremoteControlActivity) || !host.command("show").contains("android:progress");
			}
		});
	}

	/** The living-room TV, the one the TV stand-in is, with its features less those given (tags of the device list). */
	private void open(String... featuresOff) throws Exception {
		String[] changes = new String[featuresOff.length * 2];
		for (int i = 0; i < featuresOff.length; i++) {
			changes[2 * i] = "<" + featuresOff[i] + ">1<";
			changes[2 * i + 1] = "<" + featuresOff[i] + ">0<";
		}
		open("TV-A1", named(DEVICES, changes), named(TV));
	}

	@After
	public void close() {
		for (int i = 0; i < 5 && host != null && host.top() != null; i++) {
			host.top().finish();
			host.command("wait 50");
		}
		IgrsBaseProxyManager.getInstance().unBindOndestry(app); // the features leave the app's link to the base service bound
		System.clearProperty("standin.tv");
		final TvStandIn stopping = tv;
		if (stopping != null) // leaving the LAN takes seconds: the next test's TV has a name of its own
			new Thread(new Runnable() {
				public void run() {
					stopping.stop();
				}
			}).start();
	}

	private void waitFor(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; !done.call();) {
			assertTrue("timed out: " + host.command("show") + (tv == null ? "" : tv.received()), System.currentTimeMillis() < end);
			host.command("wait 100");
		}
	}

	/** The commands the TV got, "class value" each. */
	private List<String> sent() {
		List<String> commands = new ArrayList<String>();
		for (String line : tv.received().toArray(new String[0])) {
			Matcher m = COMMAND.matcher(line);
			if (m.find())
				commands.add(m.group(1) + " " + m.group(2));
		}
		return commands;
	}

	/** Waits for the TV to have got these commands after the first skip ones, and checks them. */
	private void assertSent(final int skip, String... commands) throws Exception {
		final int count = skip + commands.length;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sent().size() >= count;
			}
		});
		host.command("wait 200");
		assertEquals(asList(commands), sent().subList(skip, sent().size()));
	}

	/** A key name for each: the class is "input" unless given. */
	private static String[] keys(String... names) {
		String[] commands = new String[names.length];
		for (int i = 0; i < names.length; i++)
			commands[i] = names[i].contains(" ") ? names[i] : "input " + names[i];
		return commands;
	}

	/** The view shown with this id in the top activity, a tab's content included. */
	private View view(String id) {
		View v = find(host.top().getWindow().getDecorView(), app.getResources().getIdentifier(id, "id", app.getPackageName()));
		assertTrue("no view " + id + " in " + host.command("show"), v != null);
		return v;
	}

	private static View find(View v, int id) {
		if (!v.isShown())
			return null;
		if (v.getId() == id)
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), id);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps each view, in the top activity (tab content included). */
	private void tap(String... ids) {
		for (String id : ids) {
			view(id).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A finger on the view for about ms milliseconds. */
	private void hold(String id, long ms) {
		View v = view(id);
		touch(v, MotionEvent.ACTION_DOWN, 5, 5);
		host.command("wait " + ms);
		touch(v, MotionEvent.ACTION_UP, 5, 5);
		host.command("wait 300");
	}

	/** The phone's LAN name, as the TV knows it from the commands it got. */
	private String phone() {
		for (String line : tv.received().toArray(new String[0]))
			if (line.contains("av/control"))
				return line.substring(0, line.indexOf(' '));
		return null;
	}

	@Test
	public void opensOnTheChosenTvWithItsThreeTabs() throws Exception {
		open();
		assertEquals(tv.getName(), settingcontrol.getcurrentTV().serviceName);
		String screen = host.command("show");
		assertTrue(screen, screen.contains("\"Common\"") && screen.contains("\"Full control\"") && screen.contains("\"Mouse\""));
		assertTrue(screen, screen.contains("#remote_normal_channelup"));
		assertTrue(host.command("tap Mouse"), host.command("show").contains("#toucharae"));
		tap("bt_home");
		assertSent(0, keys("KEY_HOME"));
	}

	@Test
	public void aTvNotOnTheLanClosesTheScreenWithItsMessage() throws Exception {
		open("TV-B2", named(DEVICES), named(TV));
		assertTrue(host.top() instanceof BeldeDorActivity);
		assertTrue(ShadowToast.showedToast(app.getString(R.string.remote_thedevice_notfind)));
		assertEquals(asList(), sent());
	}

	@Test
	public void commonTabSendsChannelAndVolumeKeysAndRepeatsAHeldVolumeKey() throws Exception {
		open();
		tap("remote_normal_channelup", "remote_normal_channeldown", "remote_normal_voiceup", "remote_normal_voicedown");
		assertSent(0, keys("KEY_CHANNELUP", "KEY_CHANNELDOWN", "KEY_VOLUMEUP", "KEY_VOLUMEDOWN"));
		hold("remote_normal_voiceup", 1000);
		host.command("wait 300");
		List<String> held = sent().subList(4, sent().size());
		assertTrue(held.toString(), held.size() >= 4);
		assertEquals(held.size(), java.util.Collections.frequency(held, "input KEY_VOLUMEUP"));
	}

	@Test
	public void fullControlTabSendsItsKeysInTheLayoutTheTvSupports() throws Exception {
		open();
		host.command("tap Full control");
		tap("bt_key1", "bt_key2", "bt_key3", "bt_key4", "bt_key5", "bt_key6", "bt_key7", "bt_key8", "bt_key9", "bt_key0",
				"bt_keyup", "bt_keydown", "bt_keyleft", "bt_keyright", "bt_ok", "bt_menu", "bt_home", "bt_return",
				"remote_full_voiceup", "remote_full_voicedown", "bt_setting", "bt_xing", "bt_jing");
		assertSent(0, keys("KEY_1", "KEY_2", "KEY_3", "KEY_4", "KEY_5", "KEY_6", "KEY_7", "KEY_8", "KEY_9", "KEY_0",
				"KEY_UP", "KEY_DOWN", "KEY_LEFT", "KEY_RIGHT", "KEY_OK", "KEY_MENU", "KEY_HOME", "KEY_RETURNS",
				"KEY_VOLUMEUP", "KEY_VOLUMEDOWN", "KEY_RESTS", "KEY_INFO", "KEY_ALTERNATES"));
	}

	@Test
	public void fullControlTabOfATvWithoutTheEnhancedRemoteHasTheOtherKeys() throws Exception {
		open("remotectrltype");
		host.command("tap Full control");
		tap("bt_key5", "bt_ok", "remote_full_channelup", "remote_full_channeldown", "bt_multimedia", "bt_signalsorce",
				"bt_tvkeeper", "bt_alternate", "bt_scrdisplay");
		assertSent(0, keys("KEY_5", "KEY_OK", "KEY_CHANNELUP", "KEY_CHANNELDOWN", "KEY_3DS", "KEY_SOURCES", "KEY_TVS",
				"KEY_ALTERNATES", "KEY_INFO"));
	}

	/** A drag sends each move past 3 pixels either way as a relative move; a tap sends the click. */
	@Test
	public void mouseTabSendsMovesAndClicks() throws Exception {
		open();
		host.command("tap Mouse");
		View pad = view("toucharae");
		touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
		touch(pad, MotionEvent.ACTION_MOVE, 110, 98);
		touch(pad, MotionEvent.ACTION_MOVE, 108, 99);
		touch(pad, MotionEvent.ACTION_MOVE, 90, 120);
		touch(pad, MotionEvent.ACTION_UP, 90, 120);
		touch(pad, MotionEvent.ACTION_DOWN, 50, 50);
		touch(pad, MotionEvent.ACTION_UP, 52, 51);
		assertSent(0, keys("REL_000a_fffe", "REL_ffec_0016", "KEY_LEFTMOUSEKEYS"));
	}

	@Test
	public void titleBarMutesAndItsInputButtonOpensTheTextKeyboard() throws Exception {
		open();
		tap("Title_mute_Button", "Title_input_Button");
		host.command("wait 100");
		assertTrue(host.top() instanceof HisremoteControl_keybroad_Activity);
		assertSent(0, keys("KEY_MUTE", "INPUTMETHOD_CONTROL START_INPUT_METHOD"));
	}

	/** Typing sends the whole text; the TV's text fills the field; the heartbeat; back closes the input. */
	@Test
	public void textKeyboardSendsTheEditedTextAndTakesTheTvsText() throws Exception {
		open();
		tap("Title_input_Button");
		host.command("wait 100");
		assertSent(0, keys("INPUTMETHOD_CONTROL START_INPUT_METHOD"));
		EditText field = (EditText) view("editText");
		field.append("h");
		field.append("i");
		host.command("wait 200");
		tap("bt_keyleft");
		assertSent(1, keys("INPUTMETHOD_CONTROL SEND_EDIT_CONTENT$h", "INPUTMETHOD_CONTROL SEND_EDIT_CONTENT$hi", "KEY_LEFT"));
		assertTrue(tv.sendCommand(phone(), "INPUTMETHOD_CONTROL", "START_INPUT_METHOD$from tv"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) view("editText")).getText().toString().equals("from tv");
			}
		});
		sendKeyManager.getInstance().startBeat(); // what the heartbeat thread sends each minute
		host.command("back");
		assertTrue(host.top() instanceof HisremoteControlActivity);
		assertSent(4, keys("INPUTMETHOD_CONTROL SEND_EDIT_CONTENT$from tv", "INPUTMETHOD_CONTROL TICK_INPUT_METHOD$",
				"INPUTMETHOD_CONTROL CLOSE_INPUT_METHOD"));
	}

	/** Keys of the four sets, shift and mode keys sending nothing, each key echoed, delete held repeating. */
	@Test
	public void virtualKeyboardSendsEachKeysCodeAndEchoesIt() throws Exception {
		open("inputmethodtype");
		tap("Title_input_Button");
		host.command("wait 100");
		assertTrue(host.top() instanceof HisremoteControl_keybroad_Activity_2);
		tap("remote_1_1", "remote_3_1", "remote_1_1", "remote_4_1", "remote_3_2", "remote_3_11", "remote_3_2", "remote_4_2");
		assertSent(0, keys("KEY_Q", "KEY_QUP", "KEY_MINUS", "KEY_COMMAUP", "KEY_SPACE"));
		assertEquals("qQ-< ", ((TextView) view("remote_view")).getText().toString());
		hold("remote_1_11", 700);
		List<String> deletes = sent().subList(5, sent().size());
		assertTrue(deletes.toString(), deletes.size() >= 2 && deletes.size() <= 4);
		assertEquals(deletes.size(), java.util.Collections.frequency(deletes, "input KEY_BACKSPACE"));
		assertEquals("qQ-< ".substring(0, 5 - deletes.size()), ((TextView) view("remote_view")).getText().toString());
	}

	/** A held volume key whose touch is cancelled (taken over by the screen) stops repeating. */
	@Test
	public void commonTabStopsRepeatingWhenTheTouchIsCancelled() throws Exception {
		open();
		View up = view("remote_normal_voiceup");
		touch(up, MotionEvent.ACTION_DOWN, 5, 5);
		host.command("wait 700");
		touch(up, MotionEvent.ACTION_CANCEL, 5, 5);
		host.command("wait 500");
		int repeated = sent().size();
		assertTrue(repeated > 0);
		host.command("wait 1000");
		assertEquals(repeated, sent().size());
	}

	/** A held delete whose touch is cancelled stops deleting. */
	@Test
	public void virtualKeyboardStopsDeletingWhenTheTouchIsCancelled() throws Exception {
		open("inputmethodtype");
		tap("Title_input_Button");
		host.command("wait 100");
		tap("remote_1_1", "remote_1_1", "remote_1_1");
		View delete = view("remote_1_11");
		touch(delete, MotionEvent.ACTION_DOWN, 5, 5);
		host.command("wait 100");
		touch(delete, MotionEvent.ACTION_CANCEL, 5, 5);
		host.command("wait 1000");
		assertSent(0, keys("KEY_Q", "KEY_Q", "KEY_Q", "KEY_BACKSPACE"));
		assertEquals("qq", ((TextView) view("remote_view")).getText().toString());
	}

	/** The mic dialog sends start; the TV's answer starts the voice stream to the TV; close stops both. */
	@Test
	public void voiceStreamsToTheTvUntilClosed() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
		open();
		tap("Title_mic_Button");
		assertSent(0, keys("VOICE_CONTROL START_VOICE_CONTROL"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return host.command("show").contains(app.getString(R.string.micdialog_show_start));
			}
		});
		host.command("wait 500");
		host.command("tap show_close_btn");
		assertFalse(host.command("show").contains("show_close_btn"));
		assertSent(1, keys("VOICE_CONTROL CLOSE_VOICE_CONTROL"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tv.received().toString().matches(".*voice [1-9][0-9]* bytes.*");
			}
		});
	}

	@Test
	public void voiceDialogClosesWhenTheTvDoesNotAnswerInTime() throws Exception {
		open("TV-A1", named(DEVICES), named(TV, "voice=\"0\"", ""));
		tap("Title_mic_Button");
		assertSent(0, keys("VOICE_CONTROL START_VOICE_CONTROL"));
		assertTrue(host.command("show").contains("show_close_btn"));
		host.command("wait 6000");
		assertSent(1, keys("VOICE_CONTROL CLOSE_VOICE_CONTROL"));
		assertFalse(host.command("show").contains("show_close_btn"));
	}

	/** Also after a keyboard has been open (the screen stopped and came back). */
	@Test
	public void losingTheTvShowsItsDialog() throws Exception {
		open();
		tap("Title_input_Button");
		host.command("wait 100");
		host.command("back");
		assertTrue(host.top() instanceof HisremoteControlActivity);
		tv.stop();
		tv = null;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return host.command("show").contains(app.getString(R.string.cloudshare_current_device_offline));
			}
		});
	}

	@Test
	public void losingTheNetworkShowsItsDialog() throws Exception {
		open();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return host.command("show").contains(app.getString(R.string.cloudshare_line_interrupt));
			}
		});
	}

	/** Without a chosen TV (demo), keys go nowhere and the screen says so. */
	@Test
	public void withoutAChosenTvNothingIsSent() throws Exception {
		open("btn_enter_demo_mode", named(DEVICES), named(TV));
		tap("remote_normal_channelup", "Title_mute_Button");
		host.command("wait 500");
		assertEquals(asList(), sent());
		assertTrue(ShadowToast.showedToast(app.getString(R.string.NoDevice)));
	}
}
