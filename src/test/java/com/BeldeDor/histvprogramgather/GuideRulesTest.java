/*
 * Checks the programme guide's parts without a server: the XML converters that turn replies into
 * response models, and the SQLite cache that DBinterface keeps per TV name. The list converter
 * reads static state in AppStatus, namely the flag set by setAppStatus and the list of server
 * channel IDs matched to the TV. With the flag true it keeps every programme; with it false it
 * keeps only the matched ones. Each test sets the state it relies on before converting.
 */
package com.BeldeDor.histvprogramgather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.BeldeDor.histvprogramgather.db.DBinterface;
import com.BeldeDor.histvprogramgather.model.DBTableChannelInfo;
import com.BeldeDor.histvprogramgather.model.ResponseDiffChnnlProg;
import com.BeldeDor.histvprogramgather.model.ResponseSearchList;
import com.BeldeDor.histvprogramgather.util.AppStatus;
import com.BeldeDor.histvprogramgather.xml.XmlConverter;
import com.BeldeDor.histvprogramgather.xml.XmlConverterChnnlProgList;
import com.BeldeDor.histvprogramgather.xml.XmlConverterDiffChnnlProg;
import com.BeldeDor.histvprogramgather.xml.XmlConverterSearch;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the guide's screens rest on: its reply converters and its SQLite channel cache. */
@RunWith(RobolectricTestRunner.class)
public class GuideRulesTest {

	/**
	 * AppStatus is static and outlives each test, so without this reset a test that turned the
	 * flag off or added channel IDs would change what the next test's converter keeps.
	 */
	@After
	public void tearDown() {
		AppStatus.clearServerChannelIDList();
		AppStatus.setAppStatus(true);
	}

	/** A list reply (here in a namespace of its own) keeps only the TV's matched channels, unless in demo mode. */
	@Test
	public void listsKeepOnlyMatchedChannelsOutsideDemoMode() {
		// Two programmes, on server channels 101 and 109; only 101 is registered as matched below.
		// The g: prefix shows the converter finds elements that sit under a namespace prefix.
		String xml = "<g:root xmlns:g=\"urn:guide\"><g:ProgramInfo><g:programCode>P1</g:programCode><g:programName>On CH1</g:programName>"
				+ "<g:channelId>101</g:channelId></g:ProgramInfo><g:ProgramInfo><g:programCode>P2</g:programCode>"
				+ "<g:programName>Elsewhere</g:programName><g:channelId>109</g:channelId></g:ProgramInfo></g:root>";
		// Cleared first so IDs left by earlier code in the run can't add matches.
		AppStatus.clearServerChannelIDList();
		AppStatus.setServerTVChannelID("101");
		// With the flag false only programmes whose channelId is in the matched list survive: 101
		// stays, 109 is dropped, giving one result.
		AppStatus.setAppStatus(false);
		ResponseSearchList found = (ResponseSearchList) new XmlConverterSearch(RuntimeEnvironment.getApplication()).converter(xml);
		assertEquals(1, found.mSearchResult.size());
		assertEquals("On CH1", found.mSearchResult.get(0).mProgName);
		// With the flag true the filter is skipped and both programmes come back.
		AppStatus.setAppStatus(true);
		found = (ResponseSearchList) new XmlConverterSearch(RuntimeEnvironment.getApplication()).converter(xml);
		assertEquals(2, found.mSearchResult.size());
	}

	/** The first programme's cast by role, and the genres and actors its related programmes are asked by. */
	@Test
	public void detailSplitsCastByRoleAndNamesRelatedGenresAndActors() {
		AppStatus.setAppStatus(true);
		// Both ProgramInfo elements become entries of mDiffChnnlList in order, but only the first
		// supplies the name, genres and cast. Its castRole decides the field: 0 fills mDirector, 6
		// fills mScenarist, and 1 and 2 are joined into mActor.
		ResponseDiffChnnlProg detail = (ResponseDiffChnnlProg) new XmlConverterDiffChnnlProg(RuntimeEnvironment.getApplication()).converter("<root><ProgramInfo>"
				+ "<programName>News</programName><programStarttime>1700000000</programStarttime><programEndtime>1700003600</programEndtime>"
				+ "<channelId>101</channelId><channelName>CH1</channelName><serialNum>1</serialNum>"
				+ "<GenreInfo><genreId>5</genreId></GenreInfo><GenreInfo><genreId>6</genreId></GenreInfo>"
				+ "<CastInfo><castId>3</castId><castName>Director</castName><castRole>0</castRole></CastInfo>"
				+ "<CastInfo><castId>4</castId><castName>Writer</castName><castRole>6</castRole></CastInfo>"
				+ "<CastInfo><castId>7</castId><castName>Lead</castName><castRole>1</castRole></CastInfo>"
				+ "<CastInfo><castId>8</castId><castName>Support</castName><castRole>2</castRole></CastInfo>"
				+ "</ProgramInfo><ProgramInfo><programStarttime>1700010000</programStarttime><programEndtime>1700013600</programEndtime>"
				+ "<channelId>102</channelId><channelName>CH2</channelName><serialNum>2</serialNum></ProgramInfo></root>");
		assertEquals("Director", detail.mDiffChnnlProg.mDirector);
		assertEquals("Writer", detail.mDiffChnnlProg.mScenarist);
		assertEquals("Lead,Support", detail.mDiffChnnlProg.mActor);
		// mRelatedInfo writes kind*id pairs: 1*genreId for each genre, then 2*castId for each
		// actor, with director and writer left out. Genres 5 and 6 and actors 7 and 8 give
		// 1*5,1*6,2*7,2*8.
		assertEquals("1*5,1*6,2*7,2*8", detail.mRelatedInfo);
		assertEquals(2, detail.mDiffChnnlList.size());
		assertEquals("CH2", detail.mDiffChnnlList.get(1).mChannelName);
	}

	/** A cast that ends with its director leaves no comma after the last actor, shown or asked by. */
	@Test
	public void detailCastEndingWithDirectorHasNoTrailingComma() {
		AppStatus.setAppStatus(true);
		// The director comes after both actors, so the last cast entry is not an actor; both
		// strings must still end at the last actor.
		ResponseDiffChnnlProg detail = (ResponseDiffChnnlProg) new XmlConverterDiffChnnlProg(RuntimeEnvironment.getApplication()).converter("<root><ProgramInfo>"
				+ "<programName>Film</programName><channelId>101</channelId><channelName>CH1</channelName>"
				+ "<GenreInfo><genreId>2</genreId></GenreInfo>"
				+ "<CastInfo><castId>7</castId><castName>Lead</castName><castRole>1</castRole></CastInfo>"
				+ "<CastInfo><castId>8</castId><castName>Support</castName><castRole>2</castRole></CastInfo>"
				+ "<CastInfo><castId>3</castId><castName>Director</castName><castRole>0</castRole></CastInfo>"
				+ "</ProgramInfo></root>");
		assertEquals("Lead,Support", detail.mDiffChnnlProg.mActor);
		// Genre 2, then actors 7 and 8; director 3 adds nothing.
		assertEquals("1*2,2*7,2*8", detail.mRelatedInfo);
	}

	/** A channel's programme list that the server didn't answer gives no list, not a crash. */
	@Test
	public void unansweredChannelProgrammesGiveNoList() {
		// A null reply, as when the request got no answer, must give null rather than throw.
		assertNull(new XmlConverterChnnlProgList(RuntimeEnvironment.getApplication()).converter(null));
	}

	/** A cut-off channel list from the server is an error, not the server's channels. */
	@Test
	public void cutOffServerChannelListIsAnError() {
		// The reply stops inside the second ChannelInfo; the converter reports this through its
		// error code instead of throwing, so the code must be set.
		XmlConverter converter = new XmlConverter();
		converter.AllThirdChannelInfoXml("<root><ChannelInfo><channelId>101</channelId><channelLevel>1</channelLevel>"
				+ "<channelAliases>CH1</channelAliases></ChannelInfo><ChannelInfo><channelId>102</channelId>");
		assertNotNull(converter.ThirdchannelInfoGetErrorCode());
	}

	/** The cache keeps one version and one channel map per TV; replacing one TV's leaves the other's. */
	@Test
	public void cacheKeepsEachTvsVersionAndChannelsApart() {
		// Both TVs get a version and a channel map; TV-A's rows are then deleted and re-added with
		// new values, while TV-B's must stay as stored, since every row is keyed by TV name.
		DBinterface db = new DBinterface(RuntimeEnvironment.getApplication());
		db.addDBVersioninfo("TV-A", "1");
		db.addDBEPGinfo("TV-A", channels("101", "1", "CH1"));
		db.addDBVersioninfo("TV-B", "7");
		db.addDBEPGinfo("TV-B", channels("101", "5", "One"));
		db.delDBVersioninfo("TV-A");
		db.delDBChannelList("TV-A");
		db.addDBVersioninfo("TV-A", "2");
		db.addDBEPGinfo("TV-A", channels("102", "2", "CCTV-1"));
		assertEquals("2", db.getDBVersioninfo("TV-A"));
		assertEquals("7", db.getDBVersioninfo("TV-B"));
		// Server channel 101 was only in TV-A's removed map, so the lookup gives null, while for
		// TV-B it still maps to TV channel 5.
		assertNull(db.getSelectTVChaneelID("101", "TV-A"));
		assertEquals("2", db.getSelectTVChaneelID("102", "TV-A"));
		assertEquals("5", db.getSelectTVChaneelID("101", "TV-B"));
		assertEquals(1, db.getDBChannelList("TV-A").size());
		assertEquals("CCTV-1", db.getDBChannelList("TV-A").get(0).channelName);
		// A TV with no stored version gives null, not a default.
		assertNull(db.getDBVersioninfo("TV-C"));
		db.closeDB();
	}

	/**
	 * A one-row channel map for addDBEPGinfo: a server channel ID paired with the TV's own channel
	 * ID and name.
	 */
	private static ArrayList<DBTableChannelInfo> channels(String serverId, String tvId, String tvName) {
		DBTableChannelInfo row = new DBTableChannelInfo();
		row.ServerChannelID = serverId;
		row.tvChannelID = tvId;
		row.tvChannelName = tvName;
		ArrayList<DBTableChannelInfo> rows = new ArrayList<DBTableChannelInfo>();
		rows.add(row);
		return rows;
	}
}
