/*
 * Holds one entry of a TV series list, ten strings including videoorder, and moves it across
 * Android Parcels. The fields match the series list keys in LetvGlobalVariable, and writing and
 * reading share one fixed order, album_id first and icon_src last.
 */
package com.BeldeDor.Igrs.letv;

import android.os.Parcel;
import android.os.Parcelable;

public class LetvMediaPlayList implements Parcelable {

	public String album_id = null;
	public String channel_id = null;
	public String title = null;
	public String videoorder = null;
	public String play_url = null;
	public String director = null;
	public String desc = null;
	public String category = null;
	public String actor = null;
	public String icon_src = null;

	public LetvMediaPlayList() {
	}

	/**
	 * Must mirror writeToParcel exactly. Parcel strings carry no names, so swapping two lines here
	 * would silently exchange, say, director and desc on the receiving side.
	 */
	private LetvMediaPlayList(Parcel in) {
		album_id = in.readString();
		channel_id = in.readString();
		title = in.readString();
		videoorder = in.readString();
		play_url = in.readString();
		director = in.readString();
		desc = in.readString();
		category = in.readString();
		actor = in.readString();
		icon_src = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(album_id);
		dest.writeString(channel_id);
		dest.writeString(title);
		dest.writeString(videoorder);
		dest.writeString(play_url);
		dest.writeString(director);
		dest.writeString(desc);
		dest.writeString(category);
		dest.writeString(actor);
		dest.writeString(icon_src);
	}

	public static final Parcelable.Creator<LetvMediaPlayList> CREATOR = new Parcelable.Creator<LetvMediaPlayList>() {
		@Override
		public LetvMediaPlayList createFromParcel(Parcel in) {
			return new LetvMediaPlayList(in);
		}

		@Override
		public LetvMediaPlayList[] newArray(int size) {
			return new LetvMediaPlayList[size];
		}
	};
}
