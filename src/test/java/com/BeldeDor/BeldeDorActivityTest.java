package com.BeldeDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.BeldeDor.Igrs.interfaces.IgrsBaseProxyManager;
import com.BeldeDor.util.ComUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeldeDorActivityTest {
	private AppStart app = new AppStart();

	@Before
	public void openTheFirstTv() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("Hisense_MultiScreen", 0).edit()
				.putBoolean("isusecourse_show", false).commit();
		app.start(new File("stubs/data/devices.xml"));
		app.showWhen("#lb_tv_name \"TV-A1\""); // the device service answers on its own thread
		assertTrue(app.command("tap TV-A1").startsWith("-> BeldeDorActivity\n")); // a screen of an earlier test may still toast
		app.showWhen("#btn_cancel_up_find_new_version"); // the update check runs on its own thread
		app.command("tap btn_cancel_up_find_new_version"); // the stand-in server offers a newer version
	}

	@After
	public void releaseTheBaseService() { // the features leave the app's process-wide link to it bound
		IgrsBaseProxyManager.getInstance().unBindOndestry(RuntimeEnvironment.getApplication());
	}

	/** The screen without indents, so that a row reads as consecutive lines. */
	private String show() {
		return app.command("show").replaceAll("\n *", "\n");
	}

	private List<String> features() {
		List<String> titles = new ArrayList<String>();
		for (Matcher m = Pattern.compile("#lb_title \"(.*)\"").matcher(show()); m.find();)
			titles.add(m.group(1));
		return titles;
	}

	@Test
	public void gridShowsTheTvsFeaturesAndEachOpensItsScreen() {
		assertEquals(Arrays.asList("Remote control", "TV guide", "TV to phone", "Cloud share", "Games", "Help"), features());
		String[][] screens = { { "Remote control", "HisremoteControlActivity" }, { "TV guide", "MainTabActivity" },
				{ "TV to phone", "VideoActivity_tv2pad" }, { "Cloud share", "HisenseCloudShareActivity" }, { "Help", "HelpActivity" } };
		for (String[] s : screens) {
			assertTrue(app.command("tap " + s[0]).startsWith("-> " + s[1] + "\n")); // a screen left behind may still toast
			if (!(app.top() instanceof BeldeDorActivity)) // the screen may have closed on its own (the TV guide does when the LAN link fails)
				app.top().finish(); // back to the grid, whatever the feature shows
			app.command("wait 0");
			assertTrue(s[0] + " left " + app.top(), app.top() instanceof BeldeDorActivity);
		}
		assertTrue(app.command("tap Games").endsWith("toast: Installing the game app…\n"));
	}

	@Test
	public void settingsPanelListsTheTvsAndCompletedMakesThePickedOneCurrent() {
		app.command("tap img_setting");
		app.showWhen("#lb_devices_name \"TV-B2\""); // the device list comes on its own thread
		String panel = show();
		assertTrue(panel, panel.contains("#lb_devices_name \"TV-A1\"\nImageView #img_setting_radio [radio_selected_icon]"));
		assertTrue(panel, panel.contains("#lb_devices_name \"TV-B2\"\nImageView #img_setting_radio [radio_icon]"));
		app.command("tap pop_blank");
		assertFalse(show().contains("#setting_panel"));

		app.command("tap img_setting");
		app.showWhen("#lb_devices_name \"TV-B2\"");
		app.command("tap TV-B2");
		panel = show();
		assertTrue(panel, panel.contains("#item_bg (item 1) [list_item_selected_bg]\nTextView #lb_devices_name \"TV-B2\"\nImageView #img_setting_radio [radio_selected_icon]"));
		assertTrue(panel, panel.contains("#lb_devices_name \"TV-A1\"\nImageView #img_setting_radio [radio_icon]"));
		assertEquals("BeldeDorActivity", "LivingRoomTV-A1", ComUtils.getCurrentDevice().getName());

		app.command("tap Completed");
		assertFalse(show().contains("#setting_panel"));
		assertEquals("BedroomTV-B2", ComUtils.getCurrentDevice().getName());
		assertEquals(Arrays.asList("Remote control", "TV guide", "Touch control", "Cloud share", "Help"), features());
		SharedPreferences tvInfo = RuntimeEnvironment.getApplication().getSharedPreferences("Hisense_SP", 0);
		assertEquals("BedroomTV-B2", tvInfo.getString("TVName", ""));
		assertEquals("", tvInfo.getString("sourceName", null));
		assertEquals(-1, tvInfo.getInt("sourceValue", 0));
		assertTrue(app.command("tap Touch control").startsWith("-> VideoActivity_mind\n")); // a screen left behind may still toast
	}
}
