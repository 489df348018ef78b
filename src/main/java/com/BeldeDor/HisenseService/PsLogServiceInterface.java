/*
 * Reports app start and stop events to PsLogService through two static WorkItem instances built
 * when the class is first initialized, both from the application context and the value 5000L. Each
 * item's work callback receives the service and calls reportTerminalBehavior with the package
 * string, and the two calls differ only in the second argument, 7 for start and 1 for stop.
 */
package com.BeldeDor.HisenseService;

import android.os.RemoteException;

import com.BeldeDor.His_MultiScreenApplication;
import com.BeldeDor.util.Log;
import com.zalmevik.hitv.appstore.service.aidl.PsLogService;
import com.zalmevik.hitv.sdk.WorkItem;

//app日志收集
public class PsLogServiceInterface
{
	
	public static void sendLogToServerStart(){
		m_logStart.start();
	}

	public static void sendLogToServerStop(){
		m_logStop.start();
	}
	
    private static WorkItem<PsLogService> m_logStart = new WorkItem<PsLogService>(His_MultiScreenApplication.getAppContext(),
    		5000L){
    	@Override
    	public void work(PsLogService hitv){
    		try {   	
    			Log.d("PsLogService", "start  one"+His_MultiScreenApplication.getAppContext());
    			// A RemoteException from the service call is caught here, so a failed report never
    			// reaches whoever runs work.
    			hitv.reportTerminalBehavior("com.BeldeDor", 7,1,0L,0);
    			Log.d("PsLogService", "start");	
    		} catch (RemoteException ex) {
				Log.i("PsLogDebug",ex.toString());
    		}
    	}
    };
    
    private static WorkItem<PsLogService> m_logStop = new WorkItem<PsLogService>(His_MultiScreenApplication.getAppContext(),
    		5000L){
    	@Override
    	public void work(PsLogService hitv){
    		try {
    			Log.d("PsLogService", "stop  one"+His_MultiScreenApplication.getAppContext());
    			hitv.reportTerminalBehavior("com.BeldeDor", 1, 1, 0L, 0);
    			Log.d("PsLogService", "stop");
			} catch (RemoteException ex) {
			}
    	}
    };
    

}
