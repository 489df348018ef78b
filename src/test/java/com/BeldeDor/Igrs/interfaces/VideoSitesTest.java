/*
 * Runs the Letv and iQiyi catalogue calls of HisenseIGRSMultiScreenInterface against a local
 * HttpStandIn server, whose port each test writes into the letv.host and qiyi.host system
 * properties. Each test walks a site from its channel list down to episodes and searches, feeding
 * each call's result into the next. Besides the parsed objects, the tests check the request lines
 * the server recorded: the exact query strings, their order, and how many times an album was
 * fetched. The last test restarts the server on a temporary data folder to parse a reply that
 * holds only a few keys.
 */
package com.BeldeDor.Igrs.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.BeldeDor.Igrs.letv.LetvChannelList;
import com.BeldeDor.Igrs.letv.LetvClassifyList;
import com.BeldeDor.Igrs.letv.LetvMedia;
import com.BeldeDor.Igrs.letv.LetvMediaDetail;
import com.BeldeDor.Igrs.letv.LetvMediaPlayList;
import com.BeldeDor.Igrs.letv.LetvMediaType;
import com.BeldeDor.Igrs.qiyi.ChannelChildData;
import com.BeldeDor.Igrs.qiyi.ClassifySearchChildData;
import com.BeldeDor.Igrs.qiyi.NormalSearchChildData;
import com.BeldeDor.Igrs.qiyi.QiyiChannelList;
import com.BeldeDor.Igrs.qiyi.QiyiClassifySearch;
import com.BeldeDor.Igrs.qiyi.QiyiHotSearch;
import com.BeldeDor.Igrs.qiyi.QiyiMediaData;
import com.BeldeDor.Igrs.qiyi.QiyiNormalSearch;
import com.BeldeDor.Igrs.qiyi.QiyiPlayList;
import com.BeldeDor.Igrs.qiyi.QiyiRecommendList;
import com.BeldeDor.Igrs.qiyi.RecomendListData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HttpStandIn;

/** The Letv and iQiyi catalogue calls against the HTTP stand-in's data files. */
@RunWith(RobolectricTestRunner.class)
public class VideoSitesTest {

	private HttpStandIn server;
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void startSites() throws Exception {
		// Port 0 is passed and the real port is read back with getPort, so the host properties
		// below and the expected play URL use whatever port was given.
		server = HttpStandIn.start(0);
		// Both sites point at the same server; the catalogue calls read these properties to build
		// their request URLs.
		System.setProperty("letv.host", "127.0.0.1:" + server.getPort());
		System.setProperty("qiyi.host", "127.0.0.1:" + server.getPort());
	}

	@After
	public void stopSites() {
		server.stop();
		// Cleared so no later test class inherits a host that points at a stopped server.
		System.clearProperty("letv.host");
		System.clearProperty("qiyi.host");
	}

	@Test
	public void letvCatalogueFromChannelsToEpisodes() {
		List<LetvChannelList> channels = HisenseIGRSMultiScreenInterface.getChannelList_leshi();
		assertEquals(6, channels.size());
		assertEquals(2, channels.get(1).id);

		List<LetvClassifyList> classifies = HisenseIGRSMultiScreenInterface.getClassfyList_leshi(channels.get(1));
		assertEquals("201", classifies.get(0).id);
		// a channel the site has no classifies for answers 404: an empty list, not null
		assertEquals(0, HisenseIGRSMultiScreenInterface.getClassfyList_leshi(channels.get(2)).size());

		// Start 0 and count 150 are the paging arguments; the search check below shows they become
		// the start and num query parameters.
		List<LetvMedia> medias = HisenseIGRSMultiScreenInterface.getMediaListRequest_leshi(classifies.get(0), 0, 150);
		assertEquals(1, medias.size());
		assertEquals(LetvMediaType.NORMAL, medias.get(0).getMediaType_local());

		LetvMediaDetail detail = HisenseIGRSMultiScreenInterface.getMediaDetail_leshi(medias.get(0));
		assertEquals("2001", detail.album_id);
		assertEquals("7.9", detail.score);

		List<LetvMediaPlayList> episodes = HisenseIGRSMultiScreenInterface.getMediaPlayList_leshi(detail);
		assertEquals(2, episodes.size());
		assertEquals("2", episodes.get(1).videoorder);
		assertTrue(episodes.get(1).icon_src.endsWith("/poster/letv.png"));
		assertNotNull(episodes.get(1).actor);
		// The play URL carries the server's own port, so the address is built from the reply's
		// host rather than fixed.
		assertEquals("http://127.0.0.1:" + server.getPort() + "/video/2001-2.mp4", episodes.get(1).play_url);

		List<LetvMedia> found = HisenseIGRSMultiScreenInterface.getSearchMedia_leshi("great wall", 0, 150);
		assertEquals(2, found.size());
		assertEquals(LetvMediaType.NORMAL, found.get(0).getMediaType_local());
		assertEquals(LetvMediaType.SEIRAL_LIST_ITEM, found.get(1).getMediaType_local());
		// The space in "great wall" is sent form-encoded as "+".
		assertTrue(server.requests().contains("GET /android/index.php?mod=epg&ctl=search&act=index&keyword=great+wall&start=0&num=150"));
	}

	@Test
	public void qiyiCatalogueSearchesAndRecommendations() throws Exception {
		QiyiChannelList channels = HisenseIGRSMultiScreenInterface.getChannelList_qiyi();
		assertEquals(5, channels.data.size());
		ChannelChildData movies = channels.data.get(2);
		assertEquals("Action", movies.tags.get(1).tags_name);

		QiyiClassifySearch action = HisenseIGRSMultiScreenInterface.getMediaList_qiyi(movies, movies.tags.get(1), 0, 150);
		assertEquals(2, action.total);
		assertEquals(3003, action.data.get(1).albumId);
		assertTrue(action.data.get(0) instanceof ClassifySearchChildData);
		assertEquals("8.5", action.data.get(0).getScore());

		// the super-clear channel asks for stream version 3 only
		ChannelChildData superClear = channels.data.get(4);
		// The classify request for this channel ends in "&version=3", where the Movies one sends
		// 1, 2 and 3; the last assertion checks both.
		QiyiClassifySearch hd = HisenseIGRSMultiScreenInterface.getMediaList_qiyi(superClear, superClear.tags.get(0), 0, 150);
		assertEquals(3002, hd.data.get(0).albumId);

		QiyiPlayList episodes = HisenseIGRSMultiScreenInterface.getAlbumMediaList_qiyi(hd.data.get(0));
		assertEquals(2, episodes.data.size());
		assertEquals("v30022", episodes.data.get(1).videoId);
		assertEquals(3002, episodes.data.get(1).albumId);

		QiyiRecommendList recommended = HisenseIGRSMultiScreenInterface.getRecomList_qiyi();
		QiyiMediaData first = recommended.data.get(0);
		assertTrue(first instanceof RecomendListData);
		assertEquals(1, first.categoryId);
		// the description and score come from one album-info request
		assertNotNull(first.getAlbumDesc());
		assertEquals("8.5", first.getScore());
		// The album-info requests for 3001 are counted, so getAlbumDesc and getScore together must
		// have caused exactly one.
		int albumRequests = 0;
		for (String request : server.requests()) {
			if (request.startsWith("GET /qiyi/album?albumId=3001")) {
				albumRequests++;
			}
		}
		assertEquals(1, albumRequests);

		QiyiNormalSearch found = HisenseIGRSMultiScreenInterface.generalSearch_qiyi("shanhai", 0, 150);
		assertEquals(1, found.total);
		assertTrue(found.data.get(0) instanceof NormalSearchChildData);
		// The same word with a space in it gives null, not an empty result.
		assertNull(HisenseIGRSMultiScreenInterface.generalSearch_qiyi("shan hai", 0, 150));

		// the hot-search reply has the normal search's shape
		String reply = new String(Files.readAllBytes(Paths.get("stubs/data/http/qiyi/search/keyword=shanhai,start=0.json")),
				StandardCharsets.UTF_8);
		// The hot-search parser is fed the normal search's data file directly, so both parsers
		// must read the same keys.
		QiyiHotSearch hot = new QiyiHotSearch(new JSONObject(reply));
		assertEquals(3001, hot.data.get(0).albumId);
		assertEquals("8.5", hot.data.get(0).getScore());

		List<String> requests = server.requests();
		// The %2C is a URL-encoded comma, so this is version=1,2,3.
		assertTrue(requests.contains("GET /qiyi/classify?channel=Movies&tag=Action&type=1&sort=5&pageIndex=0&pageSize=150&version=1%2C2%2C3"));
		// Request 2 is the third one recorded, after the channel list and the Movies classify: the
		// super-clear classify request.
		assertTrue(requests.get(2).endsWith("&version=3"));
	}

	@Test
	public void qiyiListSkipsTheKeysItDoesNotRead() throws Exception {
		// Only code, total and one albumId are written, so the parse must cope with every other
		// key being absent.
		File recommend = new File(folder.newFolder("qiyi", "recommend"), "index.json");
		Files.write(recommend.toPath(), "{\"code\":\"A00000\",\"total\":1,\"data\":[{\"albumId\":3001}]}"
				.getBytes(StandardCharsets.UTF_8));
		server.stop();
		// The property is read when the server starts, so it is set just before start and cleared
		// right after.
		System.setProperty("standin.data", folder.getRoot().getPath());
		server = HttpStandIn.start(0);
		System.clearProperty("standin.data");
		// The new server has a new port, so only qiyi.host needs updating; Letv is not called
		// here.
		System.setProperty("qiyi.host", "127.0.0.1:" + server.getPort());

		QiyiRecommendList recommended = HisenseIGRSMultiScreenInterface.getRecomList_qiyi();
		assertEquals("A00000", recommended.code);
		assertEquals(3001, recommended.data.get(0).albumId);
	}
}
