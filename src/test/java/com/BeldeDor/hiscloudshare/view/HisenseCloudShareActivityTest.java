package com.BeldeDor.hiscloudshare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.widget.GridView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.BeldeDor.AppStart;
import com.BeldeDor.BeldeDorActivity;
import com.BeldeDor.HDPhone.R;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.interfaces.IgrsBaseProxyManager;
import com.BeldeDor.util.ComUtils;
import com.beltenor.base.ProviderRemoteService;
import com.beltenor.base.services.fileProviders.IgrsResourceManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.TvStandIn;

/**
 * The cloud-share screen from the program's start (the grid's entry), on the base service whose LAN
 * link runs against the TV stand-in and a second peer, a PAD sharing media (the phone at 127.0.0.2).
 */
@RunWith(RobolectricTestRunner.class)
public class HisenseCloudShareActivityTest {

	private static TvStandIn tv;

	private static TvStandIn pad;

	private static int finished;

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

	/**
	 * The screen closes (a live one would still hear the LAN in later tests). The tests share the
	 * base service the first one bound (its LAN link up); after the last, the app's client lets it go
	 * (PadUninit does not), so that later starts bind their own.
	 */
	@After
	public void release() {
		while (host.top() instanceof HisenseCloudShareActivity) {
			host.top().finish();
			host.command("wait 100");
		}
		int tests = 0;
		for (Method method : getClass().getMethods())
			if (method.isAnnotationPresent(Test.class))
				tests++;
		if (++finished == tests) {
			IgrsBaseProxyManager.getInstance().unBindOndestry(RuntimeEnvironment.getApplication());
			RuntimeEnvironment.getApplication().stopService(new Intent().setClassName(RuntimeEnvironment.getApplication(), ProviderRemoteService.class.getName()));
		}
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
	 * The host's part (the phone on loopback beside the TV, the shared media in its storage), the
	 * start, the TV chosen: the grid.
	 */
	private void toGrid(String chosenTv) throws Exception {
		ShadowBuild.setModel("SharePhone");
		AppStart.besideTv();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The storage's folders and media; the base service shares the storage it found first.
		Path media = Paths.get("stubs/data/sdcard");
		for (String storage : new String[] { Environment.getExternalStorageDirectory().getPath(), sharedDirectory().getPath() }) {
			try (Stream<Path> files = Files.walk(media)) {
				for (Path file : (Iterable<Path>) files::iterator) {
					Path to = Paths.get(storage, media.relativize(file).toString());
					if (Files.isDirectory(file))
						Files.createDirectories(to);
					else
						Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		host.start(new File("stubs/data/devices.xml"));
		for (String step : new String[] { "tap checknexttime", "tap Start", "tap " + chosenTv, "tap Cancel" })
			host.command(step);
		assertTrue(host.top() instanceof BeldeDorActivity);
	}

	private static File sharedDirectory() {
		return new File(IgrsResourceManager.getInstance().getSharingDirectory());
	}

	/** The grid's cloud-share entry with TV-A1 chosen: returns once the device row is filled. */
	private void open() throws Exception {
		toGrid("TV-A1");
		host.command("tap Cloud share");
		assertTrue(host.top() instanceof HisenseCloudShareActivity);
		waitForScreen(pad.getName());
		waitForLoading();
	}

	private void waitForLoading() throws Exception {
		waitFor("the loading to end", 15000, new Check() {
			public boolean holds() {
				return !host.command("show").contains("android:progress");
			}
		});
	}

	/** The screen brings the LAN link up and shows Qiyi, Letv, this device and the PAD; the TV is the target. */
	@Test
	public void opensWithTheDeviceRow() throws Exception {
		open();
		String screen = host.command("show");
		assertTrue(screen.contains("\"Qiyi\"") && screen.contains("\"Letv\"") && screen.contains("\"This device\""));
		assertTrue(screen.contains("#Title_Tv_Button [tv_pressed]"));
		assertEquals(tv.getName(), ((HisenseCloudShareActivity) host.top()).getCurrentTv().mdeviceInfo.serviceName);
	}

	/** Qiyi recommendations, a channel's tags, a tag's grid, an album of one and of many episodes; an episode reaches the TV. */
	@Test
	public void browsesQiyiAndSendsAnEpisode() throws Exception {
		open();
		String screen = host.command("show");
		assertTrue(screen.contains("\"海港往事\"") && !screen.contains("\"News\"")); // the recommendations; the second channel left out
		host.command("tap Movies");
		waitForScreen("\"Action\"");
		host.command("tap Action");
		waitForScreen("\"夜行快车\"");
		host.command("tap 山海之间");
		waitForScreen("#btn_video_send");
		assertTrue(host.command("show").contains("两兄弟徒步穿越群山。"));
		host.command("tap btn_video_send");
		waitForTv("av/playto", "<title>山海之间</title>", "v3001", "3001");
		waitFor("the detail to close", 5000, new Check() { // once the send's animation has closed itself
			public boolean holds() {
				host.command("tap btn_video_back");
				return !host.command("show").contains("#btn_video_send");
			}
		});
		host.command("tap Home");
		waitForScreen("\"海港往事\"");
		host.command("tap 海港往事");
		waitForScreen("#btn_tvs_send");
		assertTrue(host.command("show").contains("#lb_tvs_name \"2\""));
	}

	/** Letv channels (the sixth left out), a channel's classifies, a classify's grid, a series' play list; an item reaches the TV. */
	@Test
	public void browsesLetvAndSendsAnItem() throws Exception {
		open();
		host.command("tap Letv");
		waitForScreen("\"长城守卫\""); // the recommendations: the first channel's first classify
		String screen = host.command("show");
		assertTrue(screen.contains("\"体育\"") && !screen.contains("\"纪录片\""));
		host.command("tap 电视剧");
		waitForScreen("\"都市\"");
		host.command("tap 都市");
		waitForScreen("\"城市之光\"");
		host.command("tap 城市之光");
		waitForScreen("#btn_tvs_send");
		host.command("tap btn_tvs_send");
		waitForTv("av/playto", "<title>城市之光 第1集</title>", "2001-1.mp4", "2001");
	}

	/** A search on each site; a keyword Qiyi's check refuses is not sent and the box is emptied. */
	@Test
	public void searchesEachSite() throws Exception {
		open();
		search("!shanhai");
		waitFor("the refusal", 5000, new Check() {
			public boolean holds() {
				return "Only letters and digits can be searched".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("", ((TextView) host.top().findViewById(R.id.editsearch_key)).getText().toString());
		search("shanhai");
		waitFor("the one album found", 15000, new Check() {
			public boolean holds() {
				return mediaShown() == 1 && host.command("show").contains("\"山海之间\"");
			}
		});
		host.command("tap Letv");
		waitForScreen("\"长城守卫\"");
		search("great wall");
		waitForScreen("\"长城脚下 第1集\"");
	}

	/** A Letv search that finds nothing empties the grid, which showed more before. */
	@Test
	public void aLetvSearchFindingNothingEmptiesTheGrid() throws Exception {
		open();
		host.command("tap Letv");
		waitForScreen("\"长城守卫\"");
		search("nothing");
		waitForLoading();
		assertEquals(0, mediaShown());
	}

	/** Taps the view, again while nothing is loading, until the screen shows the text. */
	private void tapFor(final String view, final String text) throws Exception {
		host.command("tap " + view);
		waitFor(text, 15000, new Check() {
			public boolean holds() {
				String screen = host.command("show");
				if (!screen.contains(text) && !screen.contains("android:progress"))
					host.command("tap " + view);
				return screen.contains(text);
			}
		});
	}

	private int mediaShown() {
		GridView grid = (GridView) host.top().findViewById(R.id.grid_files);
		return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
	}

	private void search(String key) {
		host.command("type editsearch_key " + key);
		host.top().findViewById(R.id.editsearch_key).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** This device's and the PAD's pictures, music and videos; the picture gallery; a local picture reaches the TV. */
	@Test
	public void browsesLanMediaAndSendsAPicture() throws Exception {
		open();
		tapFor(pad.getName(), "\"beach.jpg\"");
		assertTrue(host.command("show").contains("\"snow.jpg\""));
		tapFor("Music", "\"tune.mp3\"");
		tapFor("Videos", "\"party.mp4\"");
		tapFor("This device", "\"photo.png\"");
		tapFor("Music", "\"song.mp3\"");
		tapFor("Videos", "\"clip.mp4\"");
		tapFor("Pictures", "\"photo.png\"");
		host.command("tap photo.png");
		waitForScreen("#btn_image_send");
		host.command("tap btn_image_send");
		waitForTv("av/playto", "<title>photo.png</title>", "<cid>pic</cid>", "/DCIM/photo.png</gid>");
	}

	/** The share panel browses folders, unshares (back to the root) and shares a folder through the service. */
	@Test
	public void setsAndUnsetsTheSharedFolder() throws Exception {
		open();
		host.command("tap Title_settingshare_Button");
		waitForScreen("#lst_share_local");
		host.command("tap DCIM");
		host.command("tap DCIM");
		waitForScreen("\"..\"");
		host.command("tap ..");
		waitForScreen("\"Movies\"");
		final String root = HisenseIGRSMultiScreenInterface.getSharedDir(); // the storage's root: nothing set yet
		assertTrue(host.command("show").contains(root));
		host.command("tap Unshare");
		host.command("tap DCIM");
		host.command("tap Share");
		final String folder = ComUtils.getRootPath() + "DCIM";
		waitFor("the folder shared", 5000, new Check() {
			public boolean holds() {
				return HisenseIGRSMultiScreenInterface.getSharedDir().equals(folder);
			}
		});
		assertTrue(host.command("show").contains("\"" + folder + "\""));
		host.command("tap Unshare");
		waitFor("the folder unshared", 5000, new Check() {
			public boolean holds() {
				return (HisenseIGRSMultiScreenInterface.getSharedDir() + "/").equals(root);
			}
		});
	}

	/** Back closes the screen and sends the off and over broadcasts; the kill broadcast closes it too. */
	@Test
	public void exitAndTheKillBroadcastClose() throws Exception {
		open();
		host.command("back");
		assertTrue(host.top() instanceof BeldeDorActivity);
		List<String> sent = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			sent.add(intent.getAction());
		assertTrue(sent.toString(), sent.contains("android.intent.action.MultiScreen_Off") && sent.contains("android.intent.action.MultiScreen_Over"));
		host.command("tap Cloud share");
		assertTrue(host.top() instanceof HisenseCloudShareActivity);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.MultiScreen_Over_little"));
		host.command("wait 200");
		assertTrue(host.top() instanceof BeldeDorActivity);
	}

	/** Without a network the screen only offers the Wi-Fi settings or to leave; both close it. */
	@Test
	public void withoutNetworkOffersTheSettings() throws Exception {
		toGrid("TV-A1");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		host.command("tap Cloud share");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(host.command("show").contains(RuntimeEnvironment.getApplication().getString(com.beltenor.base.R.id.loginLayout)));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(host.command("wait 100").contains(Settings.ACTION_WIFI_SETTINGS));
		assertTrue(host.top() instanceof BeldeDorActivity);
		host.command("tap Cloud share");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.command("wait 100");
		assertTrue(host.top() instanceof BeldeDorActivity);
	}

	/**
	 * The target TV: a stored TV that is not on the LAN closes the screen; a send with no TV stored
	 * asks for one and sends nothing.
	 */
	@Test
	public void theTargetTvComesFromTheStoredOne() throws Exception {
		toGrid("TV-B2");
		host.command("tap Cloud share");
		waitFor("the screen to close", 15000, new Check() {
			public boolean holds() {
				return host.top() instanceof BeldeDorActivity;
			}
		});
		assertTrue(ShadowToast.showedToast("The chosen TV is not on the LAN"));
		ComUtils.getCurrentDevice().setName(""); // no TV chosen, as demo mode leaves it
		host.command("tap Cloud share");
		waitForScreen("\"山海之间\"");
		waitForLoading();
		assertTrue(host.command("show").contains("#Title_Tv_Button [tv_unpress]"));
		int heard = tv.received().size();
		host.command("tap 山海之间");
		waitForScreen("#btn_video_send");
		host.command("tap btn_video_send");
		assertEquals("Select a TV first", ShadowToast.getTextOfLatestToast());
		host.command("wait 500");
		assertEquals(heard, tv.received().size());
	}

	/** A send that fails (2001 from the LAN service) shows the restart and restarts the LAN link, which comes back (31). */
	@Test
	public void aFailedSendRestartsTheLanService() throws Exception {
		open();
		Field callback = HisenseIGRSMultiScreenInterface.class.getDeclaredField("cbHandler");
		callback.setAccessible(true);
		Message failed = Message.obtain((Handler) callback.get(null));
		failed.arg1 = 2001;
		failed.sendToTarget();
		waitForScreen("Sending failed, restarting the LAN service");
		waitForLoading();
		assertFalse(host.command("show").contains("could not be restarted"));
	}

	/** This device's media come in chunks of 100; a full chunk asks for the next and all are shown. */
	@Test
	public void localMediaComeInChunks() throws Exception {
		File pictures = new File(sharedDirectory(), "Pictures");
		pictures.mkdirs();
		for (int i = 100; i < 201; i++)
			Files.copy(Paths.get("stubs/data/sdcard/DCIM/photo.png"), new File(pictures, "p" + i + ".png").toPath(), StandardCopyOption.REPLACE_EXISTING);
		open();
		host.command("tap This device");
		waitFor("102 pictures", 15000, new Check() {
			public boolean holds() {
				return mediaShown() == 102;
			}
		});
		for (File picture : pictures.listFiles())
			picture.delete();
		pictures.delete();
	}

	private void waitForTv(final String namespace, final String... texts) throws Exception {
		waitFor(namespace + " at the TV", 8000, new Check() {
			public boolean holds() {
				synchronized (tv.received()) {
					for (String line : tv.received()) {
						boolean all = line.contains("http://www.igrs.org/" + namespace);
						for (String text : texts)
							all &= line.contains(text);
						if (all)
							return true;
					}
				}
				return false;
			}
		});
	}
}
