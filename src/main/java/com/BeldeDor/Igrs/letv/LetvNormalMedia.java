package com.BeldeDor.Igrs.letv;

public class LetvNormalMedia extends LetvMedia {

	private static final String TAG = "LetvNormalMedia";

	/**
	 * Always NORMAL, whatever channel_id holds.
	 */
	@Override
	public LetvMediaType getMediaType_local() {
		return LetvMediaType.NORMAL;
	}

}
