/*
 * Runs the app's client API against a ProviderRemoteService built under Robolectric, with the LAN
 * link talking to a TV server that TvStandIn starts once for the whole class. Each test creates a
 * new service and registers its binder, so the client's bind reaches that instance. The client
 * gets a Handler on a HandlerThread of its own, and every message that handler receives is copied
 * into a shared list. Tests drive the client's static calls, then poll, idling the main looper,
 * until a matching message is taken from the list or the TV's received lines hold the expected
 * XML. tearDown uninitialises the client before it destroys the service.
 */
package com.beltenor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.BeldeDor.AppStart;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.interfaces.IgrsBaseProxyManager;
import com.BeldeDor.Igrs.letv.LetvMedia;
import com.BeldeDor.Igrs.letv.LetvNormalMedia;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.Igrs.model.HisenseIGRSMediaInfo;
import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.appcallbacks.IgrsBaseIgrsQueryCallback;
import com.beltenor.base.pakects.IgrsPacketExtensionProvider;
import com.beltenor.base.pakects.extensions.ResourceMultiMediaPacketExtension;
import com.beltenor.base.parcelable.IgrsBaseQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

import standin.HttpStandIn;
import standin.TvStandIn;

/**
 * The app's client (HisenseIGRSMultiScreenInterface) on the base service it binds, whose LAN link
 * runs against the TV stand-in on loopback (the phone at 127.0.0.2).
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderRemoteServiceTest {

	/**
	 * Prefix of every query namespace used here; send and tvGot append a path such as
	 * "av/control", so both the sent query and the check match on the full namespace.
	 */
	private static final String NS = "http://www.igrs.org/";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Shared by all tests, so its received lines and peers build up across tests; the checks
	 * therefore search for content rather than count entries.
	 */
	private static TvStandIn tv;

	/**
	 * Static, so it keeps rising across the new instance JUnit makes for each test and gives each
	 * setUp a new model name: Phone1, Phone2 and so on.
	 */
	private static int phones;

	/**
	 * Built fresh in each setUp and destroyed in tearDown; its onBind binder is what the client is
	 * connected to.
	 */
	private ServiceController<ProviderRemoteService> controller;

	/**
	 * Runs handler's messages on its own looper, apart from the main looper that waitFor idles; it
	 * is quit in tearDown.
	 */
	private HandlerThread thread;

	private Handler handler;

	/** Copies of what reaches the app's handler. */
	private final List<Message> messages = Collections.synchronizedList(new ArrayList<Message>());

	/**
	 * Condition polled by waitFor; it may throw, and a throw ends the wait by failing the test.
	 */
	private interface Check {
		boolean holds() throws Exception;
	}

	/**
	 * Predicate that message uses to pick one recorded message.
	 */
	private interface Match {
		boolean accepts(Message message);
	}

	@BeforeClass
	public static void startTv() throws Exception {
		tv = TvStandIn.start();
	}

	@AfterClass
	public static void stopTv() {
		tv.stop();
	}

	@Before
	public void setUp() throws Exception {
		// Each test's phone has a name of its own, apart from the last one still leaving the LAN.
		ShadowBuild.setModel("Phone" + ++phones);
		thread = new HandlerThread("app");
		thread.start();
		// Each message is copied with Message.obtain because the looper recycles the original once
		// handleMessage returns, so keeping the original would let its fields change under the
		// test.
		handler = new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(Message.obtain(msg));
			}
		};
		// create() runs onCreate, and the binder is then registered with the shadow application so
		// that binding to this component yields this instance's binder.
		controller = Robolectric.buildService(ProviderRemoteService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ProviderRemoteService.class), controller.get().onBind(null));
	}

	@After
	public void tearDown() {
		// The client is uninitialised while the service it uses still exists; only then is the
		// service destroyed and the handler thread stopped.
		HisenseIGRSMultiScreenInterface.PadUninit();
		controller.destroy();
		thread.quit();
	}

	/** Idles the main looper (where the app hears of the binding) until the check holds. */
	private static void waitFor(String what, long ms, Check check) throws Exception {
		// The deadline is checked only after a failed check, so a check that already holds returns
		// even with ms of 0; each round idles and then sleeps 100 ms, so the wait can overrun by
		// up to one round.
		long end = System.currentTimeMillis() + ms;
		while (!check.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
	}

	/** Takes the first message to the app's handler that matches. */
	private Message message(String what, long ms, final Match match) throws Exception {
		// One-element array that lets the anonymous Check hand the found message back out.
		final Message[] found = new Message[1];
		waitFor(what, ms, new Check() {
			public boolean holds() {
				// Iterating a synchronizedList needs its lock, and the handler thread adds under
				// the same lock, so the scan and the removal cannot interleave with a new add.
				synchronized (messages) {
					for (Iterator<Message> i = messages.iterator(); i.hasNext();) {
						Message message = i.next();
						if (match.accepts(message)) {
							// The taken message is removed, so a later wait for the same code gets
							// the next one; for example, the two message(0) calls in
							// pushesALocalFileAndAVideoSiteItem take the two push acks in turn.
							i.remove();
							found[0] = message;
							return true;
						}
					}
				}
				return false;
			}
		});
		return found[0];
	}

	/**
	 * Waits up to 8 s for the first recorded message whose what equals the given code.
	 */
	private Message message(final int what) throws Exception {
		return message("message " + what, 8000, new Match() {
			public boolean accepts(Message message) {
				return message.what == what;
			}
		});
	}

	/**
	 * True when a single received line holds NS + namespace and every given text. All texts must
	 * be on the same line, so tvGot("av/control", "class=\"input\"", "value=\"KEY_UP\"") needs one
	 * control line that has both attributes.
	 */
	private boolean tvGot(String namespace, String... texts) {
		synchronized (tv.received()) {
			for (String line : tv.received()) {
				boolean all = line.contains(NS + namespace);
				for (String text : texts) {
					all &= line.contains(text);
				}
				if (all) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Finds the TV by service name in the client's LAN server list; a null list counts as empty,
	 * and a null result means the TV is not listed yet.
	 */
	private HisenseIGRSDeviceInfo listedTv() {
		List<HisenseIGRSDeviceInfo> devices = HisenseIGRSMultiScreenInterface.GetMediaServerList_Lan();
		for (HisenseIGRSDeviceInfo device : devices == null ? new ArrayList<HisenseIGRSDeviceInfo>() : devices) {
			if (tv.getName().equals(device.serviceName)) {
				return device;
			}
		}
		return null;
	}

	private int padInit() throws Exception {
		HisenseIGRSMultiScreenInterface.PadInit(app, handler);
		return padInitEnd();
	}

	/**
	 * The tests treat 24 as the start succeeding and 25 as it failing; whichever comes first ends
	 * the wait of up to 25 s, and that message is removed from the list.
	 */
	private int padInitEnd() throws Exception {
		return message("the start's end", 25000, new Match() {
			public boolean accepts(Message message) {
				return message.what == 24 || message.what == 25;
			}
		}).what;
	}

	/**
	 * AppStart.besideTv() runs before PadInit and the start must end in 24;
	 * padInitFailsWithoutWifi skips this call and gets 25.
	 */
	private void startLink() throws Exception {
		AppStart.besideTv();
		assertEquals(24, padInit());
	}

	/**
	 * Polls for up to 15 s until the TV appears, then looks it up once more to return it.
	 */
	private HisenseIGRSDeviceInfo findTv() throws Exception {
		waitFor("the TV in the device list", 15000, new Check() {
			public boolean holds() {
				return listedTv() != null;
			}
		});
		return listedTv();
	}

	private HisenseIGRSDeviceInfo startLinkAndFindTv() throws Exception {
		startLink();
		return findTv();
	}

	/** A query as a client of the service sends it, its result to the app's handler. */
	private void send(String namespace, String payload) throws Exception {
		IgrsBaseQuery query = new IgrsBaseQuery();
		query.element = "query";
		query.namespace = NS + namespace;
		query.payload = payload;
		// The reply comes back to handler through the Messenger; the rename and password tests
		// pick it up as message 15 and message 14.
		query.token = "lancmd";
		IgrsBaseProxyManager.getInstance().getConnectService().sendIgrsBaseQuery(null, new Messenger(handler), 0, query);
	}

	/** PadInit starts the LAN link on the Wi-Fi address, ends in "ready", and the TV is listed. */
	@Test
	public void padInitStartsTheLinkAndListsTheTv() throws Exception {
		HisenseIGRSDeviceInfo device = startLinkAndFindTv();
		assertEquals("127.0.0.1", device.host);
		assertEquals(IgrsType.DeviceType.tv, device.deviceType);
		assertEquals("127.0.0.2", HisenseIGRSMultiScreenInterface.GetSelfInfo().host);
		// Apart from the direct lookup, the device list must also reach the handler as a 22
		// message whose obj is a list that holds the TV.
		message("the device list with the TV", 5000, new Match() {
			@SuppressWarnings("unchecked")
			public boolean accepts(Message message) {
				if (message.what == 22) {
					for (HisenseIGRSDeviceInfo listed : (List<HisenseIGRSDeviceInfo>) message.obj) {
						if (tv.getName().equals(listed.serviceName)) {
							return true;
						}
					}
				}
				return false;
			}
		});
	}

	/** Without a Wi-Fi address the link does not come up and PadInit ends in 25; the main thread goes on while it waits. */
	@Test
	public void padInitFailsWithoutWifi() throws Exception {
		// PadInit is called without AppStart.besideTv(), unlike in startLink.
		HisenseIGRSMultiScreenInterface.PadInit(app, handler);
		long start = System.currentTimeMillis();
		// Thirty rounds of idling and 100 ms sleeps take about 3 s; finishing well within 10 s
		// shows that idling the main looper was not held up while the link waited.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertTrue("the main thread waited for the link", System.currentTimeMillis() - start < 10000);
		assertEquals(25, padInitEnd());
	}

	/** Closing the base service by hand ends the background processes of the package that holds it. */
	@Test
	public void closingTheBaseServiceByHand() throws Exception {
		startLink();
		// The service is entered as running in the shadow ActivityManager before the close; the
		// assertion then reads which package the shadow was asked to end background processes for.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, ProviderRemoteService.class);
		ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setServices(Collections.singletonList(running));
		HisenseIGRSMultiScreenInterface.closedIgrsBaseService_manual();
		assertEquals(app.getPackageName(), shadowOf(manager).getBackgroundPackage());
	}

	/** A key, a text and a voice start reach the TV and are acked; the TV's commands reach the app's handlers. */
	@Test
	public void commandsGoBothWays() throws Exception {
		HisenseIGRSDeviceInfo device = startLinkAndFindTv();
		HisenseIGRSMultiScreenInterface.addInputHandler(handler);
		HisenseIGRSMultiScreenInterface.addVoiceHandler(handler);
		// Each row holds the key code passed to SendKey, the class the TV must see in av/control,
		// and the value sent; for example, code 1 with "SEND_EDIT_CONTENT$hi" must arrive with
		// class INPUTMETHOD_CONTROL.
		String[][] keys = { { "0", "input", "KEY_UP" }, { "1", "INPUTMETHOD_CONTROL", "SEND_EDIT_CONTENT$hi" }, { "2", "VOICE_CONTROL", "START_VOICE_CONTROL" } };
		for (final String[] key : keys) {
			// SendKey returns 2000, and a 2000 message also reaches the handler; that message is
			// taken before the next key, so each round consumes its own.
			assertEquals(2000, HisenseIGRSMultiScreenInterface.SendKey(device, Integer.parseInt(key[0]), key[2], handler));
			message(2000);
			waitFor(key[2] + " at the TV", 5000, new Check() {
				public boolean holds() {
					return tvGot("av/control", "class=\"" + key[1] + "\"", "value=\"" + key[2] + "\"");
				}
			});
		}
		// After the three keys, a 1 message with obj "0" is expected. A command the TV then sends
		// back to the phone's own service name must arrive as a 0 message carrying the text after
		// the $, here "abc".
		assertEquals("0", message(1).obj);
		assertTrue(tv.sendCommand(HisenseIGRSMultiScreenInterface.GetSelfInfo().serviceName, "INPUTMETHOD_CONTROL", "START_INPUT_METHOD$abc"));
		assertEquals("abc", message(0).obj);
	}

	/** A file of the shared directory, found and served on the LAN, and a Letv video are pushed to the TV. */
	@Test
	public void pushesALocalFileAndAVideoSiteItem() throws Exception {
		HisenseIGRSDeviceInfo device = startLinkAndFindTv();
		// A four-byte clip.mp4 is written under the app's files dir; setSharedDir is given the
		// path with a trailing slash and must return 0.
		File shared = new File(app.getFilesDir(), "shared");
		shared.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(shared, "clip.mp4"));
		out.write("clip".getBytes("UTF-8"));
		out.close();
		assertEquals(0, HisenseIGRSMultiScreenInterface.setSharedDir(shared.getPath() + "/"));
		// Listing the phone's own videos returns the shared file in a 23 message. Its url must
		// serve the file's bytes over HTTP, which is checked by reading up to 16 bytes back.
		HisenseIGRSMultiScreenInterface.GetMediaInfoList(HisenseIGRSMultiScreenInterface.GetSelfInfo(), IgrsType.FileType.video, 0, 10);
		@SuppressWarnings("unchecked")
		final List<HisenseIGRSMediaInfo> media = (List<HisenseIGRSMediaInfo>) message(23).obj;
		assertEquals(1, media.size());
		InputStream in = new URL(media.get(0).url).openStream();
		byte[] data = new byte[16];
		assertEquals("clip", new String(data, 0, in.read(data), "UTF-8"));
		in.close();
		// Each push is acked by a 0 message whose arg1 is 2000, and the TV must then receive an
		// av/playto query. The local file goes with type 3 and its url as gid.
		HisenseIGRSMultiScreenInterface.pushLanResourceToDevice(device, media.get(0));
		assertEquals(2000, message(0).arg1);
		waitFor("the file at the TV", 5000, new Check() {
			public boolean holds() {
				return tvGot("av/playto", "<cid>video</cid>", "<gid>" + media.get(0).url + "</gid>", "<title>clip.mp4</title>", "<type>3</type>");
			}
		});
		// The video-site item must arrive at the TV with its play url, its title, offset 0 and
		// type 4.
		LetvMedia movie = new LetvNormalMedia();
		movie.play_url = "http://letv.example/v/7.mp4";
		movie.title = "Film";
		movie.album_id = "12";
		HisenseIGRSMultiScreenInterface.pushWanRes2Dev_leshi(device, movie);
		assertEquals(2000, message(0).arg1);
		waitFor("the Letv video at the TV", 5000, new Check() {
			public boolean holds() {
				return tvGot("av/playto", "http://letv.example/v/7.mp4", "<title>Film</title>", "<offset>0</offset>", "<type>4</type>");
			}
		});
	}

	/** The TV's video list, and an empty list from a device that has left and does not answer. */
	@Test
	public void browsesTheTvsMedia() throws Exception {
		// gone names a device that is not on the LAN. Its list is requested before the TV's, yet
		// the TV's two-item answer is taken first, and the empty list for gone is given up to 30
		// s.
		HisenseIGRSDeviceInfo gone = new HisenseIGRSDeviceInfo();
		gone.serviceName = "GoneTV";
		startLink();
		HisenseIGRSMultiScreenInterface.GetMediaInfoList(gone, IgrsType.FileType.video, 0, 5);
		HisenseIGRSDeviceInfo device = findTv();
		HisenseIGRSMultiScreenInterface.GetMediaInfoList(device, IgrsType.FileType.video, 0, 5);
		@SuppressWarnings("unchecked")
		List<HisenseIGRSMediaInfo> list = (List<HisenseIGRSMediaInfo>) message(23).obj;
		assertEquals(2, list.size());
		assertEquals("holiday.mp4", list.get(0).name);
		assertEquals(IgrsType.FileType.video, list.get(1).mediaType);
		assertEquals(0, ((List<?>) message("the empty list", 30000, new Match() {
			public boolean accepts(Message message) {
				return message.what == 23;
			}
		}).obj).size());
	}

	/** A media list still awaited from a device comes back empty when the link restarts. */
	@Test
	public void restartAnswersAPendingMediaList() throws Exception {
		// While the list for gone is still pending, ReStartLanService must answer it with an empty
		// 23 list within message's 8 s, far sooner than the 30 s allowed in browsesTheTvsMedia.
		HisenseIGRSDeviceInfo gone = new HisenseIGRSDeviceInfo();
		gone.serviceName = "GoneTV";
		startLink();
		HisenseIGRSMultiScreenInterface.GetMediaInfoList(gone, IgrsType.FileType.video, 0, 5);
		HisenseIGRSMultiScreenInterface.ReStartLanService();
		assertEquals(0, ((List<?>) message(23).obj).size());
	}

	/** The programme-guide page count, channel-list version and channel list come back as 800, 801, 802. */
	@Test
	public void programmeGuideRepliesReachTheHandler() throws Exception {
		// All three requests go out before any reply is read; the replies are matched by their
		// what code, so the order in which they arrive does not matter.
		HisenseIGRSDeviceInfo device = startLinkAndFindTv();
		HisenseIGRSMultiScreenInterface.getEPGCount(device);
		HisenseIGRSMultiScreenInterface.getEPGVersion(device);
		HisenseIGRSMultiScreenInterface.getEPGlist(device, 0, 2);
		assertEquals("2", message(800).obj);
		assertEquals("1", message(801).obj);
		assertEquals(Arrays.asList("CH1$1", "CCTV-1$2"), message(802).getData().getStringArrayList("channelList"));
	}

	/** A rename (a bad name refused) reaches the TV; stop and restart bring the link back. */
	@Test
	public void renamesStopsAndRestartsTheLink() throws Exception {
		startLinkAndFindTv();
		final String name = HisenseIGRSMultiScreenInterface.GetSelfInfo().serviceName;
		// A name with a space is refused, with arg1 35 on the 15 reply. A name without one gets 21
		// and must then show among the TV's peers.
		send("lan/rename", "<serviceName>Phone two</serviceName>");
		assertEquals(35, message(15).arg1);
		send("lan/rename", "<serviceName>PhoneTwo</serviceName>");
		assertEquals(21, message(15).arg1);
		waitFor("the new name at the TV", 10000, new Check() {
			public boolean holds() {
				return tv.peers().contains("PhoneTwo");
			}
		});
		// The restart must end in 31, not 32, within 1 s; the phone must then rejoin under the
		// name it had before the rename, and PhoneTwo must be gone from the peers.
		HisenseIGRSMultiScreenInterface.ReStartLanService();
		assertEquals(31, message("the restart's end", 1000, new Match() {
			public boolean accepts(Message message) {
				return message.what == 31 || message.what == 32;
			}
		}).what);
		waitFor("the phone back at the TV", 15000, new Check() {
			public boolean holds() {
				return tv.peers().contains(name) && !tv.peers().contains("PhoneTwo");
			}
		});
	}

	/** The BesTV player started for a video the TV recommends; a password change at the account server; the hotspot on a host without one. */
	@Test
	public void serviceHandlersWorkOnTheHost() throws Exception {
		startLinkAndFindTv();
		// An activity that resolves the player action is registered so it can be started. The TV
		// shares a video only once the phone is among its peers, and the test then polls the
		// started activities for up to 5 s.
		ResolveInfo player = new ResolveInfo();
		player.activityInfo = new ActivityInfo();
		player.activityInfo.packageName = "tv.player";
		player.activityInfo.name = "tv.player.PlayerActivity";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.beltenor.base.bestTV.player"), player);
		final String self = HisenseIGRSMultiScreenInterface.GetSelfInfo().serviceName;
		waitFor("the phone at the TV", 10000, new Check() {
			public boolean holds() {
				return tv.peers().contains(self);
			}
		});
		// The shared id must reach the started intent unchanged, as the videoinfo extra.
		assertTrue(tv.share(self, "Holiday", "bestv:42"));
		final Intent[] started = new Intent[1];
		waitFor("the player", 5000, new Check() {
			public boolean holds() {
				return (started[0] = shadowOf(app).getNextStartedActivity()) != null;
			}
		});
		assertEquals("com.beltenor.base.bestTV.player", started[0].getAction());
		assertEquals("bestv:42", started[0].getStringExtra("videoinfo"));

		// The account server is a local HTTP server on a free port, set through the setting_infos
		// preferences, and account.scheme makes the call use plain http. The property is cleared
		// and the server stopped in finally, even if an assertion fails.
		HttpStandIn account = HttpStandIn.start(0);
		System.setProperty("account.scheme", "http");
		try {
			app.getSharedPreferences("setting_infos", Context.MODE_PRIVATE).edit().putString("httpServer", "127.0.0.1").putInt("httpsPort", account.getPort())
					.commit();
			// A wrong old password is refused with 35 on the 14 reply. The right one gets 21, and
			// the change must go out as a POST carrying the name, the current password and the new
			// password.
			send("av/update_user_password", "<user>phoneuser01</user><password>newpass1</password><oldPassword>wrong</oldPassword>");
			assertEquals(35, message(14).arg1);
			send("av/update_user_password", "<user>phoneuser01</user><password>newpass1</password><oldPassword>oldpass1</oldPassword>");
			assertEquals(21, message(14).arg1);
			assertTrue(account.requests().contains("POST /rest/v1/user/modify.xml?name=phoneuser01&current-password=oldpass1&new-password=newpass1"));
		} finally {
			System.clearProperty("account.scheme");
			account.stop();
		}

		// The hotspot answer comes back as a query, so it is collected by a callback registered
		// for element query in the wifi_spot_setting_request namespace. On this host the answer
		// must report result false and the AP not enabled, and Wi-Fi must stay off.
		final List<IgrsBaseQuery> replies = Collections.synchronizedList(new ArrayList<IgrsBaseQuery>());
		IgrsBaseProxyManager.getInstance().getConnectService().registerIgrsBaseQueryCallback(new IgrsBaseIgrsQueryCallback.Stub() {
			@Override
			public void processIgrsQuery(IgrsBaseQuery query) {
				replies.add(query);
			}
		}, "query", NS + "wifi_spot_setting_request");
		send("wifi_spot_setting_request", "<defaultMode>OPEN</defaultMode><ssid>PhoneAP</ssid><pwd>12345678</pwd>");
		waitFor("the hotspot's answer", 5000, new Check() {
			public boolean holds() {
				return !replies.isEmpty();
			}
		});
		assertTrue(replies.get(0).payload.contains("<result>false</result><isApEnabled>false</isApEnabled>"));
		assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
	}

	/** A recommendation with line breaks between its elements keeps what the player gets. */
	@Test
	public void readsARecommendationWithLineBreaks() throws Exception {
		// Namespace processing is turned on for the namespaced query, and next() moves to the
		// query start tag where parseExtension begins. The whitespace between the child elements
		// must not hide the gid.
		XmlPullParser parser = new MXParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new StringReader("<query xmlns=\"" + NS + "av/playto\">\n <cid>video</cid>\n <gid>bestv:42</gid>\n <title>Holiday</title>\n</query>"));
		parser.next();
		assertEquals("bestv:42", ((ResourceMultiMediaPacketExtension) new IgrsPacketExtensionProvider().parseExtension(parser)).getGid());
	}
}
