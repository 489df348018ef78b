/*
 * Main screen that shows a grid of feature tiles for the current device and a slide-in settings
 * panel for choosing another device. On create it reads the current device from ComUtils, maps its
 * app type to devicesType, loads the tile data for that type and starts an automatic update check.
 * Tapping the setting image binds and starts the IDeviceService; a background thread then fetches
 * the users string and posts two messages to mHandler, which switch the panel from a searching
 * view to a device list. Confirming a selection stores that device, reloads the tiles and resets
 * the saved source values in shared preferences. Tile 0 registers a receiver that follows the
 * pad-to-TV screen-transfer state and finishes the activity once stopping succeeds.
 */
package com.BeldeDor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.BeldeDor.ControlByMind.controlByMind.VideoActivity_mind;
import com.BeldeDor.HisenseService.PsLogServiceInterface;
import com.BeldeDor.TV2Pad.TV2pad.VideoActivity_tv2pad;
import com.BeldeDor.adapter.DevicesAdapter;
import com.BeldeDor.adapter.ThumbAdapter;
import com.BeldeDor.hisAIWI.startAIWIclient;
import com.BeldeDor.hiscloudshare.view.HisenseCloudShareActivity;
import com.BeldeDor.hisremote.view.HisremoteControlActivity;
import com.BeldeDor.histvprogramgather.view.MainTabActivity;
import com.BeldeDor.pad2TV.pad2TV.Pad2TvTransManager;
import com.BeldeDor.util.ComConstants;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;
import com.BeldeDor.util.Global;
import com.BeldeDor.util.Log;
import com.BeldeDor.util.UpdateManager;
import com.dorbeNex.IDeviceService;
import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BeldeDorActivity extends Activity {
	/**
	 * Set to the application context in onCreate, so getAppContext returns null until an instance
	 * has been created.
	 */
	private static Context m_appContext = null;
	private GridView gvAppThumb;

	private ListView lstAppDevices;
	/**
	 * Tile rows from ComUtils.getAppData; on a grid click, each row's "hidActivityId" entry is
	 * passed to switchActivity.
	 */
	private ArrayList<Map<String, Object>> mDate;
	/**
	 * One map per entry of mDiviceList in the same order, so a list position indexes both; the
	 * flag values are the strings "0" and "1".
	 */
	private ArrayList<Map<String, Object>> mDevicesDate;
	private ThumbAdapter thumbAdapter;
	private DevicesAdapter devicesAdapter;

	private ImageView imgSetting;

	private PopupWindow mPopupWindow;
	private DeviceTypeVO currentDevice;

	private ArrayList<DeviceTypeVO> mDiviceList = new ArrayList<DeviceTypeVO>();

	/**
	 * Stays -1 until setdevicesType maps the app type, and returns to -1 for any unknown type.
	 */
	private int devicesType = -1;

	/**
	 * Position last tapped in the device list; -1 means none, and onCompleted then applies
	 * nothing.
	 */
	private int mIndexTVchoosen = -1;
	private String mSelectedTvName = "";
	private String mLastedTvName = "";
	private String mAppType = "";

	private ProgressDialog loadingDialog = null;

	private String usersInfo = "";

	private UpdateManager updateManager = null;

	/**
	 * The state is read from the "ACTION" extra rather than from the intent's action; registerBR
	 * filters on the single action com.BeldeDor.ACTION_PAD2TV_CONNECTION_STATE.
	 */
	private BroadcastReceiver commonBR = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getStringExtra("ACTION");
			if ("ACTION_PAD2TV_CONNECTION_STATE_ERROE"
					.equals(action)) {
				// The first error shows a non-cancelable waiting dialog and asks
				// Pad2TvTransManager to stop; while isStoping is true, later error broadcasts are
				// only logged, so stop is requested once.
				if (!isStoping) {
					Log.i("sx_tag", "---------------------->receive error");
					closeLoadingDialog();
					showLoadingDialog(ComUtils.getString(R.id.confirmLayout),
							ComUtils.getString(com.BeldeDor.HDPhone.R.string.tip_waiting_for_close_trans_screen),
							 true, false);
					isStoping = true;
					Pad2TvTransManager.getInstance().stopTransScreen();
				}
				else {
					Log.i("sx_tag", "---------------------->ignore receive error");
				}
			}
			else if ("ACTION_PAD2TV_CONNECTION_STATE_SUCCESS".equals(action)) {
				Log.i("sx_tag", "---------------------->receive success");
				ComUtils.toast(His_MultiScreenApplication.getAppContext(),
						ComUtils.getString(com.BeldeDor.HDPhone.R.string.tip_start_trans_screen));
				closeLoadingDialog();
			}
			else if ("ACTION_PAD2TV_CONNECTION_STATE_STOP_SUCCESS"
					.equals(action)) {
				// Stop confirmed: closeSuccess tears down the dialog and receiver and finishes the
				// activity.
				closeSuccess();
			}
		}
	};

	public static Context getAppContext(){
		return m_appContext;
	}
	/**
	 * Dismisses the dialog, sends the two Global broadcasts, shows a toast, unregisters commonBR
	 * and finishes; because the receiver is already gone here, the unregister in onDestroy throws
	 * and is caught.
	 */
	private void closeSuccess() {
		Log.i("sx_tag", "---------------------->receive close_success");
		closeLoadingDialog();
		Global.sendBroadcast_off();
		Global.sendBroadcast_over();
		ComUtils.toast(His_MultiScreenApplication.getAppContext(),
				ComUtils.getString(com.BeldeDor.HDPhone.R.string.tip_stop_trans_screen));
		unregisterReceiver(commonBR);
		finish();
	}
	
	private void registerBR() {
		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic.addAction("com.BeldeDor.ACTION_PAD2TV_CONNECTION_STATE");
		registerReceiver(commonBR, filter_dynamic);
	}

	@SuppressWarnings("deprecation")
	public void showLoadingDialog(CharSequence title, CharSequence message,
			 boolean indeterminate,
			boolean cancelable) {
		closeLoadingDialog();
		loadingDialog = ProgressDialog.show(
				BeldeDorActivity.this, title, message, indeterminate, cancelable);
		
		WindowManager m = getWindowManager();
		m.getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = loadingDialog.getWindow().getAttributes();  //获取对话框当前的参数值
		p.height = 400;
		p.width = 400;
		p.x = 0;
		p.y = 200;
		loadingDialog.getWindow().setAttributes(p);     //设置生效
	}
	
	/**
	 * The field is cleared only when the dialog was showing; a dialog that is not showing keeps
	 * its reference.
	 */
	private void closeLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void registerScreenBC() {
		IntentFilter screenOffFilter = new IntentFilter();
		screenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
	}

	/**
	 * Integer division by three: a 1080-pixel-wide screen gives deviceItemWidth 360, and 1000
	 * gives 333.
	 */
	private void initDyncData() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
        int height = metric.heightPixels;
        deviceItemWidth = width / 3;
		Log.d("sx_tag", "---------------------->width:" + width);
        Log.d("sx_tag", "---------------------->deviceItemWidth:" + deviceItemWidth);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("sx_tag", "----------------------->[Main onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_preference_item);
		// Stored before init so the static accessor is valid while the UI is being built.
		m_appContext = getApplicationContext();
		init();
		registerScreenBC();
		
		PsLogServiceInterface.sendLogToServerStart();
		
		// Automatic mode at start-up; checkForNew switches the same manager to manual when the
		// user asks.
		updateManager = new UpdateManager(this);
		updateManager.setManual(false);
	    updateManager.checkForNew();
	    updateManager.checkUpdateSuccess();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("sx_tag", "----------------------->{222onResume} MainActivityInFront:true");
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		Log.i("sx_tag", "----------------------->[onStop]");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.i("sx_tag", "***********HisenseMultiScreenActivity::onDestroy()************");
		super.onDestroy();
		Log.i("sx_tag", "----------------------->[onDestroy]");
		// isServiceBound becomes true in setting right after bindService, so unbinding happens
		// only if the settings panel was opened.
		if (isServiceBound) {
			unbindService(conn);
		}
		// Catches the case where registerBR never ran or closeSuccess already unregistered the
		// receiver.
		try {
			unregisterReceiver(commonBR);
		} catch (IllegalArgumentException e) {
			// receiver was not registered
		}
	}

	/**
	 * currentDevice must be read first, because setDataByDevicesType calls methods on it.
	 */
	private void init() {
		currentDevice = ComUtils.getCurrentDevice();
		initDyncData();
		initUI();
	}

	/**
	 * setDataByDevicesType must run before initThumbUI, since the grid adapter is given mDate.
	 */
	private void initUI() {
		initMainUI();
		setDataByDevicesType();
		initThumbUI();
	}

	private void initMainUI() {
		imgSetting = (ImageView) findViewById(R.string.pref_resource_title);
		imgSetting.setOnClickListener(clickListener);
	}

	private void setDataByDevicesType() {
		mSelectedTvName = currentDevice.getName();
		mLastedTvName = mSelectedTvName;
		Log.i("sx_tag", "------------------------------->[setDataByDevicesType]mSelectedTvName:"
				+ mSelectedTvName);
		Log.i("sx_tag", "------------------------------->[setDataByDevicesType]mLastedTvName:"
				+ mLastedTvName);
		mAppType = currentDevice.getAppType();
		setdevicesType();
		mDate = ComUtils.getAppData(devicesType, true, currentDevice.getPad2tvtype());
	}

	/**
	 * Maps app type "1" to 0, "2" to 1, "3" to 2 and "4" to 3; null is first turned into an empty
	 * string, which like any other value gives -1. For example "3" yields devicesType 2.
	 */
	private void setdevicesType() {
		mAppType = mAppType == null ? "" : mAppType;
		if ("3".equals(mAppType)) {
			devicesType = 2;
		} else if ("4".equals(mAppType)) {
			devicesType = 3;
		} else if ("2".equals(mAppType)) {
			devicesType = 1;
		} else if ("1".equals(mAppType)) {
			devicesType = 0;
		} else {
			devicesType = -1;
		}
	}

	private void initThumbUI() {
		gvAppThumb = (GridView) findViewById(R.string.pref_service_dialogtitle);
		gvAppThumb.setOnItemClickListener(itemClickListener);
		thumbAdapter = new ThumbAdapter(this);
		thumbAdapter.setDate(mDate);
		gvAppThumb.setAdapter(thumbAdapter);
	}

	/**
	 * Binds and starts the service with IDeviceService's class name as action in package
	 * com.dorbeNex. On the first open ius is still null, so getDeviceList only shows the searching
	 * view and the fetch runs later in onServiceConnected.
	 */
	private void setting() {
		bindService(new Intent(IDeviceService.class.getName()).setPackage("com.dorbeNex"), conn,
				Context.BIND_AUTO_CREATE);
		isServiceBound = true;
		startService(new Intent(IDeviceService.class.getName()).setPackage("com.dorbeNex"));
		showSettingPanel();
		getDeviceList();
	}

	/**
	 * Runs only when the Wi-Fi check passes; it closes the panel and switches the update manager
	 * to manual mode with its checking popup.
	 */
	private void checkForNew() {
		if (ComUtils.checkWIFI(this, ComUtils.getString(R.id.accountLayout))) {
			closePopWindow();
			updateManager.setManual(true);
			updateManager.showCheckingPopWindow();
			updateManager.checkForNew();
		}
	}

	private int deviceItemWidth = 0;

	/**
	 * Dispatches on the clicked view's id: setting image, confirm button, blank area and
	 * update-check button.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.string.pref_resource_title:
				setting();
				break;
			case R.string.sm_tbtn_connection_on:
				onCompleted();
				break;
			case R.string.main_btn_updatePassword:
				closePopWindow();
				break;
			case R.string.sm_txt_head:
				checkForNew();
				break;
			}
		}
	};

	/**
	 * The panel is always closed; the check size >= index + 1 means index < size, so with three
	 * devices index 2 is applied and index 3 is skipped.
	 */
	private void onCompleted() {
		closePopWindow();
		if (mIndexTVchoosen >= 0 && mDiviceList != null
				&& mDiviceList.size() >= mIndexTVchoosen + 1) {
			// Stores the chosen device in ComUtils and reads it back so currentDevice matches what
			// ComUtils holds.
			ComUtils.setCurrentDevice(mDiviceList.get(mIndexTVchoosen));
			currentDevice = ComUtils.getCurrentDevice();
			mSelectedTvName = mDiviceList.get(mIndexTVchoosen).getName();
			mLastedTvName = mSelectedTvName;
			mAppType = mDiviceList.get(mIndexTVchoosen).getAppType();
			setdevicesType();
			mDate = ComUtils.getAppData(devicesType, true, currentDevice.getPad2tvtype());
			thumbAdapter.setDate(mDate);
			//将tvname记录到本地
			SharedPreferences tvInfo = getSharedPreferences("Hisense_SP", 0);
			tvInfo.edit().putString("TVName", mSelectedTvName).commit();
			//重置已保存的信号源
			tvInfo.edit().putString("sourceName", "").commit();
			tvInfo.edit().putInt("sourceValue", -1).commit();
			Log.i("sx_tag", "------------------------------->[onCompleted]mLastedTvName:" + mLastedTvName);
			Log.i("sx_tag", "------------------------------->[onCompleted]mSelectedTvName:"
					+ mSelectedTvName);
		}
	}

	/**
	 * Replaces any open panel with a new full-size popup. llInitDeviceList and lstAppDevices are
	 * assigned here, so showDevicesUI and showSearchDevicesUI need this to have run first.
	 */
	private void showSettingPanel() {
		closePopWindow();
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.filebrowser, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		lstAppDevices = (ListView) popLayout
				.findViewById(R.string.pref_resource_default);
		RelativeLayout popBlank = (RelativeLayout) popLayout
				.findViewById(R.string.main_btn_updatePassword);
		LinearLayout settingPanel = (LinearLayout) popLayout
				.findViewById(R.string.main_btn_login);
		Button btnSettingSompleted = (Button) popLayout
				.findViewById(R.string.sm_tbtn_connection_on);
		Button btnSettingCheck = (Button) popLayout
				.findViewById(R.string.sm_txt_head);
		llInitDeviceList = (LinearLayout) popLayout
				.findViewById(R.string.pref_port_summary);

		lstAppDevices.setOnItemClickListener(itemClickListener);
		popBlank.setOnClickListener(clickListener);
		settingPanel.setOnClickListener(clickListener);
		btnSettingCheck.setOnClickListener(clickListener);
		btnSettingSompleted.setOnClickListener(clickListener);

		mPopupWindow.setFocusable(true);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow
				.setAnimationStyle(com.BeldeDor.HDPhone.R.style.PopupSlideAnimation);
		mPopupWindow.showAtLocation((View) findViewById(R.string.pref_port_dialogtitle),
				Gravity.RIGHT | Gravity.TOP, 0, 0);
	}

	/**
	 * Rebuilds mDevicesDate from the last fetched deviceList and attaches a new adapter each time.
	 */
	private void setSettingPanelData() {
		showDevicesUI();
		setDevicesData();
		devicesAdapter = new DevicesAdapter(this);
		devicesAdapter.setDate(mDevicesDate);
		lstAppDevices.setAdapter(devicesAdapter);
	}

	private void closePopWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/**
	 * With a bound service the fetch runs on a worker thread, and the handler messages move the
	 * view changes back to the main thread. If getUsers throws, usersInfo keeps its previous value
	 * and the finished message is still sent.
	 */
	private void getDeviceList() {
		if (ius == null) {
			onInit();
		} else {
			new Thread() {
				public void run() {
					mHandler.sendEmptyMessage(ComConstants.MST_PREPARED_GET_DEVICES_LIST);
					try {
						usersInfo = ius.getUsers();
					} catch (Exception e) {
						e.printStackTrace();
					}
					mHandler.sendEmptyMessage(ComConstants.MST_GET_DEVICES_LIST_OVER);
				}
			}.start();
		}
	}

	private IDeviceService ius = null;
	/**
	 * Created on the main thread, so its cases may touch views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ComConstants.MST_PREPARED_GET_DEVICES_LIST:
				showSearchDevicesUI();
				break;
			case ComConstants.MST_GET_DEVICES_LIST_OVER:
				showDevicesUI();
				onInitComplete(usersInfo);
				break;
			// Posted by startAIWIclient, which receives this handler in switchActivity case 7.
			case ComConstants.MSG_AIWI_START_OVER:
				closeLoadingDialog();
				finish();
				break;
			}
		}
	};

	private String deviceList = "";

	private ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
		}

		// Keeps the binder for later getDeviceList calls and runs the same fetch sequence
		// immediately.
		public void onServiceConnected(ComponentName name, IBinder service) {
			ius = IDeviceService.Stub.asInterface(service);
			new Thread() {
				public void run() {
					mHandler.sendEmptyMessage(ComConstants.MST_PREPARED_GET_DEVICES_LIST);
					try {
						usersInfo = ius.getUsers();
					} catch (Exception e) {
						e.printStackTrace();
					}
					mHandler.sendEmptyMessage(ComConstants.MST_GET_DEVICES_LIST_OVER);
				}
			}.start();
		}
	};

	private void onInit() {
		showSearchDevicesUI();
	}

	/**
	 * Keeps the raw users string that setDevicesData parses into devices.
	 */
	private void onInitComplete(String users) {
		deviceList = users;
		setSettingPanelData();
	}

	private LinearLayout llInitDeviceList;

	private boolean isStoping = false;

	private boolean isServiceBound = false;

	private void showDevicesUI() {
		lstAppDevices.setVisibility(View.VISIBLE);
		llInitDeviceList.setVisibility(View.GONE);
	}

	private void showSearchDevicesUI() {
		lstAppDevices.setVisibility(View.GONE);
		llInitDeviceList.setVisibility(View.VISIBLE);
	}

	/**
	 * The grid opens a feature; the device list only marks a row, and the device is applied later
	 * by onCompleted.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long rowId) {
			int id = adapterView.getId();
			switch (id) {
			case R.string.pref_service_dialogtitle:
				// The stored value must be an Integer, since it is cast and unboxed for
				// switchActivity.
				switchActivity((Integer) mDate.get(position).get("hidActivityId"));
				break;
			case R.string.pref_resource_default:
				mIndexTVchoosen = position;
				setSelectedItem(mDevicesDate, position);
				devicesAdapter.setDate(mDevicesDate);
				break;
			}
		}
	};

	/**
	 * Sets both flags to "1" at position and "0" elsewhere; with three rows and position 1, rows 0
	 * and 2 get "0". A position beyond the size marks no row.
	 */
	private void setSelectedItem(ArrayList<Map<String, Object>> data, int position) {
		if (data != null && position >= 0) {
			for (int i = 0; i < data.size(); i++) {
				Map<String, Object> map = data.get(i);
				if (i == position) {
					map.put("hidSelectedFlag", "1");
					map.put("hidCurrentFlag", "1");
				} else {
					map.put("hidSelectedFlag", "0");
					map.put("hidCurrentFlag", "0");
				}
			}
		}
	}

	/**
	 * Ids 1 and 2 need the Wi-Fi check; id 0 only registers commonBR and starts no activity; 6 and
	 * unknown ids do nothing.
	 */
	public void switchActivity(int activityId) {
		Intent intent;
		switch (activityId) {
		case 0:
			registerBR();
			break;
		case 1:
			if (ComUtils.checkWIFI(this,getString(R.id.accountLayout))) {
				intent = new Intent(this, VideoActivity_tv2pad.class);
				startActivity(intent);
				finishActivity();
			}
			break;
		case 2:
			if (ComUtils.checkWIFI(this, getString(R.id.accountLayout))) {
				intent = new Intent(this, VideoActivity_mind.class);
				startActivity(intent);
				finishActivity();
			}
			break;
		case 3:
			intent = new Intent(this, HisenseCloudShareActivity.class);
			startActivity(intent);
			finishActivity();
			break;
		case 4:
			intent = new Intent(this, HisremoteControlActivity.class);
			startActivity(intent);
			finishActivity();
			break;
		case 5:
			 intent = new Intent(this, HelpActivity.class);
			startActivity(intent);
			break;
		case 7:
			startAIWIclient mstart = new startAIWIclient(mHandler, this);
    		mstart.StartAIWI();
			break;
		case 8:
			intent = new Intent(this, MainTabActivity.class);
			startActivity(intent);
			break;
		}
	}

	private void finishActivity() {
	}

	/**
	 * Parses deviceList with ComUtils and builds one row per device, marking as current the device
	 * whose name equals mSelectedTvName.
	 */
	private void setDevicesData() {
		mDiviceList = (ArrayList<DeviceTypeVO>) ComUtils
				.getDeviceListFromServer(deviceList);
		mDevicesDate = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < mDiviceList.size(); i++) {
			String name = mDiviceList.get(i).getName();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("lbDevicesName", name);
			map.put("hidPlusData", "44");
			map.put("hidSelectedFlag", "0");
			Log.i("sx_tag", "------------------------------->[For::setDevicesData]mSelectedTvName:"
					+ mSelectedTvName);
			if (mSelectedTvName.equals(name)) {
				map.put("hidCurrentFlag", "1");
			} else {
				map.put("hidCurrentFlag", "0");
			}
			mDevicesDate.add(map);
		}
	}
}
