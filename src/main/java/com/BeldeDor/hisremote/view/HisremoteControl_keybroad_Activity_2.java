/*
 * Shows an on-screen keyboard whose key presses go to a remote device through sendKeyManager,
 * while the same characters are mirrored locally in remote_view. KEYBOARD_KIND selects one of four
 * layouts: kinds 1 and 2 form the words mode and kinds 3 and 4 the other mode, and shift swaps
 * within a pair. update_UI pushes the kind into the KeyBoardInterface singleton and relabels every
 * key, so later label lookups match the buttons. Each key press briefly shows a bubble above the
 * key, which a Timer task closes after 500 ms by messaging mHandler on the main thread. Holding
 * delete repeats it every 300 ms through the same handler.
 */
package com.BeldeDor.hisremote.view;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.hisremote.control.sendKeyManager;
import com.BeldeDor.hisremote.util.keyBoard.KeyBoardInterface;
import com.BeldeDor.hisremote.util.settingcontrol;
import com.BeldeDor.util.Log;
import com.beltenor.base.R;

import java.util.Timer;
import java.util.TimerTask;

public class HisremoteControl_keybroad_Activity_2 extends HisremoteControl_Title_Activity {

	private Context mcontext;
	private LayoutInflater mfactory;
	private SensorManager sensorMgr;
	/**
	 * Starts non-null, so before_onclick raises no warning until a key press has refreshed it from
	 * settingcontrol.getcurrentTV().
	 */
	private HisenseIGRSDeviceInfo currentTV = new HisenseIGRSDeviceInfo();
	/** 键盘信息 **/
	private KeyBoardInterface keyboard_instance = KeyBoardInterface.Instance();
	private sendKeyManager msendManager = sendKeyManager.getInstance();
	/**
	 * Layout in use, from 1 to 4; it is also sent with every key code so the receiver can tell
	 * which layout produced the key.
	 */
	private int KEYBOARD_KIND = 1;
	/**
	 * True while the words mode (kinds 1 and 2) is active; it decides which pair the shift keys
	 * toggle between.
	 */
	private boolean is_current_words = true;

	/**
	 * Local copy of the typed text, kept in step with what is sent: letter keys append, delete
	 * removes the last character and enter clears it.
	 */
	private StringBuilder now_text = new StringBuilder();
	/**
	 * Set by the touch listener and read by delRunnalbe, which stops repeating as soon as it turns
	 * false.
	 */
	private boolean isDelDown = false;

	/**
	 * Drives only the delete key (remote_1_11), which gets this touch listener rather than a click
	 * listener, so that press and release can start and stop the repeat.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.string.infoGroupName:
				// The device warning uses the currentTV value from the last key press, because
				// this path does not refresh it.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isDelDown = true;
					Log.i("sx_tag", "--------------->ACTION_DOWN");
					before_onclick();
					startDel();
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// CANCEL is treated like UP, so the repeat also stops when the gesture is
					// taken away from the button.
					isDelDown = false;
					Log.i("sx_tag", "--------------->ACTION_UP");
					stopDel();
				}
			}
			// Returning false leaves the event unconsumed, so the button still handles it and
			// keeps its normal pressed appearance.
			return false;
		}
	};

	/**
	 * A zero delay makes the first delete happen at once; delRunnalbe then reposts itself. Holding
	 * for 700 ms gives deletes at 0, 300 and 600 ms, which is three characters.
	 */
	private void startDel() {
		mHandler.postDelayed(delRunnalbe, 0);
	}

	/**
	 * Removes any pending repeat at once, so no extra delete lands after release even if a post
	 * was already queued.
	 */
	private void stopDel() {
		mHandler.removeCallbacks(delRunnalbe);
	}

	// Repeats the delete key every 300 ms while it is held down
	private Runnable delRunnalbe = new Runnable() {
		@Override
		public void run() {
			// Checked on every run as well as in stopDel, so a repeat that is already queued when
			// the finger lifts deletes nothing more.
			if (isDelDown) {
				Log.i("sx_tag", "--------------->Del!!");
				msendManager.onclick_keyboard_key(R.string.infoGroupName,
						KEYBOARD_KIND);
				// The delete key is still sent when the local text is empty; only the local trim
				// is skipped, which avoids a negative index.
				if (now_text.length() > 0) {
					now_text.delete(now_text.length() - 1, now_text.length());
					remote_view.setText(now_text);
				}
				// Reposting from inside run() is what makes the repeat; each run schedules exactly
				// one more until the key is released.
				mHandler.postDelayed(delRunnalbe, 300);
			} else {
				stopDel();
			}
		}
	};

	/**
	 * Handles the direction and OK buttons, which send plain key ids through onclick_key with no
	 * layout kind and no local text change.
	 */
	private View.OnClickListener onclicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// This local variable hides the field, so these buttons neither read nor update the
			// currentTV used by the keyboard keys.
			HisenseIGRSDeviceInfo currentTV = settingcontrol.getcurrentTV();
			// The toast is throttled by timeDelay, and the key below is sent whether or not a
			// device is present.
			if (currentTV == null && timeDelay(timeDelay)) {
				mToast = Toast.makeText(getApplicationContext(),
						com.BeldeDor.HDPhone.R.string.NoDevice, Toast.LENGTH_SHORT);
				if (mToast != null) {
					mToast.show();
				}
			}
			sendKeyManager.getInstance().onclick_key(v.getId());
		}
	};

	/**
	 * Holds the last warning toast, shared by this listener and before_onclick.
	 */
	private Toast mToast = null;
	/**
	 * Minimum gap in milliseconds between two no-device warnings.
	 */
	private double timeDelay = 2000;
	/**
	 * Time of the last accepted call; it starts at 0, so the very first call always passes.
	 */
	private double firstTime = 0;
	private double lastTime = 0;

	/**
	 * Returns true at most once per time-ms window, measured from the last call that returned
	 * true. With time 2000 and a first pass at t, a call at t+1500 returns false and one at t+2100
	 * returns true.
	 */
	private boolean timeDelay(double time) {
		boolean istime = false;
		lastTime = System.currentTimeMillis();// 返回当前时间，以毫秒为单位，计时从1970年1月1日开始
		// lastTime is updated on every call, but firstTime moves only when the window has passed,
		// so rejected calls do not extend the wait.
		if ((lastTime - firstTime) > time) {
			firstTime = lastTime;
			istime = true;
		}
		return istime;
	}

	/**
	 * Handles every key of the keyboard grid. Character keys warn if no device is set, send their
	 * id with the current kind, and append the label the current layout gives that key. Shift and
	 * mode keys only change KEYBOARD_KIND and relabel, without sending anything.
	 */
	private View.OnClickListener btn_onclicklisner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Refreshed before before_onclick reads it, so the no-device warning reflects the
			// state at this press.
			currentTV = settingcontrol.getcurrentTV();
			// Runs before the switch, so the bubble for a shift or mode key shows the layout as it
			// was before the key takes effect.
			showpopwindow(v);
			switch (v.getId()) {
			case R.string.alert:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.alert,
						KEYBOARD_KIND);
				// The appended text comes from the same layout that labelled the button, because
				// update_UI set the singleton to KEYBOARD_KIND.
				now_text.append(keyboard_instance.getKey_1_1_Name());
				remote_view.setText(now_text);
				break;
			case R.string.reg_btn:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.reg_btn,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_1_2_Name());
				remote_view.setText(now_text);
				break;
			case R.string.reging:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.reging,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_1_3_Name());
				remote_view.setText(now_text);
				break;
			case R.string.login_failure:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.login_failure,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_1_4_Name());
				remote_view.setText(now_text);
				break;
			case R.string.serviceNotConnectError:
				before_onclick();
				msendManager.onclick_keyboard_key(
						R.string.serviceNotConnectError, KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_1_5_Name());
				remote_view.setText(now_text);
				break;
			case R.string.noNetwork:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.noNetwork,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_1_6_Name());
				remote_view.setText(now_text);
				break;
			case R.string.addFriend:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.addFriend,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_1_7_Name());
				remote_view.setText(now_text);
				break;
			case R.string.friend_name:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.friend_name,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_1_8_Name());
				remote_view.setText(now_text);
				break;
			case R.string.verif_msg:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.verif_msg,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_1_9_Name());
				remote_view.setText(now_text);
				break;
			case R.string.nickName:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.nickName,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_1_10_Name());
				remote_view.setText(now_text);
				break;
			case R.string.infoGroupName:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.infoGroupName,
						KEYBOARD_KIND);
				// Same trim as the held-delete path: sends the key and drops one character only
				// when there is one.
				if (now_text.length() > 0) {
					now_text.delete(now_text.length() - 1, now_text.length());
					remote_view.setText(now_text);
				}
				break;
			case R.string.xing:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.xing,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_2_1_Name());
				remote_view.setText(now_text);
				break;
			case R.string.addFriendSuccess:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.addFriendSuccess,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_2_2_Name());
				remote_view.setText(now_text);
				break;
			case R.string.app_background_service_titile:
				before_onclick();
				msendManager.onclick_keyboard_key(
						R.string.app_background_service_titile, KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_2_3_Name());
				remote_view.setText(now_text);
				break;
			case R.string.cancelShareSetting:
				before_onclick();
				msendManager.onclick_keyboard_key(
						R.string.cancelShareSetting, KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_2_4_Name());
				remote_view.setText(now_text);
				break;
			case R.string.shareDirHasCancel:
				before_onclick();
				msendManager.onclick_keyboard_key(
						R.string.shareDirHasCancel, KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_2_5_Name());
				remote_view.setText(now_text);
				break;
			case R.string.about:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.about,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_2_6_Name());
				remote_view.setText(now_text);
				break;
			case R.string.versionname:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.versionname,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_2_7_Name());
				remote_view.setText(now_text);
				break;
			case R.string.notifyAddFriends:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.notifyAddFriends,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_2_8_Name());
				remote_view.setText(now_text);
				break;
			case R.string.notifyISAddFriends:
				before_onclick();
				msendManager.onclick_keyboard_key(
						R.string.notifyISAddFriends, KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_2_9_Name());
				remote_view.setText(now_text);
				break;
			case R.string.buttonOK:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.buttonOK,
						KEYBOARD_KIND);
				// Enter sends its key and then empties the local text instead of appending
				// anything.
				now_text.delete(0, now_text.length());
				remote_view.setText(now_text);
				break;
			case R.string.autoLanBootStart:
				// Shift stays inside the current mode: 1 and 2 swap in words mode, 3 and 4 swap
				// otherwise. Any other value is left unchanged.
				if (is_current_words) {
					if (KEYBOARD_KIND == 1) {
						KEYBOARD_KIND = 2;
					} else if (KEYBOARD_KIND == 2) {
						KEYBOARD_KIND = 1;
					}
				} else {
					if (KEYBOARD_KIND == 3) {
						KEYBOARD_KIND = 4;
					} else if (KEYBOARD_KIND == 4) {
						KEYBOARD_KIND = 3;
					}
				}
				update_UI(KEYBOARD_KIND);
				break;
			case R.string.autoWanBootStart:
				before_onclick();
				msendManager.onclick_keyboard_key(
						R.string.autoWanBootStart, KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_3_2_Name());
				remote_view.setText(now_text);
				break;
			case R.string.changeAutoLanServiceInfo:
				before_onclick();
				msendManager.onclick_keyboard_key(
						R.string.changeAutoLanServiceInfo, KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_3_3_Name());
				remote_view.setText(now_text);
				break;
			case R.string.auto_start:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.auto_start,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_3_4_Name());
				remote_view.setText(now_text);
				break;
			case R.string.manual_start:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.manual_start,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_3_5_Name());
				remote_view.setText(now_text);
				break;
			case R.string.igrs_base_upgrate_title:
				before_onclick();
				msendManager.onclick_keyboard_key(
						R.string.igrs_base_upgrate_title, KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_3_6_Name());
				remote_view.setText(now_text);
				break;
			case R.string.igrs_base_upgrate_content:
				before_onclick();
				msendManager.onclick_keyboard_key(
						R.string.igrs_base_upgrate_content, KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_3_7_Name());
				remote_view.setText(now_text);
				break;
			case R.string.downIGRSAPK:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.downIGRSAPK,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_3_8_Name());
				remote_view.setText(now_text);
				break;
			case R.string.timeout_connect:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.timeout_connect,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_3_9_Name());
				remote_view.setText(now_text);
				break;
			case R.string.downfail:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.downfail,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_3_10_Name());
				remote_view.setText(now_text);
				break;
			case R.string.upPwding:
				if (is_current_words) {
					if (KEYBOARD_KIND == 1) {
						KEYBOARD_KIND = 2;
					} else if (KEYBOARD_KIND == 2) {
						KEYBOARD_KIND = 1;
					}
				} else {
					if (KEYBOARD_KIND == 3) {
						KEYBOARD_KIND = 4;
					} else if (KEYBOARD_KIND == 4) {
						KEYBOARD_KIND = 3;
					}
				}
				update_UI(KEYBOARD_KIND);
				break;
			// Mode switch always lands on the unshifted kind of the other mode. From kind 2 it
			// goes to 3 with is_current_words false, and pressing again goes back to 1.
			case R.string.bind_devices:
				if (is_current_words) {
					KEYBOARD_KIND = 3;
					is_current_words = false;
				} else {
					KEYBOARD_KIND = 1;
					is_current_words = true;
				}
				update_UI(KEYBOARD_KIND);
				break;
			case R.string.input_deviceId:
				before_onclick();
				msendManager.onclick_keyboard_key(R.string.input_deviceId,
						KEYBOARD_KIND);
				now_text.append(keyboard_instance.getKey_4_2_Name());
				remote_view.setText(now_text);
				break;
			case R.string.verifycode:
				if (is_current_words) {
					KEYBOARD_KIND = 3;
					is_current_words = false;
				} else {
					KEYBOARD_KIND = 1;
					is_current_words = true;
				}
				update_UI(KEYBOARD_KIND);
				break;
			}
		}
	};

	private ImageButton bt_keyup;
	private ImageButton bt_keydown;
	private ImageButton bt_keyleft;
	private ImageButton bt_keyright;
	private ImageButton bt_ok;

	private TextView remote_view;
	private Button remote_1_1;
	private Button remote_1_2;
	private Button remote_1_3;
	private Button remote_1_4;
	private Button remote_1_5;
	private Button remote_1_6;
	private Button remote_1_7;
	private Button remote_1_8;
	private Button remote_1_9;
	private Button remote_1_10;
	private ImageButton remote_1_11;

	private Button remote_2_1;
	private Button remote_2_2;
	private Button remote_2_3;
	private Button remote_2_4;
	private Button remote_2_5;
	private Button remote_2_6;
	private Button remote_2_7;
	private Button remote_2_8;
	private Button remote_2_9;
	private ImageButton remote_2_10;

	private ImageButton remote_3_1;
	private Button remote_3_2;
	private Button remote_3_3;
	private Button remote_3_4;
	private Button remote_3_5;
	private Button remote_3_6;
	private Button remote_3_7;
	private Button remote_3_8;
	private Button remote_3_9;
	private Button remote_3_10;
	private ImageButton remote_3_11;

	private Button remote_4_1;
	private Button remote_4_2;
	private Button remote_4_3;
	private TimerTask mtask_showpop;
	/**
	 * One Timer thread runs every bubble-closing task; it is cancelled in onDestroy.
	 */
	private Timer mtimer = new Timer();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initUI looks up views. initUI must also run before
		// initsensor, which sizes remote_view.
		super.onCreate(savedInstanceState);
		setContentView(com.BeldeDor.HDPhone.R.layout.hisremotecontrol_keybroad_2);
		super.initTitle();
		initUI();
		initsensor();
		// Sets the singleton to kind 1 before update_UI reads labels from it; update_UI sets it
		// again, so both leave it at kind 1.
		keyboard_instance.setKeyBoard(KEYBOARD_KIND);
		is_current_words = true;
		update_UI(KEYBOARD_KIND);
	}

	private LinearLayout m_bg;
	public LinearLayout mlinearlayout;

	private void initUI() {
		inittime();
		mcontext = this;
		mfactory = LayoutInflater.from(mcontext);
		// m_bg is looked up here, and showpopwindow anchors its bubble to this same view id.
		m_bg = (LinearLayout) findViewById(R.string.serverConnected);
		mlinearlayout = (LinearLayout) findViewById(R.string.serverDisConnected);
		remote_view = (TextView) findViewById(R.string.lanServerDisConnected);

		remote_1_1 = (Button) findViewById(R.string.alert);
		remote_1_1.setOnClickListener(btn_onclicklisner);
		remote_1_2 = (Button) findViewById(R.string.reg_btn);
		remote_1_2.setOnClickListener(btn_onclicklisner);
		remote_1_3 = (Button) findViewById(R.string.reging);
		remote_1_3.setOnClickListener(btn_onclicklisner);
		remote_1_4 = (Button) findViewById(R.string.login_failure);
		remote_1_4.setOnClickListener(btn_onclicklisner);
		remote_1_5 = (Button) findViewById(R.string.serviceNotConnectError);
		remote_1_5.setOnClickListener(btn_onclicklisner);
		remote_1_6 = (Button) findViewById(R.string.noNetwork);
		remote_1_6.setOnClickListener(btn_onclicklisner);
		remote_1_7 = (Button) findViewById(R.string.addFriend);
		remote_1_7.setOnClickListener(btn_onclicklisner);
		remote_1_8 = (Button) findViewById(R.string.friend_name);
		remote_1_8.setOnClickListener(btn_onclicklisner);
		remote_1_9 = (Button) findViewById(R.string.verif_msg);
		remote_1_9.setOnClickListener(btn_onclicklisner);
		remote_1_10 = (Button) findViewById(R.string.nickName);
		remote_1_10.setOnClickListener(btn_onclicklisner);
		// The delete key gets only the touch listener, so presses and releases go through
		// touchListener instead of btn_onclicklisner.
		remote_1_11 = (ImageButton) findViewById(R.string.infoGroupName);
		remote_1_11.setOnTouchListener(touchListener);

		remote_2_1 = (Button) findViewById(R.string.xing);
		remote_2_1.setOnClickListener(btn_onclicklisner);
		remote_2_2 = (Button) findViewById(R.string.addFriendSuccess);
		remote_2_2.setOnClickListener(btn_onclicklisner);
		remote_2_3 = (Button) findViewById(R.string.app_background_service_titile);
		remote_2_3.setOnClickListener(btn_onclicklisner);
		remote_2_4 = (Button) findViewById(R.string.cancelShareSetting);
		remote_2_4.setOnClickListener(btn_onclicklisner);
		remote_2_5 = (Button) findViewById(R.string.shareDirHasCancel);
		remote_2_5.setOnClickListener(btn_onclicklisner);
		remote_2_6 = (Button) findViewById(R.string.about);
		remote_2_6.setOnClickListener(btn_onclicklisner);
		remote_2_7 = (Button) findViewById(R.string.versionname);
		remote_2_7.setOnClickListener(btn_onclicklisner);
		remote_2_8 = (Button) findViewById(R.string.notifyAddFriends);
		remote_2_8.setOnClickListener(btn_onclicklisner);
		remote_2_9 = (Button) findViewById(R.string.notifyISAddFriends);
		remote_2_9.setOnClickListener(btn_onclicklisner);
		remote_2_10 = (ImageButton) findViewById(R.string.buttonOK);
		remote_2_10.setOnClickListener(btn_onclicklisner);

		remote_3_1 = (ImageButton) findViewById(R.string.autoLanBootStart);
		remote_3_1.setOnClickListener(btn_onclicklisner);
		remote_3_2 = (Button) findViewById(R.string.autoWanBootStart);
		remote_3_2.setOnClickListener(btn_onclicklisner);
		remote_3_3 = (Button) findViewById(R.string.changeAutoLanServiceInfo);
		remote_3_3.setOnClickListener(btn_onclicklisner);
		remote_3_4 = (Button) findViewById(R.string.auto_start);
		remote_3_4.setOnClickListener(btn_onclicklisner);
		remote_3_5 = (Button) findViewById(R.string.manual_start);
		remote_3_5.setOnClickListener(btn_onclicklisner);
		remote_3_6 = (Button) findViewById(R.string.igrs_base_upgrate_title);
		remote_3_6.setOnClickListener(btn_onclicklisner);
		remote_3_7 = (Button) findViewById(R.string.igrs_base_upgrate_content);
		remote_3_7.setOnClickListener(btn_onclicklisner);
		remote_3_8 = (Button) findViewById(R.string.downIGRSAPK);
		remote_3_8.setOnClickListener(btn_onclicklisner);
		remote_3_9 = (Button) findViewById(R.string.timeout_connect);
		remote_3_9.setOnClickListener(btn_onclicklisner);
		remote_3_10 = (Button) findViewById(R.string.downfail);
		remote_3_10.setOnClickListener(btn_onclicklisner);
		remote_3_11 = (ImageButton) findViewById(R.string.upPwding);
		remote_3_11.setOnClickListener(btn_onclicklisner);

		remote_4_1 = (Button) findViewById(R.string.bind_devices);
		remote_4_1.setOnClickListener(btn_onclicklisner);
		remote_4_2 = (Button) findViewById(R.string.input_deviceId);
		remote_4_2.setOnClickListener(btn_onclicklisner);
		remote_4_3 = (Button) findViewById(R.string.verifycode);
		remote_4_3.setOnClickListener(btn_onclicklisner);

		// The five direction and OK buttons share onclicklistener and send through onclick_key,
		// outside the keyboard layout system.
		bt_keyup = (ImageButton) findViewById(R.string.error_user_pwd_info);
		bt_keyup.setOnClickListener(onclicklistener);
		bt_keydown = (ImageButton) findViewById(R.string.error_wifi_pwd);
		bt_keydown.setOnClickListener(onclicklistener);
		bt_keyleft = (ImageButton) findViewById(R.string.error_login_info);
		bt_keyleft.setOnClickListener(onclicklistener);
		bt_keyright = (ImageButton) findViewById(R.string.pwd_successful);
		bt_keyright.setOnClickListener(onclicklistener);
		bt_ok = (ImageButton) findViewById(R.string.pwd_isnull);
		bt_ok.setOnClickListener(onclicklistener);

	}

	/**
	 * Width in pixels given to remote_view; it stays at its previous value (0 at first) when no
	 * branch in initsensor matches.
	 */
	int portempty;

	/**
	 * Chooses the text view width from the display. The shorter side decides the first branch, and
	 * the width decides the others.
	 */
	private void initsensor() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		int height = d.getHeight();
		int width = d.getWidth();
		int inch = 0;
		if (height > width)
			inch = width;
		else
			inch = height;
		// Examples: 720x1280 gives a shorter side of 720 and so 600; 1080x1920 has width 1080 and
		// gives 800; 1920x1080 has width 1920 and gives 600. If the shorter side is over 1000 and
		// the width is exactly 1100, no branch matches.
		if (inch <= 1000)
			portempty = 600;
		else if (width > 1000 && width < 1100)
			portempty = 800;
		else if (width > 1100)
			portempty = 600;

		// Applied once at creation; later rotation or resizing does not rerun this.
		remote_view.setWidth(portempty);
	}

	/**
	 * The parameter hides the field, so callers pass the kind in explicitly. Only keys with text
	 * labels are relabeled; delete, enter and the two shift ImageButtons are not.
	 */
	private void update_UI(int KEYBOARD_KIND) {
		keyboard_instance.setKeyBoard(KEYBOARD_KIND);

		remote_1_1.setText(keyboard_instance.getKey_1_1_Name());
		remote_1_2.setText(keyboard_instance.getKey_1_2_Name());
		remote_1_3.setText(keyboard_instance.getKey_1_3_Name());
		remote_1_4.setText(keyboard_instance.getKey_1_4_Name());
		remote_1_5.setText(keyboard_instance.getKey_1_5_Name());
		remote_1_6.setText(keyboard_instance.getKey_1_6_Name());
		remote_1_7.setText(keyboard_instance.getKey_1_7_Name());
		remote_1_8.setText(keyboard_instance.getKey_1_8_Name());
		remote_1_9.setText(keyboard_instance.getKey_1_9_Name());
		remote_1_10.setText(keyboard_instance.getKey_1_10_Name());

		remote_2_1.setText(keyboard_instance.getKey_2_1_Name());
		remote_2_2.setText(keyboard_instance.getKey_2_2_Name());
		remote_2_3.setText(keyboard_instance.getKey_2_3_Name());
		remote_2_4.setText(keyboard_instance.getKey_2_4_Name());
		remote_2_5.setText(keyboard_instance.getKey_2_5_Name());
		remote_2_6.setText(keyboard_instance.getKey_2_6_Name());
		remote_2_7.setText(keyboard_instance.getKey_2_7_Name());
		remote_2_8.setText(keyboard_instance.getKey_2_8_Name());
		remote_2_9.setText(keyboard_instance.getKey_2_9_Name());

		// Both shift keys share one background: one image for the unshifted kinds 1 and 3 and
		// another for 2 and 4. Any other value leaves the background as it was.
		if (KEYBOARD_KIND == 1 || KEYBOARD_KIND == 3) {
			remote_3_1.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.remote_shift_already);
			remote_3_11.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.remote_shift_already);
		} else if (KEYBOARD_KIND == 2 || KEYBOARD_KIND == 4) {
			remote_3_1.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.remote_shift_no);
			remote_3_11.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.remote_shift_no);
		}

		remote_3_2.setText(keyboard_instance.getKey_3_2_Name());
		remote_3_3.setText(keyboard_instance.getKey_3_3_Name());
		remote_3_4.setText(keyboard_instance.getKey_3_4_Name());
		remote_3_5.setText(keyboard_instance.getKey_3_5_Name());
		remote_3_6.setText(keyboard_instance.getKey_3_6_Name());
		remote_3_7.setText(keyboard_instance.getKey_3_7_Name());
		remote_3_8.setText(keyboard_instance.getKey_3_8_Name());
		remote_3_9.setText(keyboard_instance.getKey_3_9_Name());
		remote_3_10.setText(keyboard_instance.getKey_3_10_Name());

		remote_4_1.setText(keyboard_instance.getKey_4_1_Name());
		remote_4_2.setText(keyboard_instance.getKey_4_2_Name());
		remote_4_3.setText(keyboard_instance.getKey_4_3_Name());

	}

	/**
	 * Shows the no-device toast at most once per timeDelay window, based on the currentTV that the
	 * key handler just refreshed.
	 */
	private void before_onclick() {
		if (currentTV == null && timeDelay(timeDelay)) {
			mToast = Toast.makeText(getApplicationContext(),
					com.BeldeDor.HDPhone.R.string.NoDevice, Toast.LENGTH_SHORT);
			if (mToast != null) {
				mToast.show();
			}
		}
	}

	// 文本显示
	private void chang_text_view(int id) {
		// Appends the code of key 1_10, not its display name, to the shown text and refreshes the
		// view.
		now_text.append(keyboard_instance.getKey_1_10_Code());
		remote_view.setText(now_text);
	}

	private PopupWindow mPopwindow_paopao;
	private LinearLayout popLayout_pop_bg;
	private TextView mshow_text;
	private ImageView mshow_image;

	/**
	 * Replaces any current bubble with a new one above the pressed key and schedules its closing
	 * 500 ms later.
	 */
	private void showpopwindow(View mbuttonname) {
		// A TimerTask cannot be scheduled twice, so the old one is cancelled and inittime builds a
		// fresh one for the schedule call at the end.
		mtask_showpop.cancel();
		// Drops a close message that is already queued, so it cannot dismiss the bubble about to
		// be shown.
		mHandler.removeMessages(111);
		inittime();
		if (mPopwindow_paopao != null && mPopwindow_paopao.isShowing()) {
			mPopwindow_paopao.dismiss();
		}
		// 显示popwindow
		int height = mbuttonname.getHeight();
		// Bubble size is 1.5 times the key width and 1.5 times the key height plus 10. A key of
		// 80x100 gives 120x165, using integer division.
		int width = mbuttonname.getWidth();
		int[] animLocal = new int[2];
		mbuttonname.getLocationInWindow(animLocal);
		int left = animLocal[0];
		int top = animLocal[1];
		popLayout_pop_bg = (LinearLayout) (LayoutInflater.from(this).inflate(
				com.BeldeDor.HDPhone.R.layout.hisremotecontrol_keybroad_pop, null));
		popLayout_pop_bg.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.remote_keyboard_pop_bg);
		mPopwindow_paopao = new PopupWindow(popLayout_pop_bg,
				(width * 3 / 2), ((height + 10) * 3 / 2));// 获取控件long和high
		// The y offset equals the bubble height, so the bubble sits directly on top of the key. A
		// key top of 900 with height 100 puts the bubble at y 735.
		mPopwindow_paopao.showAtLocation(
				(View) findViewById(R.string.serverConnected),
				Gravity.LEFT | Gravity.TOP, left, top - ((height+10)*3) / 2);
		mPopwindow_paopao.setOutsideTouchable(true);// 点击区域外，让窗口消失
		// 设置弹出窗
		mshow_text = (TextView) popLayout_pop_bg
				.findViewById(R.string.bindResourceNetFailure);
		mshow_image = (ImageView) popLayout_pop_bg
				.findViewById(R.string.bind_fail);
		// 判断是按键还是imagebutton

		if (mbuttonname.equals(remote_1_11)) {
			mshow_text.setVisibility(View.GONE);
			mshow_image.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.remote_pop_del);
		} else if (mbuttonname.equals(remote_2_10)) {
			mshow_text.setVisibility(View.GONE);
			mshow_image.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.remote_pop_enter);
		} else if (mbuttonname.equals(remote_3_1)
				|| mbuttonname.equals(remote_3_11)) {
			mshow_text.setVisibility(View.GONE);
			// Here the shift bubble depends on the mode, not on the shift state: kinds 1 and 2 use
			// one image and kinds 3 and 4 the other.
			if (KEYBOARD_KIND != 3 && KEYBOARD_KIND != 4) {
				mshow_image
						.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.remote_pop_shift_already);
			} else {
				mshow_image
						.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.remote_pop_shift_kong);
			}
		} else if (mbuttonname.equals(remote_4_2)) {
			mshow_text.setVisibility(View.GONE);
		} else {
			// All other keys are Buttons, so their current label is copied into the bubble.
			String mtext_show = ((Button) mbuttonname).getText().toString();
			mshow_text.setText(mtext_show);
		}
		mtimer.schedule(mtask_showpop, 500);
	}

	/**
	 * Called on the main thread from mHandler; it dismisses only a bubble that is showing.
	 */
	private void closepaopao() {
		if (mPopwindow_paopao != null && mPopwindow_paopao.isShowing()) {
			mPopwindow_paopao.dismiss();
		}
	}

	/**
	 * Creates the task that closes the bubble. It must exist before the first showpopwindow call,
	 * which cancels it first; initUI ensures this.
	 */
	public void inittime() {
		mtask_showpop = new TimerTask() {
			@Override
			public void run() {
				// This runs on the Timer thread, so it does not dismiss directly but posts message
				// 111 to the main-thread handler.
				if (mPopwindow_paopao != null && mPopwindow_paopao.isShowing()) {
					mHandler.sendEmptyMessage(111);
					// Cancels itself after its single use, although schedule with a delay already
					// runs it only once.
					cancel();
				}
			}
		};
	}

	/**
	 * Created when the activity is built on the main thread, so it runs both the close messages
	 * and the repeating delete there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 111 is the only message handled: it closes the key bubble.
			if (msg.what == 111) {
				closepaopao();
			}

		}
	};

	/**
	 * Shows a non-cancelable dialog with a custom view whose button closes it, then sizes the
	 * window to part of the screen.
	 */
	private void showAlertDialog(String showmessage) {

		View textEntryView = mfactory.inflate(R.layout.addfriend, null);
		AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
		builder2.setMessage(showmessage).setCancelable(false).setTitle("提示！");
		builder2.setView(textEntryView);
		// A dialog just created is never showing yet, so the check below always ends in show().
		final AlertDialog alert = builder2.create();
		Button btn_ok = (Button) textEntryView
				.findViewById(R.string.pref_xmpp_server);
		btn_ok.setFocusable(true);
		btn_ok.setFocusableInTouchMode(true);
		btn_ok.requestFocus();
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.cancel();
			}
		});
		if (alert.isShowing()) {
			alert.dismiss();
		} else {
			alert.show();
		}
		// 设置窗口大小
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = alert.getWindow().getAttributes();
		// Sizes are set after show() against the whole display. A 1080x1920 screen gives a window
		// of 540 wide by 576 tall.
		p.height = (int) (d.getHeight() * 0.3);
		p.width = (int) (d.getWidth() * 0.5);
		p.x = 0;
		p.y = 0;
		alert.getWindow().setAttributes(p);
	}

	@Override
	public void onBackPressed() {
		// Runs the parent's closeInputService before the default back handling finishes the
		// activity.
		closeInputService();

		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Cancelling the Timer discards any pending close task and ends its thread, so no message
		// reaches mHandler after the activity is destroyed.
		mtimer.cancel();
		super.onDestroy();
	}

}
