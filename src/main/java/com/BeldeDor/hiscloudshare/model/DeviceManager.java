/*
 * Turns device events into Messages for one static Handler shared by every instance: each method
 * builds a Bundle, tags the Message with a what code and sends it. Nothing is sent until
 * registerHandler has stored a non-null handler.
 */
package com.BeldeDor.hiscloudshare.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class DeviceManager {
	private static Handler m_handler = null;
	
	private static DeviceInfo mDeviceInfo = new DeviceInfo();
	
	public void registerHandler(Handler handler) {
		System.out.println("registerHandler");
		m_handler = handler;
		if (m_handler == null)
			System.out.println("handler is null");
	}
	
	public void addDevice(ArrayList<DeviceInfo> DeviceList) {
		System.out.println("onAddDeviceList");
		if(m_handler == null)
			System.out.println("handler is null");
		else
		{
			Message msg = new Message();
	        // what 0x01 carries the whole device list under the key "devicelist".
	        msg.what = 0x01;
	        Bundle b = new Bundle();
	        b.putParcelableArrayList("devicelist", DeviceList);
	        msg.setData(b);
	        m_handler.sendMessage(msg);
	        System.out.println("send ");
		}
	}
	
	public void addLocalDevice(DeviceInfo mlocaldevice) {
		 
		if(m_handler == null)
			System.out.println("handler is null");
		else
		{
			Message msg = new Message();
	        // what 14 carries a single device under "localdevice".
	        msg.what = 14;
	        Bundle b = new Bundle();
	        b.putParcelable("localdevice", mlocaldevice);
	        msg.setData(b);
	        m_handler.sendMessage(msg);
		}
	}
	
	public void setShareDir(String shareDir) {
		if(m_handler == null)
			System.out.println("handler is null");
		else
		{
			Message msg = new Message();
	        // what 15 carries the share directory string under "ShareDir".
	        msg.what = 15;
	        Bundle b = new Bundle();
	        b.putString("ShareDir", shareDir);
	        msg.setData(b);
	        m_handler.sendMessage(msg);
		}
		
	}
}
