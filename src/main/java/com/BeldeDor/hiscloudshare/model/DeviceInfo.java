/*
 * Parcelable record for one device entry: a device info object, its DeviceInfoType, an image
 * string, the media types it offers (picture, music and video by default) and two channel lists.
 * DeviceManager sends these to the registered Handler inside a Bundle.
 */
package com.BeldeDor.hiscloudshare.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.BeldeDor.Igrs.letv.LetvChannelList;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.Igrs.model.HisenseIGRSMediaType;
import com.BeldeDor.Igrs.qiyi.ChannelChildData;

import java.util.ArrayList;

public class DeviceInfo implements Parcelable {
	
	public HisenseIGRSDeviceInfo mdeviceInfo;
	public DeviceInfoType mDeviceInfoType;
	public String Image;
	public HisenseIGRSMediaType[] mtypeinfo_list = new HisenseIGRSMediaType[]{HisenseIGRSMediaType.PIC, HisenseIGRSMediaType.MUSIC, HisenseIGRSMediaType.VIDEO};
	public ArrayList<ChannelChildData> QiYi_Channel_list;
	public ArrayList<LetvChannelList> LeShi_Channel_list;
	 
	public enum DeviceInfoType {
		qiyi,
		leshi,
		shiti
	}

	@Override
	public int describeContents() {
		 
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 
		
	}
}
