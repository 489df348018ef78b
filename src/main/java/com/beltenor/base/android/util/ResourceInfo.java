/*
 * Describes one shared file and moves it between processes as a Parcelable. The fields are written
 * in a fixed order, with the type as its enum name, and read back in that same order.
 */
package com.beltenor.base.android.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shared media file of a device: its name, the URL a peer fetches it from, its path on the
 * owning device, its size in bytes and its type.
 */
public class ResourceInfo implements Parcelable {

	private String name;
	private String url;
	private String path;
	private long size;
	/**
	 * Starts as unknown, so an entry with no type set still writes a valid name.
	 */
	private IgrsType.FileType fileType = IgrsType.FileType.unknown;

	public ResourceInfo() {
	}

	private ResourceInfo(Parcel in) {
		name = in.readString();
		url = in.readString();
		path = in.readString();
		size = in.readLong();
		// The read order must match writeToParcel. valueOf throws IllegalArgumentException for a
		// name FileType lacks.
		fileType = IgrsType.FileType.valueOf(in.readString());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public IgrsType.FileType getFileType() {
		return fileType;
	}

	public void setFileType(IgrsType.FileType fileType) {
		this.fileType = fileType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(url);
		dest.writeString(path);
		dest.writeLong(size);
		// fileType must be non-null here, since its name is what goes on the wire.
		dest.writeString(fileType.name());
	}

	public static final Parcelable.Creator<ResourceInfo> CREATOR = new Parcelable.Creator<ResourceInfo>() {
		@Override
		public ResourceInfo createFromParcel(Parcel in) {
			return new ResourceInfo(in);
		}

		@Override
		public ResourceInfo[] newArray(int size) {
			return new ResourceInfo[size];
		}
	};
}
