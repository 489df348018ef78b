package com.BeldeDor.Igrs.qiyi;

import com.BeldeDor.Igrs.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Static builders for the iQiyi request URLs. The host is the system property qiyi.host (the
 * stand-in's 127.0.0.1:port in a run here); text values are sent UTF-8 URL-encoded.
 */
public class QiyiChangeRequest {

	private static final String TAG = "QiyiChangeRequest";

	private static String url(String path) {
		return "http://" + System.getProperty("qiyi.host", "api.qiyi.example") + "/qiyi/" + path;
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.toString());
			return "";
		}
	}

	public static String getChannelList() {
		return url("channel");
	}

	/**
	 * One page of a channel's albums under one tag. version lists the stream versions wanted
	 * ("1,2,3", or "3" for the super-clear channel).
	 */
	public static String getClassifySearchRequest(String channelName, String tagName, int type, int sort,
			int pageIndex, int pageSize, String version) {
		return url("classify?channel=" + encode(channelName) + "&tag=" + encode(tagName) + "&type=" + type + "&sort=" + sort
				+ "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&version=" + encode(version));
	}

	/** The episodes of an album. */
	public static String getPlayRequest(int albumId) {
		return url("play?albumId=" + albumId);
	}

	public static String getCommendList() {
		return url("recommend");
	}

	public static String getNormalSearchRequest(String keyword, int type, int start, int count) {
		return url("search?keyword=" + encode(keyword) + "&type=" + type + "&start=" + start + "&count=" + count);
	}

	/** Description and score of one album. */
	public static String getOneAlbumInfoRequest(int albumId) {
		return url("album?albumId=" + albumId);
	}
}
