/*
 * Turns requests for pad setup, device discovery, EPG queries and category lists into Runnables
 * posted to this Handler's looper, so the multi-screen calls run on that thread rather than the
 * caller's. Each Runnable calls a static method of HisenseIGRSMultiScreenInterface, and results
 * for devices and categories are handed to the InitDataManager singleton. padInit should come
 * first: it stores the context that the init Runnable passes, together with this handler, to
 * PadInit.
 */
package com.BeldeDor.histvprogramgather.interfaceProxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.histvprogramgather.model.CategoryTabInfo;
import com.BeldeDor.histvprogramgather.model.InitDataManager;
import com.BeldeDor.util.Log;
import com.beltenor.base.android.util.IgrsType;

import java.util.ArrayList;
import java.util.List;

/**
 * As a Handler, its no-argument constructor binds to the calling thread's looper, so that thread
 * must have one.
 */
public class AsyInitDataInterface extends Handler {

	protected InitDataManager mInitDataManager = InitDataManager.Instance();
	
	
	protected Context mContext;
	
	public AsyServerDataInterface mServerDataInterface;
	
	/**
	 * Only this constructor creates mServerDataInterface; the looper constructor leaves it null.
	 */
	public AsyInitDataInterface(){
	 mServerDataInterface=new  AsyServerDataInterface();	
	}

	
	public AsyInitDataInterface(Looper looper) {
		super(looper);
	}

	
	public void padInit(Context context) {
		// Assigned before posting, so the Runnable sees this context when it runs.
		this.mContext=context;
		this.post(padInitThread);
	}

	
	public void padUninit() {
		this.post(padUnInitThread);
	}

	
	public void GetDeviceServerList_Lan() {
		this.post(deviceListThread);
	}

	
	public void getCategoryList() {
		
		this.post(getCategoryListThread);
		
	}
	
    public void getTVEPGversion(HisenseIGRSDeviceInfo devicedID){
	    // Each posted Runnable uses the device passed with its own request.
	    final HisenseIGRSDeviceInfo device=devicedID;
		this.post(new Runnable() {
			@Override
			public void run() {
				Log.e("EpgDebug","getEPGVersionThread");
				HisenseIGRSMultiScreenInterface.getEPGVersion(device);
			}
		});	
	}
	
    public void getTVEpgListInfo(HisenseIGRSDeviceInfo devicedID){
    	final HisenseIGRSDeviceInfo device=devicedID;
    	this.post(new Runnable() {
			@Override
			public void run() {
				HisenseIGRSMultiScreenInterface.getEPGlist(device, 0, 0);
			}
		});
    }
	
    public void getTVEpgCount(HisenseIGRSDeviceInfo devicedID){
    	final HisenseIGRSDeviceInfo device=devicedID;
    	this.post(new Runnable() {
			@Override
			public void run() {
				HisenseIGRSMultiScreenInterface.getEPGCount(device);
			}
		});
    }
	
	/**
	 * The fixed-task Runnables are fields created once and reused by every post.
	 */
	private Runnable padInitThread = new Runnable(){
		@Override
		public void run() {
			 HisenseIGRSMultiScreenInterface.PadInit(mContext,AsyInitDataInterface.this);
		}	
	};
	
	private Runnable padUnInitThread = new Runnable(){
		@Override
		public void run() {
			 HisenseIGRSMultiScreenInterface.PadUninit();
		}	
	};
	
	private Runnable deviceListThread = new Runnable(){
		@Override
		public void run() {
			 ArrayList<HisenseIGRSDeviceInfo> TVDevicelist=new ArrayList<HisenseIGRSDeviceInfo>();
			 ArrayList<HisenseIGRSDeviceInfo> His_devicelist =HisenseIGRSMultiScreenInterface.GetMediaServerList_Lan();
             Log.i("","设备："+His_devicelist.size());
             // 只保留电视类型的设备
             for(int i = 0; i < His_devicelist.size(); i++){
            	    // Only devices whose type is TV are kept, so other media servers found on the
            	    // LAN never reach InitDataManager.
            	    if(His_devicelist.get(i).deviceType==IgrsType.DeviceType.tv){
            	    	TVDevicelist.add(His_devicelist.get(i));
            	    }           	    	
             }         		            
             mInitDataManager.getTVDeviceList(TVDevicelist);
			
			
		}	
	};
	
	
	 private Runnable getCategoryListThread = new Runnable() {
         
		 private List<CategoryTabInfo> categoryInfoList;
		 private String [] temp={"综艺","影视","体坛","新闻","其他"};
			@Override
			public void run() {				
				// A fresh list on each run keeps a repeated call from appending onto the previous
				// result.
				categoryInfoList=new ArrayList<CategoryTabInfo>();
				CategoryTabInfo categoryInfo;
					// Ids run from 0 to 3, each paired with the name at the same index of temp.
					for(int i=0;i<4;i++){
						categoryInfo=new CategoryTabInfo();
						categoryInfo.CategoryId=i;
						categoryInfo.CategoryName=temp[i];
						categoryInfoList.add(categoryInfo);
					}		  	
			    mInitDataManager.getCategoryList(categoryInfoList);   
			}
		};
	
}
