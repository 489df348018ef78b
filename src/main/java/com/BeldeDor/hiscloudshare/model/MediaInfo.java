/*
 * Parcelable record for one media item, with fields for three source-specific media records and a
 * MediaInfoType naming which kind the item is.
 */
package com.BeldeDor.hiscloudshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.BeldeDor.Igrs.letv.LetvMedia;
import com.BeldeDor.Igrs.model.HisenseIGRSMediaInfo;
import com.BeldeDor.Igrs.qiyi.QiyiMediaData;

public class MediaInfo implements Parcelable {
	public QiyiMediaData qiyiediaInfo;
	public HisenseIGRSMediaInfo mHisMediaInfo;
	public LetvMedia  leshiMediaInfo;
	public MediaInfoType mMediaStypeInfo;
	
	public enum MediaInfoType {
		Qiyi,
		Leshi,
		Shiti
	}

	@Override
	public int describeContents() {
		 
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 
		
	}
}
