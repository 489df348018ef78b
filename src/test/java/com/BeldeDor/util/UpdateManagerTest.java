/*
 * Checks self-update through the grid and the download library beneath it. grid() starts the app
 * and waits up to 3 s for the automatic check's popup, and tests tap the popup's buttons and read
 * the printed screen. Finished downloads are compared byte for byte with the APK served from the
 * stubs, saved under the app's files directory. Other tests drive DownloadManager directly with a
 * recording listener, against a closed port, a server that ignores Range and HttpStandIn. They
 * assert the listener's event order and which files are left.
 */
package com.BeldeDor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.provider.Settings;

import com.BeldeDor.AppStart;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import util.download.AbsTask;
import util.download.AbsTask.DownloadListener;
import util.download.DownloadException;
import util.download.DownloadManager;

import standin.HttpStandIn;

/** Self-update (J6) and its download (J7), from the feature grid. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	/**
	 * The file the server serves, which every completed update download must reproduce exactly.
	 */
	private static final String APK = "stubs/data/http/apk/HDPhone-1.1.apk";
	private final AppStart start = new AppStart();
	private Application app;
	private File downloaded;

	@Before
	public void usedBefore() {
		// the guide was seen and a TV chosen before: the start opens that TV's grid
		app = RuntimeEnvironment.getApplication();
		AppStart.usedBefore("LivingRoomTV-A1");
		// Every update download here ends in this file, even when external storage is mounted.
		downloaded = new File(app.getFilesDir(), "HisenseNewVersion.apk");
	}

	/** The grid, once the automatic check has shown what it shows (a popup, or nothing within 3 s). */
	private String grid() throws Exception {
		start.start(new File("stubs/data/devices.xml"));
		String screen = start.command("show");
		// 30 polls of 100 ms give 3 s; without a popup the screen is returned as it stands, as the
		// server-error test needs.
		for (int i = 0; i < 30 && !screen.contains("#pop_panel"); i++)
			screen = start.command("wait 100") + start.command("show");
		return screen;
	}

	@Test
	public void offersDownloadsAndInstallsTheNewVersion() throws Exception {
		String screen = grid();
		assertTrue(screen, screen.contains("#lb_current_version_name \"Current version: 1.0\""));
		assertTrue(screen, screen.contains("#lb_lasted_version_name \"New version: 1.1\""));
		assertTrue(screen, screen.contains("#lb_update_content \"Faster channel list.\nFixes the remote keyboard.\""));
		start.command("tap btn_update_up_find_new_version");
		// Right after the tap, progress reads 0M/0M, before any size is known.
		assertTrue(start.command("show").contains("#lb_update_current_progress \"0M/0M\""));
		// Up to 40 waits of 200 ms (8 s) for the download to finish.
		for (int i = 0; i < 40 && !(screen = start.command("show")).contains("#btn_ok_up_download_complete"); i++)
			start.command("wait 200");
		assertTrue(screen, screen.contains("#btn_ok_up_download_complete"));
		// the five parts, each fetched with its Range, make up the file as served
		assertArrayEquals(Files.readAllBytes(Paths.get(APK)), Files.readAllBytes(downloaded.toPath()));
		screen = start.command("tap btn_ok_up_download_complete");
		// Confirming hands an ACTION_VIEW intent with the package-archive MIME type to outside the
		// app.
		assertTrue(screen, screen.contains("-> outside the app: Intent { act=android.intent.action.VIEW"));
		assertTrue(screen, screen.contains("application/vnd.android.package-archive"));
	}

	@Test
	public void withNoRoomOnTheCardTheDownloadGoesToTheAppsOwnStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Total 100 blocks, none free or available: the card is mounted but full, yet the download
		// still completes into the app's own file.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
		grid();
		start.command("tap btn_update_up_find_new_version");
		String screen = "";
		for (int i = 0; i < 40 && !(screen = start.command("show")).contains("#btn_ok_up_download_complete"); i++)
			start.command("wait 200");
		assertTrue(screen, screen.contains("#btn_ok_up_download_complete"));
		assertArrayEquals(Files.readAllBytes(Paths.get(APK)), Files.readAllBytes(downloaded.toPath()));
	}

	@Test
	public void afterTheUpdateSaysSoAndFindsNothingNewer() throws Exception {
		// A stored currentVersionCode of 1 below the installed 2 makes the start report a finished
		// update instead of offering one.
		app.getSharedPreferences("Hisense_SP", Context.MODE_PRIVATE).edit().putInt("currentVersionCode", 1).commit();
		installedVersion(2);
		String screen = grid();
		assertTrue(screen, screen.contains("#btn_ok_up_update_success"));
		assertFalse(screen, screen.contains("#btn_update_up_find_new_version"));
		start.command("tap btn_ok_up_update_success");
		screen = manualCheck();
		assertTrue(screen, screen.contains("#btn_close_no_new_version"));
	}

	@Test
	public void aServerErrorShowsOnlyOnAManualCheck() throws Exception {
		// the account server gives this device a token that the upgrade server no longer takes
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0000000000000002");
		String screen = grid();
		// On the automatic check the error shows no popup at all.
		assertFalse(screen, screen.contains("#pop_panel"));
		screen = manualCheck();
		assertTrue(screen, screen.contains("#btn_retry_up_net_error"));
	}

	private String manualCheck() {
		start.command("tap img_setting");
		start.command("tap btn_setting_check");
		// The 300 ms wait lets the check answer before the screen is read.
		return start.command("wait 300") + start.command("show");
	}

	private void installedVersion(int versionCode) {
		// Changing the internal mutable PackageInfo is what the app sees as its installed
		// versionCode.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.versionCode = versionCode;
	}

	@Test
	public void aDownloadedFileIsCompleteAtOnceCancelAbortsAndErrorsAndTooLittleSpaceStop() throws Exception {
		grid();
		// With the complete file already in place, tapping update shows download complete without
		// fetching anything.
		Files.copy(Paths.get(APK), downloaded.toPath());
		String screen = start.command("tap btn_update_up_find_new_version") + start.command("show");
		assertTrue(screen, screen.contains("#btn_ok_up_download_complete"));
		start.command("tap btn_cancel_up_download_complete");
		// an older file goes; the download is cancelled at once
		Files.write(downloaded.toPath(), new byte[] { 1 });
		manualCheck();
		start.command("tap btn_update_up_find_new_version");
		start.command("tap btn_cancel_up_downloading");
		screen = start.command("wait 1500") + start.command("show");
		assertFalse(screen, screen.contains("#pop_panel"));
		// The cancelled download also removes the stale one-byte file.
		assertFalse(downloaded.exists());
		// the file cannot be made where it goes
		File tmp = new File(app.getFilesDir(), "HisenseNewVersion.apk.tmp");
		// Any leftover is removed so that mkdir succeeds and a directory takes the temporary
		// file's path.
		tmp.delete();
		assertTrue(tmp.mkdir());
		manualCheck();
		start.command("tap btn_update_up_find_new_version");
		screen = start.command("wait 500") + start.command("show");
		assertTrue(screen, screen.contains("#btn_retry_up_download_error"));
		start.command("tap btn_cancel_up_download_error");
		// Deleting the directory again keeps the no-space step from failing for the same reason.
		tmp.delete();
		// no block free
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
		manualCheck();
		// With no free block in the data directory the no-space popup shows at once after the tap.
		screen = start.command("tap btn_update_up_find_new_version") + start.command("show");
		assertTrue(screen, screen.contains("#btn_retry_up_no_space"));
	}

	@Test
	public void aDownloadThatCannotConnectEndsInError() throws Exception {
		List<String> events = Collections.synchronizedList(new ArrayList<String>());
		DownloadListener listener = recording(events);
		ServerSocket closed = new ServerSocket(0);
		// The port is free again once closed, so nothing listens on it when the task connects.
		closed.close();
		DownloadManager manager = DownloadManager.getInstance();
		String dir = app.getFilesDir() + "/";
		String name = manager.addTask(listener, "http://127.0.0.1:" + closed.getLocalPort() + "/apk/x.apk", dir, "x.apk");
		manager.startTask(name);
		// Waits up to 100 times 50 ms (5 s) for the start and error events.
		for (int i = 0; i < 100 && events.size() < 2; i++)
			Thread.sleep(50);
		assertEquals(Arrays.asList("start", "error"), events);
		// A failed task is removed from the manager and leaves no file behind.
		assertFalse(manager.hasTask(name));
		assertFalse(new File(dir, "x.apk").exists());
	}

	@Test
	public void aServerThatSendsTheWholeFileForEachRangeEndsInErrorNotInAWrongFile() throws Exception {
		final byte[] apk = Files.readAllBytes(Paths.get(APK));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// Every request gets the whole file with status 200, whatever Range it asked for;
				// the task must then end in error and write no target file.
				ex.sendResponseHeaders(200, apk.length);
				ex.getResponseBody().write(apk);
				ex.close();
			}
		});
		server.start();
		List<String> events = Collections.synchronizedList(new ArrayList<String>());
		DownloadListener listener = recording(events);
		DownloadManager manager = DownloadManager.getInstance();
		String dir = app.getFilesDir() + "/";
		String name = manager.addTask(listener, "http://127.0.0.1:" + server.getAddress().getPort() + "/apk/y.apk", dir, "y.apk");
		manager.startTask(name);
		for (int i = 0; i < 100 && events.size() < 2; i++)
			Thread.sleep(50);
		server.stop(0);
		assertEquals(Arrays.asList("start", "error"), events);
		assertFalse(new File(dir, "y.apk").exists());
	}

	@Test
	public void twoDownloadsAtOnceEachSaveTheirOwnFile() throws Exception {
		HttpStandIn server = HttpStandIn.start(0);
		List<String> events = Collections.synchronizedList(new ArrayList<String>());
		DownloadListener listener = recording(events);
		DownloadManager manager = DownloadManager.getInstance();
		String dir = app.getFilesDir() + "/";
		String base = "http://127.0.0.1:" + server.getPort();
		manager.startTask(manager.addTask(listener, base + "/apk/HDPhone-1.1.apk", dir, "a.apk"));
		// the second starts while the first runs
		Thread.sleep(300);
		manager.startTask(manager.addTask(listener, base + "/img/poster.png", dir, "b.png"));
		for (int i = 0; i < 100 && events.size() < 4; i++)
			Thread.sleep(50);
		server.stop();
		// Both starts come before either completion, and each file then matches its own source.
		assertEquals(Arrays.asList("start", "start", "complete", "complete"), events);
		assertArrayEquals(Files.readAllBytes(Paths.get(APK)), Files.readAllBytes(new File(dir, "a.apk").toPath()));
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/http/img/poster.png")), Files.readAllBytes(new File(dir, "b.png").toPath()));
	}

	/** A listener that adds the name of each download event to events. */
	private static DownloadListener recording(final List<String> events) {
		return new DownloadListener() {
			public void onComplete(AbsTask task) { events.add("complete"); }
			// Progress updates add nothing, so the waits that count events see only start, stop,
			// abort, complete and error.
			public void onUpdate(AbsTask task, long[] progress) { }
			public void onStart(AbsTask task) { events.add("start"); }
			public void onStop(AbsTask task) { events.add("stop"); }
			public void onAbort(AbsTask task) { events.add("abort"); }
			public void onError(AbsTask task, DownloadException e) { events.add("error"); }
		};
	}
}
