/*
 * Static store for state shared across the app: demo mode, the chosen server device and name, a
 * list of valid server channel IDs, the selected channel, EPG version data, country and area,
 * activity and run flags, network status, a database interface, a context and a handler. Every
 * member is static, so the whole process sees one copy, and each value stays until it is
 * overwritten. Booleans start false and objects start null.
 */
package com.BeldeDor.histvprogramgather.util;

import android.content.Context;
import android.os.Handler;

import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.histvprogramgather.db.DBinterface;

import java.util.ArrayList;

public class AppStatus {
	
    private static boolean demo;
    
    private static HisenseIGRSDeviceInfo serviceDevice = null;
    
    private static String serviceName;
    
    /**
     * Filled by setServerTVChannelID with one ID per call, duplicates kept. Emptied by
     * clearServerChannelIDList and queried by isRightfulServerChannelID.
     */
    private static ArrayList<String> ServerChannelIDList = new ArrayList<String>();
    
    private static String selectTVChannelID;
    
    private static boolean palyGetEpgVersion = false;
    
    private static String countryName;
    
    private static String areaName;
    
    /**
     * Set through setActivityStopStatus and read through isActivityStop; isRunning is paired with
     * SetAppRunning and isAppRunning in the same way.
     */
    private static boolean isStop;
    
    private static boolean isRunning;
    
    private static String versionEPGValue;
    
    private static DBinterface mDBinfo;
    
    private static boolean bNetStatus;
    
    private static Context context;
    
    private static Handler mHandler = null;
    

    public static String getSlelectTVChannelID() {
        return selectTVChannelID;
    }

    public static void setSlelectTVChannelID(String selectTVChannelID) {
        AppStatus.selectTVChannelID = selectTVChannelID;
    }

    public static String getEPGVersionValue() {
        return versionEPGValue;
    }
    
    public static void clearServerChannelIDList() {
    	ServerChannelIDList.clear();
    }

    public static void setEPGVersionValue(String versionValue) {
        AppStatus.versionEPGValue = versionValue;
    }

    public static boolean isPalyGetEpgVersion() {
        return palyGetEpgVersion;
    }

    public static void setPalyGetEpgVersion(boolean palyGetEpgVersion) {
        AppStatus.palyGetEpgVersion = palyGetEpgVersion;
    }

    public static void    setActivityStopStatus(boolean value) {

        isStop=value;
    }
    
    public static boolean isActivityStop() {
        return isStop;
    }
    
    public static void SetAppRunning(boolean value) {
    	
    	isRunning = value;
    }
    
    public static boolean isAppRunning() {
    	
    	return isRunning;
    }
    
    public static void setNetStatus(boolean netStatus) {
        bNetStatus = netStatus;
    }
    
    public static boolean getNetStatus() {
        return bNetStatus;
    }
    
    public static String getCountryName() {
        return countryName;
    }

    public static void setCountryName(String countryName) {
        AppStatus.countryName = countryName;
    }

    public static String getAreaName() {
        return areaName;
    }

    public static void setAreaName(String areaName) {
        AppStatus.areaName = areaName;
    }

    public static DBinterface getmDBinfo() {
        return mDBinfo;
    }

    public static void setmDBinfo(DBinterface mDBinfo) {
        AppStatus.mDBinfo = mDBinfo;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppStatus.context = context;
    }

    /**
     * An ID counts as valid only if an equal string was added since the last clear; with an empty
     * list every ID is rejected.
     */
    public static boolean isRightfulServerChannelID(String servierID) {
        return ServerChannelIDList.contains(servierID);
    }
    
    public static void setServerTVChannelID(String info) {
    	ServerChannelIDList.add(info);
    }
    
    public static HisenseIGRSDeviceInfo getServiceDevice() {
    	return serviceDevice;
    }
    
    public static void setServiceDevice(HisenseIGRSDeviceInfo device) {
    	serviceDevice = device;
    }
    
    public static String getServiceName() {
    	return serviceName;
    }
    
    public static void setServiceName(String serviceName) {
    	 AppStatus.serviceName = serviceName;
    }
    
    /**
     * Returns the demo flag set by setAppStatus, which is false until that call.
     */
    public static boolean isDemoStatus() {
    	return (true == demo) ?  true : false;
    }
    
    public static void setAppStatus(boolean status) {
    	demo = status;
    }
    
    /**
     * Stores the handler for other code to fetch with getServerHandler; nothing here posts to it.
     */
    public static void setServerHandler(Handler handler) {
    	mHandler = handler;
    }
    
    public static Handler getServerHandler() {
    	return mHandler;
    }
}
