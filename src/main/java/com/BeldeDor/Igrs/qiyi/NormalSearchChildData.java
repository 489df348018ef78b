/*
 * One album of a keyword search; its fields live in QiyiMediaData, and the Parcel constructor
 * defers wholly to the superclass, so parcelling follows that class's field order.
 */
package com.BeldeDor.Igrs.qiyi;

import android.os.Parcel;
import android.os.Parcelable;

/** An album found by a keyword search. The reply carries its description and score. */
public class NormalSearchChildData extends QiyiMediaData {

	private static final long serialVersionUID = 1L;

	public NormalSearchChildData() {
	}

	private NormalSearchChildData(Parcel in) {
		super(in);
	}

	@Override
	public String getAlbumDesc() {
		return albumDesc;
	}

	@Override
	public String getScore() {
		return score;
	}

	/**
	 * Rebuilds instances as this subclass, so an album read back from a Parcel keeps its concrete
	 * type.
	 */
	public static final Parcelable.Creator<NormalSearchChildData> CREATOR = new Parcelable.Creator<NormalSearchChildData>() {
		@Override
		public NormalSearchChildData createFromParcel(Parcel in) {
			return new NormalSearchChildData(in);
		}

		@Override
		public NormalSearchChildData[] newArray(int size) {
			return new NormalSearchChildData[size];
		}
	};
}
