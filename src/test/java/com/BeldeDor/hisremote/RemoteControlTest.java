package com.BeldeDor.hisremote;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.BeldeDor.AppStart;
import com.BeldeDor.HDPhone.R;
import com.BeldeDor.hisremote.control.sendKeyManager;
import com.BeldeDor.hisremote.util.settingcontrol;
import com.BeldeDor.hisremote.view.HisremoteControlActivity;
import com.BeldeDor.hisremote.view.HisremoteControl_keybroad_Activity;
import com.BeldeDor.hisremote.view.HisremoteControl_keybroad_Activity_2;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;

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
 * The remote control's jobs, each from the remote screen opened on the TV chosen from the device
 * list (as the feature grid opens it), checked by what reaches the TV stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
	private static final File DEVICES = new File("stubs/data/devices.xml");
	/** The TV's name in this run: other runs on this machine announce their TV stand-ins on the same LAN. */
	private static final String NAME = "RemoteTV-" + Long.toString(System.nanoTime() % 1000000000L, 36);
	private static final Pattern COMMAND = Pattern.compile("av/control .*class=\"([^\"]*)\".*value=\"([^\"]*)\"");

	private final Application app = RuntimeEnvironment.getApplication();
	private AppStart host;
	private TvStandIn tv;

	private static String named(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("LivingRoomTV-A1", NAME);
	}

	/** A TV of the device list (0: the living-room TV, the one the TV stand-in is). */
	private static DeviceTypeVO device(int index) throws Exception {
		return ComUtils.getDeviceListFromServer(named(DEVICES)).get(index);
	}

	private static DeviceTypeVO livingRoomTv() throws Exception {
		return device(0);
	}

	/** Starts the app's host and the TV (with its voice answer, or none), chooses the device, opens the remote screen. */
	private void open(DeviceTypeVO device, boolean voice) throws Exception {
		File settings = File.createTempFile("remote-tv", ".xml");
		settings.deleteOnExit();
		Files.write(settings.toPath(), named(new File("stubs/data/tv.xml")).replace(voice ? "" : "voice=\"0\"", "").getBytes(StandardCharsets.UTF_8));
		System.setProperty("standin.tv", settings.getPath());
		host = new AppStart();
		tv = host.startTv();
		host.start(DEVICES);
		settingcontrol.setcurrentTV(null);
		ComUtils.setCurrentDevice(device);
		app.startActivity(new Intent(app, HisremoteControlActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.command("wait 100");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return host.top() == null || host.top() instanceof HisremoteControlActivity && !host.command("show").contains("android:progress");
			}
		});
	}

	private void open(DeviceTypeVO device) throws Exception {
		open(device, true);
	}

	@After
	public void close() {
		for (int i = 0; i < 3 && host != null && host.top() != null; i++) {
			host.top().finish();
			host.command("wait 50");
		}
		if (tv != null)
			tv.stop();
	}

	private void waitFor(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 15000; !done.call();) {
			assertTrue("timed out: " + host.command("show") + tv.received(), System.currentTimeMillis() < end);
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
			host.command("wait 20");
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
		open(livingRoomTv());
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
		open(device(1));
		assertTrue(ShadowToast.showedToast(app.getString(R.string.remote_thedevice_notfind)));
		assertEquals(asList(), sent());
	}

	@Test
	public void commonTabSendsChannelAndVolumeKeysAndRepeatsAHeldVolumeKey() throws Exception {
		open(livingRoomTv());
		tap("remote_normal_channelup", "remote_normal_channeldown", "remote_normal_voiceup", "remote_normal_voicedown");
		assertSent(0, keys("KEY_CHANNELUP", "KEY_CHANNELDOWN", "KEY_VOLUMEUP", "KEY_VOLUMEDOWN"));
		hold("remote_normal_voiceup", 1000);
		host.command("wait 300");
		List<String> held = sent().subList(4, sent().size());
		assertTrue(held.toString(), held.size() >= 4);
		assertEquals(held.size(), java.util.Collections.frequency(held, "input KEY_VOLUMEUP"));
	}
}
