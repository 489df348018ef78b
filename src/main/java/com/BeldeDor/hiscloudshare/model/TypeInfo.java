/*
 * Parcelable holder of a single media type; writeToParcel writes nothing, so mMediaType_lan is not
 * carried through a Parcel.
 */
package com.BeldeDor.hiscloudshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.BeldeDor.Igrs.model.HisenseIGRSMediaType;

public class TypeInfo implements Parcelable{
	public HisenseIGRSMediaType mMediaType_lan;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	

}
