/*
 * Broadcast receiver with the same handling as KillMultiScreenReceiver: it clears the pad-to-TV
 * state and opens showActivity to stop screen transfer.
 */
package com.BeldeDor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.BeldeDor.HisenseService.PsLogServiceInterface;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.Global;

public class KillMultiScreenReceiver_HDMI extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("devuser", "receive kill_MultiScreenHDMI");
		ComUtils.setPad2tvState(false);

		
		Intent in = new Intent(context,showActivity.class);
		// A new task is needed because a receiver's context is not an activity.
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Log.i("devuser", "receive 后启动loading");
		context.startActivity(in);
	}
	private void unInit(){
		PsLogServiceInterface.sendLogToServerStop();
		Global.sendBroadcast_off();
	}
		

}
