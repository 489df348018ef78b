/*
 * Holds one category entry as four strings (channel id, id, name, icon address) and passes it
 * through Android Parcels. Fields are read back in the order they are written, channel_id first,
 * so a field added on one side must be added at the same place on the other.
 */
package com.BeldeDor.Igrs.letv;

import android.os.Parcel;
import android.os.Parcelable;

public class LetvClassifyList implements Parcelable {

	public String channel_id = null;
	public String id = null;
	public String name = null;
	public String icon_src = null;

	public LetvClassifyList() {
	}

	private LetvClassifyList(Parcel in) {
		channel_id = in.readString();
		id = in.readString();
		name = in.readString();
		icon_src = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(channel_id);
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(icon_src);
	}

	public static final Parcelable.Creator<LetvClassifyList> CREATOR = new Parcelable.Creator<LetvClassifyList>() {
		@Override
		public LetvClassifyList createFromParcel(Parcel in) {
			return new LetvClassifyList(in);
		}

		@Override
		public LetvClassifyList[] newArray(int size) {
			return new LetvClassifyList[size];
		}
	};
}
