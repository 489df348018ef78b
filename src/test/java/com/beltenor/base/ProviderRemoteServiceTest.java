package com.beltenor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;

import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.android.util.ResourceInfo;
import com.beltenor.base.appcallbacks.IgrsBaseIgrsQueryCallback;
import com.beltenor.base.beans.IgrsBaseBean;
import com.beltenor.base.lan.IgrsLanInfo;
import com.beltenor.base.lan.beans.RequstEpgChanelBean;
import com.beltenor.base.pakects.iqs.EPGVersionBean;
import com.beltenor.base.pakects.iqs.EpgTotalPagesBean;
import com.beltenor.base.parcelable.IgrsBaseQuery;
import com.beltenor.base.parcelable.LanReferenceCmdInfoBean;
import com.beltenor.base.services.callbacks.IFetchMultimediaResourceCallback;
import com.beltenor.base.services.lantransfer.IgrsBaseExporterLanService;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.TvStandIn;

/** The base service's LAN link against the TV stand-in on loopback (the phone at 127.0.0.2). */
@RunWith(RobolectricTestRunner.class)
public class ProviderRemoteServiceTest {

	private static final String NS = "http://www.igrs.org/";

	private TvStandIn tv;

	private ServiceController<ProviderRemoteService> controller;

	private IProviderExporterService api;

	private IgrsBaseExporterLanService lan;

	private final List<IgrsBaseQuery> queries = Collections.synchronizedList(new ArrayList<IgrsBaseQuery>());

	private final IgrsBaseIgrsQueryCallback callback = new IgrsBaseIgrsQueryCallback.Stub() {
		@Override
		public void processIgrsQuery(IgrsBaseQuery query) {
			queries.add(query);
		}
	};

	private void setWifiAddress(String address) throws Exception {
		WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName(address));
		shadowOf(wifiManager).setConnectionInfo(info);
	}

	private void startService() throws Exception {
		controller = Robolectric.buildService(ProviderRemoteService.class).create();
		api = IProviderExporterService.Stub.asInterface(controller.get().onBind(new Intent("com.beltenor.base.IProviderExporterService")));
		lan = api.getLanService();
	}

	@Before
	public void setUp() throws Exception {
		tv = TvStandIn.start();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.destroy();
		}
		tv.stop();
	}

	private static void waitFor(String what, long ms, Check check) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!check.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(100);
		}
	}

	private interface Check {
		boolean holds() throws Exception;
	}

	private IgrsLanInfo findTv() throws Exception {
		for (IgrsLanInfo info : lan.getFriendsList()) {
			if (tv.getName().equals(info.getServiceName())) {
				return info;
			}
		}
		return null;
	}

	private boolean tvGot(String namespace, String text) {
		synchronized (tv.received()) {
			for (String line : tv.received()) {
				if (line.contains(NS + namespace) && line.contains(text)) {
					return true;
				}
			}
		}
		return false;
	}

	private IgrsBaseQuery queryIn(String namespace) {
		synchronized (queries) {
			for (IgrsBaseQuery query : queries) {
				if ((NS + namespace).equals(query.namespace)) {
					return query;
				}
			}
		}
		return null;
	}

	private void send(IgrsBaseBean bean) throws Exception {
		IgrsBaseQuery query = new IgrsBaseQuery();
		query.namespace = bean.getNamespace();
		query.element = bean.getChildElement();
		query.payload = bean.payloadToXML();
		query.to = bean.getTo();
		query.token = "lancmd";
		api.sendIgrsBaseQuery(null, null, 0, query);
	}

	private void startLinkAndFindTv() throws Exception {
		setWifiAddress("127.0.0.2");
		startService();
		waitFor("the LAN link", 10000, new Check() {
			public boolean holds() throws Exception {
				return api.isLanNetWorkConnecting();
			}
		});
		waitFor("the TV in the device list", 15000, new Check() {
			public boolean holds() throws Exception {
				return findTv() != null;
			}
		});
	}

	/** Jobs 1, 2: the link comes up on the Wi-Fi address and lists the TV with name, host and type. */
	@Test
	public void startsTheLinkAndListsTheTv() throws Exception {
		startLinkAndFindTv();
		IgrsLanInfo info = findTv();
		assertEquals("127.0.0.1", info.getHost());
		assertEquals(IgrsType.DeviceType.tv, info.getDeviceType());
		assertEquals("127.0.0.2", lan.getLocalLanInfo().getHost());
	}

	/** Job 1: without a Wi-Fi address the link does not come up. */
	@Test
	public void failsToStartWithoutWifi() throws Exception {
		startService();
		Thread.sleep(1500);
		assertTrue(!api.isLanNetWorkConnecting());
	}

	/** Jobs 3, 7: a key, a text and a voice command reach the TV; the TV's voice answer reaches the app's callback. */
	@Test
	public void sendsCommandsAndGetsTheTvsAnswer() throws Exception {
		startLinkAndFindTv();
		api.registerIgrsBaseQueryCallback(callback, "query", NS + "av/control");
		HandlerThread thread = new HandlerThread("replies");
		thread.start();
		final BlockingQueue<Integer> replies = new ArrayBlockingQueue<Integer>(4);
		Messenger messenger = new Messenger(new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(msg.what);
			}
		});
		String[][] commands = { { "input", "set", "KEY_UP" }, { "INPUTMETHOD_CONTROL", "INPUTMETHOD_CONTROL", "SEND_EDIT_CONTENT$hi" },
				{ "VOICE_CONTROL", "VOICE_CONTROL", "START_VOICE_CONTROL" } };
		for (final String[] command : commands) {
			LanReferenceCmdInfoBean bean = new LanReferenceCmdInfoBean();
			bean.setTo(tv.getName());
			bean.setCmdClass(command[0]);
			bean.setCmdCtrl(command[1]);
			bean.setCmdType("input");
			bean.setCmdParam("");
			bean.setCmdValue(command[2]);
			assertEquals(2000, lan.sendLanCmdMessage(bean, messenger));
			assertEquals(Integer.valueOf(2000), replies.poll(5, TimeUnit.SECONDS));
			waitFor(command[2] + " at the TV", 5000, new Check() {
				public boolean holds() {
					return tvGot("av/control", "class=\"" + command[0] + "\"") && tvGot("av/control", "value=\"" + command[2] + "\"");
				}
			});
		}
		waitFor("the TV's voice answer", 8000, new Check() {
			public boolean holds() {
				return queryIn("av/control") != null;
			}
		});
		assertTrue(queryIn("av/control").payload.contains("START_VOICE_CONTROL$0"));
		assertEquals(tv.getName(), queryIn("av/control").from);
		assertTrue(tv.received().contains("sent " + lan.getLocalLanInfo().getServiceName() + " VOICE_CONTROL START_VOICE_CONTROL$0"));
		thread.quit();
	}

	/** Job 6: the programme-guide requests get the TV's count, version and channel list back. */
	@Test
	public void relaysProgrammeGuideRequests() throws Exception {
		startLinkAndFindTv();
		for (String answer : new String[] { "av/epg-channel-total-response", "av/epg-channel-version-response", "av/epg-service-response" }) {
			api.registerIgrsBaseQueryCallback(callback, "query", NS + answer);
		}
		EpgTotalPagesBean total = new EpgTotalPagesBean();
		total.isRequest = true;
		total.setTo(tv.getName());
		send(total);
		EPGVersionBean version = new EPGVersionBean();
		version.isRequest = true;
		version.setTo(tv.getName());
		send(version);
		RequstEpgChanelBean channels = new RequstEpgChanelBean();
		channels.setRequest(true);
		channels.setTo(tv.getName());
		send(channels);
		waitFor("the TV's programme-guide answers", 8000, new Check() {
			public boolean holds() {
				return queryIn("av/epg-channel-total-response") != null && queryIn("av/epg-channel-version-response") != null
						&& queryIn("av/epg-service-response") != null;
			}
		});
		assertTrue(queryIn("av/epg-channel-total-response").payload.contains("<pagesTotal>2</pagesTotal>"));
		assertTrue(queryIn("av/epg-channel-version-response").payload.contains("<channel_version>1</channel_version>"));
		assertTrue(queryIn("av/epg-service-response").payload.contains("<serviceName>CCTV-1$2</serviceName>"));
	}

	/** Job 5: another device's media list, and an empty list when it does not answer. */
	@Test
	public void browsesTheTvsMedia() throws Exception {
		startLinkAndFindTv();
		final BlockingQueue<List<ResourceInfo>> lists = new ArrayBlockingQueue<List<ResourceInfo>>(2);
		IFetchMultimediaResourceCallback resources = new IFetchMultimediaResourceCallback.Stub() {
			@Override
			public void processMultimediaResource(List<ResourceInfo> list) {
				lists.add(list);
			}
		};
		Map<String, String> conditions = new HashMap<String, String>();
		conditions.put("pageIndex", "0");
		conditions.put("pageCount", "5");
		conditions.put("fileType", IgrsType.FileType.video.name());
		lan.requestMultimediaResourceList(tv.getName(), resources, conditions);
		List<ResourceInfo> list = lists.poll(8, TimeUnit.SECONDS);
		assertEquals(2, list.size());
		assertEquals("holiday.mp4", list.get(0).getName());
		assertEquals(IgrsType.FileType.video, list.get(1).getFileType());
		tv.stop();
		lan.requestMultimediaResourceList(tv.getName(), resources, conditions);
		assertEquals(0, lists.poll(30, TimeUnit.SECONDS).size());
		tv = TvStandIn.start();
	}
}
