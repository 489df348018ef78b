/*
 * Shutdown screen. onCreate stops screen transfer, shows a small progress dialog and waits for
 * either the MultiScreen_Over broadcast or a 15-second timer. Whichever fires first calls onexit,
 * which cancels the timer, closes the dialog, stops log upload and finishes. onDestroy unregisters
 * the receiver and ends the whole process.
 */
package com.BeldeDor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;

import com.BeldeDor.HisenseService.PsLogServiceInterface;
import com.BeldeDor.pad2TV.pad2TV.Pad2TvTransManager;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.Global;
import com.BeldeDor.util.Log;
import com.beltenor.base.R;

import java.util.Timer;
import java.util.TimerTask;

public  class showActivity extends Activity {
    private TimerTask mtask;
    private KillReceiver_over killreciver_over;
    
    private Timer mtimer = new Timer();
	protected ProgressDialog loadingDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the schedule call below, because it creates the task being scheduled.
		time();
		Log.i("devuser", "loading开始");
		Log.i("sx_tag", "--------------------------------------------->pad2tvState:"+ComUtils.isPad2TvPlaying());
		Pad2TvTransManager.getInstance().stopTransScreen();	
		showLoadingDialog(null,"正在关闭多屏互动......",true,false);
		registreceiver();
			// 15000 ms fallback so the screen still closes if the completion broadcast never
			// arrives.
			mtimer.schedule(mtask, 15000);
			Log.i("devuser", "发送loading开始");
		}
	public void time(){
		mtask =new TimerTask() {
			
			@Override
			public void run() {
				// Timer callbacks run on a background thread, so onexit is posted to the UI
				// thread, where the broadcast path also runs.
				runOnUiThread(new Runnable(){
					public void run(){
						onexit();
					}
				});
				}
			};
	}
	
	private void showSettingPanel(String title){
		Resources res = getResources();
		AlertDialog.Builder builder = new AlertDialog.Builder(showActivity.this);

		builder.setTitle(title);
		builder.setMessage(res.getString(R.id.reg_pwd_confirm_entry));
		builder.setCancelable(true);
		builder.setPositiveButton(res.getString(R.id.pwd),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
						finish();
						
				
					}
				});
		builder.setNegativeButton(res.getString(R.id.descLabel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dialog != null) {
							dialog.dismiss();

						}
						finish();
						
					}

				});

		AlertDialog dialog = builder.create();
		dialog.show();

	}
	private void showLoadingDialog(CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		// Any dialog already showing is dismissed first, so loadingDialog refers to only one
		// dialog.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = ProgressDialog.show(showActivity.this, title, message,
				indeterminate, cancelable);
		WindowManager m = getWindowManager();
		m.getDefaultDisplay();

		// Fixes the dialog at 300 by 100 pixels with zero offsets from its default position.
		WindowManager.LayoutParams p = loadingDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.height =100;
		p.width = 300;
		p.x = 0;
		p.y = 0;
		loadingDialog.getWindow().setAttributes(p); // 设置生效
		Global.sendBroadcast_off_little();
	}

	private void closeLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

	}
	@Override
	protected void onDestroy() {
			unregisterReceiver(killreciver_over);
		// Terminates the whole app process once this screen is destroyed.
		System.exit(0);
		super.onDestroy();
		
	}
	/**
	 * Reached from the timeout or from the broadcast, whichever comes first; the other is then
	 * cancelled.
	 */
	private void onexit(){
		// Cancelling stops a still-pending timeout, so onexit does not run a second time when the
		// broadcast arrives first.
		mtimer.cancel();
		closeLoadingDialog();
		PsLogServiceInterface.sendLogToServerStop();
		finish();
	}
	private void registreceiver(){
		IntentFilter filter = new IntentFilter();
		// The completion broadcast that ends the wait before the timeout.
		filter.addAction("android.intent.action.MultiScreen_Over");
		
		killreciver_over = new KillReceiver_over();
		registerReceiver(killreciver_over, filter);
		}
	
	private class KillReceiver_over extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("devuser", "接收到关闭loading");

			onexit();
		}
	}
}
