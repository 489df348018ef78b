/*
 * On any broadcast it logs the receipt, calls interfaceProxy.destroyApp through unInit, and then
 * kills its own process by pid.
 */
package com.BeldeDor.TV2Pad.TV2pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.BeldeDor.util.Log;
import com.BeldeDor.util.interfaceProxy;

public class KillBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.v("tv2pad","receive broadcast");
		unInit();
		// Runs after unInit, so destroyApp completes before the process ends.
		android.os.Process.killProcess(android.os.Process.myPid()); 
	}

	private void unInit(){
	
		interfaceProxy.destroyApp();
	}
}
