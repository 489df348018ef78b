/*
 * Launches an external game app once a chosen LAN device is visible. StartAIWI first builds the
 * handler on a shared background thread. If the app is not installed, it starts an install and
 * stops there. Otherwise it shows a loading dialog and calls padInit, but only when the current
 * device has a name. Message 24 polls the LAN list for that device for up to eight seconds and
 * then calls requestDevice, which starts the game and the app if the device is found. Both
 * requestDevice and message 25 end by sending MSG_AIWI_START_OVER to the caller's handler.
 */
package com.BeldeDor.hisAIWI;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.His_MultiScreenApplication;
import com.BeldeDor.BeldeDorActivity;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.hiscloudshare.interfaceProxy.Asy_exc_Interface;
import com.BeldeDor.util.ComConstants;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;

import java.util.ArrayList;

public class startAIWIclient {
	/**
	 * Starts as a plain instance. startAIWIinithandler replaces it with the message-handling
	 * subclass, so that method must run before padInit or startgame_AIWI; StartAIWI keeps this
	 * order.
	 */
	private  Asy_exc_Interface startgameControl = new Asy_exc_Interface();
	/**
	 * Set to true when the wait loop for message 24 ends, whether or not the device was matched.
	 */
	private boolean  isinitsucess=false;	
	/**
	 * Holds the LAN entry that matched the current device in requestDevice, and is passed on to
	 * startgame_AIWI.
	 */
	private HisenseIGRSDeviceInfo current_igrs_device = new  HisenseIGRSDeviceInfo();
	private BeldeDorActivity m_activity = null;
	/**
	 * Replaced by the handler given to the constructor. It receives MSG_AIWI_START_OVER on the
	 * success, not-found and failure paths.
	 */
	private  Handler mmHandler = new Handler();
	/**
	 * Static, so every instance shares one background thread and only the first call creates it.
	 */
	private static HandlerThread asyhandlerThread = null;
	
	private String packageName="com.Galterex.AiwiMobile";
	private String activityClass= "cn.sd.sx.aweight.TestActivity";

	public startAIWIclient(Handler mhandler,BeldeDorActivity mBeldeDorActivity){
		mmHandler=mhandler;
		m_activity=mBeldeDorActivity;
	}
	
	/**
	 * The first call starts a handler thread and later calls, by any client, reuse it. Messages for startgameControl are handled on that
	 * thread, so the wait loop below can sleep without holding up the UI thread.
	 */
	public void  startAIWIinithandler(){
		if (asyhandlerThread == null) {
			asyhandlerThread = new HandlerThread("handler_start_thread");
			asyhandlerThread.start();
		}
		 // Every call builds a new handler bound to the shared thread's looper, so messages 24 and
		 // 25 run off the UI thread.
		 startgameControl=new Asy_exc_Interface(asyhandlerThread.getLooper()){
		public void handleMessage(Message msg)
		{
		    switch (msg.what)
		    {
		    // search service started
		    case 24:
		    {
		    	System.out.println("闪联库初始化成功");
		    	boolean istrue = true;
		    	int time = 0;
		    	
		    	// wait up to 8 seconds for the current device to show up in the LAN list
		        while(istrue)
		        {

             		DeviceTypeVO totlecurrentdevice_temp = ComUtils.getCurrentDevice();
            			
            		ArrayList<HisenseIGRSDeviceInfo> His_devicelist = HisenseIGRSMultiScreenInterface.GetMediaServerList_Lan();
             			
            		for(int i=0;i<His_devicelist.size();i++)
            			{
            				Log.i("liulihuan", "闪联TVtemp"+His_devicelist.get(i).serviceName);
            				// An entry matches only when its serviceName equals the device name
            				// and its host equals the device IP.
            				if(totlecurrentdevice_temp.getName().equals(His_devicelist.get(i).serviceName)&& totlecurrentdevice_temp.getIp().equals(His_devicelist.get(i).host))
            				{
            					istrue=false;
            				}
            			}
				            	
				            	try {
									Thread.sleep(1000);
									time++;
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
				            	// time counts finished one-second sleeps. A match still sleeps
				            	// once before the loop exits, so a device found on the first poll
				            	// ends the loop after 1 second; with no match the loop ends after
				            	// 8.
				            	if(8==time)
				            	{
				            		istrue=false;
				            	}
				            }
				            isinitsucess=true;					   
				            // Runs whether or not the loop found the device, because requestDevice
				            // repeats the lookup and chooses the outcome itself.
				            requestDevice();					
		    	break;
		        }
		        // service start failed
		        case 25:
				Toast.makeText(His_MultiScreenApplication.getAppContext(), ComUtils.getString(R.string.cloudshare_servicestart_failed),
							Toast.LENGTH_LONG).show();
				// Failure also sends the end message, so the caller's handler learns that the
				// attempt is over.
				Message msg2 = new Message();
				msg2.what = ComConstants.MSG_AIWI_START_OVER;
				mmHandler.sendMessage(msg2);
		        
				
		    }
		}
	};
}
	
	 protected void requestDevice()
	    {
	    	boolean iscontain =false; 
	    	ArrayList<HisenseIGRSDeviceInfo> His_devicelist = HisenseIGRSMultiScreenInterface.GetMediaServerList_Lan();
			DeviceTypeVO totlecurrentdevice_temp = ComUtils.getCurrentDevice();
			for(int i=0;i<His_devicelist.size();i++)
			{
				Log.i("liulihuan", "闪联TVtemp"+His_devicelist.get(i).serviceName);
				if(totlecurrentdevice_temp.getName().equals(His_devicelist.get(i).serviceName)&& totlecurrentdevice_temp.getIp().equals(His_devicelist.get(i).host))
				{
					// If more than one entry matches, the last one in the list is kept.
					current_igrs_device=His_devicelist.get(i);
					iscontain = true;
				}
				
			}
			if(iscontain)
			{
				startgameControl.startgame_AIWI(current_igrs_device, startgameControl);	
				startActivityByPackage( packageName, activityClass);

			}
			else
			{
				Toast.makeText(His_MultiScreenApplication.getAppContext(), ComUtils.getString(R.string.cloudshare_no_device),
						Toast.LENGTH_LONG).show();
			}

			// Sent whether or not a device matched.
			Message msg = new Message();
			msg.what = ComConstants.MSG_AIWI_START_OVER;
			mmHandler.sendMessage(msg);
			
			
		    }

		private void startActivityByPackage( String packageName, String activityClass) {
		ComponentName comp = new ComponentName(packageName, activityClass);  
		PackageManager packageManager = His_MultiScreenApplication.getAppContext().getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		intent.setAction(Intent.ACTION_MAIN);
		// FLAG_ACTIVITY_NEW_TASK is required because the start goes through the application
		// context, not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   	His_MultiScreenApplication.getAppContext().startActivity(intent);
	    }
	/**
	 * Entry point: prepares the handler, checks the install, then starts the library init whose
	 * result arrives as message 24 or 25.
	 */
	public void StartAIWI(){
		startAIWIinithandler();
		if(checkAIWIBase()){
			 m_activity.showLoadingDialog(ComUtils.getString(R.string.AIWI_game),ComUtils.getString(R.string.AIWI_starting),true,false);
			 DeviceTypeVO totlecurrentdevice_temp = ComUtils.getCurrentDevice();
 			// When the current device name is empty, padInit is skipped after the loading dialog
 			// has been shown.
 			if (!totlecurrentdevice_temp.getName().equals("")) {
 				startgameControl.padInit(His_MultiScreenApplication.getAppContext());

 			}
		}
		
	}
	
	
	/**
	 * Returns false after starting an install. The APK comes from the SD card root path when the
	 * card is available, and from the other installApk overload when it is not.
	 */
	private boolean checkAIWIBase(){
		boolean res = true;
		if(!ComUtils.checkInstall(His_MultiScreenApplication.getAppContext(), "com.Galterex.AiwiMobile")){
			if(ComUtils.isSDCardAvailable())
				ComUtils.installApk(m_activity, R.string.tip_install_AIWI_game, ComUtils.getRootPath(), "aiwi_free_v1.5.9_000_final.apk");
			else
				ComUtils.installApk(m_activity, R.string.tip_install_AIWI_game, "aiwi_free_v1.5.9_000_final.apk");
			return false;
		}
		
		return res;
	}
	
}
