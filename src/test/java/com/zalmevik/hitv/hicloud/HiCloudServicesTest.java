/*
 * Makes one call to each of the app store, push log, SNS, storage, ad engine, launcher and search
 * services against a local HTTP server started fresh for each test, and checks a field of each
 * parsed reply. hicloud.domain points every service at that server, and the push log, SNS and
 * storage services are also given its host and port as the domain name. Two more tests feed raw
 * XML straight to the push log and storage parsers and expect a failed status.
 */
package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.hicloud.bean.adengine.AdPlayList;
import com.zalmevik.hitv.hicloud.bean.appstore.HotwordsListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.ServiceListReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.PsRegisterInfo;
import com.zalmevik.hitv.hicloud.bean.sns.BlogList;
import com.zalmevik.hitv.hicloud.bean.storage.FileList;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.parser.PsLogParser;
import com.zalmevik.hitv.hicloud.parser.StorageParser;
import com.zalmevik.hitv.hicloud.service.AppStoreService;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HttpStandIn;

/** One call of each of the other cloud services, against the HTTP stand-in (the app store logs through android.util.Log). */
@RunWith(RobolectricTestRunner.class)
public class HiCloudServicesTest {

	/**
	 * Started and stopped around each test, so its request log holds only this test's calls.
	 */
	private HttpStandIn server;

	@Before
	public void startServer() throws Exception {
		server = HttpStandIn.start(0);
		System.setProperty("hicloud.domain", "127.0.0.1:" + server.getPort());
	}

	@After
	public void stopServer() {
		System.clearProperty("hicloud.domain");
		server.stop();
	}

	/** A fresh HiSDKInfo (each service writes its defaults into it); domain for the services that have no default host. */
	private HiSDKInfo info(String domain) {
		// TK1 is later checked as the accessToken of the search request.
		HiSDKInfo info = new HiSDKInfo();
		info.setToken("TK1");
		info.setLanguageId("1");
		info.setDomainName(domain);
		return info;
	}

	private static HashMap<String, String> map(String key, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		return map;
	}

	@Test
	public void oneCallOfEachOtherServiceReturnsItsReply() {
		String local = "127.0.0.1:" + server.getPort();

		// info(null) leaves the domain unset for the services that keep a default host.
		AppStoreService store = HiCloudServiceFactory.getAppStoreService(info(null));
		ServiceListReply services = store.getServiceList();
		assertEquals("0", services.getStatus());
		HotwordsListReply hotWords = store.getHotWords(map("count", "3"));
		assertEquals(Arrays.asList("weather", "karaoke", "chess"), hotWords.getList());

		PsRegisterInfo register = HiCloudServiceFactory.getHiCloudPsLogService(info(local)).psRegister(map("mac", "00:11"));
		assertEquals("0", register.getStatus());
		assertEquals("3600", register.getChannelValidtime());

		BlogList blogs = HiCloudServiceFactory.getHiCloudSNSService(info(local)).getHotBlogList(map("count", "10"));
		assertEquals("Cup Final tonight", blogs.getBlogInfos().get(0).getBlogMetaInfo().getBlogTitle());
		assertEquals(1, blogs.getBlogInfos().get(0).getMediaInfos().size());

		// The picture url must end with poster.png?id=F1&size=s, so the parsed url keeps both the
		// file id and the size parameter.
		FileList files = HiCloudServiceFactory.getCloudStorageService(info(local)).getFileList(map("catId", "0"));
		assertEquals(1, files.getFileCount());
		assertTrue(files.getFileInfos().get(0).getFileBaseInfo().getFilePicUrl().endsWith("poster.png?id=F1&size=s"));

		// The second ad entry must be PAUSE, with a first ad lasting 10.
		AdPlayList ads = HiCloudServiceFactory.getAdEngineService(info(null)).getAdListInfo(map("adpos", "1"));
		assertEquals(2, ads.getPlayList().size());
		assertEquals("PAUSE", ads.getPlayList().get(1).getAdCode());
		assertEquals(10L, ads.getPlayList().get(1).getAdInfoList().get(0).getDuration());

		String launcher = HiCloudServiceFactory.getLauncherService(info(null)).getMixedCatContentList(map("categoryId", "1"));
		assertTrue(launcher, launcher.contains("<categoryName>Movies</categoryName>"));

		String search = HiCloudServiceFactory.getSsService(info(null)).spSearch(map("keyword", "news"));
		assertTrue(search, search.contains("<programName>Evening News</programName>"));
		// The last logged request must be the search POST, carrying the token as accessToken.
		String request = server.requests().get(server.requests().size() - 1);
		assertTrue(request, request.startsWith("POST /ss/spSearch/getProgrames") && request.contains("accessToken=TK1"));
	}

	@Test
	public void aLogServerErrorThatListsItsCodeBeforeTheResultCodeIsAFailedReply() throws Exception {
		// errorCode comes before resultcode, and the status must come from resultcode: 1, not 202.
		PsRegisterInfo register = PsLogParser.psRegister("<response><errorCode>202</errorCode>"
				+ "<errordesc>unknown terminal</errordesc><resultcode>1</resultcode></response>");
		assertEquals("1", register.getStatus());
	}

	@Test
	public void aTruncatedStorageReplyIsAFailedReply() throws Exception {
		// The XML breaks off inside objectId's closing tag after objectCount has already said 1,
		// so that early count must not make the reply count as a success.
		FileList files = StorageParser.getFileList("<response><objectCount>1</objectCount><objectInfos><objectInfo><objectId>F1</obj");
		assertNotEquals("0", files.getStatus());
	}
}
