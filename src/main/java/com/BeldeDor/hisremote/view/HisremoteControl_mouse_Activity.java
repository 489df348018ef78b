/*
 * Turns the touch pad image into a remote mouse. Drags are sent to the TV as relative moves
 * through sendKeyManager, and a press and release within five pixels of each other is sent as a
 * left mouse click. The home, menu and back buttons pass their view id to onclick_key after the
 * same throttled no-device toast check used by the other remote screens.
 */
package com.BeldeDor.hisremote.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.hisremote.control.sendKeyManager;
import com.BeldeDor.hisremote.util.settingcontrol;

public class HisremoteControl_mouse_Activity extends Activity {

	private short mStartPos_x, mStartPos_y, mEndPos_x, mEndPos_y;
	private static final String TAG = "HisremoteControl_mouse_Activity";
	
	private final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return touchAction(event);
		}
	};
	
	/**
	 * Static, so every instance of this activity shares it. DOWN sets it to 1 and UP raises it to
	 * 2, and a value of 2 is what marks a possible tap.
	 */
	private static int clickCount = 0; 
	private short mStartPos_x_click,mStartPos_y_click;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("TAG", "HisremoteControl_Normal_Activity onCreate !");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hisremotecontrol_mouse);
		
		ImageView image = (ImageView) findViewById(com.beltenor.base.R.string.wait);
		image.setOnTouchListener(onTouchListener);

		final ImageButton home = (ImageButton) findViewById(com.beltenor.base.R.string.pwd_match);
		home.setOnClickListener(onclickListener);
		final ImageButton menu = (ImageButton) findViewById(com.beltenor.base.R.string.comfirm_new_pwd);
		menu.setOnClickListener(onclickListener);

		final ImageButton back = (ImageButton) findViewById(com.beltenor.base.R.string.error_user_info);
		back.setOnClickListener(onclickListener);
	}

	/**
	 * Returns true for every event so the view keeps receiving MOVE and UP after DOWN. Coordinates
	 * are truncated to int and then cast to short.
	 */
	private boolean touchAction(MotionEvent event) {
		short endx, endy;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clickCount = 0;
			mStartPos_x = (short)((int) event.getX());
			mStartPos_y = (short)((int) event.getY());
			mStartPos_x_click = (short)((int) event.getX());
			mStartPos_y_click = (short)((int) event.getY());
			clickCount++;
			break;

		case MotionEvent.ACTION_MOVE:
			 endx = (short)((int) event.getX());
			 endy = (short)((int) event.getY());
			 
			 // The start point advances only when the move is reported as sent, so a failed delta
			 // is folded into the next one. Down at x 100, a failed move at 110 and a move at 120
			 // try 10 and then send 20.
			 if (sendKeyManager.getInstance().sendMoveCmd((short) (endx - mStartPos_x),
							(short) (endy - mStartPos_y))) {
						mStartPos_x = endx;
						mStartPos_y = endy;
					}
			break;

		case MotionEvent.ACTION_UP:
			mEndPos_x = (short)((int) event.getX());
			mEndPos_y = (short)((int) event.getY());
			clickCount++;
			break;
		}
		
		//判断鼠标点击
		if(Math.abs(mEndPos_x - mStartPos_x_click) <= 5 && Math.abs(mEndPos_y - mStartPos_y_click) <= 5) {
			if(clickCount == 2) {
				sendKeyManager.getInstance().sendCmd("KEY_LEFTMOUSEKEYS");
				clickCount = 0;
			}
		}
		
		return true;
	}

	private View.OnClickListener onclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			HisenseIGRSDeviceInfo currentTV = settingcontrol.getcurrentTV();
			if (currentTV == null) {
				// 提示没有连接到设备
				if (timeDelay(timeDelay)) {
					mToast = Toast.makeText(getApplicationContext(),
							R.string.NoDevice, Toast.LENGTH_SHORT);
					if (mToast != null) {
						mToast.show();
					}
				}
			}
			sendKeyManager.getInstance().onclick_key(v.getId());

		}
	};
	private Toast mToast = null;
	private double timeDelay = 2000;
	private double firstTime = 0, lastTime = 0;

	// 距上次返回 true 超过 time 毫秒时才返回 true
	private boolean timeDelay(double time) {
		boolean issuccess = false;
		lastTime = System.currentTimeMillis();
		if (lastTime - firstTime > time) {
			firstTime = lastTime;
			issuccess = true;
		}
		return issuccess;
	}
}
