/*
 * Runs the phone-side startup sequence that links this device to a TV and syncs the TV's channel
 * map with a third-party EPG server. Two handlers share the work. asyHandler runs on its own
 * HandlerThread and takes TV replies: base init, EPG version, channel list and device-list
 * changes. mHandler takes authorization and EPG-server replies. The usual path is: base init
 * succeeds, EPG server init, authorization succeeds, match the TV by name, compare EPG versions,
 * get the channel list from the TV or the local DB, fetch server channels, match them by alias,
 * rewrite the DB and notify the listener. Any missing data falls back to demo mode, and hard
 * failures show a toast and clear the ActivityManager.
 */
package com.BeldeDor.histvprogramgather.interfaceProxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.His_MultiScreenApplication;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.histvprogramgather.db.DBinterface;
import com.BeldeDor.histvprogramgather.model.DBTableChannelInfo;
import com.BeldeDor.histvprogramgather.model.InitDataManager;
import com.BeldeDor.histvprogramgather.model.TVEPGInfo;
import com.BeldeDor.histvprogramgather.model.ThirdChannelInfo;
import com.BeldeDor.histvprogramgather.util.ActivityManager;
import com.BeldeDor.histvprogramgather.util.AppStatus;
import com.BeldeDor.histvprogramgather.util.TVDeviceList;
import com.BeldeDor.histvprogramgather.view.MainTabActivity;
import com.BeldeDor.histvprogramgather.xml.XmlConverter;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;
import com.BeldeDor.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the selected TV, version strings and channel lists as mutable state, shared by both
 * handlers and the threads they start.
 */
public class ServerInfo{

	private static final String TAG = "ServerInfo";
	private XmlConverter mXmlConverter = new XmlConverter();
	private AsyInitDataInterface asyHandler;
	
	/**
	 * True while the startup sequence is running; demoStatus and saveServerChannelListDateFromXml
	 * clear it, and until then device-list updates (case 22) are only logged.
	 */
	private boolean isChangeIng = true;
	
	/**
	 * Count returned by TVDeviceList.initGetList, used as the bound when searching tvInfoList for
	 * the device name.
	 */
	private int tvlistsize;
	/**
	 * Index into tvInfoList of the TV whose serviceName matched; it stays 0 until a match is found
	 * and is reused by every later TV request.
	 */
	private int mSetectDeviceID = 0;
	private int tvEPGCount;//频道EPG的页数
	/**
	 * Number of one-second polling rounds isSameServiceName and isSameServiceName2 allow, so a
	 * search gives up after about eight seconds of sleeping.
	 */
	private static final int mMaxTimes = 8;  //TimeOut Test
	private OnInitFinished mListener;
	private ArrayList<HisenseIGRSDeviceInfo> tvInfoList = new ArrayList<HisenseIGRSDeviceInfo>();//TV上的服务
	private DeviceTypeVO mInputDeviceInfo;//点击的IPAD作为电视客户端的相关信息
	private String tvEPGVersion = null; //TV端的EPG版本号
	private String tvDBEPGVersion = null; //IPAD本地数据库的EPG版本号
	
	private Context mContext;//软件全局的上下文，运行时信息
	private ArrayList<ThirdChannelInfo> thirdChannelList = new ArrayList<ThirdChannelInfo>(); //从EPG服务端获取的第三方EPG的频道列表信息
	private ArrayList<TVEPGInfo> mTVEPGList = new ArrayList<TVEPGInfo>();//TV上的频道信息
	private ArrayList<TVEPGInfo> mDBEPGList = new ArrayList<TVEPGInfo>();//本地数据中的TV频道信息
	private ArrayList<String> TVChannelList = new ArrayList<String>(); //从TV上拿到的频道列表信息
	/**
	 * Rows built by check from matched server and TV channels, then written to the DB by
	 * createDBEPGinfo.
	 */
	private ArrayList<DBTableChannelInfo> mNewDBTableInfo = new ArrayList<DBTableChannelInfo>();//最终新的EPG频道信息列表   
	private AsyServerDataInterface mServerDataInterface = new AsyServerDataInterface();//和EPG资讯服务交互的数据接口
	private RequestMgr mRequestMgr = null;
	private DBinterface mDBinterface;
	private Handler mTabHandler = null;
	private MainTabActivity mActivity;
	
	/**
	 * Publishes the context and DB to AppStatus, captures the current device for name matching,
	 * and starts the background handler before the RequestMgr exists; language and country come
	 * from the default locale.
	 */
	public ServerInfo(Context context,DBinterface DB,MainTabActivity _mActivity){
		mContext = context;
		mActivity = _mActivity;
		AppStatus.setContext(mContext);
		mDBinterface = DB;
		AppStatus.setmDBinfo(DB);
		mInputDeviceInfo = ComUtils.getCurrentDevice();
		initHandler();
		mRequestMgr = new RequestMgr(mContext);
		AppStatus.setCountryName(Locale.getDefault().getLanguage());
		AppStatus.setAreaName(Locale.getDefault().getCountry());
		}
	
	public void setOnInitFinished(OnInitFinished l){
		mListener=l;
	}
	
	/**
	 * Registers mHandler with InitDataManager so the messages it dispatches reach mHandler's
	 * switch.
	 */
	public void initClient(){
		InitDataManager.Instance().registerHandler(mHandler);
	}
	
	/**
	 * The HandlerThread's looper backs asyHandler, so every case below runs off the UI thread,
	 * which is why demo mode is entered through demoStatusThread.
	 */
	private void initHandler() {
		HandlerThread asyhandlerThread = new HandlerThread("initdata_asyHandler_tv_phone_thread");
		asyhandlerThread.start();
		asyHandler = new AsyInitDataInterface(asyhandlerThread.getLooper()){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Base init succeeded, so the EPG server init request goes out next; its reply
				// arrives on mHandler.
				case 24://基础服务初始化成功
					Log.e(TAG, "\u57fa\u7840\u670d\u52a1\u521d\u59cb\u5316\u6210\u529f\uff01");// 基础服务初始化成功后,初始化EPG服务
					initEPGServer();
					break;
				// Base init failed: closes the loading dialog, shows a toast and clears the
				// ActivityManager's activities.
				case 25://基础服务初始化失败
					Log.e(TAG, "\u57fa\u7840\u670d\u52a1\u521d\u59cb\u5316\u5931\u8d25");// 基础服务初始化失败，提示用户
					mRequestMgr.closeDialog();
					Toast.makeText(
							ActivityManager.getInstance()
									.getApplicationContext(),
							ActivityManager.getInstance()
									.getApplicationContext().getResources()
									.getString(R.string.tv_irgs_init_failure),
							(Integer.parseInt("3000", 10))).show();
					ActivityManager.getInstance().clear();
					break;
				case 31://重启成功

					Log.e(TAG, "\u91cd\u542f\u6210\u529f");
					break;
				case 32://重启失败

					Log.e(TAG, "\u91cd\u542f\u5931\u8d25");
					mRequestMgr.closeDialog();
					Toast.makeText(
							ActivityManager.getInstance()
									.getApplicationContext(),
							ActivityManager.getInstance()
									.getApplicationContext().getResources()
									.getString(R.string.tv_irgs_reboot_failure),
							(Integer.parseInt("3000", 10))).show();
					ActivityManager.getInstance().clear();
					break;
				// Reply to a version request; two callers share this case, told apart by the
				// AppStatus flag tested below.
				case 801://EPG版本号
					Log.e("liheng", "receive message = EPG_CHANNEL_VERSION----->value="
							+ msg.obj);
					tvEPGVersion =  (String) msg.obj;
					// With the flag set, the version is only compared with the value saved in
					// AppStatus and sent out as an OK or NG broadcast, then the case returns
					// without touching the DB; e.g. saved "5" and TV "5" give OK, and a null
					// version gives NG.
					if(AppStatus.isPalyGetEpgVersion())
					{
						Log.e("liheng","AppStatus.isPalyGetEpgVersion()="+AppStatus.isPalyGetEpgVersion());
						AppStatus.setPalyGetEpgVersion(false);
						Intent call = new Intent("android.intent.action.RECEIVER_EPGVERSION_BROADCAST");
						if(tvEPGVersion!=null)
						{
							Log.e("liheng","AppStatus.getEPGVersionValue()="+AppStatus.getEPGVersionValue());
							//版本一致
							if(tvEPGVersion.equals(AppStatus.getEPGVersionValue()))
							{
								call.putExtra("msg", "OK");
								
							}else{
								//版本不一致
								call.putExtra("msg", "NG");
							}
						}else{
							call.putExtra("msg", "NG");
						}
						mContext.sendBroadcast(call);	
						return;
					}
					Log.e("liheng", "tvEPGVersion="+tvEPGVersion);
					// An empty or missing version means no EPG data, so the app falls back to demo
					// mode on the UI thread.
					if("".equals(msg.obj) || msg.obj == null){
						demoStatusThread();
						return;
					}
					
					if("".equals(tvEPGVersion) || tvEPGVersion == null){
						demoStatusThread();
						return;
					}
					
					AppStatus.setEPGVersionValue(tvEPGVersion);

					tvDBEPGVersion = mDBinterface.getDBVersioninfo(AppStatus.getServiceName());//获取本地的EPG版本号
					// Equal versions mean the stored channel list is still valid, so the server
					// fetch starts at once; otherwise the TV is asked for its channel list, which
					// comes back as case 802.
					if (tvDBEPGVersion != null && tvDBEPGVersion != ""&& tvDBEPGVersion.equals(tvEPGVersion)) {
						Log.e("liheng", "send------->getDBEpgListInfo,serviceName="+tvInfoList.get(mSetectDeviceID).serviceName);
						//如果两者相等，则直接进行取本地频道信息的操作
						mDBEPGList = mDBinterface.getDBChannelList(AppStatus.getServiceName());//取得本地的TV频道信息
						Log.i("liheng", "receive message =DB_EPG_CHANNEL_LIS----->count="+ mDBEPGList.size());
						getEPGServerChannelList();	
					} else {
						//如果两者不相等，则直接重新取TV上支持EPG的频道信息，注意这里不是取节目单的信息喔。							
						Log.e("liheng", "send------->getTVEpgListInfo,serviceName="+tvInfoList.get(mSetectDeviceID).serviceName);
						asyHandler.getTVEpgListInfo(tvInfoList.get(mSetectDeviceID));	
					}
					break;
				// Each entry has the form "name$id"; e.g. "News$7" splits into channelName "News"
				// and channelId "7", appended to mTVEPGList.
				case 802:
					//拿到了TV上支持EPG的详细频道信息
					Bundle bundle = msg.getData();
					TVChannelList = bundle.getStringArrayList("channelList");
					Log.i(TAG, "receive message =EPG_CHANNEL_LIS----->value="
							+ (TVChannelList == null ? null : TVChannelList.size()));					
					if (TVChannelList == null || TVChannelList.size() == 0) {
						demoStatusThread();
						return;
					}
					//解析TV频道信息，格式为"频道名$频道ID"
					for (int i = 0; i < TVChannelList.size(); i++) {
						Log.e(TAG, "" + TVChannelList.get(i));
						String channelArrs[] = TVChannelList.get(i)
								.split("\\$");
						TVEPGInfo oneTVInfo = new TVEPGInfo();
						oneTVInfo.channelName = channelArrs[0];
						oneTVInfo.channelId = channelArrs[1];
						mTVEPGList.add(oneTVInfo);
						Log.e("liheng", "TVchannelName="+ oneTVInfo.channelName +"TVchannelId="+oneTVInfo.channelId);
					}
					getEPGServerChannelList();
					break;
				// Stores the page count the TV reports; the string is parsed as a decimal integer.
				case 800://EPG页数
					Log.e(TAG, "receive message = EPG_CHANNEL_PAGE_COUNT----->value="+ msg.obj);
					tvEPGCount = Integer.valueOf((String) msg.obj);
					break;
				
				// Handled only after startup has finished; the device list is polled again, and if
				// the selected name is gone while the app runs, a toast (shown only when the
				// activity isn't stopped) precedes clearing the activities.
				case 22://设备列表更新

					if (!isChangeIng) {
						Log.e("liheng", "\u8bbe\u5907\u81ea\u52a8\u66f4\u65b0");
						if (!isSameServiceName2() && AppStatus.isAppRunning()) {
							if (!AppStatus.isActivityStop()) {
								Toast.makeText(
										ActivityManager.getInstance().getApplicationContext(),ActivityManager.getInstance().
										getApplicationContext().getResources().getString(R.string.tv_device_changed),
										(Integer.parseInt("3000", 10))).show();

							}
							ActivityManager.getInstance().clear();
						}
					} else {
						Log.e("liheng", "\u8bbe\u5907\u81ea\u52a8\u66f4\u65b0\u521d\u59cb\u5316\u8fdb\u884c\u4e2d");
					}
					break;
				default:
					break;
				}
			}
		};
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs ServerInfo.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Authorization succeeded, so device matching and the EPG version check begin.
			case 1://认证成功
				Log.e(TAG, "receive message =AUTHORIZATION_OK");
				/* 唤起服务准备EPG频道列表获取工作 */
				epgComparisonStart();//唤醒后认证成功则进行所有的EPG获取任务
				break;

			case 2://认证失败
				Log.e(TAG, "receive message =AUTHORIZATION_NG");
				mRequestMgr.closeDialog();
				Toast.makeText(
						ActivityManager.getInstance().getApplicationContext(),ActivityManager.getInstance().
						getApplicationContext().getResources().getString(R.string.tv_authorization_failure),
						(Integer.parseInt("3000", 10))).show();
				ActivityManager.getInstance().clear();
				break;
			// The key "relValus" carries the server's XML; a null value is handled like an
			// authorization failure and tears the app down.
			case 11://EPG服务端数据返回
				Bundle bundle = msg.getData();
				Log.e("liheng",
						"receive message =CATEGORY_EPG_SERVER_OK----->value="
								+ bundle.getString("relValus"));
				if (bundle.getString("relValus") == null) {
					mRequestMgr.closeDialog();
					Toast.makeText(ActivityManager.getInstance().getApplicationContext(),
							ActivityManager.getInstance().getApplicationContext().getResources().getString(R.string.tv_authorization_failure),
							(Integer.parseInt("3000", 10))).show();
					ActivityManager.getInstance().clear();
					return;
				}
				saveServerChannelListDateFromXml(bundle.getString("relValus"));
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Devices without convergence support go straight to demo mode; otherwise a TV matching the
	 * device name is polled for, and its version reply arrives as case 801 on asyHandler. The
	 * toast's exception is swallowed so the activity is still finished.
	 */
	private void epgComparisonStart() {
		if (!ComUtils.getCurrentDevice().isTvConvergenceSupport()) {
			Log.e("liheng","not support tvConvergence, goto demo mode");
			demoStatus();
		} else {
			if (isSameServiceName()) {
				Log.e("liheng", " find the same as serverManme ---->OK");				
				Log.e("liheng", "send------->getTVEPGversion,serviceName="+tvInfoList.get(mSetectDeviceID).serviceName);
				asyHandler.getTVEPGversion(tvInfoList.get(mSetectDeviceID));
			} else {
				Log.e("liheng", "can not find the same as serverManme ,go to demostatus------>NG");
				try {
					Toast.makeText(
							His_MultiScreenApplication.getAppContext(),
							ComUtils.getString(R.string.remote_thedevice_notfind)
									+ ComUtils.getCurrentDevice().getName(), 1)
							.show();
				} catch (Exception e) {
				}
				mActivity.finish();

			}

		}
	}
	
	/**
	 * Each round refreshes the TV list, searches it by name, and on a match stores the index and
	 * publishes the name and device to AppStatus; e.g. a match in the third round returns true
	 * after two one-second sleeps.
	 */
	private boolean isSameServiceName() {
		Log.e("liheng", "inputDeviceInfo.getName() ="
				+ mInputDeviceInfo.getName());
		int time = 0;
		while (AppStatus.isAppRunning()) {
			   //代表可以重新尝试一次登陆
				tvlistsize = TVDeviceList.initGetList(); //TV 信息列表
				tvInfoList = TVDeviceList.getMediaList();
				
				for (int i = 0; i < tvInfoList.size(); i++) {
					Log.e("liheng", "time=" + time + "name="
							+ tvInfoList.get(i).serviceName);
				}
				for (int j = 0; j < tvlistsize; j++) {
					if (mInputDeviceInfo.getName().equals(
							tvInfoList.get(j).serviceName)) {
						mSetectDeviceID = j;
						AppStatus.setServiceName(tvInfoList.get(mSetectDeviceID).serviceName);
						AppStatus.setServiceDevice(tvInfoList.get(mSetectDeviceID));
						return true;
					}
				}
				try {
					Thread.sleep(1000);
					// The counter grows only after a sleep completes, so an interrupted sleep does
					// not count toward mMaxTimes.
					time++;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (mMaxTimes == time) {
					return false;
				}
		}
		return false;
	}
	
	/**
	 * Same polling search as isSameServiceName, used when the device list changes after startup.
	 */
	private boolean isSameServiceName2() {//设备名称相同
		Log.e("liheng", "change--->inputDeviceInfo.getName() ="
				+ mInputDeviceInfo.getName());
		int time = 0;
		while (AppStatus.isAppRunning()) {
			   //代表可以重新尝试一次登陆
				tvlistsize = TVDeviceList.initGetList(); //TV 信息列表
				tvInfoList = TVDeviceList.getMediaList();
				
				for (int i = 0; i < tvInfoList.size(); i++) {
					Log.e("liheng", "change--->time=" + time + "name="
							+ tvInfoList.get(i).serviceName);
				}
				for (int j = 0; j < tvlistsize; j++) {
					if (mInputDeviceInfo.getName().equals(
							tvInfoList.get(j).serviceName)) {
						mSetectDeviceID = j;
						AppStatus.setServiceName(tvInfoList.get(mSetectDeviceID).serviceName);
						AppStatus.setServiceDevice(tvInfoList.get(mSetectDeviceID));
						return true;
					}
				}
				try {
					Thread.sleep(1000);
					time++;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (mMaxTimes == time) {
					return false;
				}
		}
		return false;
	}
	
	/**
	 * asyHandler's thread can't touch the dialog or the activity's listener directly, so
	 * demoStatus is posted to the activity's UI thread.
	 */
	private void demoStatusThread(){
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				demoStatus();
				
			}
		});
	}
	
	/**
	 * Fallback end of startup when no EPG data is usable: sets app status true, while
	 * createDBEPGinfo sets it false, then notifies the listener.
	 */
	private void demoStatus(){
			Log.e("liheng","input------>demomode");
			isChangeIng = false;
			mRequestMgr.closeDialog();
			AppStatus.setAppStatus(true);
			if(mListener!=null){
				mListener.onFinished();
			}
	}
	
	/**
	 * mHandler goes into AppStatus before base init starts, and the loading dialog shown here is
	 * closed by the success, demo and failure paths.
	 */
	public void initServe() {
		AppStatus.setServerHandler(mHandler);
		asyHandler.padInit(His_MultiScreenApplication.getAppContext());
		mRequestMgr.loadingDialog();
	}
	
	public void destroyServe() {
		asyHandler.padUninit();
	}

	
	
	/**
	 * Sends a request with TYPE=init; mHandler is passed so the reply is delivered there.
	 */
	public void initEPGServer() {
		// 组织命令，获取服务器EPG频道信息
		Map<String, String> param = new HashMap<String, String>();
		param.put("TYPE", "init");
		mServerDataInterface.initEPGServer(mContext, mHandler, param);
	}
	
	//从XML服务端获取频道列表
	public void getEPGServerChannelList() {
		// The server call runs on a new thread so it does not block the thread that calls this
		// method.
		Log.e("liheng", "send------->getEPGServerChannelList,serviceName="+tvInfoList.get(mSetectDeviceID).serviceName);
		new Thread() {
			@Override
			public void run() {
				mServerDataInterface
						.getAllThirdChannelData(mHandler);
			}
		}.start();
	}
	
	//将从XML服务端获取的频道信息存下来
	private void saveServerChannelListDateFromXml(String relValus) {  

		// A non-null error code after parsing means the server answered with an error, so startup
		// is aborted.
		mXmlConverter.AllThirdChannelInfoXml(relValus);
		if (mXmlConverter.ThirdchannelInfoGetErrorCode() != null) {
			mRequestMgr.closeDialog();
			Toast.makeText(
					ActivityManager.getInstance()
							.getApplicationContext(),
					ActivityManager.getInstance()
							.getApplicationContext().getResources()
							.getString(R.string.tv_server_error),
					(Integer.parseInt("3000", 10))).show();
			ActivityManager.getInstance().clear();
			return;
		}
		// Only after the DB is rewritten is the dialog closed and isChangeIng cleared, so later
		// device updates are handled and the listener sees stored data.
		thirdChannelList = mXmlConverter.ThirdchannelInfoDate();
		Log.e("liheng", "receive message =CATEGORY_EPG_SERVER_OK,thirdChannelListCount="+ thirdChannelList.size());	
		createDBEPGinfo(); // 第三方服务频道对比获取第三方数据接口
		mRequestMgr.closeDialog();
		isChangeIng = false;	
		if(mListener != null ){
			mListener.onFinished();
		}
	}
	
	//将新的EPG频道信息输入本地数据库
	public void createDBEPGinfo() {
		//如果TV上的EPG版本和本地数据库中的EPG版本不一致，则说明EPG数据发生了变化，需要用TV上EPG频道的信息
		
		if (tvDBEPGVersion != null && tvDBEPGVersion != "") {
			if (tvDBEPGVersion.equals(tvEPGVersion)) {
				Log.e("liheng", "createDBEPGinfo------------>from mDBEPGList");
				check(thirdChannelList, mDBEPGList);
			} else {
				Log.e("liheng", "createDBEPGinfo------------>from mTVEPGList");
				check(thirdChannelList, mTVEPGList);
			}
		} else {
			Log.e("liheng", "createDBEPGinfo------------>from mTVEPGList");
			check(thirdChannelList, mTVEPGList);
		}
		for (DBTableChannelInfo channelinfo : mNewDBTableInfo) {
			Log.e("liheng","mNewDBTableInfo--->ServerChannelID="+ channelinfo.ServerChannelID
					+ "tvChannelID=" + channelinfo.tvChannelID
					+ "tvChannelName=" + channelinfo.tvChannelName);
		}
		mDBinterface.delDBVersioninfo(AppStatus.getServiceName());
		mDBinterface.delDBChannelList(AppStatus.getServiceName());
		mDBinterface.addDBVersioninfo(AppStatus.getServiceName(),tvEPGVersion);
		
		mDBinterface.addDBEPGinfo(AppStatus.getServiceName(),mNewDBTableInfo);
		
		AppStatus.setAppStatus(false);
	}
	
	/**
	 * For each server channel its aliases are tried in order, and the first TV channel whose name
	 * equals an alias yields one row; that TV channel is then removed from the passed list so no
	 * later server channel can claim it. E.g. aliases ["A","B"] against TV list [B$2, A$1] match
	 * "A" first, add row (A, 1, server id), and leave [B$2].
	 */
	private void check(List<ThirdChannelInfo> serverChannel,
			List<TVEPGInfo> tvChannel) {
		// Cleared first so AppStatus holds only the server ids matched in this run.
		AppStatus.clearServerChannelIDList();
		for (int i = 0; i < serverChannel.size(); i++) {
			boolean isname = false;
			List<String> chanalName = new ArrayList<String>();
			chanalName = serverChannel.get(i).getchannelAliases();
			for (int m = 0; m < chanalName.size(); m++) {
				for (int j = 0; j < tvChannel.size(); j++) {
					if (chanalName.get(m).equals(tvChannel.get(j).channelName)) {
						DBTableChannelInfo sameChannelinfo = new DBTableChannelInfo();
						sameChannelinfo.tvChannelName = tvChannel.get(j).channelName;
						sameChannelinfo.tvChannelID = tvChannel.get(j).channelId;
						sameChannelinfo.ServerChannelID = serverChannel.get(i).getchannelId();
						mNewDBTableInfo.add(sameChannelinfo);
						AppStatus.setServerTVChannelID(sameChannelinfo.ServerChannelID); // 作为切换时数据截取判断的
						tvChannel.remove(j);
						isname = true;
						break;
					}
				}
				if (isname) {
					break;
				}
			}
		}
	}
	
	/**
	 * Asks the selected TV for its version again; if the AppStatus flag was set beforehand, case
	 * 801 replies with the broadcast instead of restarting the sync.
	 */
	public void getEpgVersion() {
		Log.e("liheng", "receive commade = getEpgVersion");
		asyHandler.getTVEPGversion(tvInfoList.get(mSetectDeviceID));
	}
	
}
