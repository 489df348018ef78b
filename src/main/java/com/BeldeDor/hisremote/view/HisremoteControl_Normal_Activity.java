/*
 * Shows a remote-control screen with volume and channel buttons that forward presses to
 * sendKeyManager. A tap sends one key through onclick_key. Holding a volume button for 400 ms
 * starts a long-click send, which ends when the finger lifts. The touch listener and the Timer
 * tasks share the iskeyup and islongclick flags and change them under the activity's lock. If no
 * TV is selected, a toast says so at most once every 2 seconds, but the key is still passed to
 * sendKeyManager.
 */
package com.BeldeDor.hisremote.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.hisremote.control.sendKeyManager;
import com.BeldeDor.hisremote.util.settingcontrol;
import com.beltenor.base.R;

import java.util.Timer;
import java.util.TimerTask;

public class HisremoteControl_Normal_Activity extends Activity{	
private Context mcontext;
private LayoutInflater mfactory;
private ImageButton bt_voiceup;
private ImageButton bt_voicedown;

private ImageButton bt_channelup;
private ImageButton bt_channeldown;
private GestureDetector mGestureDetector;
private TimerTask mtask_voiceup;
private TimerTask mtask_voicedown;
/**
 * Replaced with settingcontrol.getcurrentTV() on every click, so it can become null.
 */
private HisenseIGRSDeviceInfo currentTV=new HisenseIGRSDeviceInfo();
private sendKeyManager msendManager=sendKeyManager.getInstance();

private int FLING_MIN_DISTANCE = 10;
private int FLING_MIN_VELOCITY = 400;
private int LIGHT_TIME=200;

/**
 * One Timer runs both volume tasks; it is cancelled in onDestroy, and after that Timer.schedule
 * throws IllegalStateException.
 */
private Timer mtimer=new Timer();
/**
 * Written on the UI thread and read on the Timer thread; the release path and the tasks use the
 * activity as the lock.
 */
private boolean iskeyup_voiceup=false;
private boolean iskeyup_voicedown=false;
private boolean islongclick=false;
/**
 * Cleared when the current TV's service name contains "px2000".
 */
private boolean ischannelok=true;

@Override
public void onCreate(Bundle savedInstanceState) {
	Log.i("TAG", "HisremoteControl_Normal_Activity onCreate !");
	super.onCreate(savedInstanceState);
	setContentView(com.BeldeDor.HDPhone.R.layout.hisremotecontrol_normal);
	InitUI();
}
private void InitUI() {
	mcontext=this;
	mfactory=LayoutInflater.from(mcontext);
	 bt_channelup=(ImageButton)findViewById(R.string.devicesid_error);
	 bt_channelup.setOnClickListener(clicklistenser);

	 bt_voicedown=(ImageButton)findViewById(R.string.unbind);
	 bt_voicedown.setOnClickListener(clicklistenser);
	 bt_voicedown.setOnTouchListener(touch);

	 bt_voiceup=(ImageButton)findViewById(R.string.unbind_devices);
	 bt_voiceup.setOnClickListener(clicklistenser);
	 bt_voiceup.setOnTouchListener(touch);

	 bt_channeldown=(ImageButton)findViewById(R.string.verifyCode_error);
	 bt_channeldown.setOnClickListener(clicklistenser);
	 
         //if the current device is px2000, disable channel up/down button
	 HisenseIGRSDeviceInfo currentTV = settingcontrol.getcurrentTV();
	 // Lower-casing first makes the match ignore case, so "PX2000-Hall" also matches; serviceName
	 // must not be null.
	 if(currentTV != null && currentTV.serviceName.toLowerCase().contains("px2000")) {
	      bt_channelup.setClickable(false);
	      bt_channeldown.setClickable(false);
	      ischannelok = false;
	 }
	 inittime();
}

@Override
protected void onResume() {
	super.onResume();

}
/**
 * A TimerTask can be scheduled only once, so every ACTION_DOWN calls this to get fresh tasks
 * before scheduling; the call from InitUI only makes the fields non-null before the first touch.
 */
public void inittime() {
	mtask_voiceup=new TimerTask() {
		
		@Override
		public void run() {
			synchronized(HisremoteControl_Normal_Activity.this){
				// If the release already set the flag, the press was shorter than 400 ms and
				// nothing is sent; otherwise the button is still held, so the press becomes a long
				// click.
				if(iskeyup_voiceup){
					iskeyup_voiceup=false;
				}else{
					islongclick=true;
					msendManager.onlongclick_start(R.string.unbind_devices);
				}
			}
		}
	};
	mtask_voicedown=new TimerTask() {
		
		@Override
		public void run() {
			synchronized(HisremoteControl_Normal_Activity.this){
				if(iskeyup_voicedown){
					iskeyup_voicedown=false;
				}else{
					islongclick=true;
					msendManager.onlongclick_start(R.string.unbind);
				}
			}
		}
	};
	
}


private View.OnTouchListener touch=new View.OnTouchListener() {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Volume up and volume down have their own cases; any other view falls through to return
		// false.
		switch (v.getId()) {
		case R.string.unbind_devices:
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				Log.i("liulihuan",  "=====================action start!");
				inittime();
				iskeyup_voiceup=false;
				islongclick=false;
				// The 400 ms delay separates a tap from a hold.
				mtimer.schedule(mtask_voiceup, 400);
			}
			if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
				Log.i("liulihuan",  "=====================action over!");
				// Holding the lock means a task that is already running finishes before the flag
				// is set, so onlongclick_stop always comes after any onlongclick_start; it is
				// called even after a short tap.
				synchronized(HisremoteControl_Normal_Activity.this){
					iskeyup_voiceup=true;
		    		msendManager.onlongclick_stop();
		    		mtask_voiceup.cancel();
				}
				if(islongclick){
					// The UP event is consumed here, so the view never clears its own pressed
					// state; this clears it by hand.
					v.setPressed(false);
					return true;
				}
				
			}
			
			break;
		case R.string.unbind:

			if(event.getAction()==MotionEvent.ACTION_DOWN){
				inittime();
				iskeyup_voicedown=false;
				islongclick=false;
				mtimer.schedule(mtask_voicedown, 400);
			}
			if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
				synchronized(HisremoteControl_Normal_Activity.this){
					iskeyup_voicedown=true;
				    msendManager.onlongclick_stop();
				    mtask_voicedown.cancel();
				}
				if(islongclick){
					v.setPressed(false);
					return true;
				}
			}
			
			break;

		default:
			break;
		}
		// Returning false lets the click listener still get the tap, so a short press sends its
		// single key through onClick; a release after a long click returns true above instead.
		return false;
	}
};
private Handler handler = new Handler();
/**
 * 实现按钮单击事件接口
 */
private View.OnClickListener clicklistenser = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		currentTV = settingcontrol.getcurrentTV();
    	// Because of short-circuit evaluation, the throttle clock only advances on taps made with
    	// no TV selected.
    	if(currentTV == null && timeDelay(timeDelay)) {
            mToast = Toast.makeText(getApplicationContext(), com.BeldeDor.HDPhone.R.string.NoDevice,
                    Toast.LENGTH_SHORT);
            if (mToast != null) {
                mToast.show();
            }
    	}
    	
	    msendManager.onclick_key(v.getId());
	}
};


private Toast mToast = null;
private double timeDelay = 2000;
private double firstTime = 0;
private double lastTime = 0;
/**
 * Returns true, and restarts the window, only when more than delayTime ms have passed since the
 * last true. Because firstTime starts at 0, the first call is always true. With 2000: true at
 * 10000, then false at 11500, then true at 12001.
 */
private boolean timeDelay(double delayTime){
	boolean isDelayTime = false;    //标志距上次是否已超过延迟时间
	lastTime = System.currentTimeMillis();
	if((lastTime - firstTime) > delayTime){
		firstTime = lastTime;
		isDelayTime = true;
	}
	return isDelayTime;
} 

/**
 * 显示对话框
 */
private void showAlertDialog(String showmessage) {
	// Builds a dialog that cannot be dismissed with back and whose inflated OK button cancels it.
	View textEntryView = mfactory.inflate(R.layout.addfriend, null);
	AlertDialog.Builder builder2 =
			new AlertDialog.Builder(this);
	builder2.setMessage(showmessage)
			.setCancelable(false)
			.setTitle(com.BeldeDor.HDPhone.R.string.Tips); 
	builder2.setView(textEntryView);
	final AlertDialog alert = builder2.create();
	
	Button btn_ok = (Button)textEntryView.findViewById(R.string.pref_xmpp_server);
	btn_ok.setFocusable(true);
	btn_ok.setFocusableInTouchMode(true);
	btn_ok.requestFocus();
	btn_ok.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			alert.cancel();
		}
	});
	
	if(alert.isShowing()) {
		alert.dismiss();
	} else {
		alert.show();
	}
	
	WindowManager m = getWindowManager();
	Display d = m.getDefaultDisplay(); 
	WindowManager.LayoutParams p = alert.getWindow().getAttributes();
	// The size is set after show: 30% of the display height and 50% of its width, so a 1080x1920
	// display gives 540x576.
	p.height = (int) (d.getHeight() * 0.3);   
	p.width = (int) (d.getWidth() * 0.5);    
	p.x = 0;
	p.y = 0;
	alert.getWindow().setAttributes(p);
}

@Override
public void onDestroy() {
	// Stops the shared Timer so that no volume task fires after the activity is gone.
	mtimer.cancel();
	super.onDestroy();
}

}
