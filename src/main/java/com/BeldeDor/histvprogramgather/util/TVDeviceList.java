/*
 * Holds shared static state for device discovery: initGetList fetches the LAN media server list,
 * keeps only TV devices in TVRender and returns their count. The current TV is stored separately
 * by setcurrentTV for other code to read.
 */
package com.BeldeDor.histvprogramgather.util;

import android.util.Log;

import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.beltenor.base.android.util.IgrsType;

import java.util.ArrayList;

public class TVDeviceList {
	private static ArrayList<HisenseIGRSDeviceInfo> keymediaRender = new ArrayList<HisenseIGRSDeviceInfo>();
	private static ArrayList<HisenseIGRSDeviceInfo> TVRender = new ArrayList<HisenseIGRSDeviceInfo>();
	private static HisenseIGRSDeviceInfo mcurrentTV = null;
	private static boolean isshow = true;

	public static int initGetList() {
		// Cleared first so repeated calls do not pile up devices.
		TVRender.clear();
		keymediaRender = HisenseIGRSMultiScreenInterface
				.GetMediaServerList_Lan();
 		Log.i("", "设备：" + keymediaRender.size());
		for (int i = 0; i < keymediaRender.size(); i++) {
		if (keymediaRender.get(i).deviceType == IgrsType.DeviceType.tv) {
				TVRender.add(keymediaRender.get(i));
			}
		}
		// Each branch returns the list size; zero means no TV was found.
		if (TVRender.size() == 0) {
			return 0;
		} else if (TVRender.size() == 1) {
			return 1;
		} else {
			return TVRender.size();
		}
	}
	
	/**
	 * Returns the live list itself, so the next initGetList empties and refills what callers hold.
	 */
	public static ArrayList<HisenseIGRSDeviceInfo> getMediaList(){
		return TVRender;	
	}
	
	public static void setcurrentTV(HisenseIGRSDeviceInfo currentTV){
		mcurrentTV = currentTV;
	}
	
	public static HisenseIGRSDeviceInfo getcurrentTV(){
		return mcurrentTV;
	}


}
