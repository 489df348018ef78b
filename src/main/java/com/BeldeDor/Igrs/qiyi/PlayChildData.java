/*
 * Carries one episode of an album as a Parcelable: seven strings and the int albumId, written and
 * read in one fixed order.
 */
package com.BeldeDor.Igrs.qiyi;

import android.os.Parcel;
import android.os.Parcelable;

/** An episode of an album, as pushed to a TV (videoId, albumId). */
public class PlayChildData implements Parcelable {
	public String title = null;
	public String playLength = null;
	public int albumId = 0;
	public String videoPic = null;
	public String videoOrder = null;
	public String categoryId = null;
	public String tvId = null;
	public String videoId = null;

	public PlayChildData() {
	}

	/**
	 * Must read in exactly the order writeToParcel writes; moving albumId's readInt out of third
	 * place would shift every later string.
	 */
	private PlayChildData(Parcel in) {
		title = in.readString();
		playLength = in.readString();
		albumId = in.readInt();
		videoPic = in.readString();
		videoOrder = in.readString();
		categoryId = in.readString();
		tvId = in.readString();
		videoId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(playLength);
		// An instance made with the no-argument constructor writes albumId as 0 until it is set.
		dest.writeInt(albumId);
		dest.writeString(videoPic);
		dest.writeString(videoOrder);
		dest.writeString(categoryId);
		dest.writeString(tvId);
		dest.writeString(videoId);
	}

	public static final Parcelable.Creator<PlayChildData> CREATOR = new Parcelable.Creator<PlayChildData>() {
		@Override
		public PlayChildData createFromParcel(Parcel in) {
			return new PlayChildData(in);
		}

		@Override
		public PlayChildData[] newArray(int size) {
			return new PlayChildData[size];
		}
	};
}
