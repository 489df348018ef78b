/*
 * A remote-control screen that hosts three tab activities through a LocalActivityManager and ties
 * them to a target TV chosen from the device list in settingcontrol. onCreate checks the network
 * first: with no connection it shows only a dialog that leads to Wi-Fi settings, and otherwise it
 * builds the tabs and title, registers a receiver that finishes the activity, and starts service
 * initialisation with ui_handler under a loading dialog. Messages on ui_handler drive everything
 * after that: message 24 starts findDevices, whose polling thread posts init() back to the main
 * thread, and the other cases re-match the current TV or show dialogs. inithandler must run before
 * initserve, because initserve passes ui_handler to PadInitmanager. keyTVlist and m_currentTab are
 * static, so they are shared by every instance in the process.
 */
package com.BeldeDor.hisremote.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.BeldeDor.His_MultiScreenApplication;
import com.BeldeDor.HisenseService.PsLogServiceInterface;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.hiscloudshare.view.Global_view;
import com.BeldeDor.hisremote.control.sendKeyManager;
import com.BeldeDor.hisremote.util.settingcontrol;
import com.BeldeDor.util.util_2;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;
import com.BeldeDor.util.Global;
import com.BeldeDor.util.Log;
import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HisremoteControlActivity extends HisremoteControl_Title_Activity implements
		TabHost.OnTabChangeListener {
	String TAG = "PadInputMethod";
	static int tableinfo = 0;
	/**
	 * Refilled from settingcontrol.getMediaList() in init, setting and message 22;
	 * showchoosedialog and ClickEvent index into it by list position, so those positions must
	 * match the list the dialog rows were built from.
	 */
	private static ArrayList<HisenseIGRSDeviceInfo> keyTVlist = new ArrayList<HisenseIGRSDeviceInfo>();
	private int currentTabID = 0;
	/**
	 * Index chosen in showchoosedialog's single-choice list; it starts at 0 to match the item that
	 * list preselects.
	 */
	private int ischeked = 0;
	/**
	 * Starts as an empty info object, so init can treat a null serviceName as "no match found".
	 * init sets it to null when there is no target name, and message 22 checks for that null
	 * before matching.
	 */
	private HisenseIGRSDeviceInfo currentTV = new HisenseIGRSDeviceInfo();
	private Tv_Adapter mtvadapter;
	/**
	 * Rows for Tv_Adapter; each map holds ispress (the row is the current TV), index (1-based
	 * position) and tv_name.
	 */
	private ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
	private Dialog setting_dialog = null;

	/**
	 * Set in onStop; the ui_handler cases read it to skip dialogs while the screen is not visible.
	 */
	private boolean is_runonback = false;
	private static final int ON_TOUCH_DISTANCE = 80;
	static final int TOUCHNOTHING = 0;
	static final int ONFLINGLEFT = 1;
	static final int ONFLINGRIGHT = 2;
	static final int TOUCHTABLE = 3;
	/**
	 * Read once, when the activity is constructed. An empty name means there is no specific
	 * target, and init and chackKeyboard branch on that.
	 */
	private DeviceTypeVO totledevice = ComUtils.getCurrentDevice();
	/**
	 * Set only at the end of init, so message 22 ignores list updates that arrive before the first
	 * match has been made.
	 */
	private boolean initover = false;
	/**
	 * Records whether onCreate took the connected path. onDestroy uninitialises and unregisters
	 * the receiver only when this is true, because the receiver is registered only on that path.
	 */
	private boolean isnetok = true;

	private KillremoteReceiver killremotereceiver;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("liulihuan", "initui start");
		util_2.closeOtherMultiScreen(this);
		mcontext = this;
		mfactory = LayoutInflater.from(mcontext);
		inithandler();
		// Without a network only the settings dialog is shown: no content view, tabs, receiver or
		// service start.
		if (!Global_view.checkNetWorkStatus(this)){
			isnetok = false;
			showSettingPanel(this, getString(R.id.accountLayout));
		} else {
			isnetok = true;
			setContentView(com.BeldeDor.HDPhone.R.layout.hisremotecontrol);
			// singleMode is false so each tab keeps its own activity. dispatchCreate and
			// dispatchResume run before initUI, where tabHost.setup(activityGroup) needs the
			// manager in place for intent-based tab content.
			activityGroup = new LocalActivityManager(this, false);
			activityGroup.dispatchCreate(savedInstanceState);
			activityGroup.dispatchResume();
			initUI();
			inintUI_button();
			Log.i("log", "======================>onCreate over");
			registreceiver();
			Global.sendBroadcast_on();
			Log.i("liulihuan", "initui over");
			initserve();
		}
	}

	/**
	 * The receiver registered here is unregistered in onDestroy, but only when isnetok is true.
	 */
	private void registreceiver() {
		IntentFilter filter = new IntentFilter();  
		filter.addAction("android.intent.action.MultiScreen_Over_little");
		 killremotereceiver = new KillremoteReceiver();
		registerReceiver(killremotereceiver, filter);
		Log.i("liulihuan", "注册成功！");
	}

	/**
	 * When the broadcast arrives, clears the pad-to-TV state, stops server logging and finishes
	 * the activity through onExit; onDestroy then does the remaining cleanup.
	 */
	private class KillremoteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context ctx, Intent it) {
			Log.i("liulihuan", "remote  receive kill_MultiScreen");
			ComUtils.setPad2tvState(false);
			PsLogServiceInterface.sendLogToServerStop();
			onExit();
		}
	}
	
	
	/**
	 * Polls once a second on a background thread until the current device's name and IP both match
	 * an entry in the LAN media server list, or the name is empty, or eight passes have run. It
	 * then hands over to init on the main thread.
	 */
	private void findDevices(){
		new Thread() {
			public void run() {
				boolean istrue = true;
				int time = 0;
				while (istrue) {
					DeviceTypeVO totlecurrentdevice_temp = ComUtils.getCurrentDevice();
					// An empty name needs no wait: the loop ends after this pass's one-second
					// sleep (time becomes 1).
					if (totlecurrentdevice_temp.getName().equals("")) {
						istrue = false;
					} else {
						Log.i("liulihuan", "current"
								+ totlecurrentdevice_temp.getName()
								+ totlecurrentdevice_temp.getIp());
						
						ArrayList<HisenseIGRSDeviceInfo> His_devicelist = HisenseIGRSMultiScreenInterface.GetMediaServerList_Lan();
						for (int i = 0; i < His_devicelist.size(); i++) {
							Log.i("liulihuan", "闪联TVtemp"
									+ His_devicelist.get(i).serviceName
									+ His_devicelist.get(i).host);
							if (totlecurrentdevice_temp.getName().equals(
									His_devicelist.get(i).serviceName)
									&& totlecurrentdevice_temp.getIp().equals(
											His_devicelist.get(i).host)) {
								istrue = false;
							}
						}
					}
					// The sleep comes after every check, including the one that found a match, so
					// even an immediate match waits one second. An interrupted sleep does not
					// advance time.
					try {
						Thread.sleep(1000);
						time++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Caps the wait at about eight seconds when the device never shows up.
					if(8 == time)
						istrue = false;
				}
				// mHandler was created on the main thread, so closeLoadingDialog and init, which
				// may show a Toast and call finish, run on the UI thread.
				mHandler.post(new Runnable() {				
					@Override
					public void run() {
						closeLoadingDialog();	
						init();
					}
				});
			}
		}.start();
	}
	
	/**
	 * Handles messages sent through ui_handler, which initserve() gives to PadInitmanager. Except
	 * for 28, each case does nothing while the activity is stopped (is_runonback).
	 */
	private void inithandler() {
		// Created in onCreate on the main thread, so handleMessage runs on the UI thread and may
		// touch dialogs directly.
		ui_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 24:
					if (!is_runonback) {
						findDevices();
					}
					break;
				case 25:
					if (!is_runonback) {
						closeLoadingDialog();
						Log.i("log", "==============>服务没有启动成功");
						show_dialog(
								ComUtils.getString(com.BeldeDor.HDPhone.R.string.cloudshare_servicestart_failed),
								true);
					}
					break;
				case 22:
					Log.i("log", "==============>设备自动更新,未使用");
					if (!is_runonback && initover) {
						Log.i("log", "==============>设备自动更新，使用");
						settingcontrol.initGetList();
						if (currentTV != null) {
							boolean ishavecurrent = false;
							// If the current TV's name is still in the refreshed list, the fresh
							// entry replaces it, which picks up any changed host. If no entry
							// matches, the dialog is shown with logout set, and its OK button
							// exits the process.
							keyTVlist = settingcontrol.getMediaList();
							for (int i = 0; i < keyTVlist.size(); i++) {
								Log.i("liulihuan", "闪联设备"
										+ keyTVlist.get(i).serviceName);
								if (currentTV.serviceName
										.equals(keyTVlist.get(i).serviceName)) {
									currentTV = keyTVlist.get(i);
									settingcontrol.setcurrentTV(keyTVlist
											.get(i));
									ishavecurrent = true;
								}
							}
							if (!ishavecurrent) {
								Log.i("liulihuan", "闪联列表中一共"
										+ keyTVlist.size() + "个设备，没有当前使用的设备");
								show_dialog(
										ComUtils.getString(com.BeldeDor.HDPhone.R.string.cloudshare_current_device_offline),
										true);
							}
						}

					}
					break;
				case 28:
					Log.i("log", "==============>!wificonnected");
					// Rechecks connectivity itself rather than trusting the message. In the
					// background with no network it broadcasts off and over and exits the process
					// without a dialog, because no UI is visible.
					if (!checkNetWorkStatus(HisremoteControlActivity.this)) {
						settingcontrol.setcurrentTV(null);
						if (is_runonback) {
							Global.sendBroadcast_off();
							Global.sendBroadcast_over();
							System.exit(0);
						} else {
							show_dialog(ComUtils.getString(com.BeldeDor.HDPhone.R.string.cloudshare_line_interrupt),
									true);

						}
					} else {
						Toast.makeText(getApplicationContext(), com.BeldeDor.HDPhone.R.string.wifiLinked,
								Toast.LENGTH_LONG).show();
					}
					break;
				case 29:
					if (!is_runonback) {
						Log.i("log", "==============>runningException");

						show_dialog("系统出现异常，请退出重新启动！", true);
						settingcontrol.setcurrentTV(null);

					}
					break;
				default:
					break;
				}

			}
		};

	}
	
	/**
	 * Stores tvlistsize, the TV count at this time, for the log. With a target name set,
	 * currentTV keeps a null serviceName until an entry matches; if none matches, the activity
	 * shows a Toast and finishes.
	 */
	private void init(){
		tvlistsize = settingcontrol.initGetList();

		Log.i("log", "==============>设备" + tvlistsize);
		Log.i("liulihuan", "totle 设备" + totledevice);
		if (!totledevice.getName().equals("")) {
			keyTVlist = settingcontrol.getMediaList();
			for (int i = 0; i < keyTVlist.size(); i++) {
				Log.i("liulihuan", "闪联设备"
						+ keyTVlist.get(i).serviceName);
				if (totledevice.getName().equals(
						keyTVlist.get(i).serviceName)) {
					currentTV = keyTVlist.get(i);
					settingcontrol.setcurrentTV(keyTVlist.get(i));
				}
			}
			if (currentTV.serviceName == null) {
				Log.i("liulihuan", "闪联列表中一共" + tvlistsize
						+ "个设备，没有海信库提供的设备"+totledevice.getName());
				Toast.makeText(
						getApplicationContext(),
						ComUtils.getString(com.BeldeDor.HDPhone.R.string.remote_thedevice_notfind),
						Toast.LENGTH_LONG).show();
				finish();
			}
		} else {
			// Clearing both copies makes message 22 skip matching and makes setting mark no row as
			// pressed.
			currentTV = null;
			settingcontrol.setcurrentTV(null);
			Log.i("liulihuan", "demo版");
		}

		initover = true;
	}

	// Pad初始化;
	private void initserve() {
		// Indeterminate and not cancelable. It is closed by findDevices' posted runnable or by
		// message 25. PadInitmanager is called only when the application context exists.
		showLoadingDialog(
				null,
				ComUtils.getString(com.BeldeDor.HDPhone.R.string.cloudshare_starting_service),
				true, false);
		if (null != His_MultiScreenApplication.getAppContext()) {
			Log.i("liulihuan", "init start");
			msendManager.PadInitmanager(
					His_MultiScreenApplication.getAppContext(), ui_handler);
			Log.i("liulihuan", "init over");
			Log.i("log", "------------------>PadInitinit");
		}

	}

	/*
	 * 初始化title的view
	 */
	private void inintUI_button() {
		super.initTitle();
	}

	@Override
	protected void onInputClieked() {
		// Chooses between two keyboard activities according to chackKeyboard.
		Intent toKeyboard;
		if (chackKeyboard()) {
			toKeyboard = new Intent(this, HisremoteControl_keybroad_Activity.class);
		} else {
			toKeyboard = new Intent(this, HisremoteControl_keybroad_Activity_2.class);
		}
		startActivity(toKeyboard);
	}

	/**
	 * False when there is no target name; otherwise the target device's own new-input-method flag
	 * decides.
	 */
	private boolean chackKeyboard() {
		if (totledevice.getName().equals("")) {
			return false;
		} else {
			return totledevice.isNewInputMethodSupport();

		}

	}

	private void initUI() {
		tabHost = (RemoteTabHost) findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);

		// Setup with activityGroup is needed because the tab contents are intents that start
		// activities.
		tabHost.setup(activityGroup);
		
		addTab();
		tabHost.setOnTabChangedListener(this);
		resetTabwidget(0);
		View.OnTouchListener touchTabhost = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}

		};
	}

	/**
	 * Tab tags become "0", "1" and "2" in this order; that order fixes the indices used by
	 * m_currentTab and resetTabwidget.
	 */
	private void addTab() {
		int tabId = 0;
		setIndicator(com.BeldeDor.HDPhone.R.drawable.mremote_title_button, tabId++,
				ComUtils.getString(com.BeldeDor.HDPhone.R.string.common), new Intent(this, HisremoteControl_Normal_Activity.class));
		setIndicator(com.BeldeDor.HDPhone.R.drawable.mremote_title_button, tabId++,
				ComUtils.getString(com.BeldeDor.HDPhone.R.string.fullControl),
				new Intent(this, HisremoteControl_full_Activity.class));
		setIndicator(com.BeldeDor.HDPhone.R.drawable.mremote_title_button,
				tabId++, ComUtils.getString(com.BeldeDor.HDPhone.R.string.mouse), new Intent(
						this, HisremoteControl_mouse_Activity.class));
	}

	/**
	 * Rebuilds mData from a fresh list and marks the current TV's row pressed. Example: list [A,
	 * B] with B current gives rows (false, 1, A) and (true, 2, B). An empty list shows a notice
	 * without logout.
	 */
	protected void setting() {
		keyTVlist = settingcontrol.getMediaList();
		Log.i("liulihuan", "============>keyTVlist .size" + keyTVlist.size());
		if (keyTVlist.size() != 0) {
			mData.clear();
			for (int i = 0; i < keyTVlist.size(); i++) {
				if (settingcontrol.getcurrentTV() != null
						&& settingcontrol.getcurrentTV().serviceName
								.equals(keyTVlist.get(i).serviceName)) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ispress", true);
					map.put("index", i + 1);
					map.put("tv_name", keyTVlist.get(i).serviceName);
					mData.add(map);
				} else {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ispress", false);
					map.put("index", i + 1);
					map.put("tv_name", keyTVlist.get(i).serviceName);
					mData.add(map);
				}
				Log.i("log", "==============>一共有的设备" + keyTVlist.size());

			}
			setting_dialog(mData);

		} else {
			show_dialog("没有发现设备！", false);
			return;
		}
	}

	/**
	 * Created during field initialisation on the main thread, so runnables posted from
	 * findDevices' worker run on the UI thread.
	 */
	private Handler mHandler = new Handler();
	private float x_yuan = 0.0F;
	private float y_yuan = 0.0F;

	protected void onPause() {
		super.onPause();
	}

	/**
	 * Restores the tab last recorded by onTabChanged; m_currentTab is static, so it survives a
	 * re-created activity within the process.
	 */
	protected void onResume() {
		super.onResume();
		is_runonback = false;
		if (tabHost != null) {
			tabHost.setCurrentTab(m_currentTab);
		}
	}

	protected void onStop() {
		Log.i("liulihuan", "==================>onstop");
		// Cleared again in onResume.
		is_runonback = true;
		super.onStop();

	}

	/**
	 * The isnetok guard matches onCreate: uninit, broadcasts and unregistering happen only when
	 * the receiver and service were started.
	 */
	protected void onDestroy() {
		if (tabHost != null) {
			m_currentTab = 0;
		}
		if (isnetok) {
			HisenseIGRSMultiScreenInterface.PadUninit();
			Global.sendBroadcast_off();
			Toast.makeText(this, ComUtils.getString(com.BeldeDor.HDPhone.R.string.remote_out_already),
					Toast.LENGTH_SHORT).show();
			unregisterReceiver(killremotereceiver);
			
			Global.sendBroadcast_over();
		}
		super.onDestroy();
		Log.i("LOG", "mainActivity destroy!");
	}

	/**
	 * Reset to 0 on back press and on destroy, so a fresh launch opens the first tab while
	 * onResume restores the choice within a session.
	 */
	public static int m_currentTab = 0;
	private RemoteTabHost tabHost;
	private TabWidget tabWidget;
	private LayoutInflater mfactory;

	public void onBackPressed() {
		m_currentTab = 0;
		super.onBackPressed();
	}

	LocalActivityManager activityGroup;

	/**
	 * Inflates a custom tab view, puts the title in its text view, and adds a tab whose tag is the
	 * tab id as a string.
	 */
	private void setIndicator(int icon, int tabId, String tabtitle, Intent intent) {
		Log.i("TAG", "setIndicator setIndicator!");
		View tabView = LayoutInflater.from(tabHost.getContext()).inflate(
				com.BeldeDor.HDPhone.R.layout.remotebottomtitle, null);
		TextView mtext = (TextView) tabView
				.findViewById(R.string.summary_auto_connect_lan);
		mtext.setText(tabtitle);
		String tabIdString = String.valueOf(tabId);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabIdString)
				.setIndicator(tabView).setContent(intent);
		tabHost.addTab(tabSpec);
	}

	/**
	 * Gives the selected tab's image the pressed background; passing 0 to the others removes their
	 * background.
	 */
	private void resetTabwidget(int index) {
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View normal = tabWidget.getChildAt(i);
			if (i == index) {
				ImageView iv_first = (ImageView) normal
						.findViewById(R.string.auto_connect_lan);
				iv_first
						.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.mremote_bottom_press);
			} else {
				ImageView iv_first = (ImageView) normal
						.findViewById(R.string.auto_connect_lan);
				iv_first.setBackgroundResource(0);
			}
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		Integer.valueOf(tabId);
		tableinfo = TOUCHTABLE;
		if (tabHost.getCurrentTab() == 0 || 1 == tabHost.getCurrentTab()) {
		} else if (tabHost.getCurrentTab() != 0) {
		}
		resetTabwidget(tabHost.getCurrentTab());

		m_currentTab = tabHost.getCurrentTab();
	}

	// 处理用户操作的事件的手势检测类
	private GestureDetector gestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	protected ProgressDialog loadingDialog;
	private Handler ui_handler;
	private int tvlistsize;
	private Context mcontext;
	private Button btn_title_input;
	private Button btn_title_mic;
	private ImageButton btn_title_setting;
	private ImageButton btn_title_mute;
	private SensorManager sensorMgr;
	sendKeyManager msendManager = sendKeyManager.getInstance();

	/**
	 * Dismisses any dialog already showing so that only one exists, then fixes the window at 400
	 * by 300 with zero offsets.
	 */
	private void showLoadingDialog(CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = ProgressDialog.show(this, title, message, indeterminate,
				cancelable);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = loadingDialog.getWindow().getAttributes();
		p.height = 300;
		p.width = 400;
		p.x = 0;
		p.y = 0;
		loadingDialog.getWindow().setAttributes(p);
	}

	private void closeLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Preselects item 0. Each click updates ischeked, and the positive button makes
	 * keyTVlist.get(ischeked) the current TV. The window takes 40% of the display width and 50% of
	 * its height: a 1280x800 display gives 512x400.
	 */
	public void showchoosedialog(CharSequence[] items) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(com.BeldeDor.HDPhone.R.string.choiceTargetTV);
		builder.setSingleChoiceItems(items, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						ischeked = item;
					}
				});
		builder.setPositiveButton(R.id.pwd,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						settingcontrol.setcurrentTV(keyTVlist.get(ischeked));
					}
				});
		AlertDialog alert = builder.create();
		if (alert.isShowing())
			alert.dismiss();
		else
			alert.show();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = alert.getWindow().getAttributes();
		p.height = (int) (d.getHeight() * 0.5);
		p.width = (int) (d.getWidth() * 0.4);
		p.x = 0;
		p.y = 0;
		alert.getWindow().setAttributes(p);
	}

	// 创建自定义的dialog实例
	public void setting_dialog(ArrayList<Map<String, Object>> data) {
		if (setting_dialog != null && setting_dialog.isShowing()) {
			setting_dialog.cancel();
		}
		View layout = (View) getLayoutInflater().inflate(com.BeldeDor.HDPhone.R.layout.settingdialog,
				null);
		setting_dialog = new Dialog(this, com.BeldeDor.HDPhone.R.style.dialog_health);
		setting_dialog.setContentView(layout);
		setting_dialog.setCancelable(true);
		setting_dialog.setCanceledOnTouchOutside(true);
		setting_dialog.show();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();

		WindowManager.LayoutParams p = setting_dialog.getWindow().getAttributes();
		p.width = 500;
		p.height = 500;
		p.x = 0;
		p.y = 0;
		setting_dialog.getWindow().setAttributes(p);
		ListView settingingListView = (ListView) layout
				.findViewById(R.string.change_account);

		mtvadapter = new Tv_Adapter(this);
		mtvadapter.setDate(data);
		settingingListView.setAdapter(mtvadapter);
		settingingListView.setOnItemClickListener(new ClickEvent());

	}

	/**
	 * With keyTVlist empty the click only closes the dialog. Otherwise keyTVlist.get(position)
	 * becomes the current TV.
	 */
	private class ClickEvent implements AdapterView.OnItemClickListener {
		/**
		 * Each TV gets a row appended to mData, pressed only at the clicked position, and the
		 * adapter is re-pointed and refreshed on each pass; after the loop the choice is stored
		 * and the dialog closes.
		 */
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			if (0 != keyTVlist.size()) {
				for (int i = 0; i < keyTVlist.size(); i++) {

					if (i == position) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("ispress", true);
						map.put("index", i + 1);
						map.put("tv_name", keyTVlist.get(i).serviceName);
						mData.add(map);
					} else {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("ispress", false);
						map.put("index", i + 1);
						map.put("tv_name", keyTVlist.get(i).serviceName);
						mData.add(map);
					}
					mtvadapter.setDate(mData);
					mtvadapter.notifyDataSetChanged();
					Log.i("log", "==============>设备" + keyTVlist.size());
				}
				Log.i("log", "===========>mData.get(arg2)" + mData.get(position));
				settingcontrol.setcurrentTV(keyTVlist.get(position));
				setting_dialog.cancel();
			} else {
				setting_dialog.cancel();
			}
		}
	}

	/**
	 * Back does not close this dialog but an outside touch does. OK always cancels it; with
	 * islogout set it also uninitialises, broadcasts off and over, and ends the process.
	 */
	public void show_dialog(String show_text, final boolean islogout) {
		if (setting_dialog != null && setting_dialog.isShowing()) {
			setting_dialog.cancel();
		}
		View layout = (View) getLayoutInflater().inflate(com.BeldeDor.HDPhone.R.layout.showdialog,
				null);
		setting_dialog = new Dialog(this, com.BeldeDor.HDPhone.R.style.dialog_health);
		setting_dialog.setContentView(layout);
		setting_dialog.setCancelable(false);
		setting_dialog.setCanceledOnTouchOutside(true);
		setting_dialog.show();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();

		WindowManager.LayoutParams p = setting_dialog.getWindow().getAttributes();
		p.width = 350;
		p.height = 300;
		p.x = 0;
		p.y = 0;
		setting_dialog.getWindow().setAttributes(p);
		TextView mtextView = (TextView) layout
				.findViewById(R.string.lan_devices_manage);
		mtextView.setText(show_text);

		Button btn_ok = (Button) layout.findViewById(R.string.no_licence_fail);
		btn_ok.setFocusable(true);
		btn_ok.setFocusableInTouchMode(true);
		btn_ok.requestFocus();
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setting_dialog.cancel();
				if (islogout) {
					HisenseIGRSMultiScreenInterface.PadUninit();
					Global.sendBroadcast_off();
					Global.sendBroadcast_over();
					System.exit(0);
				}

			}
		});
	}

	/**
	 * True only when an active network exists and is connected, whatever its type, so a mobile
	 * connection also counts.
	 */
	public static boolean checkNetWorkStatus(Context context) {
		boolean result;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isConnected()) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * Not cancelable, so the user must pick a button. The positive button opens Wi-Fi settings and
	 * then finishes this activity; the negative button only finishes it.
	 */
	private void showSettingPanel(Context context,String string) {
		Resources res = context.getResources();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(string);
		builder.setMessage(res.getString(R.id.loginLayout));
		builder.setCancelable(false);
		builder.setPositiveButton(res.getString(R.id.usr_name), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						context.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
						if (dialog != null) {
							dialog.dismiss();
							finish();
						}
					}
				});
		builder.setNegativeButton(res.getString(R.id.descLabel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialog != null) {
					dialog.dismiss();
					finish();
				}
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Only finishes the activity; the teardown happens in onDestroy.
	 */
	public void onExit() {
		finish();
	}

}
