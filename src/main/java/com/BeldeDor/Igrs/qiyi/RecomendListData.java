/*
 * A recommend-list entry that fetches its description and score the first time either is asked
 * for. Whichever getter runs first requests album info for this albumId, caches the result and
 * copies both fields, so the other getter then returns them without another fetch. The cache is
 * not written to the Parcel, so an unparcelled copy starts with it null and fetches again.
 */
package com.BeldeDor.Igrs.qiyi;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class RecomendListData extends QiyiMediaData {
	
	private static final long serialVersionUID = 7904198365419006895L;
	private static final String TAG = "Qiyi_RecomendListData";
	private QiyiAlbuminfo albumInfoCache = null;

	public RecomendListData() {
	}

	private RecomendListData(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<RecomendListData> CREATOR = new Parcelable.Creator<RecomendListData>() {
		@Override
		public RecomendListData createFromParcel(Parcel in) {
			return new RecomendListData(in);
		}

		@Override
		public RecomendListData[] newArray(int size) {
			return new RecomendListData[size];
		}
	};
	
	@Override
	public String getAlbumDesc() {
		String answer = null;
		try {
			if(albumInfoCache == null){
				String request = null;
				request = QiyiChangeRequest.getOneAlbumInfoRequest(this.albumId);
				albumInfoCache = GetJSON.getQiyiAlbuminfo(request);
				
				// If this line or the next throws, the cache is already set, so later calls return
				// the old field values without retrying; a failed fetch leaves the cache null and
				// the next call tries again.
				albumDesc = albumInfoCache.data.albumDesc;
				score = albumInfoCache.data.score;
				answer = albumDesc;
			}else{
				answer = albumDesc;
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			answer = albumDesc;
		}
		
		return answer;
	}

	@Override
	public String getScore() {
		String answer = null;
		try {
			if(albumInfoCache == null){
				String request = null;
				request = QiyiChangeRequest.getOneAlbumInfoRequest(this.albumId);
				albumInfoCache = GetJSON.getQiyiAlbuminfo(request);
				
				albumDesc = albumInfoCache.data.albumDesc;
				score = albumInfoCache.data.score;
				answer = score;
			}else{
				answer = score;
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			answer = score;
		}
		
		return answer;
	}

}
