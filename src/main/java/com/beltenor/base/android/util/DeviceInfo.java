package com.beltenor.base.android.util;

/** A device bound to the user's account, as the service reports it to the app. */
public class DeviceInfo {

	public String name;

	public String deviceid;

	public IgrsType.DeviceType type;

	public IgrsType.DeviceStatus status;
}
