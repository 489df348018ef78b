package com.beltenor.base.lan;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltenor.base.android.util.IgrsType;

/**
 * A device on the LAN as the link announces it: its service name (the address others send to),
 * its nick name, its IP and its type.
 */
public class IgrsLanInfo implements Parcelable {

	private String serviceName;
	private String nickName;
	private String host;
	private IgrsType.DeviceType deviceType = IgrsType.DeviceType.unknown;

	public IgrsLanInfo() {
	}

	private IgrsLanInfo(Parcel in) {
		serviceName = in.readString();
		nickName = in.readString();
		host = in.readString();
		deviceType = IgrsType.DeviceType.valueOf(in.readString());
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public IgrsType.DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(IgrsType.DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serviceName);
		dest.writeString(nickName);
		dest.writeString(host);
		dest.writeString(deviceType.name());
	}

	public static final Parcelable.Creator<IgrsLanInfo> CREATOR = new Parcelable.Creator<IgrsLanInfo>() {
		@Override
		public IgrsLanInfo createFromParcel(Parcel in) {
			return new IgrsLanInfo(in);
		}

		@Override
		public IgrsLanInfo[] newArray(int size) {
			return new IgrsLanInfo[size];
		}
	};
}
