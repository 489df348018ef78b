/*
 * Shows a full-screen TV remote whose buttons all feed one click listener, which passes the
 * clicked view's id to the shared sendKeyManager singleton. The layout that is inflated depends on
 * whether the device from ComUtils.getCurrentDevice() reports remote control enhancement support,
 * and that choice decides which extra buttons get wired. The keys common to both layouts are wired
 * after that. Before passing a click on, the listener reads the current TV from settingcontrol.
 * When there is none, it shows a no-device toast at most once per two seconds, using timeDelay's
 * shared timestamps, and the key is passed on either way.
 */
package com.BeldeDor.hisremote.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.hisremote.control.sendKeyManager;
import com.BeldeDor.hisremote.util.settingcontrol;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;

public class HisremoteControl_full_Activity extends Activity {

	private LayoutInflater mfactory;
	private Context mcontext;

	/* 虚拟按键 */
	private ImageButton bt_key0, bt_key1, bt_key2, bt_key3, bt_key4, bt_key5,
			bt_key6, bt_key7, bt_key8, bt_key9, bt_keyA, bt_keyB, bt_keyC,
			bt_keyD, bt_keyup, bt_keydown, bt_keyleft, bt_keyright, bt_ok,
			bt_return, bt_menu;
	private ImageButton remote_full_voiceup, remote_full_voicedown,
			remote_full_channelup, remote_full_channeldown, remote_full_setting;
	private Button bt_signalsorce, bt_tvkeeper, bt_multimedia, bt_scrdisplay;

	/**
	 * Each click replaces this with settingcontrol.getcurrentTV(), so the initial instance only
	 * lasts until the first click.
	 */
	private HisenseIGRSDeviceInfo currentTV = new HisenseIGRSDeviceInfo();
	sendKeyManager msendManager = sendKeyManager.getInstance();

	/**
	 * Read once when the activity object is built, before onCreate runs. initUI_left picks the
	 * layout from it, so a later change of current device is not picked up by this screen.
	 */
	private DeviceTypeVO totledevice = ComUtils.getCurrentDevice();

	private View.OnClickListener onclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			currentTV = settingcontrol.getcurrentTV();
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
			// Runs whether or not a TV was found above, so every click's view id reaches
			// onclick_key.
			msendManager.onclick_key(v.getId());

		}
	};
	private Toast mToast = null;
	/**
	 * State for timeDelay: this is the throttle window in milliseconds, firstTime is the time of
	 * the last accepted call, and lastTime is the time of the latest call. firstTime starts at 0,
	 * so the first check after launch passes.
	 */
	private double timeDelay = 2000;
	private double firstTime = 0, lastTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI_left();
	}

	/**
	 * setContentView must come before any findViewById, since every lookup below searches the
	 * layout set here. The enhanced layout adds the setting button plus bt_xing and bt_jing. The
	 * other layout adds the channel, multimedia, signal source, TV keeper, alternate and screen
	 * display buttons.
	 */
	private void initUI_left() {

		if (totledevice.isRemoteControlEnchancementSupport()) {
			setContentView(R.layout.hisremotecontrol_full_2);
			remote_full_setting = (ImageButton) findViewById(com.beltenor.base.R.string.setCancell);
			remote_full_setting.setOnClickListener(onclickListener);

			final ImageButton bt_xing = (ImageButton) findViewById(com.beltenor.base.R.string.set_pwd_success);
			bt_xing.setOnClickListener(onclickListener);
			final ImageButton bt_jing = (ImageButton) findViewById(com.beltenor.base.R.string.set_pwd_success_alert);
			bt_xing.setOnClickListener(onclickListener);
			bt_jing.setOnClickListener(onclickListener);
		} else {

			setContentView(R.layout.hisremotecontrol_full);

			remote_full_channelup = (ImageButton) findViewById(com.beltenor.base.R.string.valid_new_desc);
			remote_full_channelup.setOnClickListener(onclickListener);
			remote_full_channeldown = (ImageButton) findViewById(com.beltenor.base.R.string.valid_confirm_desc);
			remote_full_channeldown.setOnClickListener(onclickListener);

			// 多媒体按钮
			bt_multimedia = (Button) findViewById(com.beltenor.base.R.string.displayName);
			bt_multimedia.setOnClickListener(onclickListener);

			// 信号源设置
			bt_signalsorce = (Button) findViewById(com.beltenor.base.R.string.displayNameFailure);
			bt_signalsorce.setOnClickListener(onclickListener);

			// 电视管家
			bt_tvkeeper = (Button) findViewById(com.beltenor.base.R.string.displayNameLengthWrong);
			bt_tvkeeper.setOnClickListener(onclickListener);

			// 备用按钮
			final Button bt_alternate = (Button) findViewById(com.beltenor.base.R.string.valid_old_desc);
			bt_alternate.setOnClickListener(onclickListener);

			bt_scrdisplay = (Button) findViewById(com.beltenor.base.R.string.reg_password_valid);
			bt_scrdisplay.setOnClickListener(onclickListener);

		}
		// From here on, views are looked up in whichever layout was set above, so each of these
		// ids has to exist in both layouts for findViewById to return a view.
		final ImageButton home = (ImageButton) findViewById(com.beltenor.base.R.string.pwd_match);
		home.setOnClickListener(onclickListener);

		// mfactory is needed only by showAlertDialog, which inflates the dialog body with it.
		mcontext = this;
		mfactory = LayoutInflater.from(mcontext);

		bt_key1 = (ImageButton) findViewById(com.beltenor.base.R.string.regvalidusername);
		bt_key1.setOnClickListener(onclickListener);

		bt_key4 = (ImageButton) findViewById(com.beltenor.base.R.string.reg_username_too_short);
		bt_key4.setOnClickListener(onclickListener);

		bt_key7 = (ImageButton) findViewById(com.beltenor.base.R.string.reg_username_too_long);
		bt_key7.setOnClickListener(onclickListener);

		bt_key2 = (ImageButton) findViewById(com.beltenor.base.R.string.reg_password_too_short);
		bt_key2.setOnClickListener(onclickListener);

		bt_key5 = (ImageButton) findViewById(com.beltenor.base.R.string.new_password_too_long);
		bt_key5.setOnClickListener(onclickListener);

		bt_key8 = (ImageButton) findViewById(com.beltenor.base.R.string.new_password_too_short);
		bt_key8.setOnClickListener(onclickListener);

		bt_key0 = (ImageButton) findViewById(com.beltenor.base.R.string.reg_confirmpwd_error);
		bt_key0.setOnClickListener(onclickListener);

		bt_key3 = (ImageButton) findViewById(com.beltenor.base.R.string.input_old_pwd);
		bt_key3.setOnClickListener(onclickListener);

		bt_key6 = (ImageButton) findViewById(com.beltenor.base.R.string.input_new_pwd);
		bt_key6.setOnClickListener(onclickListener);

		bt_key9 = (ImageButton) findViewById(com.beltenor.base.R.string.new_pwd_confirm);
		bt_key9.setOnClickListener(onclickListener);

		bt_menu = (ImageButton) findViewById(com.beltenor.base.R.string.comfirm_new_pwd);
		bt_menu.setOnClickListener(onclickListener);

		bt_keyup = (ImageButton) findViewById(com.beltenor.base.R.string.error_user_pwd_info);
		bt_keyup.setOnClickListener(onclickListener);

		bt_return = (ImageButton) findViewById(com.beltenor.base.R.string.error_user_info);
		bt_return.setOnClickListener(onclickListener);

		bt_keyleft = (ImageButton) findViewById(com.beltenor.base.R.string.error_login_info);
		bt_keyleft.setOnClickListener(onclickListener);
		bt_ok = (ImageButton) findViewById(com.beltenor.base.R.string.pwd_isnull);
		bt_ok.setOnClickListener(onclickListener);

		bt_keyright = (ImageButton) findViewById(com.beltenor.base.R.string.pwd_successful);
		bt_keyright.setOnClickListener(onclickListener);

		bt_keydown = (ImageButton) findViewById(com.beltenor.base.R.string.error_wifi_pwd);
		bt_keydown.setOnClickListener(onclickListener);

		remote_full_voiceup = (ImageButton) findViewById(com.beltenor.base.R.string.error_alert);
		remote_full_voiceup.setOnClickListener(onclickListener);

		remote_full_voicedown = (ImageButton) findViewById(com.beltenor.base.R.string.oldValidError);
		remote_full_voicedown.setOnClickListener(onclickListener);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	// 距上次返回 true 超过 time 毫秒时才返回 true
	private boolean timeDelay(double time) {
		boolean issuccess = false;
		// lastTime is updated on every call, but firstTime only on success, so the window counts
		// from the last true result. With the 2000 ms window, calls at t, t+1500 and t+2500 return
		// true, false and true.
		lastTime = System.currentTimeMillis();
		if (lastTime - firstTime > time) {
			firstTime = lastTime;
			issuccess = true;
		}
		return issuccess;
	}

	/**
	 * Builds a non-cancelable dialog with the given message, the Tips title and the inflated
	 * addfriend layout as its body. The back key therefore does not close it, and the button found
	 * in that body is what cancels it.
	 */
	private void showAlertDialog(String showmessage) {
		final View textEntryView = mfactory.inflate(com.beltenor.base.R.layout.addfriend, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(showmessage).setCancelable(false)
				.setTitle(R.string.Tips);
		builder.setView(textEntryView);
		final AlertDialog alert = builder.create();

		final Button btn_ok = (Button) textEntryView
				.findViewById(com.beltenor.base.R.string.pref_xmpp_server);
		// The dialog's button takes focus so it is the focused control when the dialog appears.
		btn_ok.setFocusable(true);
		btn_ok.setFocusableInTouchMode(true);
		btn_ok.requestFocus();
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alert.cancel();
			}
		});

		// alert was only just created and has not been shown, so this takes the show branch.
		if (alert.isShowing()) {
			alert.dismiss();
		} else {
			alert.show();

		}
		// 显示位置
		WindowManager windowManager = getWindowManager();

		Display display = windowManager.getDefaultDisplay();
		// The attributes are changed after show() and written back with setAttributes so the
		// visible window is resized. On a 720 by 1280 portrait display this gives a height of 384
		// and a width of 360. x and y of 0 add no offset to the window's gravity position.
		WindowManager.LayoutParams params = alert.getWindow().getAttributes();
		params.height = (int) (display.getHeight() * 0.3);
		params.width = (int) (display.getWidth() * 0.5);
		params.x = 0;
		params.y = 0;
		alert.getWindow().setAttributes(params);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
