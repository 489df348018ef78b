/*
 * A LetvMedia whose type is always NORMAL whatever its fields hold. Its CREATOR rebuilds it
 * through the base Parcel constructor, so it parcels exactly the eleven base fields.
 */
package com.BeldeDor.Igrs.letv;

import android.os.Parcel;
import android.os.Parcelable;

public class LetvNormalMedia extends LetvMedia {

	private static final String TAG = "LetvNormalMedia";

	public LetvNormalMedia() {
	}

	private LetvNormalMedia(Parcel in) {
		super(in);
	}

	@Override
	public LetvMediaType getMediaType_local() {
		return LetvMediaType.NORMAL;
	}

	public static final Parcelable.Creator<LetvNormalMedia> CREATOR = new Parcelable.Creator<LetvNormalMedia>() {
		@Override
		public LetvNormalMedia createFromParcel(Parcel in) {
			return new LetvNormalMedia(in);
		}

		@Override
		public LetvNormalMedia[] newArray(int size) {
			return new LetvNormalMedia[size];
		}
	};
}
