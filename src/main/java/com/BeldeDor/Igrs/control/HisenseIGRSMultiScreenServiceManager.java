/*
 * Keeps the latest device and media lists from the IGRS multiscreen layer and passes refresh
 * notices on to a UI handler. init registers cbHandler with PadInit. Refresh messages whose obj
 * holds an ArrayList replace the matching cache under its lock, and an empty message with the same
 * what code is then sent to the UI handler. The UI side reads the lists through the getters.
 * Callers construct the manager, call init, and call uninit when done.
 */
package com.BeldeDor.Igrs.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.Igrs.model.HisenseIGRSMediaInfo;
import com.BeldeDor.Igrs.model.HisenseIGRSMediaType;
import com.BeldeDor.Igrs.model.HisenseIGRSWanMedia;
import com.BeldeDor.Igrs.util.Global;
import com.beltenor.base.android.util.IgrsType;

import java.util.ArrayList;

public class HisenseIGRSMultiScreenServiceManager {
	
	
	private Context context = null;
	private Handler notifiyUIHandler = null;
	
	//device
	private Object lockDevice = new Object();
	/**
	 * Stays null until the first device refresh with a non-null obj, and each refresh replaces the
	 * list as a whole rather than merging it.
	 */
	private ArrayList<HisenseIGRSDeviceInfo> deviceCache = null;
	//media
	private Object lockMedia = new Object();
	private ArrayList<HisenseIGRSMediaInfo> mediaCache = null;
	
	
	//cb operation
	private Handler cbHandler = new Handler(){

		
		@Override
		public void handleMessage(Message msg) {
			// Any what code other than the two refresh codes is ignored.
			switch( msg.what ){
			case Global.LOCAL_DEVICE_LIST_REFRESH:	// device refresh
				this.procDeviceRefresh(msg);
				break;
				
			case Global.LOCAL_MEDIA_LIST_REFRESH:	// media info refresh
				this.procMediaRefresh(msg);
				break;

			default:
				break;
			}
		};
		
		// A message with a null obj is dropped without a UI notice, so the previous cache stays in
		// place.
		private void procDeviceRefresh(Message msg){
			//refresh device cache
			if( null != msg.obj ){
				
				synchronized( lockDevice ){
					// Only the cast to ArrayList is checked at run time; the element type is not.
					deviceCache = (ArrayList<HisenseIGRSDeviceInfo>) msg.obj;
					
					//notify ui
					Message ui_msg = new Message();
					ui_msg.what = Global.LOCAL_DEVICE_LIST_REFRESH;
					// The UI message carries no data, so the UI handler must call
					// getCurrentDeviceList to see the new list.
					notifiyUIHandler.sendMessage(ui_msg);
				}
			}
		}
		
		
		private void procMediaRefresh(Message msg){
			//refresh media cache
			if( null != msg.obj ) {
				
				synchronized (lockMedia) {
					// The media list is handled the same way as the device list, under its own
					// lockMedia.
					mediaCache = (ArrayList<HisenseIGRSMediaInfo>) msg.obj;
					
					//notify ui
					Message ui_msg = new Message();
					ui_msg.what	= Global.LOCAL_MEDIA_LIST_REFRESH;
					notifiyUIHandler.sendMessage(ui_msg);
				}
			}
			
		}
	};
	
	public HisenseIGRSMultiScreenServiceManager( Context ctx, Handler hNotifyUIMsg ){
		this.context = ctx;
		this.notifiyUIHandler = hNotifyUIMsg;
	}
	
	
	public int init(){
		// PadInit's result is returned unchanged, and the caches only fill once cbHandler has been
		// registered here.
		return HisenseIGRSMultiScreenInterface.PadInit(context, cbHandler);
	}
	
	public void uninit(){
		HisenseIGRSMultiScreenInterface.PadUninit();
	}
	
	public void pushLanMedia2LanDevice( HisenseIGRSDeviceInfo deviceNode, HisenseIGRSMediaInfo medianode ){
		
	}
	
	public void pushWanMedia2LanDevice( HisenseIGRSDeviceInfo deviceNode, HisenseIGRSWanMedia medianode ){
		
	}
	
	/**
	 * get device's media of filetype
	 * @param deviceNode
	 * @param type				type of file
	 * @param pagestart		required media info's start index in all medisinfo
	 * @param pagenum			required media num
	 */
	public void getMediaByType( HisenseIGRSDeviceInfo deviceNode, HisenseIGRSMediaType type, int pagestart, int pagenum ){
		// PIC, MUSIC and VIDEO map to the matching IgrsType values, and any other type stays
		// unknown.
		IgrsType.FileType takedType = IgrsType.FileType.unknown;
		
		switch (type) {
		case PIC:
			takedType = IgrsType.FileType.pic;
			break;
		case MUSIC:
			takedType = IgrsType.FileType.music;
			break;
		case VIDEO:
			takedType = IgrsType.FileType.video;
			break;

		default:
			break;
		}
	}
	
	/**
	 * 
	 * @param dirName	path to be set
	 */
	public int setShareDir( String dirName ){
		// The status from setSharedDir is returned unchanged.
		return HisenseIGRSMultiScreenInterface.setSharedDir(dirName);
	}
	
	public int unsetShareDir(){
		return HisenseIGRSMultiScreenInterface.unsetSharedDir();
	}
	
	
	public ArrayList<HisenseIGRSDeviceInfo> getCurrentDeviceList(){
		// Returns the shared list itself without taking lockDevice; the value is null before the
		// first device refresh.
		return deviceCache;
	}
	
	public ArrayList<HisenseIGRSMediaInfo> getCurrentMediaList(){
		return mediaCache;
	}

}
