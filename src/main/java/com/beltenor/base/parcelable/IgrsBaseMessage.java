/*
 * Moves a chat message across a Parcel: writeToParcel writes from, to, body and type in that
 * order, and CREATOR reads them back in the same order through the constructor.
 */
package com.beltenor.base.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chat message handed to the app: sender, receiver, body and the ordinal of its smack
 * Message.Type.
 */
public class IgrsBaseMessage implements Parcelable {

	public String from;
	public String to;
	public String body;
	public int type;

	public IgrsBaseMessage(String from, String to, String body, int type) {
		this.from = from;
		this.to = to;
		this.body = body;
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(from);
		dest.writeString(to);
		dest.writeString(body);
		dest.writeInt(type);
	}

	public static final Parcelable.Creator<IgrsBaseMessage> CREATOR = new Parcelable.Creator<IgrsBaseMessage>() {
		@Override
		public IgrsBaseMessage createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the three readString calls return from,
			// to and body in the order they were written; reordering either the writes or the
			// reads would swap fields.
			return new IgrsBaseMessage(in.readString(), in.readString(), in.readString(), in.readInt());
		}

		@Override
		public IgrsBaseMessage[] newArray(int size) {
			return new IgrsBaseMessage[size];
		}
	};
}
