/*
 * Lists the devices reported by a bound device service and lets the user pick one, then hands off
 * to BeldeDorActivity. onCreate first checks two companion packages, installing whichever needs an
 * update and finishing; otherwise it shows the picker or forwards to the tutorial screen.
 * initViews binds the service, and the connection starts a background getUsers() call. That worker
 * thread posts MSG_TYPE_REFRESH to show the searching panel, then MST_GET_DEVICES_LIST_OVER, and
 * the handler passes the shared str result to onInitComplete. opType decides whether that result
 * feeds the first display (showTvlist, which may select a device automatically) or a manual
 * refresh.
 */
package com.BeldeDor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.BeldeDor.adapter.TvAdapter;
import com.BeldeDor.util.ComConstants;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;
import com.BeldeDor.util.Global;
import com.BeldeDor.util.Log;
import com.dorbeNex.IDeviceService;
import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 显示设备列表，并选择一个Tv
 *
 */
public class BeldeDorSelectActivity extends Activity{
	
	/**
	 * MSG_TYPE_INIT and MSG_TYPE_REFRESH double as opType values, for the first load and a
	 * user-triggered reload; MSG_TYPE_REFRESH also tells the handler to show the searching panel.
	 */
	private final static int MSG_TYPE_INIT = 0;
	private final static int MSG_TYPE_REFRESH = 1;
	
	private ListView lvTvs;
	private Button btnEnterDemoMode;
	private LinearLayout llInitDeviceList;
	private LinearLayout selectDevicesTip;
	private RelativeLayout rlNoDevicesFound;
	private ImageView imgRefresh;
	
	/**
	 * Rows for TvAdapter, rebuilt together with mDiviceList by setDate1 so that row i describes
	 * device i; the item click depends on that alignment.
	 */
	private ArrayList<Map<String, Object>> mDate;
	private Resources res;
	private TvAdapter tvAdapter;
	private ArrayList<DeviceTypeVO> mDiviceList = new ArrayList<DeviceTypeVO>();
	
	/**
	 * Index of the chosen row; it stays 0 until a row is clicked, and that is the value showTvlist
	 * reads in its single-device case.
	 */
	private int mIndexTVchoosen = 0;
	
	/**
	 * Selects what onInitComplete does with the next result: initViews sets MSG_TYPE_INIT, the
	 * refresh icon sets MSG_TYPE_REFRESH.
	 */
	private int opType = MSG_TYPE_INIT;
	
	/**
	 * Tells onDestroy whether to unbind conn; every onCreate path that finishes before initViews
	 * clears it, because those paths never bind.
	 */
	private boolean isdisconnect = true;
	
	/**
	 * Raw device-list text, written by the worker thread and read on the main thread once
	 * MST_GET_DEVICES_LIST_OVER is handled.
	 */
	private String str="";
	
	/**
	 * Created on the main thread, so the worker's results reach the views through this handler
	 * rather than from the thread itself.
	 */
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TYPE_REFRESH:
				showSearchDevicesUI();
				break;
			case ComConstants.MST_GET_DEVICES_LIST_OVER: // after call getUsers()
				onInitComplete(str);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * True while a getUsers() thread runs; the refresh icon checks it so a second thread does not
	 * start while one is in flight.
	 */
	private boolean isRefreshingDevices = false;
	
	private IDeviceService ius = null;
	private String deviceList = "";
	
	private ServiceConnection conn = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName arg0) {

		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The first fetch starts here: initViews calls getDeviceList right after bindService,
			// when ius is still null, so that call only shows the searching panel.
			ius = IDeviceService.Stub.asInterface(service);
			isRefreshingDevices = true;
			if (ius != null) {
				new Thread() {

					public void run() {
						mHandler.sendEmptyMessage(MSG_TYPE_REFRESH);
						try {
							// Blocking remote call kept off the main thread; on an exception the
							// result becomes an empty string.
							str = ius.getUsers();
						} catch (Exception e) {
							str = "";
							e.printStackTrace();
						}
						isRefreshingDevices = false;
						mHandler.sendEmptyMessage(ComConstants.MST_GET_DEVICES_LIST_OVER);
					};
				}.start();
			}
		}
	};
	
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.string.pref_xmpp_credentials:		//进入DEMO模式
				goDemoMode();
				break;
			case R.string.pref_resource_summary:
				// A failed Wi-Fi check ends the click before opType changes.
				if(!ComUtils.checkWIFI(BeldeDorSelectActivity.this, ComUtils.getString(R.id.accountLayout))){
					return;
				}
				opType = MSG_TYPE_REFRESH;
				if(!isRefreshingDevices){
					getDeviceList();
				}
				break;
			default:
				break;
			}
		}
	};
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// Stores the picked device, saves its name, IP and app type (showTvlist later
			// reselects by the saved name), then replaces this screen with BeldeDorActivity.
			mIndexTVchoosen = i;
			//保存当前的设备信息（名称和IP地址）
			ComUtils.setCurrentDevice(mDiviceList.get(mIndexTVchoosen));
			//以后正式启动后执行的是HisenseMultiScreenActivity
			SharedPreferences tvInfo = BeldeDorSelectActivity.this.getSharedPreferences("Hisense_SP", MODE_PRIVATE);
			// Each value goes through its own edit and commit, so the three keys are written one
			// after another rather than together.
			tvInfo.edit().putString("TVName", mDiviceList.get(mIndexTVchoosen).getName()).commit();
			tvInfo.edit().putString("TVIp", mDiviceList.get(mIndexTVchoosen).getIp()).commit();
			tvInfo.edit().putString("appType", mDiviceList.get(mIndexTVchoosen).getAppType()).commit();
			Intent intent = new Intent(BeldeDorSelectActivity.this, BeldeDorActivity.class);
			startActivity(intent);
			finish();
		}
	};
	
	/**
	 * With no service yet, only the searching panel is shown and onServiceConnected starts the
	 * fetch when the binding arrives; otherwise the same fetch runs here, and on an exception str
	 * keeps its previous value.
	 */
	private void getDeviceList() {
		if(ius == null) {
			onInit();
		} else {
			isRefreshingDevices = true;
			new Thread() {
				public void run() {
					mHandler.sendEmptyMessage(MSG_TYPE_REFRESH);
					try {
						str = ius.getUsers();
					} catch (Exception e) {
						e.printStackTrace();
					}
					isRefreshingDevices = false;
					mHandler.sendEmptyMessage(ComConstants.MST_GET_DEVICES_LIST_OVER);
				};
			}.start();
		}
	}

	private void onInit() {
		showSearchDevicesUI();
	}
	
	/**
	 * The result is kept in deviceList, which setDate1 parses, before branching on opType.
	 */
	private void onInitComplete(String str){
		Log.i("sx_tag", "--------------------------->" + str);
		deviceList = str;
		
		switch (opType) {
		case MSG_TYPE_INIT:
			showTvlist();
			break;
		case MSG_TYPE_REFRESH:
			refresh();
			break;
		default:
			break;
		}
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The returned flag is ignored here; the check runs again each time the screen comes back
		// to the foreground.
		ComUtils.checkWIFI(this, getString(R.id.accountLayout));
		Log.i("sx_tag", "----------------------->[onResume]");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("sx_tag", "----------------------->[onStop]");
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.i("sx_tag", "----------------------->[onBackPressed]");
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("sx_tag", "----------------------->[onDestroy]");
		
		// Unbinds only when onCreate reached initViews; the install and tutorial paths never bound
		// conn.
		if(isdisconnect){
			unbindService(conn);
		}
			
	}
	/**
	 * True when com.beltenor.base needs no update.
	 */
	private boolean checkIgrsBase() {
		return !ComUtils.needUpdate(this,
				"com.beltenor.base", 
				"pad_LWS_demo_2.0.1.9908_IgrsBase_release_173.apk");
		
	}
	
	/**
	 * True when com.dorbeNex needs no update.
	 */
	private boolean checkDeviceService() {
		return !ComUtils.needUpdate(this,
				"com.dorbeNex", 
				"DorbeNex_3002.apk");
	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//检测必要的服务
		if(!checkIgrsBase() && !checkDeviceService()) {
			isdisconnect = false;
			if(ComUtils.isSDCardAvailable()) {
				ComUtils.deleteDirs();
				ComUtils.installApk(this, com.BeldeDor.HDPhone.R.string.tip_install_device_service,
						ComUtils.getRootPath(),
						"DorbeNex_3002.apk");
				ComUtils.installApk(this, com.BeldeDor.HDPhone.R.string.tip_install_igrs,
						ComUtils.getRootPath(),
						"pad_LWS_demo_2.0.1.9908_IgrsBase_release_173.apk");
			} else {
				ComUtils.deleteDirs(this);
				ComUtils.installApk(this, com.BeldeDor.HDPhone.R.string.tip_install_device_service,
						"DorbeNex_3002.apk");
				ComUtils.installApk(this, com.BeldeDor.HDPhone.R.string.tip_install_igrs,
						"pad_LWS_demo_2.0.1.9908_IgrsBase_release_173.apk");
			}
			
			finish();
		} else if(!checkIgrsBase()) {
			isdisconnect = false;
			if(ComUtils.isSDCardAvailable()) {
				ComUtils.deleteDirs();
				ComUtils.installApk(this, com.BeldeDor.HDPhone.R.string.tip_install_igrs,
						ComUtils.getRootPath(),
						"pad_LWS_demo_2.0.1.9908_IgrsBase_release_173.apk");
			} else {
				ComUtils.deleteDirs(this);
				ComUtils.installApk(this, com.BeldeDor.HDPhone.R.string.tip_install_igrs,
						"pad_LWS_demo_2.0.1.9908_IgrsBase_release_173.apk");
			}
			finish();
		} else if(!checkDeviceService()) {
			isdisconnect = false;
			if(ComUtils.isSDCardAvailable()) {
				ComUtils.deleteDirs();
				ComUtils.installApk(this, com.BeldeDor.HDPhone.R.string.tip_install_device_service,
						ComUtils.getRootPath(),
						"DorbeNex_3002.apk");
			} else {
				ComUtils.deleteDirs(this);
				ComUtils.installApk(this, com.BeldeDor.HDPhone.R.string.tip_install_device_service,
						"DorbeNex_3002.apk");
			}
			finish();
		} else{			
				// The picker shows at once when the launch intent sets isshowlancher, or once when
				// isuseintomain is set; clearing isuseintomain sends the next launch back to the
				// tutorial rule. That rule opens the tutorial while isusecourse_show is true,
				// which is the default when it was never saved.
				boolean isshowlancher = false;
				if(getIntent() != null){
					isshowlancher = getIntent().getBooleanExtra("isshowlancher",false);
				}				
				if(isshowlancher){
					setContentView(R.layout.compose_message_activity);
					initViews();
				}else{
					SharedPreferences courseinfo = getSharedPreferences("Hisense_MultiScreen", MODE_PRIVATE);
					if(courseinfo.getBoolean("isuseintomain", false)){
						courseinfo.edit().putBoolean("isuseintomain", false).commit();
						setContentView(R.layout.compose_message_activity);
						initViews();
					}else{
						if(courseinfo.getBoolean("isusecourse_show", true)){
							//进入教程页面
							Intent intent = new Intent(BeldeDorSelectActivity.this, FirstCourseActivity.class);
							Bundle b =new Bundle();
							// Tells the tutorial screen it was opened from this one.
							b.putInt(Global.FORMWHERE, Global.Select);
							intent.putExtras(b);
							startActivity(intent);
							isdisconnect = false;
							finish();
						}else{
							setContentView(R.layout.compose_message_activity);
							initViews();
						}
					}
				}										
		}		
	}
	
	private void initViews(){
		// The service is both bound and started, so it keeps running after this activity unbinds.
		bindService(new Intent(IDeviceService.class.getName()).setPackage("com.dorbeNex"), 
				conn, 
				BIND_AUTO_CREATE);
		startService(new Intent(IDeviceService.class.getName()).setPackage("com.dorbeNex"));	
		res = getResources();
		lvTvs = (ListView) findViewById(R.string.pref_xmpp_user_title);
		btnEnterDemoMode = (Button) findViewById(R.string.pref_xmpp_credentials);
		llInitDeviceList = (LinearLayout) findViewById(R.string.pref_port_summary);
		selectDevicesTip = (LinearLayout) findViewById(R.string.pref_xmpp_user_dialogtitle);
		rlNoDevicesFound = (RelativeLayout) findViewById(R.string.menu_pref);
		imgRefresh = (ImageView) findViewById(R.string.pref_resource_summary);
		
		imgRefresh.setOnClickListener(clickListener);
		btnEnterDemoMode.setOnClickListener(clickListener);
		lvTvs.setOnItemClickListener(itemClickListener);
		
		// Marks this as the first load, so the result goes to showTvlist, which may skip the
		// picker entirely.
		opType = MSG_TYPE_INIT;
		getDeviceList();
	}
	
	/**
	 * Zero devices shows the empty panel and one device is taken automatically. With several, the
	 * device whose name equals the saved TVName is taken, and the list is shown only when none
	 * matches. Example: devices A and B with saved name B open BeldeDorActivity for B without
	 * showing the list.
	 */
	private void showTvlist() {
		setDate1();
		
		tvAdapter = new TvAdapter(this);
		tvAdapter.setDate(mDate);
		
		lvTvs.setAdapter(tvAdapter);
		
		if(mDiviceList.size() == 0) {
			showNoDevicesUI();
		} else if(mDiviceList.size() == 1){		//如果只存在一个TV设备，则直接进入主界面
			//保存当前的设备信息（名称和IP地址）
			ComUtils.setCurrentDevice(mDiviceList.get(mIndexTVchoosen));

			Intent intent = new Intent(this, BeldeDorActivity.class);
			startActivity(intent);
			finish();
		} else {
			String tvName=getSharedPreferences("Hisense_SP", MODE_PRIVATE).getString("TVName", "");
			for(int i=0;i<mDiviceList.size();i++){
					String str=mDiviceList.get(i).getName();
					if(str.equals(tvName)){
						//保存当前的设备信息（名称和IP地址）
						ComUtils.setCurrentDevice(mDiviceList.get(i));				
						Intent intent = new Intent(BeldeDorSelectActivity.this, BeldeDorActivity.class);
						startActivity(intent);
						finish();
						return;
					}
			}
			showDevicesUI();
		}
	}
	
	/**
	 * Each of the three panel methods makes exactly one view group visible: the list with its tip,
	 * the no-devices panel, or the searching panel.
	 */
	private void showDevicesUI() {
		lvTvs.setVisibility(View.VISIBLE);
		selectDevicesTip.setVisibility(View.VISIBLE);
		rlNoDevicesFound.setVisibility(View.GONE);
		llInitDeviceList.setVisibility(View.GONE);
	}
	
	private void showNoDevicesUI() {
		lvTvs.setVisibility(View.GONE);
		selectDevicesTip.setVisibility(View.GONE);
		rlNoDevicesFound.setVisibility(View.VISIBLE);
		llInitDeviceList.setVisibility(View.GONE);
	}
	
	private void showSearchDevicesUI() {
		lvTvs.setVisibility(View.GONE);
		selectDevicesTip.setVisibility(View.GONE);
		rlNoDevicesFound.setVisibility(View.GONE);
		llInitDeviceList.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Unlike showTvlist, a refresh never selects a device automatically. The adapter is still null
	 * if the user pressed refresh before the first result arrived, because opType then routes that
	 * result here instead of to showTvlist.
	 */
	private void refresh() {
		setDate1();
		
		if(mDiviceList.size() == 0) {
			showNoDevicesUI();
		} else {
			showDevicesUI();
		}
		
		if(tvAdapter == null) {
			tvAdapter = new TvAdapter(BeldeDorSelectActivity.this);
			tvAdapter.setDate(mDate);
			lvTvs.setAdapter(tvAdapter);
		} else {
			tvAdapter.setDate(mDate);
		}
	}
	
	/**
	 * 进入启动demo模式 ，其实验只是给ComUtils的TVDevice的IP地址设置为空
	 */
	private void goDemoMode() {
		ComUtils.setCurrentDevice(new DeviceTypeVO());
		Intent intent = new Intent(BeldeDorSelectActivity.this, BeldeDorActivity.class);
		startActivity(intent);
		finish();
	}
	
	//设置mDate，为listview的Adapter赋值
	private void setDate1(){
		// Parses the service text into devices, then builds one row per device with the device
		// name and the same two icons.
		mDiviceList = (ArrayList<DeviceTypeVO>) ComUtils.getDeviceListFromServer(deviceList);
		mDate = new ArrayList<Map<String, Object>>();
		for(int i=0;i<mDiviceList.size();i++){
			String str=mDiviceList.get(i).getName();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("imgTvIcon", com.BeldeDor.HDPhone.R.drawable.tv_icon);
			map.put("lbTvName", str);
			map.put("imgArrowIcon", com.beltenor.base.R.drawable.jpg);
			mDate.add(map);
		}
	}
	
}
