/*
 * Holds the JSON key names, and a few fixed values, that the Qiyi reply classes pass to org.json
 * lookups, grouped by the service interface whose reply they read. org.json matches keys
 * case-sensitively, and getString or getInt throw JSONException when a key is missing. Each value
 * must therefore match the server's spelling exactly, which is why some groups differ in case for
 * what looks like the same field. Nothing here is computed: QiyiHotSearch and QiyiRegister, for
 * example, read their replies through these shared names.
 */
package com.BeldeDor.Igrs.qiyi;

/**
 * Every member is a public static final String set from a literal, so it is a compile-time
 * constant copied into each class that reads it; after a value changes, those readers must be
 * recompiled too.
 */
public class QiyiGlobal {
	//注册返回接口
	public static final String QIYI_REGISTER_CODE = "code";
	//栏目接口 返回数据
	public static final String QIYI_CHANNEL_RESULT_CODE = "code";
	/**
	 * The channel group uses the same key text (id, name and seqId) for both its DATA_ and TAGS_
	 * constants, so both kinds of item are read with identical keys even though separate constants
	 * name them.
	 */
	public static final String QIYI_CHANNEL_RESULT_DATA = "data";
	public static final String QIYI_CHANNEL_RESULT_TAGS = "tags";
	public static final String QIYI_CHANNEL_DATA_ID = "id";
	public static final String QIYI_CHANNEL_DATA_CATEGORYGROUP = "categorygroup";
	public static final String QIYI_CHANNEL_DATA_PICURL = "picUrl";
	/**
	 * The value is seqId with a capital I; because key matching is case-sensitive, the key must
	 * not be retyped by hand from the constant's spelling.
	 */
	public static final String QIYI_CHANNEL_DATA_SEQLD = "seqId";
	public static final String QIYI_CHANNEL_DATA_NAME = "name";
	public static final String QIYI_CHANNEL_TAGS_ID = "id";
	public static final String QIYI_CHANNEL_TAGS_NAME = "name";
	public static final String QIYI_CHANNEL_TAGS_SEQLD = "seqId";
	/**
	 * categoryPic belongs only to the tags group, while the data group names its picture picUrl,
	 * so a reader that switches groups must switch both key constants.
	 */
	public static final String QIYI_CHANNEL_TAGS_CATEGORYPIC = "categoryPic";
	public static final String QIYI_CHANNEL_TAGS_URL = "url";
	//热点搜索接口 返回数据
	public static final String QIYI_NORMALSEARCH_CODE = "code";
	/**
	 * QiyiHotSearch reads total, limit and start from this group with getInt and code with
	 * getString. All four must be present at the top level of the reply, and the three counters
	 * must be numbers or numeric strings, or construction throws JSONException.
	 */
	public static final String QIYI_NORMALSEARCH_DATA = "data";
	public static final String QIYI_NORMALSEARCH_LIMIT = "limit";
	public static final String QIYI_NORMALSEARCH_START = "start";
	public static final String QIYI_NORMALSEARCH_TOTAL = "total";
	public static final String QIYI_NORMALSEARCH_DATA_ALBUMID = "albumId";
	/**
	 * QiyiMediaData keeps playLength and playCount as Strings but albumId, issueTime and
	 * categoryId as ints, so values read with these keys must be converted to match those field
	 * types.
	 */
	public static final String QIYI_NORMALSEARCH_DATA_PLAYLENGTH = "playLength";
	public static final String QIYI_NORMALSEARCH_DATA_PLAYCOUNT = "playCount";
	public static final String QIYI_NORMALSEARCH_DATA_SOURCE = "source";
	public static final String QIYI_NORMALSEARCH_DATA_STREAMVER = "streamVer";
	public static final String QIYI_NORMALSEARCH_DATA_ALBUMNAME = "albumName";
	public static final String QIYI_NORMALSEARCH_DATA_ACTORS = "actors";
	public static final String QIYI_NORMALSEARCH_DATA_CATEGORY = "category";
	public static final String QIYI_NORMALSEARCH_DATA_ISSUETIME = "issueTime";
	public static final String QIYI_NORMALSEARCH_DATA_SCORE = "score";
	public static final String QIYI_NORMALSEARCH_DATA_CATETAGS = "cateTags";
	public static final String QIYI_NORMALSEARCH_DATA_TVID = "tvId";
	public static final String QIYI_NORMALSEARCH_DATA_ALBUMPIC = "albumPic";
	public static final String QIYI_NORMALSEARCH_DATA_CATEGORYID = "categoryId";
	public static final String QIYI_NORMALSEARCH_DATA_ALBUMFOCUS = "albumFocus";
	/**
	 * tvsets is all lower case here and in the classify group, while the recommend-list group uses
	 * tvSets; org.json treats these as two different keys.
	 */
	public static final String QIYI_NORMALSEARCH_DATA_TVSETS = "tvsets";
	public static final String QIYI_NORMALSEARCH_DATA_ALBUMSD = "albumSD";
	public static final String QIYI_NORMALSEARCH_DATA_ALBUMALIAS = "albumAlias";
	public static final String QIYI_NORMALSEARCH_DATA_ALBUMDIRECTOR = "albumDirector";
	/**
	 * isPurchase appears only in this group, and purchaseType appears only here and in the
	 * album-info group; the classify group below has neither.
	 */
	public static final String QIYI_NORMALSEARCH_DATA_PURCHASETYPE = "purchaseType";
	public static final String QIYI_NORMALSEARCH_DATA_ALBUMDESC = "albumDesc";
	public static final String QIYI_NORMALSEARCH_DATA_ISPURCHASE = "isPurchase";
	public static final String QIYI_NORMALSEARCH_DATA_VID = "vid";


	//分类搜索接口返回数据
	public static final String QIYI_CLASSIFYSEARCH_CODE = "code";
	/**
	 * Apart from lacking the two purchase keys, this group's values match the normal-search group
	 * one for one, and QiyiClassifySearch carries the same total, limit, start and code fields as
	 * QiyiNormalSearch.
	 */
	public static final String QIYI_CLASSIFYSEARCH_DATA = "data";
	public static final String QIYI_CLASSIFYSEARCH_LIMIT = "limit";
	public static final String QIYI_CLASSIFYSEARCH_START = "start";
	public static final String QIYI_CLASSIFYSEARCH_TOTAL = "total";
	public static final String QIYI_CLASSIFYSEARCH_DATA_ALBUMID = "albumId";
	public static final String QIYI_CLASSIFYSEARCH_DATA_PLAYLENGTH = "playLength";
	public static final String QIYI_CLASSIFYSEARCH_DATA_PLAYCOUNT = "playCount";
	public static final String QIYI_CLASSIFYSEARCH_DATA_SOURCE = "source";
	public static final String QIYI_CLASSIFYSEARCH_DATA_STREAMVER = "streamVer";
	public static final String QIYI_CLASSIFYSEARCH_DATA_ALBUMNAME = "albumName";
	public static final String QIYI_CLASSIFYSEARCH_DATA_ACTORS = "actors";
	public static final String QIYI_CLASSIFYSEARCH_DATA_CATEGORY = "category";
	public static final String QIYI_CLASSIFYSEARCH_DATA_ISSUETIME = "issueTime";
	public static final String QIYI_CLASSIFYSEARCH_DATA_SCORE = "score";
	public static final String QIYI_CLASSIFYSEARCH_DATA_CATETAGS = "cateTags";
	public static final String QIYI_CLASSIFYSEARCH_DATA_TVID = "tvId";
	public static final String QIYI_CLASSIFYSEARCH_DATA_ALBUMPIC = "albumPic";
	public static final String QIYI_CLASSIFYSEARCH_DATA_CATEGORYID = "categoryId";
	public static final String QIYI_CLASSIFYSEARCH_DATA_ALBUMFOCUS = "albumFocus";
	public static final String QIYI_CLASSIFYSEARCH_DATA_TVSETS = "tvsets";
	public static final String QIYI_CLASSIFYSEARCH_DATA_ALBUMSD = "albumSD";
	public static final String QIYI_CLASSIFYSEARCH_DATA_ALBUMALIAS = "albumAlias";
	public static final String QIYI_CLASSIFYSEARCH_DATA_ALBUMDIRECTOR = "albumDirector";
	public static final String QIYI_CLASSIFYSEARCH_DATA_ALBUMDESC = "albumDesc";
	public static final String QIYI_CLASSIFYSEARCH_DATA_VID = "vid";
	
	//终端推送资源接口
		public static final String QIYI_BROADCAST_DATA_ALBUMNAME = "albumName";
		public static final String QIYI_BROADCAST_DATA_ALBUMID = "albumId";
		public static final String QIYI_BROADCAST_DATA_VERSIONID = "versionId";
		public static final String QIYI_BROADCAST_DATA_TVNAME = "tvName";
		/**
		 * tvid is lower case here and in the F4V group, unlike tvId in the search, recommend and
		 * play groups.
		 */
		public static final String QIYI_BROADCAST_DATA_TVID = "tvid";
		public static final String QIYI_BROADCAST_DATA_POSITVEID = "positveVid";
		public static final String QIYI_BROADCAST_DATA_ENDTIME = "endTime";
		public static final String QIYI_BROADCAST_DATA_VERSION = "version";
		public static final String QIYI_BROADCAST_DATA_STARTTIME = "startTime";
		public static final String QIYI_BROADCAST_DATA_CONTENT = "content";
		public static final String QIYI_BROADCAST_DATA_M3U8 = "m3u8";
		public static final String QIYI_BROADCAST_DATA_ENCRYPT = "encrypt";
		public static final String QIYI_BROADCAST_DATA_BROADCASTRATE = "broadCastRate";
		/**
		 * VERSION_N, _H and _M hold the values normal, high and middle, not key names; passing one
		 * to a JSON lookup would search for a key with that text.
		 */
		public static final String QIYI_BROADCAST_DATA_VERSION_N = "normal";
		public static final String QIYI_BROADCAST_DATA_VERSION_H = "high";
		public static final String QIYI_BROADCAST_DATA_VERSION_M = "middle";
		public static final String QIYI_BROADCAST_RESULT_CODE = "code";
		public static final String QIYI_BROADCAST_RESULT_DATA = "data";
		public static final String QIYI_BROADCAST_RESULT_TYPE = "type";
		
		//终端推送MP4资源接口
		public static final String QIYI_BROADCAST_F4V_CODE = "code";
		public static final String QIYI_BROADCAST_F4V_DATA = "data";
		
		public static final String QIYI_BROADCAST_F4V_DATA_FILEURL = "fileUrl";
		public static final String QIYI_BROADCAST_F4V_DATA_FILEBYTES = "fileBytes";
		public static final String QIYI_BROADCAST_F4V_DATA_FILEDURATION = "fileDuration";
		public static final String QIYI_BROADCAST_F4V_DATA_ENDTIME = "endTime";
		public static final String QIYI_BROADCAST_F4V_DATA_PLYTIMES = "playTimes";
		public static final String QIYI_BROADCAST_F4V_DATA_STARTTIME = "startTime";
		public static final String QIYI_BROADCAST_F4V_DATA_METAURL = "metaUrl";
		public static final String QIYI_BROADCAST_F4V_TYPE = "type";
		public static final String QIYI_BROADCAST_F4V_DATA_TVID = "tvid";
		public static final String QIYI_BROADCAST_F4V_DATA_POSITVEVID = "positveVid";
		public static final String QIYI_BROADCAST_F4V_DATA_VERSION = "version";
		public static final String QIYI_BROADCAST_F4V_DATA_PLAYBYTES = "playBytes";
		public static final String QIYI_BROADCAST_F4V_DATA_BROADCASTRATE = "broadCastRate";
		public static final String QIYI_BROADCAST_F4V_DATA_ENCRYPT = "encrypt";
		public static final String QIYI_BROADCAST_F4V_DATA_ALBUMNAME = "albumName";
		public static final String QIYI_BROADCAST_F4V_DATA_VERSIONID = "versionId";
		public static final String QIYI_BROADCAST_F4V_DATA_TVNAME = "tvName";
		/**
		 * VERSION_1 to _3 are the strings 1, 2 and 3, not keys; comparing them with a number needs
		 * a conversion first, since equals between a String and an Integer is false.
		 */
		public static final String QIYI_BROADCAST_F4V_DATA_VERSION_1 = "1";
		public static final String QIYI_BROADCAST_F4V_DATA_VERSION_2 = "2";
		public static final String QIYI_BROADCAST_F4V_DATA_VERSION_3 = "3";
		
		//获取节目详细信息接口
		public static final String QIYI_ALBUMINFO_CODE = "code";
		public static final String QIYI_ALBUMINFO_DATA = "data";
		public static final String QIYI_ALBUMINFO_DATA_CATEGORYID = "categoryId";
		public static final String QIYI_ALBUMINFO_DATA_SCORE = "score";
		/**
		 * albumSd here has a lower-case d, unlike albumSD in both search groups, so the two cannot
		 * share a constant.
		 */
		public static final String QIYI_ALBUMINFO_DATA_ALBUMSD = "albumSd";
		public static final String QIYI_ALBUMINFO_DATA_ACTORS = "actors";
		public static final String QIYI_ALBUMINFO_DATA_WATERMARK = "watermark";
		public static final String QIYI_ALBUMINFO_DATA_RELATIONPURCHASETYPE = "relationPurchaseType";
		public static final String QIYI_ALBUMINFO_DATA_PURCHASETYPE = "purchaseType";
		public static final String QIYI_ALBUMINFO_DATA_TVCOUNTS = "tvCounts";
		public static final String QIYI_ALBUMINFO_DATA_VID = "vid";
		public static final String QIYI_ALBUMINFO_DATA_PLAYCOUNTS = "playCounts";
		public static final String QIYI_ALBUMINFO_DATA_ISSUETIME = "issueTime";
		public static final String QIYI_ALBUMINFO_DATA_RELATIONCID = "relationCid";
		public static final String QIYI_ALBUMINFO_DATA_COPYRIGHT = "copyright";
		public static final String QIYI_ALBUMINFO_DATA_ALBUMDESC = "albumDesc";
		public static final String QIYI_ALBUMINFO_DATA_ALBUMNAME = "albumName";
		public static final String QIYI_ALBUMINFO_DATA_PHALBUMID = "phAlbumId";
		public static final String QIYI_ALBUMINFO_DATA_LEAFCTG = "leafCtg";
		public static final String QIYI_ALBUMINFO_DATA_PURL = "purl";
		public static final String QIYI_ALBUMINFO_DATA_ALBUMALIAS = "albumAlias";
		public static final String QIYI_ALBUMINFO_DATA_ALBUMTYPE = "albumType";
		public static final String QIYI_ALBUMINFO_DATA_ALBUMID = "albumId";
		public static final String QIYI_ALBUMINFO_DATA_SOURCE = "source";
		
		//推荐列表接口
		public static final String QIYI_RECOMENDLIST_CODE = "code";
		/**
		 * tags appears only in this group and the channel group; QiyiMediaData stores it as a
		 * single String.
		 */
		public static final String QIYI_RECOMENDLIST_DATA = "data";
		public static final String QIYI_RECOMENDLIST_DATA_TVID = "tvId";
		public static final String QIYI_RECOMENDLIST_DATA_SOURCE = "source";
		public static final String QIYI_RECOMENDLIST_DATA_ACTORS = "actors";
		public static final String QIYI_RECOMENDLIST_DATA_ISSUETIME = "issueTime";
		public static final String QIYI_RECOMENDLIST_DATA_ALBUMID = "albumId";
		public static final String QIYI_RECOMENDLIST_DATA_VID = "vid";
		public static final String QIYI_RECOMENDLIST_DATA_CATEGORYID = "categoryId";
		public static final String QIYI_RECOMENDLIST_DATA_ALBUMNAME = "albumName";
		public static final String QIYI_RECOMENDLIST_DATA_ALBUMPIC = "albumPic";
		public static final String QIYI_RECOMENDLIST_DATA_TVSETS = "tvSets";
		public static final String QIYI_RECOMENDLIST_DATA_TAGS = "tags";
		
		//播放接口
		public static final String QIYI_PLAY_RESULT_CODE = "code";
		public static final String QIYI_PLAY_RESULT_DATA = "data";
		
		/**
		 * The play group names its fields videoId, title, videoPic and videoOrder rather than the
		 * album-centred names used above; only tvId, albumId, playLength and categoryId overlap
		 * with those.
		 */
		public static final String QIYI_PLAY_DATA_VIDEOID = "videoId";
		public static final String QIYI_PLAY_DATA_TVID = "tvId";
		public static final String QIYI_PLAY_DATA_ALBUMID = "albumId";
		public static final String QIYI_PLAY_DATA_VIDEOPIC = "videoPic";
		public static final String QIYI_PLAY_DATA_TITLE = "title";
		public static final String QIYI_PLAY_DATA_VIDEOORDER = "videoOrder";
		public static final String QIYI_PLAY_DATA_PLAYLENGTH = "playLength";
		public static final String QIYI_PLAY_DATA_CATEGORYID = "categoryId";
		
		/**
		 * These are two Chinese display strings rather than keys: 全部 means all, and 超清 is a
		 * video-quality label. Code that compares them with server text must match the characters
		 * exactly.
		 */
		public static final String QIYI_SIMPLIFIED_CN_QUANBU = "全部";
		public static final String QIYI_SIMPLIFIED_CN_CHAOQING = "超清";
	
	
}
