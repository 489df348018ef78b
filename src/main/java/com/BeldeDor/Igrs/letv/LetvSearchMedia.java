/*
 * A LetvMedia whose type depends on channel_id and is worked out again on each getMediaType_local
 * call, so changing channel_id after parsing changes the reported type.
 */
package com.BeldeDor.Igrs.letv;

import android.os.Parcel;
import android.os.Parcelable;

import com.BeldeDor.Igrs.util.Log;

public class LetvSearchMedia extends LetvMedia {

	private static final String TAG = "LetvSearchMedia";

	public LetvSearchMedia() {
	}

	private LetvSearchMedia(Parcel in) {
		super(in);
	}

	/**
	 * Null or the literal text "null" gives UNKNOWN. A number gives SEIRAL_LIST_ITEM when it is 86
	 * and NORMAL otherwise, so "1" gives NORMAL. Text that is not a number, such as "abc" or "",
	 * makes parseInt throw and also gives UNKNOWN.
	 */
	private LetvMediaType type(String chanelid) {
		LetvMediaType type = LetvMediaType.UNKNOWN;
		try {
			if (chanelid != null && !chanelid.equals("null")) {
				int id = Integer.parseInt(chanelid);
				switch (id) {
				case 86:
					type = LetvMediaType.SEIRAL_LIST_ITEM;
					break;

				default:
					type = LetvMediaType.NORMAL;
					break;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			type = LetvMediaType.UNKNOWN;
		}

		return type;
	}

	@Override
	public LetvMediaType getMediaType_local() {
		return type(channel_id);
	}

	public static final Parcelable.Creator<LetvSearchMedia> CREATOR = new Parcelable.Creator<LetvSearchMedia>() {
		@Override
		public LetvSearchMedia createFromParcel(Parcel in) {
			return new LetvSearchMedia(in);
		}

		@Override
		public LetvSearchMedia[] newArray(int size) {
			return new LetvSearchMedia[size];
		}
	};
}
