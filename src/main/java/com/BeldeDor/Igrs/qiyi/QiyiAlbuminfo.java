/*
 * Parses the album-info reply into its code and an AlbumData holding the album's description and
 * score.
 */
package com.BeldeDor.Igrs.qiyi;

import org.json.JSONException;
import org.json.JSONObject;

/** The album-info reply: {"code":..,"data":{"albumDesc":..,"score":..,...}}. */
public class QiyiAlbuminfo {
	public String code = null;
	public AlbumData data = null;

	public static class AlbumData {
		public String albumDesc = null;
		public String score = null;
	}

	/** Throws JSONException without code or data. */
	public QiyiAlbuminfo(JSONObject obj) throws JSONException {
		code = obj.getString(QiyiGlobal.QIYI_ALBUMINFO_CODE);
		// getJSONObject throws when data is missing or not an object; inside it, optString with a
		// null fallback leaves a missing description or score as null.
		JSONObject json = obj.getJSONObject(QiyiGlobal.QIYI_ALBUMINFO_DATA);
		data = new AlbumData();
		data.albumDesc = json.optString(QiyiGlobal.QIYI_ALBUMINFO_DATA_ALBUMDESC, null);
		data.score = json.optString(QiyiGlobal.QIYI_ALBUMINFO_DATA_SCORE, null);
	}
}
