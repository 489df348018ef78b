/*
 * Binds the process-wide IgrsBaseProxyManager to the local stub by registering it with
 * Robolectric's shadow application under the service component name, so the manager's binder calls
 * land in the stub. The stub records outgoing queries in sent and query callbacks by namespace in
 * callbacks, and the main-looper handler copies every message it gets into received. Setup
 * consumes the message the manager posts after binding; the tests then either follow one outgoing
 * query through IQImpl and back to its bean, or call the callbacks the manager registered with
 * result IQs and idle the looper to see which messages arrive.
 */
package com.BeldeDor.Igrs.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.beltenor.base.IProviderExporterService;
import com.beltenor.base.appcallbacks.IConnectionCallback;
import com.beltenor.base.appcallbacks.IgrsBaseIgrsQueryCallback;
import com.beltenor.base.lan.beans.LanServiceBean;
import com.beltenor.base.lenovo.netdesk.CurrentConnectUserInfoBean;
import com.beltenor.base.pakects.iqs.EpgTotalPagesBean;
import com.beltenor.base.parcelable.IgrsBaseQuery;
import com.beltenor.base.protocol.IQImpl;
import com.beltenor.base.protocol.IQImplFilter;
import com.beltenor.base.services.lantransfer.IgrsBaseExporterLanService;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * A query bean goes from the app to the bound base service as an IgrsBaseQuery, becomes an IQImpl
 * and a bean again there; replies go back the other way to the handler of their namespace.
 */
@RunWith(RobolectricTestRunner.class)
public class IgrsQueryExchangeTest {

	/**
	 * Queries in the order sendIgrsBaseQuery got them; the ack and result messengers are not kept.
	 */
	private final List<IgrsBaseQuery> sent = new ArrayList<IgrsBaseQuery>();
	/**
	 * Keyed by namespace alone, so a second registration for the same namespace replaces the
	 * first.
	 */
	private final Map<String, IgrsBaseIgrsQueryCallback> callbacks = new HashMap<String, IgrsBaseIgrsQueryCallback>();
	private final List<Message> received = new ArrayList<Message>();
	private Application app;

	/** The service side of the AIDL contract, as far as these exchanges reach it. */
	private final IProviderExporterService.Stub service = new IProviderExporterService.Stub() {
		public boolean isConnected() {
			return true;
		}

		public void registerIgrsBaseQueryCallback(IgrsBaseIgrsQueryCallback callback, String element, String namespace) {
			callbacks.put(namespace, callback);
		}

		public void unregisterIgrsBaseQueryCallback(IgrsBaseIgrsQueryCallback callback, String element, String namespace) {
			callbacks.remove(namespace);
		}

		public IgrsBaseExporterLanService getLanService() {
			return null;
		}

		public void sendIgrsBaseQuery(Messenger ack, Messenger result, int flag, IgrsBaseQuery query) {
			sent.add(query);
		}

		public boolean isLanNetWorkConnecting() {
			return true;
		}

		public void registerConnectionCallback(IConnectionCallback callback) {
		}

		public int setSharingDirectory(String path) {
			return 0;
		}

		public String getLocalSharingDirectory() {
			return "";
		}
	};

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The looper recycles a message once handleMessage returns, so a copy is stored
			// instead of msg itself.
			received.add(Message.obtain(msg));
		}
	};

	@Before
	public void bindService() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Any bindService for this component name now connects to the stub's binder.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app.getPackageName(), "com.beltenor.base.ProviderRemoteService"), service);
		IgrsBaseProxyManager.getInstance().connectToIgrsBaseService(app, handler);
		// Runs the bind callbacks and delivers the handler messages they posted.
		shadowOf(Looper.getMainLooper()).idle();
		// The first message after connecting carries arg2 20; removing it leaves received holding
		// only what each test causes.
		assertEquals(20, received.remove(0).arg2);
	}

	@After
	public void unbindService() {
		IgrsBaseProxyManager.getInstance().unBindOndestry(app);
	}

	/**
	 * Namespace-aware parser over a string, the input bean fromXML reads.
	 */
	private static XmlPullParser parser(String xml) throws Exception {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(new StringReader(xml));
		return xpp;
	}

	@Test
	public void appQueryReachesTheServiceAsItsBean() throws Exception {
		LanServiceBean start = new LanServiceBean();
		start.setStartLanService(true);
		start.setOperterAction(47);
		start.setFactoryId("hisense");
		start.setFactoryName("hisense");
		// No messengers are passed, and the stub ignores them anyway.
		IgrsBaseProxyManager.getInstance().sendQueryBaseBean(start, null, null);

		IgrsBaseQuery query = sent.get(0);
		assertEquals("lancmd", query.token);
		// as the service's LayerIQPacketHandlerManager takes it
		IQImpl iq = new IQImpl(query.payload);
		iq.fromXMPPIQ(query);
		// The filter matches element and namespace, so the bean's lan_running_state namespace
		// passes and the rename one does not.
		assertTrue(new IQImplFilter("query", "http://www.igrs.org/lan_running_state").accept(iq));
		assertFalse(new IQImplFilter("query", "http://www.igrs.org/lan/rename").accept(iq));
		LanServiceBean got = new LanServiceBean();
		got.fromXML(parser(iq.toXML()));
		assertTrue(got.isStartLanService());
		assertEquals(47, got.getOperterAction());
		assertFalse(got.isRequestLanRunning());
		// The bean parsed from the IQ takes the IQ's packet id as its own id.
		assertEquals(iq.getPacketID(), got.getId());

		// Turning the IQ back into an IgrsBaseQuery gives the same fields, with type 0.
		IgrsBaseQuery back = iq.toXMPPIQ();
		assertEquals(Arrays.asList(query.namespace, query.element, query.payload, query.token, 0),
				Arrays.asList(back.namespace, back.element, back.payload, back.token, back.type));
	}

	/**
	 * Plays the service's part: builds a RESULT IQ and passes it to the callback the manager
	 * registered for that namespace; a namespace with no registered callback makes get return null
	 * and the call throw.
	 */
	private void reply(String element, String namespace, String payload) throws Exception {
		IQImpl iq = new IQImpl(element, namespace, payload);
		iq.setType(IQ.Type.RESULT);
		callbacks.get(namespace).processIgrsQuery(iq.toXMPPIQ());
	}

	@Test
	public void serviceRepliesReachTheHandlerOfTheirNamespace() throws Exception {
		IgrsBaseProxyManager manager = IgrsBaseProxyManager.getInstance();
		// One handler serves both namespaces, so the order of received follows the order of the
		// replies.
		manager.registerIgrsProxyResultConnectHandler("http://www.igrs.org/av/epg-channel-total-response", handler);
		manager.registerIgrsProxyResultConnectHandler("http://www.igrs.org/av/epg-service-response", handler);

		EpgTotalPagesBean total = new EpgTotalPagesBean();
		total.pagesTotal = "5";
		reply(total.getChildElement(), total.getNamespace(), total.payloadToXML());
		// a TV's page of channels, as the service relays it
		reply("query", "http://www.igrs.org/av/epg-service-response",
				"<currentPage>1</currentPage><service><serviceName>CCTV-1</serviceName></service>"
						+ "<service><serviceName>A&amp;B</serviceName></service>");
		// Delivers the messages the callbacks posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();

		// The pages total arrives with what 800 and the count as obj; the channel page arrives
		// with what 802 and its names under "channelList" in the data bundle.
		assertEquals(800, received.get(0).what);
		assertEquals("5", received.get(0).obj);
		assertEquals(802, received.get(1).what);
		assertEquals(Arrays.asList("CCTV-1", "A&B"), received.get(1).getData().getStringArrayList("channelList"));
	}

	@Test
	public void aUserReplyThatNoHandlerWaitsForIsDropped() throws Exception {
		CurrentConnectUserInfoBean user = new CurrentConnectUserInfoBean();
		user.setToken("TK1");
		// reply() finding a callback shows the manager registered one for this namespace itself,
		// even though no handler was registered for it.
		reply(user.getChildElement(), user.getNamespace(), user.payloadToXML());
		shadowOf(Looper.getMainLooper()).idle();

		// No message at all reaches the handler, since the bind message was already removed in
		// setup.
		assertTrue(received.isEmpty());
	}
}
