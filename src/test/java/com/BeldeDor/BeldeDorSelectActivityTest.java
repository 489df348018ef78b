/*
 * Drives the TV selection screen through AppStart: each test hands it a device-list XML file, then
 * checks the rendered screen, the TV name stored in the "Hisense_SP" preferences and the current
 * device ComUtils reports. The tests cover a list of two TVs, a single TV, an empty list later
 * refilled, and demo mode. XML for one test goes to its own file in a TemporaryFolder, so no test
 * sees another's list.
 */
package com.BeldeDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.BeldeDor.util.ComUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeldeDorSelectActivityTest {
	/**
	 * Shared list with at least the TVs shown as TV-A1 and TV-B2; the screens show these short
	 * names, while the stored and current names are the full aliases such as BedroomTV-B2.
	 */
	private static final File DEVICES = new File("stubs/data/devices.xml");
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private SharedPreferences tvInfo;

	@Before
	public void guideSeenBefore() {
		// With the guide marked as seen, start stops at BeldeDorSelectActivity;
		// FirstCourseActivityTest shows that without this flag the start goes on to
		// FirstCourseActivity.
		RuntimeEnvironment.getApplication().getSharedPreferences("Hisense_MultiScreen", 0).edit()
				.putBoolean("isusecourse_show", false).commit();
		tvInfo = RuntimeEnvironment.getApplication().getSharedPreferences("Hisense_SP", 0);
	}

	/**
	 * Writes the XML as UTF-8 to a fresh uniquely named file and returns it, ready to pass to
	 * AppStart.start.
	 */
	private File devices(String xml) throws Exception {
		File f = folder.newFile();
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void listsTheTvsAndATapStoresTheTvAndOpensTheGrid() throws Exception {
		AppStart app = new AppStart();
		assertEquals("-> BeldeDorSelectActivity\n", app.start(DEVICES));
		String list = app.command("show");
		assertTrue(list, list.contains("#lb_tv_name \"TV-A1\"") && list.contains("#lb_tv_name \"TV-B2\""));
		// A tap on a row opens the grid right away and stores that TV as both the saved name and
		// the current device.
		assertEquals("-> BeldeDorActivity\n", app.command("tap TV-B2"));
		assertEquals("BedroomTV-B2", tvInfo.getString("TVName", ""));
		assertEquals("BedroomTV-B2", ComUtils.getCurrentDevice().getName());
		// Touch control appears for TV-B2's grid, where TV-A1's grid in BeldeDorActivityTest shows
		// TV to phone instead.
		assertTrue(app.command("show").contains("#lb_title \"Touch control\""));
		// a later start opens the stored TV at once
		assertEquals("-> BeldeDorSelectActivity\n-> BeldeDorActivity\n", new AppStart().start(DEVICES));
		assertEquals("BedroomTV-B2", ComUtils.getCurrentDevice().getName());
	}

	@Test
	public void oneTvOpensDirectly() throws Exception {
		// With exactly one TV listed, the selection screen opens the grid by itself, with no tap.
		assertEquals("-> BeldeDorSelectActivity\n-> BeldeDorActivity\n", new AppStart().start(
				devices("<DeviceList><Device><alias>KitchenTV-C3</alias><ip>127.0.0.1</ip></Device></DeviceList>")));
		assertEquals("KitchenTV-C3", ComUtils.getCurrentDevice().getName());
		assertEquals("127.0.0.1", ComUtils.getCurrentDevice().getIp());
	}

	@Test
	public void noTvShowsNoDevicesAndRefreshFetchesAgain() throws Exception {
		// Kept in a variable so the same path can be refilled after the app has read it.
		File settings = devices("<DeviceList/>");
		AppStart app = new AppStart();
		app.start(settings);
		String none = app.command("show");
		assertTrue(none, none.contains("No devices found") && none.contains("#img_refresh"));
		assertFalse(none, none.contains("#lv_tvs"));
		// Overwrites the file in place, at the path AppStart was started with, so the refresh
		// below reads the two-TV list.
		Files.copy(DEVICES.toPath(), settings.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// Refresh reloads the list on the same screen, so no new activity is reported.
		assertEquals("", app.command("tap img_refresh"));
		String list = app.command("show");
		assertTrue(list, list.contains("#lb_tv_name \"TV-A1\"") && list.contains("#lb_tv_name \"TV-B2\""));
		assertFalse(list, list.contains("No devices found"));
	}

	@Test
	public void demoModeOpensTheGridWithNoTv() throws Exception {
		AppStart app = new AppStart();
		app.start(devices("<DeviceList/>"));
		assertEquals("-> BeldeDorActivity\n", app.command("tap Demo mode"));
		// Demo mode sets a current device whose name and address are both empty.
		assertEquals("", ComUtils.getCurrentDevice().getName());
		assertEquals("", ComUtils.getCurrentDevice().getIp());
		String grid = app.command("show");
		assertTrue(grid, grid.contains("\"Remote control\"") && grid.contains("\"Cloud share\"") && grid.contains("\"Help\""));
		// Only the TV-specific entries are missing from the demo grid.
		assertFalse(grid, grid.contains("\"TV to phone\"") || grid.contains("\"Touch control\""));
	}
}
