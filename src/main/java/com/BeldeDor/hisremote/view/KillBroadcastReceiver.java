/*
 * Kills the app's own process whenever this receiver gets a broadcast, after logging and calling
 * unInit.
 */
package com.BeldeDor.hisremote.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.BeldeDor.util.Log;

public class KillBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Log.v("remotekill","receive broadcast ");
		unInit();
		// killProcess with myPid ends this process at once, so unInit is the last work done.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private void unInit()
	{
		
	}
}
