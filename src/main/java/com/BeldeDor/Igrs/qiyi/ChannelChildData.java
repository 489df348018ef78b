/*
 * Holds one channel of the channel list and passes it between Android components as a Parcelable.
 * A Parcel is read by position, so the private Parcel constructor reads the five strings and then
 * the tag list in exactly the order writeToParcel writes them, and the two must change together;
 * CREATOR is how Android rebuilds an instance.
 */
package com.BeldeDor.Igrs.qiyi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A channel of the channel list with its tags (an ArrayList once read). */
public class ChannelChildData implements Parcelable {
	public String channel_id = null;
	public String channel_name = null;
	public String channel_seqId = null;
	public String channel_picUrl = null;
	public String channel_categorygroup = null;
	public List<ChannelChildTags> tags = null;

	public ChannelChildData() {
	}

	private ChannelChildData(Parcel in) {
		channel_id = in.readString();
		channel_name = in.readString();
		channel_seqId = in.readString();
		channel_picUrl = in.readString();
		channel_categorygroup = in.readString();
		// createTypedArrayList rebuilds each tag through ChannelChildTags.CREATOR, so tags becomes
		// an ArrayList after reading, and a null list written by writeTypedList comes back as
		// null.
		tags = in.createTypedArrayList(ChannelChildTags.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(channel_id);
		dest.writeString(channel_name);
		dest.writeString(channel_seqId);
		dest.writeString(channel_picUrl);
		dest.writeString(channel_categorygroup);
		dest.writeTypedList(tags);
	}

	public static final Parcelable.Creator<ChannelChildData> CREATOR = new Parcelable.Creator<ChannelChildData>() {
		@Override
		public ChannelChildData createFromParcel(Parcel in) {
			return new ChannelChildData(in);
		}

		@Override
		public ChannelChildData[] newArray(int size) {
			return new ChannelChildData[size];
		}
	};
}
