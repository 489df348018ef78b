/*
 * Handles the title bar's input, mic and mute buttons for remote-control screens. initTitle looks
 * the buttons up by id, so it must run after a layout containing them has been set. Input sends a
 * close-input command, then either finishes a keyboard screen already on top or opens one of two
 * keyboard activities. Mic opens a dialog, registers m_voiceHandler, asks the TV to start voice,
 * and arms a 7-second timeout. A "0" reply starts sound translation to the TV host; without that
 * reply, the timeout closes voice and the dialog. Mute sends its key after the same throttled
 * no-device toast as the normal screen.
 */
package com.BeldeDor.hisremote.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.hisremote.control.SoundTranslateInterface;
import com.BeldeDor.hisremote.control.sendKeyManager;
import com.BeldeDor.hisremote.util.settingcontrol;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;
import com.BeldeDor.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class HisremoteControl_Title_Activity extends Activity{
	/**
	 * Recreated by time() each time the mic dialog opens.
	 */
	private TimerTask mtask;
	/**
	 * Set to false when the mic dialog opens and to true when the TV reports "0"; the timeout task
	 * reads it on the UI thread.
	 */
	private boolean isStarting=false;
	private Timer mtimer=new Timer();
	/**
	 * Read once, when the activity object is constructed.
	 */
	private DeviceTypeVO totledevice=ComUtils.getCurrentDevice();
	
protected void initTitle(){

		ImageButton title_input = (ImageButton)findViewById(R.id.Title_input_Button);
		title_input.setOnClickListener(onTitleclickListener);
		
		ImageButton btn_title_mic = (ImageButton)findViewById(R.id.Title_mic_Button);
		btn_title_mic.setOnClickListener(onTitleclickListener);
	
		ImageButton btn_title_mute = (ImageButton)findViewById(R.id.Title_mute_Button);
		btn_title_mute.setOnClickListener(onTitleclickListener);
		// INVISIBLE keeps the mic button's space in the layout while hiding it on devices without
		// voice support.
		if(!totledevice.isVoiceControlSupport()){
			btn_title_mic.setVisibility(View.INVISIBLE);
		}
		// The Handler binds to the thread that calls initTitle. Message 1 carries the TV's start
		// result as a String in obj; message 2 means voice has closed.
		m_voiceHandler = new Handler() {
			  public void handleMessage(Message msg) {
			   // process incoming messages here
			   if(msg.what == 1){
			    Log.i("VoiceInterface", "receive msg from TV ----->" + msg.what + "voice start success !");
			    String result = (String) msg.obj;
			    // msg.obj must be a non-null String. The codes "-1" and "-2" are only logged, so
			    // the dialog stays open until the timeout or the close button.
			    if(result.equals("0")){
			     isStarting = true;
			     Log.i("VoiceInterface", "connect server command ip and port " + settingcontrol.getcurrentTV());
			     // A current TV must exist here, because its host is used directly with port
			     // 20000.
			     SoundTranslateInterface.Start(settingcontrol.getcurrentTV().host,20000);    /** 打开语音识别 */
			     message_show.setText(ComUtils.getString(R.string.micdialog_show_start));
			    }else if(result.equals("-1")){
			     Log.i("VoiceInterface", "receive msg from TV ----->" + msg.what + "voice start failed !");
			     
			    }else if(result.equals("-2")){
			    	 Log.i("VoiceInterface", "receive msg from TV ----->" + msg.what + "voice start failed !");
				    
			    }
			   }else if(msg.what == 2){
			    Log.i("VoiceInterface", "receive msg from TV ----->voice close !");
			    message_show.setText(ComUtils.getString(R.string.micdialog_show_over));
			    // Assumes show_Micdialog has already created mic_dialog, since that is where this
			    // handler gets registered.
			    if(mic_dialog.isShowing()){
			     mic_dialog.cancel();
			    }
			    SoundTranslateInterface.Close();
			   }
			  } 
			 };
		
	}
protected void setting() {
	
}
private View.OnClickListener onTitleclickListener = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//输入键
		case R.id.Title_input_Button:
			onInputClieked();
			break;
		//Mic键
		case R.id.Title_mic_Button:
			show_Micdialog();
			break;
		
		//Mute键
		case R.id.Title_mute_Button:
			HisenseIGRSDeviceInfo currentTV = new HisenseIGRSDeviceInfo();
	    	currentTV = settingcontrol.getcurrentTV();
	    	if(currentTV == null && timeDelay(timeDelay)) {
	            mToast = Toast.makeText(getApplicationContext(), R.string.NoDevice,
	                    Toast.LENGTH_SHORT);
	            if (mToast != null) {
	                mToast.show();
	            }
	    	}
			sendKeyManager.getInstance().onclick_key(R.id.Title_mute_Button);
			break;

		default:
			break;
		}
		
	}
};
private Toast mToast = null;
private double timeDelay = 2000;
private double firstTime = 0;
private double lastTime = 0;
private boolean timeDelay(double delayTime){
	boolean isDelayTime = false;    //标志距上次是否已超过延迟时间
	lastTime = System.currentTimeMillis();
	if((lastTime - firstTime) > delayTime){
		firstTime = lastTime;
		isDelayTime = true;
	}
	return isDelayTime;
} 
protected void onInputClieked() {
	Log.i("PadInputMethod", "send to TV close command");
	sendKeyManager.getInstance().closeInput();
	// If a keyboard screen is already on top, the input button closes it instead of opening
	// another.
	if(checkForeground()){
		finish();
	}else{
		Intent Intent_activity ;
		if(chackKeyboard()){
		 Intent_activity = new Intent(this,HisremoteControl_keybroad_Activity.class); 
		}else{
		 Intent_activity = new Intent(this,HisremoteControl_keybroad_Activity_2.class); 
		}
	 startActivity(Intent_activity);
	}
}
private boolean chackKeyboard(){
	// An empty device name always selects the second keyboard activity.
	if(totledevice.getName().equals("")){
		return false;
	}else{
	 	return totledevice.isNewInputMethodSupport();
	}
 }
protected void closeInputService() {
	Log.i("PadInputMethod", "send to TV close command");
	sendKeyManager.getInstance().closeInput();
}

private static final String CURRENT_ACTIVITY_CLASS_NAME_KEYBOARD_1 =
"com.BeldeDor.hisremote.view.HisremoteControl_keybroad_Activity";
private static final String CURRENT_ACTIVITY_CLASS_NAME_KEYBOARD_2 =
"com.BeldeDor.hisremote.view.HisremoteControl_keybroad_Activity_2";
private boolean checkForeground() {
	ActivityManager activityManager = (ActivityManager)
			getSystemService(Context.ACTIVITY_SERVICE);
	// Only the top task is fetched, and its top activity's full class name is compared with both
	// keyboard activity names.
	ComponentName componentName = activityManager.getRunningTasks(1).get(0).topActivity;
	String className = componentName.getClassName();
	Log.i("PadInputMethod", "className:"+className);
	
	if(CURRENT_ACTIVITY_CLASS_NAME_KEYBOARD_1.equals(className) || CURRENT_ACTIVITY_CLASS_NAME_KEYBOARD_2.equals(className)) {
		return true;
	} else {
		return false;
	}
}
private String mHost;
public TextView message_show;
private Dialog mic_dialog = null;
private void show_Micdialog() {
	// A new dialog is built only when none is showing, so repeated mic taps while it is open do
	// nothing.
	if(mic_dialog == null || !mic_dialog.isShowing()){
		View layout = getLayoutInflater().inflate(R.layout.micdialog, null);
		mic_dialog = new Dialog(this, R.style.dialog_health);
		mic_dialog.setContentView(layout);
		mic_dialog.setCancelable(true);
		mic_dialog.setCanceledOnTouchOutside(false);
		mic_dialog.show();
		mic_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
		 
		 @Override
		 public void onDismiss(DialogInterface arg0) {
		 }
		});
		WindowManager m = getWindowManager();
		m.getDefaultDisplay(); 
		WindowManager.LayoutParams p = mic_dialog.getWindow().getAttributes();
		// Fixed size of 400 by 400 pixels, whatever the display size.
		p.height = (int) 400;   
		p.width = (int) 400;   
		 
		p.x = 0;
		p.y = 0;
		
		mic_dialog.getWindow().setAttributes(p);
		message_show = (TextView)layout.findViewById(com.beltenor.base.R.string.summary_lan_devices_manage);
		
		Button btn_close = (Button)layout.findViewById(com.beltenor.base.R.string.cancel_share_dir);
		btn_close.setFocusable(true);
		btn_close.setFocusableInTouchMode(true);
		btn_close.requestFocus();
		View.OnClickListener btclick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case com.beltenor.base.R.string.cancel_share_dir: {
					Log.i("VoiceInterface", "send to TV closeVoice command");
					// Closing by hand sends closeVoice, stops sound translation and dismisses the
					// dialog.
					sendKeyManager.getInstance().closeVoice();
					SoundTranslateInterface.Close();    /** 关闭语音识别 */
					closeDialog();
					break;
				}
				default:
					break;
				}
			}
		};
		btn_close.setOnClickListener(btclick);
		Log.i("VoiceInterface", "send to TV startVoice command");
		// The handler is registered before startVoice is sent, so the TV's reply has a receiver.
		HisenseIGRSMultiScreenInterface.addVoiceHandler(m_voiceHandler);     /** 添加语音消息处理句柄 */
		sendKeyManager.getInstance().startVoice();  	
		// Reset before the timeout is armed, so only a "0" reply to this start can stop the
		// timeout from closing.
		isStarting = false;
		this.time();
		// If no success reply arrives within 7000 ms, the task closes voice.
		mtimer.schedule(mtask, 7000);   //开启时长计时
	}
	
}

@Override
protected void onDestroy() {
	// Cancelling the Timer keeps a pending timeout from touching the dialog after destroy.
	closeTime();
	super.onDestroy();
}

private void closeTime() {
	if(mtimer!=null){
		mtimer.cancel();
	}
	
}
private void onVoiceCloseButtonClick() {
	Log.i("VoiceInterface", "send to TV closeVoice command");
	sendKeyManager.getInstance().closeVoice();
	SoundTranslateInterface.Close();    /** 关闭语音识别 */
	
}

private void closeDialog() {
	if(mic_dialog != null && mic_dialog.isShowing()) {
		mic_dialog.dismiss();
	}
}

public void setHostInfo(String host) {
	this.mHost = host;
	
}
private Handler m_voiceHandler;
/**
 * Cancels the previous task so that only the latest timeout counts; a new TimerTask is needed
 * because one cannot be scheduled twice.
 */
public void time(){
	
	if(mtask!=null){
		mtask.cancel();
	}
	mtask=new TimerTask() {
		
		@Override
		public void run() {
			// Runs on the UI thread because it cancels the dialog and reads isStarting, which the
			// handler sets.
			HisremoteControl_Title_Activity.this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Only when the TV never reported success: it sends closeVoice and cancels the
					// dialog, but does not call SoundTranslateInterface.Close.
					if(!isStarting){
						Log.i("VoiceInterface", "send to TV closeVoice command for timeout");
						sendKeyManager.getInstance().closeVoice();
						mic_dialog.cancel();		
					}
					
				}
			});
		}
	};
	
}
}
