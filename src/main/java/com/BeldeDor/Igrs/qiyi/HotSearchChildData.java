/*
 * Builds one album of the hot-search reply directly from its JSON object, filling fields inherited
 * from QiyiMediaData. The description and score getters return the values as read, so either is
 * null when the reply lacks that key.
 */
package com.BeldeDor.Igrs.qiyi;

import org.json.JSONException;
import org.json.JSONObject;

/** An album of the hot-search reply, read from its JSON object. */
public class HotSearchChildData extends QiyiMediaData {

	private static final long serialVersionUID = 1L;

	/** Throws JSONException without albumId or albumName; the other keys are optional. */
	public HotSearchChildData(JSONObject obj) throws JSONException {
		// getInt throws JSONException when albumId is missing or cannot be turned into an int, and
		// getString does so for a missing albumName, so a bad entry aborts the whole object
		// instead of giving a half-filled album.
		albumId = obj.getInt(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ALBUMID);
		albumName = obj.getString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ALBUMNAME);
		// optString with a null fallback keeps a missing key as null rather than an empty string,
		// so callers can tell an absent value from an empty one.
		albumFocus = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ALBUMFOCUS, null);
		albumPic = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ALBUMPIC, null);
		albumDirector = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ALBUMDIRECTOR, null);
		albumDesc = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ALBUMDESC, null);
		albumAlias = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ALBUMALIAS, null);
		albumSD = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ALBUMSD, null);
		score = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_SCORE, null);
		playLength = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_PLAYLENGTH, null);
		playCount = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_PLAYCOUNT, null);
		// optInt gives 0 when the key is missing or not numeric, so issueTime, tvSets and
		// categoryId read 0 for an absent value.
		issueTime = obj.optInt(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ISSUETIME);
		tvSets = obj.optInt(QiyiGlobal.QIYI_NORMALSEARCH_DATA_TVSETS);
		source = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_SOURCE, null);
		streamVer = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_STREAMVER, null);
		actors = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ACTORS, null);
		category = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_CATEGORY, null);
		categoryId = obj.optInt(QiyiGlobal.QIYI_NORMALSEARCH_DATA_CATEGORYID);
		cateTags = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_CATETAGS, null);
		tvId = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_TVID, null);
		vid = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_VID, null);
		purchaseType = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_PURCHASETYPE, null);
		isPurchase = obj.optString(QiyiGlobal.QIYI_NORMALSEARCH_DATA_ISPURCHASE, null);
	}

	@Override
	public String getAlbumDesc() {
		return albumDesc;
	}

	@Override
	public String getScore() {
		return score;
	}
}
