package com.beltenor.base.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An IQ as the app and the service hand it to each other: its child element and namespace, the
 * XML inside the child element (payload), the addresses, the packet id, the IQ type (0 get, 1 set,
 * 2 result, 3 error) and the token that tells who sent it.
 */
public class IgrsBaseQuery implements Parcelable {

	public String namespace;
	public String element;
	public String payload;
	public String to;
	public String from;
	public String packetID;
	public String token;
	public int type;

	public IgrsBaseQuery() {
	}

	private IgrsBaseQuery(Parcel in) {
		namespace = in.readString();
		element = in.readString();
		payload = in.readString();
		to = in.readString();
		from = in.readString();
		packetID = in.readString();
		token = in.readString();
		type = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(namespace);
		dest.writeString(element);
		dest.writeString(payload);
		dest.writeString(to);
		dest.writeString(from);
		dest.writeString(packetID);
		dest.writeString(token);
		dest.writeInt(type);
	}

	public static final Parcelable.Creator<IgrsBaseQuery> CREATOR = new Parcelable.Creator<IgrsBaseQuery>() {
		@Override
		public IgrsBaseQuery createFromParcel(Parcel in) {
			return new IgrsBaseQuery(in);
		}

		@Override
		public IgrsBaseQuery[] newArray(int size) {
			return new IgrsBaseQuery[size];
		}
	};
}
