/*
 * Holds the eleven string fields shared by media results and writes them to a Parcel in a fixed
 * order that the protected Parcel constructor reads back. Subclasses call super(in) and add only
 * their media type, so they inherit both halves of the layout. The same fields also go through
 * Java serialization.
 */
package com.BeldeDor.Igrs.letv;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base for media results. Subclasses decide only the media type. Keep serialVersionUID fixed, or
 * previously serialized objects no longer load. Each subclass has a CREATOR over the Parcel
 * constructor.
 */
public abstract class LetvMedia implements Serializable, Parcelable {

	private static final long serialVersionUID = 5961724119904700682L;
	public String album_id = null;
	public String channel_id = null;
	public String title = null;
	public String category_type = null;
	public String director = null;
	public String desc = null;
	public String category = null;
	public String serial_url = null;
	public String icon_src = null;
	public String play_url = null;
	public String actor = null;

	/**
	 * Subclasses either return a fixed type or derive one from the fields; LetvSearchMedia works
	 * it out from channel_id on each call.
	 */
	public abstract LetvMediaType getMediaType_local();

	public LetvMedia() {
	}

	protected LetvMedia(Parcel in) {
		album_id = in.readString();
		channel_id = in.readString();
		title = in.readString();
		category_type = in.readString();
		director = in.readString();
		desc = in.readString();
		category = in.readString();
		serial_url = in.readString();
		icon_src = in.readString();
		play_url = in.readString();
		actor = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(album_id);
		dest.writeString(channel_id);
		dest.writeString(title);
		dest.writeString(category_type);
		dest.writeString(director);
		dest.writeString(desc);
		dest.writeString(category);
		dest.writeString(serial_url);
		dest.writeString(icon_src);
		dest.writeString(play_url);
		dest.writeString(actor);
	}
}
