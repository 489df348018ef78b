package com.BeldeDor.Igrs.qiyi;

import android.os.Parcel;
import android.os.Parcelable;

/** An album of a channel listed under one of its tags. The reply carries its description and score. */
public class ClassifySearchChildData extends QiyiMediaData {

	private static final long serialVersionUID = 1L;

	public ClassifySearchChildData() {
	}

	private ClassifySearchChildData(Parcel in) {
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

	public static final Parcelable.Creator<ClassifySearchChildData> CREATOR = new Parcelable.Creator<ClassifySearchChildData>() {
		@Override
		public ClassifySearchChildData createFromParcel(Parcel in) {
			return new ClassifySearchChildData(in);
		}

		@Override
		public ClassifySearchChildData[] newArray(int size) {
			return new ClassifySearchChildData[size];
		}
	};
}
