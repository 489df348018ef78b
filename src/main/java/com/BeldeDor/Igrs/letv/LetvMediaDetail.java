/*
 * Holds one media detail record as thirteen strings and carries it through Android Parcels and
 * Java serialization, with the Parcel constructor reading fields in the order writeToParcel writes
 * them. getJSONDetaillist turns a JSON array of related records into LetvMediaDetailChildList
 * objects, one per element that parses.
 */
package com.BeldeDor.Igrs.letv;

import android.os.Parcel;
import android.os.Parcelable;

import com.BeldeDor.Igrs.model.HisenseIGRSWanMedia;
import com.BeldeDor.Igrs.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LetvMediaDetail extends HisenseIGRSWanMedia implements Serializable, Parcelable {

	private static final String TAG = "LetvMediaDetail";
	private static final long serialVersionUID = 1827451381277284151L;
	public String album_id = null;// 影片或剧集用ID
	public String title = null;
	public String count = null;// 集数
	public String time_length = null;// 包含时间以分钟为单位或者小时为单位
	public String score = null;// 影片剧集评分 单位满分10分
	public String year = null;// 年代
	public String channel_id = null;// 频道ID
	public String play_url = null;// 播放地址
	public String director = null;// 导演
	public String actor = null;// 演员
	public String tags = null;// 标签
	public String intro = null;// 概述
	public String icon = null;// 图片链接

	public LetvMediaDetail() {
	}

	/**
	 * Reads in the same order as writeToParcel, album_id through icon; a reorder on either side
	 * shifts every later field into the wrong slot.
	 */
	private LetvMediaDetail(Parcel in) {
		album_id = in.readString();
		title = in.readString();
		count = in.readString();
		time_length = in.readString();
		score = in.readString();
		year = in.readString();
		channel_id = in.readString();
		play_url = in.readString();
		director = in.readString();
		actor = in.readString();
		tags = in.readString();
		intro = in.readString();
		icon = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(album_id);
		dest.writeString(title);
		dest.writeString(count);
		dest.writeString(time_length);
		dest.writeString(score);
		dest.writeString(year);
		dest.writeString(channel_id);
		dest.writeString(play_url);
		dest.writeString(director);
		dest.writeString(actor);
		dest.writeString(tags);
		dest.writeString(intro);
		dest.writeString(icon);
	}

	public static final Parcelable.Creator<LetvMediaDetail> CREATOR = new Parcelable.Creator<LetvMediaDetail>() {
		@Override
		public LetvMediaDetail createFromParcel(Parcel in) {
			return new LetvMediaDetail(in);
		}

		@Override
		public LetvMediaDetail[] newArray(int size) {
			return new LetvMediaDetail[size];
		}
	};

	/**
	 * Builds a new list on each call; an empty array yields an empty list, and elements keep their
	 * array order.
	 */
	private List<LetvMediaDetailChildList> getJSONDetaillist(JSONArray array) {
		List<LetvMediaDetailChildList> detail_list = new ArrayList<LetvMediaDetailChildList>();
		for (int i = 0; i < array.length(); i++) {
			LetvMediaDetailChildList list = null;
			// Each element is parsed in its own try, so an element that is not an object, or that
			// makes the child constructor throw, is logged and skipped while later elements still
			// load. For example, a three-element array whose second element fails gives a
			// two-element list.
			try {
				JSONObject obj = array.getJSONObject(i);
				list = new LetvMediaDetailChildList(obj);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.toString());
			}
			if (list != null) {
				detail_list.add(list);
			}

		}

		return detail_list;
	}

}
