/*
 * Static facade over jni_dtv: each method forwards to the matching native call, and initApp and
 * destroyApp also keep a flag that isInit reports without calling native code.
 */
package com.zalmevik.android.dhome;

import android.util.Log;

public class interfaceProxy {
	private static final String TAG = "interfaceProxy";
	/**
	 * Records only which of initApp or destroyApp ran last; it is set before the native call and
	 * does not reflect whether that call returned true.
	 */
	private static boolean isInit = false;
	
	public static boolean initApp()
	{
		isInit = true;
		
		return jni_dtv.initApp();
	}
	
	public static boolean destroyApp()
	{
		isInit = false;
		
		return jni_dtv.destroyApp();
	}
	
	public static boolean isInit(){
		return isInit;
	}
	
	public static String getInfo(int ver)
	{
		return jni_dtv.getInfo(ver);
	}
	
	public static void sendDeviceId(String devID)
	{
		jni_dtv.sendDeviceId(devID);
	}
	
	public static void sendAccessWay(int choice){
		Log.d("tomsen", "-------------sendAccessWay " + choice);
		jni_dtv.sendAccessWay(choice);
	}
	
	public static boolean beginPlay(){
		Log.d("tomsen", "-------------startPlay");
		return jni_dtv.beginPlay();
	}
	
	public static boolean stopPlay(){
		Log.d("tomsen", "-------------stopPlay");
		return jni_dtv.stopPlay();
	}
	
	public static boolean checkNetStatus(){
		return jni_dtv.checkNetStatus();
	}
	
}
