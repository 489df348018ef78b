/*
 * Holds one channel entry (name, icon address, numeric id) and carries it across Android Parcels.
 * The Parcel constructor reads the three fields in the same order writeToParcel writes them, so
 * both must change together.
 */
package com.BeldeDor.Igrs.letv;

import android.os.Parcel;
import android.os.Parcelable;

public class LetvChannelList implements Parcelable {

	public String name = null;
	public String icon_src = null;
	public int id = 0;

	/**
	 * The no-argument constructor leaves id at 0, and name and icon_src stay null until a caller
	 * fills them.
	 */
	public LetvChannelList() {
		this.name = null;
		this.icon_src = null;
	}

	private LetvChannelList(Parcel in) {
		name = in.readString();
		icon_src = in.readString();
		id = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(icon_src);
		dest.writeInt(id);
	}

	public static final Parcelable.Creator<LetvChannelList> CREATOR = new Parcelable.Creator<LetvChannelList>() {
		@Override
		public LetvChannelList createFromParcel(Parcel in) {
			return new LetvChannelList(in);
		}

		@Override
		public LetvChannelList[] newArray(int size) {
			return new LetvChannelList[size];
		}
	};
}
