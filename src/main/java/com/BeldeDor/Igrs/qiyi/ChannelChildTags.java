/*
 * Holds one tag of a channel as five strings and passes it through a Parcel. writeToParcel and the
 * private Parcel constructor must keep the same field order, since the Parcel is read by position;
 * ChannelChildData rebuilds its tag list through CREATOR.
 */
package com.BeldeDor.Igrs.qiyi;

import android.os.Parcel;
import android.os.Parcelable;

/** A tag of a channel, by which its albums are listed. */
public class ChannelChildTags implements Parcelable {
	public String tags_id = null;
	public String tags_name = null;
	public String tags_seqId = null;
	public String tags_url = null;
	public String tags_categoryPic = null;

	public ChannelChildTags() {
	}

	/**
	 * Reads in the order writeToParcel wrote; a string written as null comes back as null.
	 */
	private ChannelChildTags(Parcel in) {
		tags_id = in.readString();
		tags_name = in.readString();
		tags_seqId = in.readString();
		tags_url = in.readString();
		tags_categoryPic = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tags_id);
		dest.writeString(tags_name);
		dest.writeString(tags_seqId);
		dest.writeString(tags_url);
		dest.writeString(tags_categoryPic);
	}

	public static final Parcelable.Creator<ChannelChildTags> CREATOR = new Parcelable.Creator<ChannelChildTags>() {
		@Override
		public ChannelChildTags createFromParcel(Parcel in) {
			return new ChannelChildTags(in);
		}

		@Override
		public ChannelChildTags[] newArray(int size) {
			return new ChannelChildTags[size];
		}
	};
}
