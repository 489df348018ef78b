/*
 * Fills a flat record from one JSON object, copying each detail key into its l_-prefixed field.
 * The keys come from the detail group in LetvGlobalVariable, and the channel comes from key cid.
 * LetvMediaDetail builds one of these per array element.
 */
package com.BeldeDor.Igrs.letv;

import org.json.JSONException;
import org.json.JSONObject;

public class LetvMediaDetailChildList {

	public String l_album_id = null;// 影片或剧集用ID
	public String l_title = null;
	public String l_year = null;// 年代
	public String l_time_length = null;// 包含时间以分钟为单位或者小时为单位
	public String l_count = null;// 集数
	public String l_director = null;// 导演
	public String l_actor = null;// 演员
	public String l_score = null;// 影片剧集评分 单位满分10分
	public String l_tags = null;// 标签
	public String l_intro = null;// 概述
	public String l_icon = null;// 图片链接
	public String l_cid = null;// 频道id

	/**
	 * Each key is checked with has() first, so an absent key leaves its field null instead of
	 * throwing. A present key is read with getString, and any JSONException it throws propagates
	 * out, so LetvMediaDetail's loop drops the whole record rather than keeping a partly filled
	 * one.
	 */
	public LetvMediaDetailChildList(JSONObject json) throws JSONException {
		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_ALBUM_ID)) {
			l_album_id = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_ALBUM_ID);
		}

		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_TITLE)) {
			l_title = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_TITLE);
		}
		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_YEAR)) {
			l_year = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_YEAR);
		}
		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_TIME_LENGTH)) {
			l_time_length = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_TIME_LENGTH);
		}
		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_COUNT)) {
			l_count = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_COUNT);
		}
		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_DIRECTOR)) {
			l_director = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_DIRECTOR);
		}
		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_ACTOR)) {
			l_actor = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_ACTOR);
		}
		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_SCORE)) {
			l_score = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_SCORE);
		}
		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_TAGS)) {
			l_tags = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_TAGS);
		}
		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_INTRO)) {
			l_intro = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_INTRO);
		}

		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_ICON)) {
			l_icon = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_ICON);
		}

		// The channel id is read only from key cid, so l_cid stays null for a record that carries
		// channel_id alone.
		if (json.has(LetvGlobalVariable.LETV_MOVIE_DETAIL_CHANNEL_ID)) {
			l_cid = json.getString(LetvGlobalVariable.LETV_MOVIE_DETAIL_CHANNEL_ID);
		}
	}
}
