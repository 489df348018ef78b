package com.BeldeDor.histvprogramgather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.BeldeDor.AppStart;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.histvprogramgather.db.DBinterface;
import com.BeldeDor.histvprogramgather.util.ActivityManager;
import com.BeldeDor.histvprogramgather.util.AppStatus;
import com.BeldeDor.histvprogramgather.view.MainTabActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Stack;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import standin.TvStandIn;

/**
 * The programme guide's jobs from the program's start (AppStart): the first-run guide, the TV
 * stand-in chosen, the grid's "TV guide"; the guide signs on to the HTTP stand-in and maps the
 * TV's channels to the server's. The framework's TabActivity and TabHost run (the tabs and day
 * strips), as on Android.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	private static TvStandIn tv;
	private static int phones;
	private final AppStart host = new AppStart();

	@BeforeClass
	public static void startTv() throws Exception {
		tv = TvStandIn.start();
	}

	@AfterClass
	public static void stopTv() {
		tv.stop();
	}

	/** The phone beside the TV, the start, TV-A1 chosen. */
	@Before
	public void setUp() throws Exception {
		AppStart.besideTv();
		host.start(new File("stubs/data/devices.xml"));
		host.command("tap checknexttime");
		host.command("tap Start");
		host.command("tap TV-A1");
	}

	/** The guide left, and the base service unbound, so that its LAN link ends with the test. */
	@After
	public void tearDown() {
		tv.setChannelVersion("1");
		for (int i = 0; i < 8 && host.top() != null && host.top().getClass().getName().contains("histvprogramgather"); i++)
			host.command("back");
		HisenseIGRSMultiScreenInterface.PadUninit();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The grid's "TV guide" (past the update offer), then what shows once the guide's init ends. */
	private String openGuide() {
		// Each opening's LAN link with a name of its own, apart from the last one still leaving the LAN.
		ShadowBuild.setModel("GuidePhone" + ++phones);
		String out = "";
		for (int i = 0; i < 20 && !out.contains("-> MainTabActivity"); i++) {
			host.command("tap btn_cancel_up_find_new_version");
			out = host.command("tap TV guide");
		}
		for (int i = 0; i < 50 && !out.contains("toast:") && !(out = out + host.command("show")).contains("#tab_name"); i++)
			out += host.command("wait 200");
		return out;
	}

	/** Repeats the command until what it prints holds the text (5 s at most). */
	private String until(String command, String text) {
		String out = host.command(command);
		for (int i = 0; i < 25 && !out.contains(text); i++)
			out += host.command("wait 200") + host.command("show");
		assertTrue(out, out.contains(text));
		return out;
	}

	/** The first item that the cover flow shows. */
	private static String firstCover(String show) {
		int from = show.indexOf("(item", show.indexOf("CoverFlowGallery #grally"));
		return show.substring(from, show.indexOf(')', from));
	}

	private int received(String type) {
		int count = 0;
		synchronized (tv.received()) {
			for (String line : tv.received())
				count += line.contains(type) ? 1 : 0;
		}
		return count;
	}

	/** The guide signs on, reads its service list and shows its three tabs, the first one filled; left, it is no longer tracked. */
	@Test
	public void guideSignsOnAndShowsItsThreeTabs() throws Exception {
		String out = openGuide();
		assertTrue(out, out.contains("\"Recommended\"") && out.contains("\"Categories\"") && out.contains("\"Channels\""));
		until("show", "#gallery_title \"Evening News\"");
		Activity guide = host.top();
		host.command("back");
		assertFalse(trackedActivities().contains(guide));
	}

	/** What the guide's ActivityManager keeps, for its clear() to finish. */
	private static Stack<?> trackedActivities() throws Exception {
		Field stack = ActivityManager.class.getDeclaredField("mStack");
		stack.setAccessible(true);
		return (Stack<?>) stack.get(null);
	}

	/** A refused sign-on, and a server error in the channel list, show their messages and close the guide. */
	@Test
	public void refusedSignOnAndServerErrorShowTheirMessages() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "barred-device");
		String out = openGuide();
		assertTrue(out, out.contains("toast: Signing on to the guide service failed"));
		assertFalse(out, host.top() instanceof MainTabActivity);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "guide-outage");
		out = openGuide();
		assertTrue(out, out.contains("toast: The guide server reported an error"));
		assertFalse(out, host.top() instanceof MainTabActivity);
	}

	/**
	 * The TV's guide version and channels are fetched, matched by alias to the server's and
	 * stored; a second opening with the same version reads them from the database; a TV without a
	 * guide version gives demo mode.
	 */
	@Test
	public void tvChannelsMatchedAndCachedElseDemo() {
		int lists = received("epg-service-request");
		openGuide();
		assertFalse(AppStatus.isDemoStatus());
		DBinterface db = new DBinterface(RuntimeEnvironment.getApplication());
		assertEquals("1", db.getSelectTVChaneelID("101", tv.getName()));
		assertEquals("2", db.getSelectTVChaneelID("102", tv.getName()));
		assertEquals(lists + 1, received("epg-service-request"));
		host.command("back");
		openGuide();
		assertFalse(AppStatus.isDemoStatus());
		assertEquals(lists + 1, received("epg-service-request"));
		host.command("back");
		tv.setChannelVersion("");
		openGuide();
		assertTrue(AppStatus.isDemoStatus());
	}

	/** The recommended tab's cover flow, which turns by itself every 3 s, and topic tiles; a topic opens its programmes. */
	@Test
	public void recommendedCoverFlowAndTopics() {
		openGuide();
		String out = until("show", "\"The Long Road\"");
		assertTrue(out, out.contains("#hit_title_00 \"Football Week\"") && out.contains("#hit_title_01 \"Film Night\""));
		String first = firstCover(host.command("show"));
		host.command("wait 2000");
		host.command("wait 2000");
		assertFalse(first.equals(firstCover(host.command("show"))));
		out = until("tap hit_img_00", "#other_hit_title \"Cup Final\"");
		assertTrue(out, out.contains("-> SpecialTopic") && out.contains("\"Topic:Football Week\""));
	}

	/** A programme's details and its airings over 7 days, a day's tab re-asked; its related programmes. */
	@Test
	public void programmeDetailDaysAndRelated() {
		openGuide();
		until("show", "#gallery_title \"Evening News\"");
		String out = until("tap Evening News", "#program_list_inflater_chnnl_title \"CH2\"");
		assertTrue(out, out.contains("-> ProgramInfo") && out.contains("#prog_info_director \"D. Rector\"")
				&& out.contains("#prog_info_scenarist \"S. Writer\"") && out.contains("#prog_info_actor \"A. Presenter,B. Anchor\"")
				&& out.contains("#prog_info_intro \"The day's news.\"") && out.contains("\"Today\""));
		assertEquals(7, host.command("show").split("#scroll_tab_spec").length - 1);
		out = until("tap " + dayTab(3), "#program_list_inflater_chnnl_title \"CH2\"");
		assertTrue(out, out.contains(dayTab(3) + "\" [tv_list_time_bg]"));
		out = until("tap other_hit_btn", "#other_hit_title \"Late News\"");
		assertTrue(out, out.contains("-> OtherHit"));
	}

	/** The related programmes, asked again on a return to their screen, each listed once. */
	@Test
	public void relatedListedOnceOnReturn() {
		openGuide();
		until("show", "#gallery_title \"Evening News\"");
		until("tap Evening News", "#program_list_inflater_chnnl_title \"CH2\"");
		until("tap other_hit_btn", "#other_hit_title \"Late News\"");
		host.command("tap title_searchBtn");
		host.command("back");
		host.command("wait 1000");
		String out = host.command("show");
		assertEquals(out, 1, out.split("#other_hit_title \"").length - 1);
	}

	/** The label of the n-th day tab, as the screen shows it. */
	private String dayTab(int n) {
		String[] tabs = host.command("show").split("#scroll_tab_spec \"");
		return tabs[n + 1].substring(0, tabs[n + 1].indexOf('"'));
	}

	/** The categories, and a category's programmes with channel and times. */
	@Test
	public void categoriesAndTheirProgrammes() {
		openGuide();
		until("tap Categories", "#prog_category_btn (item 1) \"Sports\"");
		String out = until("tap Sports", "#program_category_detail_inflate_program \"Cup Final\"");
		assertTrue(out, out.contains("#program_category_detail_title \"Sports\"")
				&& out.contains("#program_category_detail_inflate_channel \"CH2\""));
	}

	/** The channels, and a channel's programmes, now on first, for each of 7 days. */
	@Test
	public void channelsAndTheirProgrammes() {
		openGuide();
		until("tap Channels", "#channel_inflate_name \"CH2\"");
		String out = until("tap CH2", "#program_list_inflater_chnnl_title \"Evening News\"");
		assertTrue(out, out.contains("#program_list_channel \"CH2\"") && out.contains("#program_list_current \"Cup Final\"")
				&& out.contains("#program_list_watch_btn"));
		until("tap " + dayTab(6), "#program_list_inflater_chnnl_title \"Evening News\"");
	}

	/** Search from the title bar. */
	@Test
	public void search() {
		openGuide();
		assertTrue(host.command("tap title_searchBtn").contains("-> SmartSearch"));
		host.command("type search_box News");
		String out = until("tap search_btn", "#search_result_title \"Late News\"");
		assertTrue(out, out.contains("#search_result_title \"Evening News\""));
	}

	/**
	 * The watch button checks the TV's guide version and sends the TV's own id of the channel
	 * to the TV; once the TV's channels change, it shows that they did.
	 */
	@Test
	public void watchOnTv() {
		openGuide();
		until("tap Channels", "#channel_inflate_name \"CH2\"");
		until("tap CH2", "#program_list_watch_btn");
		int pushes = received("epg-play-request");
		host.command("tap program_list_watch_btn");
		for (int i = 0; i < 25 && received("epg-play-request") == pushes; i++)
			host.command("wait 200");
		assertEquals(pushes + 1, received("epg-play-request"));
		assertTrue(last("epg-play-request"), last("epg-play-request").contains("<gid>2</gid>"));
		tv.setChannelVersion("2");
		host.command("tap program_list_watch_btn");
		// Robolectric hands the receiver its registering ContextImpl (Android: the activity), so
		// the dialog's window has no token of the screen's, and the host can't show it.
		AlertDialog dialog = null;
		for (int i = 0; i < 25 && dialog == null; i++) {
			host.command("wait 200");
			dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		}
		assertEquals("The TV's channel list has changed. Open the guide again.", shadowOf(dialog).getMessage().toString());
		assertEquals(pushes + 1, received("epg-play-request"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.command("wait 100");
		assertFalse(host.top() instanceof MainTabActivity);
	}

	private String last(String type) {
		String found = null;
		synchronized (tv.received()) {
			for (String line : tv.received())
				found = line.contains(type) ? line : found;
		}
		return found;
	}
}
