package com.BeldeDor.Igrs.letv;

import com.BeldeDor.Igrs.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Static builders for request strings. Every numeric value is appended as plain decimal text.
 */
public class LetvChangeRequest {

	public static final String RootUrl = "http://app.letv.com/android/index.php?mod=epg&ctl=channel&act=cate";

	private static final String TAG = "LetvChangeRequest";
	/**
	 * Shared prefix ending in '&', so each request body appended to it starts directly with its
	 * first parameter. The host is the system property letv.host (the stand-in's 127.0.0.1:port in
	 * a run here).
	 */
	private static String urlPrefix() {
		return "http://" + System.getProperty("letv.host", "app.letv.com") + "/android/index.php?mod=epg&";
	}

	/**
	 * 分类请求
	 * 
	 * @param cid
	 *            频道id
	 * @return
	 */
	public static String getClassifyRequest(int cid) {
		// Example: cid 5 gives the prefix followed by ctl=channel&act=type&cid=5.
		StringBuilder requeststr = new StringBuilder();
		requeststr.append("ctl=channel&act=type&cid=" + String.valueOf(cid));
		return urlPrefix() + requeststr.toString();
	}

	/**
	 * 电影、电视剧、电视节目、体育竞技以及视频频道中各频道下按标签进行分类
	 * 
	 * @param cid
	 *            频道id
	 * @param itemid
	 *            栏目id
	 * @param start
	 *            起始下标
	 * @param num
	 *            展示的个数
	 * @return
	 */

	public static String getMovieListRequest(int cid, int itemid, int start, int num) {
		StringBuilder requeststr = new StringBuilder();
		// Values are not range-checked. start 0 and num 20 end the request with &start=0&num=20.
		requeststr.append("ctl=list&act=index&cid=" + String.valueOf(cid));
		requeststr.append("&itemid=" + String.valueOf(itemid));
		requeststr.append("&start=" + String.valueOf(start));
		requeststr.append("&num=" + String.valueOf(num));
		return urlPrefix() + requeststr.toString();
	}

	/**
	 * 媒体详情
	 * 
	 * @param album_id
	 *            视频id
	 * @return
	 */
	public static String getMovieDetailRequest(int album_id) {
		StringBuilder requeststr = new StringBuilder();
		requeststr.append("ctl=video&act=index&id=" + String.valueOf(album_id));
		return urlPrefix() + requeststr.toString();
	}

	/**
	 * 电视剧，综艺剧集列表请求
	 * 
	 * @param album_id
	 * @return
	 */
	public static String getTeleRequest(int album_id) {
		StringBuilder requeststr = new StringBuilder();
		requeststr.append("ctl=serial&act=index&id=" + String.valueOf(album_id));
		return urlPrefix() + requeststr.toString();
	}

	/**
	 * 搜索请求
	 * 
	 * @param name
	 *            搜索关键字
	 * @param start
	 * @param num
	 * @return
	 */
	public static String getSearchRequest(String name, int start, int num) {
		StringBuilder requeststr = new StringBuilder();
		// Stays null if UTF-8 is refused, and the keyword is then sent empty. A null name throws
		// before this point.
		String ukey = null;
		try {
			// Encoding turns spaces into '+' and reserved characters into %XX escapes, so the
			// keyword cannot add parameters of its own.
			ukey = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.toString());
		}

		requeststr.append(urlPrefix());
		requeststr.append("ctl=search&act=index&keyword=" + (ukey == null ? "" : ukey));
		requeststr.append("&start=" + String.valueOf(start));
		requeststr.append("&num=" + String.valueOf(num));

		return requeststr.toString();
	}

}
