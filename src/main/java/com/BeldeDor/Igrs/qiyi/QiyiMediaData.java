/*
 * Defines the album record that every result list holds, and moves it between components as both a
 * Serializable and a Parcelable. writeToParcel and the Parcel constructor walk the same 24 fields
 * in the same order, mixing writeString and writeInt. A field added, removed or moved in one of
 * them must change in the other as well, or every later read picks up the wrong value.
 */
package com.BeldeDor.Igrs.qiyi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Shared by every result list. albumDesc and score are protected and reached only through the
 * abstract getters, so a subclass can fill them on demand. Each subclass that travels in a Bundle
 * has a CREATOR over the Parcel constructor.
 */
public abstract class QiyiMediaData implements Serializable, Parcelable {
	public String albumName = null;
	public String albumFocus = null;
	public String albumPic = null;
	public String albumDirector = null;
	public int albumId = 0;
	protected String albumDesc = null;
	protected String score = null;
	public String playLength = null;
	public String playCount = null;
	public int issueTime = 0;
	public String source = null;
	public String streamVer = null;
	public String actors = null;
	public String category = null;
	public String cateTags = null;
	public String tvId = null;
	public String vid = null;
	public int categoryId = 0;
	public int tvSets = 0;
	public String albumSD = null;
	public String purchaseType = null;
	public String isPurchase = null;
	public String albumAlias = null;
	public String tags = null;
	
	public abstract String getAlbumDesc();
	public abstract String getScore();

	/**
	 * Leaves every field at its declared default: null for Strings and 0 for ints.
	 */
	public QiyiMediaData() {
	}

	/**
	 * Reads the fields back in exactly the order writeToParcel wrote them. Subclass Parcel
	 * constructors call this first, so any state only a subclass writes would have to follow these
	 * 24 fields.
	 */
	protected QiyiMediaData(Parcel in) {
		albumName = in.readString();
		albumFocus = in.readString();
		albumPic = in.readString();
		albumDirector = in.readString();
		albumId = in.readInt();
		albumDesc = in.readString();
		score = in.readString();
		playLength = in.readString();
		playCount = in.readString();
		issueTime = in.readInt();
		source = in.readString();
		streamVer = in.readString();
		actors = in.readString();
		category = in.readString();
		cateTags = in.readString();
		tvId = in.readString();
		vid = in.readString();
		categoryId = in.readInt();
		tvSets = in.readInt();
		albumSD = in.readString();
		purchaseType = in.readString();
		isPurchase = in.readString();
		albumAlias = in.readString();
		tags = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(albumName);
		dest.writeString(albumFocus);
		dest.writeString(albumPic);
		dest.writeString(albumDirector);
		dest.writeInt(albumId);
		dest.writeString(albumDesc);
		dest.writeString(score);
		dest.writeString(playLength);
		dest.writeString(playCount);
		dest.writeInt(issueTime);
		dest.writeString(source);
		dest.writeString(streamVer);
		dest.writeString(actors);
		dest.writeString(category);
		dest.writeString(cateTags);
		dest.writeString(tvId);
		dest.writeString(vid);
		dest.writeInt(categoryId);
		dest.writeInt(tvSets);
		dest.writeString(albumSD);
		dest.writeString(purchaseType);
		dest.writeString(isPurchase);
		dest.writeString(albumAlias);
		dest.writeString(tags);
	}
}
