package com.BeldeDor.Igrs.model;

import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.lan.IgrsLanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A device on the LAN as the screens see it: serviceName is the address commands go to, host its
 * IP.
 */
public class HisenseIGRSDeviceInfo {

	public String serviceName = null;
	public String nickName = null;
	public String host = null;
	public IgrsType.DeviceType deviceType = IgrsType.DeviceType.unknown;

	/** An empty list for a null one. */
	public static ArrayList<HisenseIGRSDeviceInfo> toHisenseIGRSDeviceInfo(List<IgrsLanInfo> lanInfos) {
		ArrayList<HisenseIGRSDeviceInfo> devices = new ArrayList<HisenseIGRSDeviceInfo>();
		if (lanInfos != null) {
			for (IgrsLanInfo lanInfo : lanInfos) {
				devices.add(toHisenseIGRSDeviceInfo(lanInfo));
			}
		}
		return devices;
	}

	/** null for null. */
	public static HisenseIGRSDeviceInfo toHisenseIGRSDeviceInfo(IgrsLanInfo lanInfo) {
		if (lanInfo == null) {
			return null;
		}
		HisenseIGRSDeviceInfo device = new HisenseIGRSDeviceInfo();
		device.serviceName = lanInfo.getServiceName();
		device.nickName = lanInfo.getNickName();
		device.host = lanInfo.getHost();
		device.deviceType = lanInfo.getDeviceType();
		return device;
	}
}
