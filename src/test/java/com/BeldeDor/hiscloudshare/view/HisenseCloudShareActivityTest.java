package com.BeldeDor.hiscloudshare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.BeldeDor.AppStart;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.TvStandIn;

/**
 * The cloud-share screen from the program's start (the grid's entry), on the base service whose LAN
 * link runs against the TV stand-in and a second peer, a PAD sharing media (the phone at 127.0.0.2).
 */
@RunWith(RobolectricTestRunner.class)
public class HisenseCloudShareActivityTest {

	private static TvStandIn tv;

	private static TvStandIn pad;

	private static int phones;

	private final AppStart host = new AppStart();

	private interface Check {
		boolean holds() throws Exception;
	}

	@BeforeClass
	public static void startPeers() throws Exception {
		tv = TvStandIn.start();
		System.setProperty("standin.tv", "stubs/data/pad.xml");
		pad = TvStandIn.start();
		System.clearProperty("standin.tv");
	}

	@AfterClass
	public static void stopPeers() {
		tv.stop();
		pad.stop();
	}

	/** Lets the app run until the check holds, at most ms. */
	private void waitFor(String what, long ms, Check check) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!check.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + "; the screen shows:\n" + host.command("show"));
			}
			host.command("wait 100");
		}
	}

	private void waitForScreen(final String text) throws Exception {
		waitFor(text, 15000, new Check() {
			public boolean holds() {
				return host.command("show").contains(text);
			}
		});
	}

	/**
	 * The host's part (the phone at 127.0.0.2 beside the TV, the shared media in its storage), the
	 * start, TV-A1 chosen, the grid's cloud-share entry: returns once the device row is filled.
	 */
	private void open() throws Exception {
		// Each test's phone has a name of its own, apart from the last one still leaving the LAN.
		ShadowBuild.setModel("SharePhone" + ++phones);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.2"));
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		final Path media = Paths.get("stubs/data/sdcard");
		final Path storage = Environment.getExternalStorageDirectory().toPath();
		try (Stream<Path> files = Files.walk(media)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path to = storage.resolve(media.relativize(file).toString());
				if (Files.isDirectory(file))
					Files.createDirectories(to);
				else
					Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		host.start(new File("stubs/data/devices.xml"));
		for (String step : new String[] { "tap checknexttime", "tap Start", "tap TV-A1", "tap Cancel", "tap Cloud share" })
			host.command(step);
		assertTrue(host.top() instanceof HisenseCloudShareActivity);
		waitForScreen(pad.getName());
		waitFor("the loading to end", 15000, new Check() {
			public boolean holds() {
				return !host.command("show").contains("android:progress");
			}
		});
	}

	/** Job 1: the screen brings the LAN link up and shows Qiyi, Letv, this device and the PAD; the TV is the target. */
	@Test
	public void opensWithTheDeviceRow() throws Exception {
		open();
		String screen = host.command("show");
		System.out.println(screen);
		assertTrue(screen.contains("\"Qiyi\"") && screen.contains("\"Letv\"") && screen.contains("\"This device\""));
		assertTrue(screen.contains("#Title_Tv_Button [tv_pressed]"));
		assertEquals(tv.getName(), ((HisenseCloudShareActivity) host.top()).getCurrentTv().mdeviceInfo.serviceName);
	}
}
