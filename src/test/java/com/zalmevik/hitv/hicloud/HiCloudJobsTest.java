/*
 * Runs the account sign-on, the upgrade check and the programme-guide calls against a local HTTP
 * server started once for the class, with the hicloud.domain property pointing the services at it.
 * signOn performs two steps: app authentication returns an app code, and a sign-on with an empty
 * login name and password exchanges that code for a token. The other tests put that token into
 * HiSDKInfo before their calls. The server's request log is shared across tests, so the checks
 * index from its size taken before a call, or read its last entry.
 */
package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.ChcaService;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.HttpStandIn;

/** The cloud jobs the app runs (sign-on, upgrade check, programme guide), against the HTTP stand-in. */
public class HiCloudJobsTest {

	private static HttpStandIn server;

	/**
	 * The property is set before any service is built and cleared after the last test.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		server = HttpStandIn.start(0);
		System.setProperty("hicloud.domain", "127.0.0.1:" + server.getPort());
	}

	@AfterClass
	public static void stopServer() {
		System.clearProperty("hicloud.domain");
		server.stop();
	}

	/**
	 * Pairs alternating arguments into a map, so map("a","1","b","2") gives a=1 and b=2; an odd
	 * count throws ArrayIndexOutOfBoundsException on the last key.
	 */
	private static HashMap<String, String> map(String... keysAndValues) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static String signOn() {
		HiCloudAccountService account = HiCloudServiceFactory.getHiCloudAccountService(new HiSDKInfo());
		AppCodeReply app = account.appAuth(map("appKey", "YOUR_APP_KEY", "appSecret", "YOUR_APP_SECRET"));
		assertEquals(0, app.getReply());
		SignonReplyInfo signon = account.signon(map("appCode", app.getCode(), "loginName", "", "password", "", "deviceId", "86100600001"));
		assertEquals(0, signon.getReply());
		return signon.getToken();
	}

	@Test
	public void anonymousSignOnGivesATokenAndARefusedOneItsError() {
		// first is the log size before signing on, so the app sign-on request is at index first
		// and the sign-on request at first + 1.
		int first = server.requests().size();
		assertEquals("TK1", signOn());
		String appSignon = server.requests().get(first);
		assertTrue(appSignon, appSignon.startsWith("POST /aaa/app_signon?"));
		// The request must carry an appSecret parameter but not the given secret text verbatim.
		assertTrue(appSignon, appSignon.contains("appSecret=") && !appSignon.contains("YOUR_APP_SECRET"));
		String signon = server.requests().get(first + 1);
		assertTrue(signon, signon.startsWith("POST /aaa/signon?") && signon.contains("serviceType=6"));

		HiCloudAccountService account = HiCloudServiceFactory.getHiCloudAccountService(new HiSDKInfo());
		// An unknown app code must give a nonzero reply and error code 202002.
		SignonReplyInfo refused = account.signon(map("appCode", "UNKNOWN", "loginName", "", "password", "", "deviceId", "1"));
		assertNotEquals(0, refused.getReply());
		assertEquals("202002", refused.getError().getErrorCode());
	}

	@Test
	public void checkAppUpgradeReturnsTheVersionRecord() throws Exception {
		HiSDKInfo info = new HiSDKInfo();
		info.setToken(signOn());
		info.setLanguageId("1");
		AppUpgradeReply reply = HiCloudServiceFactory.getUpgradeService(info)
				.checkAppUpgrade(map("appPkList", "com.BeldeDor.HDPhone"));
		assertEquals(0, reply.getReply());
		assertEquals(2, reply.getVersionCode());
		assertEquals("1.1", reply.getVersionName());
		assertTrue(reply.getDesc(), reply.getDesc().contains("<BR />"));
		// The expected size is the length of the file under stubs/data/http at the download URL's
		// path, so the reply's size must match the file the server would serve.
		String apk = new URL(reply.getDownloadUrl()).getPath();
		assertEquals(new File("stubs/data/http" + apk).length(), reply.getSize());

		AppUpgradeReply unknown = HiCloudServiceFactory.getUpgradeService(info)
				.checkAppUpgrade(map("appPkList", "other.app"));
		// A package the server does not know gives reply 1.
		assertEquals(1, unknown.getReply());
	}

	@Test
	public void programmeGuideServiceListAndAListCall() {
		HiSDKInfo info = new HiSDKInfo();
		info.setToken(signOn());
		info.setFilterFlag("1");
		info.setLanguageId("0");
		info.setTimeZone("8");
		info.setTvMode("Hicloud");
		ChcaService epg = HiCloudServiceFactory.getChcaService(info);
		String serviceList = epg.getServiceList(map("servicecode", "CHCA"));
		assertTrue(serviceList, serviceList.contains("<GetChannelListInfo>CHCA_GetChannelListInfo</GetChannelListInfo>"));
		// The last logged request must be the service-list call, and it must carry the token.
		String request = server.requests().get(server.requests().size() - 1);
		assertTrue(request, request.contains("action=CHCA_GetServiceList") && request.contains("token=TK1"));

		String programmes = epg.getChannelProgList(map("action", "CHCA_GetProgramList", "ListKey", "ChannelProgList", "channelid", "101"));
		assertTrue(programmes, programmes.contains("<programName>Evening News</programName>"));
	}
}
