/*
 * Refreshes a static list of TV devices found by the LAN media-server lookup and keeps one chosen
 * TV, which callers set and read independently of the list.
 */
package com.BeldeDor.hisremote.util;

import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.util.Log;
import com.beltenor.base.android.util.IgrsType;

import java.util.ArrayList;

public class settingcontrol {
	private static ArrayList<HisenseIGRSDeviceInfo> keymediaRender = new ArrayList<HisenseIGRSDeviceInfo>();
	private static ArrayList<HisenseIGRSDeviceInfo> TVRender = new ArrayList<HisenseIGRSDeviceInfo>();
	private static HisenseIGRSDeviceInfo mcurrentTV = null;
	
	private static boolean isshow = true;
	
	public static int initGetList(){
		// This list is cleared and refilled on each call, and getMediaList returns this same list
		// object, so any list handed out earlier changes too.
		TVRender.clear();
		keymediaRender = HisenseIGRSMultiScreenInterface.GetMediaServerList_Lan();
		Log.i("","设备："+keymediaRender.size());
		for(int i = 0;i<keymediaRender.size();i++){
			if(keymediaRender.get(i).deviceType == IgrsType.DeviceType.tv){
				TVRender.add(keymediaRender.get(i));
			}
		}
		// Each branch yields the list size: no TVs gives 0, one gives 1, and three gives 3.
		return TVRender.size() == 0 ? 0:(TVRender.size() ==1)?1:TVRender.size();
	}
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
