/*
 * Shows a text-input screen that mirrors an edit box to the TV. Every change to the box's text is
 * sent in full through sendKeyManager.sendEdit, and text pushed from the TV through an input
 * handler is written back into the box. onCreate sets the layout, calls the parent's initTitle,
 * opens the soft keyboard, wires five navigation buttons and then calls initInput. initInput
 * registers the handler, sends startInput and starts a thread that sends a heartbeat every minute
 * until onDestroy interrupts it.
 */
package com.BeldeDor.hisremote.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.hisremote.control.sendKeyManager;
import com.BeldeDor.hisremote.util.settingcontrol;
import com.BeldeDor.util.ComUtils;

public class HisremoteControl_keybroad_Activity extends
		HisremoteControl_Title_Activity {
	private EditText edit;
	private ImageButton remote_key_up, remote_key_down, remote_key_left,
			remote_key_right, remote_key_ok;
	InputMethodManager imm;
	private ResizeLayout resizeLayout;
	private int stringChangeCountInt;
	private int stringChangeStartInt;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.hisremotecontrol_keybroad);
		super.initTitle();
		resizeLayout = (ResizeLayout)findViewById(com.beltenor.base.R.string.setReject);
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		edit = (EditText) findViewById(com.beltenor.base.R.string.setFirstKillConnrcting);
		edit.addTextChangedListener(textwatcher);
		edit.requestFocus();
		// The edit box is focused first because showSoftInput is given this view as the one that
		// receives input.
		imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
		
		remote_key_up = (ImageButton) findViewById(com.beltenor.base.R.string.error_user_pwd_info);
		remote_key_up.setOnClickListener(onclickListener);

		remote_key_down = (ImageButton) findViewById(com.beltenor.base.R.string.error_wifi_pwd);
		remote_key_down.setOnClickListener(onclickListener);

		remote_key_left = (ImageButton) findViewById(com.beltenor.base.R.string.error_login_info);
		remote_key_left.setOnClickListener(onclickListener);

		remote_key_right = (ImageButton) findViewById(com.beltenor.base.R.string.pwd_successful);
		remote_key_right.setOnClickListener(onclickListener);

		remote_key_ok = (ImageButton) findViewById(com.beltenor.base.R.string.pwd_isnull);
		remote_key_ok.setOnClickListener(onclickListener);
		
		initInput();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	protected void initInput(){
		Log.i("PadInputMethod", "send send to TV start command");
		// The Handler is created on the thread running onCreate, so handleMessage runs there and
		// can update the EditText. setText fires afterTextChanged, so text received from the TV is
		// also sent back through sendText.
		HisenseIGRSMultiScreenInterface.addInputHandler(new Handler(){
			public void handleMessage(Message msg) {
				Log.i("PadInputMethod", "receive msg from TV ----->" + msg.obj);
				edit.setText((String)(msg.obj));
			};
		});
		sendKeyManager.getInstance().startInput();
		// beatthread is created along with the activity and a Thread can be started only once, so
		// calling initInput a second time on the same instance makes start throw
		// IllegalThreadStateException.
		beatthread.start();
	}
	
	boolean issendempty = false;
	class sendSensorThread extends Thread {

		@Override
		public void run() {
			try {
				while (true) {
					// 0x0a * 1000 * 6 is 60000 ms, so a heartbeat goes out once a minute, the
					// first one a minute after the thread starts.
					sleep(0x0a * 1000 * 6);
					Log.i("PadInputMethod", "=====》发送心跳");
					sendKeyManager.getInstance().startBeat();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}

	Thread beatthread = new sendSensorThread();
	
	@Override
	protected void onDestroy() {
		// Interrupting ends the heartbeat loop; otherwise the thread would keep sending beats
		// after the screen is gone.
		beatthread.interrupt();
		beatthread = null;
		super.onDestroy();
	}
	
	// 第一次出现的空文本不发送
	private void sendText(String text){
		// Trace with issendempty false: typing "a" sends "a". Deleting it gives "", which is only
		// recorded in the flag. Any later "" is sent.
		if(ComUtils.isEmpty(text) && !issendempty){
			issendempty = true;
		}else{
			sendKeyManager.getInstance().sendEdit(text);
			Log.i("PadInputMethod", "send to TV text ----->" + text.toString());
		}
	}

	private TextWatcher textwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			sendText(s.toString());

		}
	};

	private View.OnClickListener onclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clicks use the same pattern as the full remote: a no-device toast throttled by
			// timeDelay, then the view id is passed to onclick_key regardless.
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
	
	@Override
	public void onBackPressed() {
		// closeInputService comes from HisremoteControl_Title_Activity and runs before the
		// inherited back handling.
		closeInputService();
		super.onBackPressed();
	}
}
