/*
 * Main tabbed screen that sets up the server link and tracks network state. onCreate registers the
 * activity, opens the database and ServerInfo, and has the tab specs built once ServerInfo reports
 * it has finished initializing. Without a network it shows a dialog that leads to Wi-Fi settings
 * and closes the activity. With a network it registers an EPG-version broadcast receiver and calls
 * initServe. Receivers are unregistered in the matching lifecycle method under the same condition
 * that registered them.
 */
package com.BeldeDor.histvprogramgather.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.BeldeDor.hiscloudshare.view.Global_view;
import com.BeldeDor.histvprogramgather.db.DBinterface;
import com.BeldeDor.histvprogramgather.interfaceProxy.OnInitFinished;
import com.BeldeDor.histvprogramgather.interfaceProxy.ServerInfo;
import com.BeldeDor.histvprogramgather.util.ActivityManager;
import com.BeldeDor.histvprogramgather.util.AppStatus;
import com.BeldeDor.histvprogramgather.util.NetConnectionCheck;
import com.BeldeDor.histvprogramgather.util.TabHostActivity;
import com.BeldeDor.histvprogramgather.util.TabItem;
import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends TabHostActivity {
	
	private List<TabItem> mItems = null;
	private CommandReceiver mCommandreceiver;
	private NetConnectionCheck mNetCnnCheck = null;
	/**
	 * Set false only in onCreate when no network is found; it gates registering and unregistering
	 * mNetCnnCheck, which is created only while this stays true.
	 */
	private boolean isNetwork = true;
	private ServerInfo mServerInfo=null;
	private DBinterface mDBinterface=null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("devtrace", "MainTabActivityonCreate");
		super.onCreate(savedInstanceState);
		
		AppStatus.setActivityStopStatus(false);
		ActivityManager.getInstance().put(this);
		ActivityManager.getInstance().setApplicationContext(getApplicationContext());
		
		mDBinterface=new DBinterface(this);
		mServerInfo=new ServerInfo(this,mDBinterface,MainTabActivity.this);
		mServerInfo.initClient();
		// initTabSpec runs only when ServerInfo reports it has finished, not directly in onCreate.
		mServerInfo.setOnInitFinished(new OnInitFinished() {
			
			@Override
			public void onFinished() {
				initTabSpec();

			}
		});
		
		
        if (Global_view.checkNetWorkStatus(MainTabActivity.this) == false) {
        	isNetwork = false;
        	AppStatus.setNetStatus(false);
	        // Without a network, the receiver and server steps in the else branch are skipped
	        // entirely.
	        showSettingPanel(this,getString(R.id.accountLayout));
        }else
        {
        	AppStatus.setNetStatus(true);
        	mNetCnnCheck = new NetConnectionCheck();
        	AppStatus.SetAppRunning(true);
        	// Registered only on this path, which is why onDestroy unregisters it only when the
        	// net status is true.
        	registreceiver();
        	
        	mServerInfo.initServe();
        }
        		
	}

	
	private void registreceiver()
	{
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SEND_EPGVERSION_BROADCAST");
        mCommandreceiver = new CommandReceiver();
        
        this.registerReceiver(mCommandreceiver, filter);
	}

	@Override
	protected void prepare() {
		
		// Tab order is list order: the getTabItem methods index mItems, so position 0 is hit, 1
		// program and 2 channel; the list must be filled before those getters run.
		TabItem hit = new TabItem("hit", new Intent(this, HitTab.class));
        TabItem program = new TabItem("program", new Intent(this, ProgramTab.class));
        TabItem channel = new TabItem("channel", new Intent(this, ChannelTab.class)); 
        
        mItems = new ArrayList<TabItem>();
        mItems.add(hit);
        mItems.add(program);
        mItems.add(channel);
		
        super.prepare();
	}
	
	@Override
	protected void onStart() {
		Log.e("devtrace", "MainTabActivityonStart");
		super.onStart();
		AppStatus.setActivityStopStatus(false);
		
	}


	@Override
	protected void onResume() {
		Log.e("devtrace", "MainTabActivityonResume");
		super.onResume();
		
		AppStatus.setActivityStopStatus(false);
		
		// mNetCnnCheck is null when no network was found at start, so registration is skipped
		// then; onStop skips unregistering under the same flag, which keeps the pair balanced.
		if (isNetwork == true) {
			this.registerReceiver(mNetCnnCheck, mNetCnnCheck.getFilter());
		}
		
		
		
	}


	@Override
	protected void onStop() {
		Log.e("devtrace", "MainTabActivityonStop");
		AppStatus.setActivityStopStatus(true);
		
		if (isNetwork == true) {
			this.unregisterReceiver(mNetCnnCheck);
		}
		
		super.onStop();
	}


	@Override
	protected String getTabItemId(int position) {
		return mItems.get(position).getTitle();
	}

	@Override
	protected Intent getTabItemIntent(int position) {
		return mItems.get(position).getIntent();
	}

	@Override
	protected int getTabItemCount() {
		return mItems.size();
	}
	
	@Override
	protected void onDestroy() {
		Log.e("devtrace", "MainTabActivityOnDestroy");
				
		AppStatus.SetAppRunning(false);
		
		mDBinterface.closeDB();
		// The server and command receiver are torn down only under the net status set in onCreate,
		// matching the path that started and registered them; the database is closed in either
		// case.
		if (AppStatus.getNetStatus()) {
			mServerInfo.destroyServe();
			unregisterReceiver(mCommandreceiver);
		}
		
		ActivityManager.getInstance().remove(this);		
		super.onDestroy();
	}
	
	private void showSettingPanel(Context context,String title){
        Resources res = context.getResources();
        // Not cancelable, so the dialog can only be left through one of its buttons, and each one
        // finishes this activity.
        AlertDialog.Builder build = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(res.getString(com.BeldeDor.HDPhone.R.string.no_wlan)).setCancelable(false);
        build.setPositiveButton(res.getString(com.BeldeDor.HDPhone.R.string.tv_setting), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                // NO_HISTORY keeps the settings screen out of the back stack once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
                if(dialog != null){
                    dialog.dismiss();
                    finish();
                    }
            }
        });
        build.setNegativeButton(res.getString(com.BeldeDor.HDPhone.R.string.tv_cancel), new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(dialog != null){
                    dialog.dismiss();
                    finish();
                    }
            }
        });
        AlertDialog dialog = build.create();
        dialog.show();
    }
	/* refreshes the EPG version when the broadcast arrives */
	private class CommandReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			mServerInfo.getEpgVersion();
		}
	}
	
}
