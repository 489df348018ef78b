package com.beltenor.base.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What every command sent through the service carries: the device it goes to and the network it
 * goes over. Its subclasses carry the command and the CREATOR.
 */
public class BaseNetWorkInfoBean implements Parcelable {

	public enum NetworkType {
		LANNETWORK
	}

	private String to;
	private NetworkType networkType = NetworkType.LANNETWORK;

	public BaseNetWorkInfoBean() {
	}

	protected BaseNetWorkInfoBean(Parcel in) {
		to = in.readString();
		networkType = NetworkType.valueOf(in.readString());
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public NetworkType getNetworkType() {
		return networkType;
	}

	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(to);
		dest.writeString(networkType.name());
	}
}
