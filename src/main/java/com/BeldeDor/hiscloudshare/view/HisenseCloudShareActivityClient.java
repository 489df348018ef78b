/*
 * Drives the cloud-share screen's data. User actions for a LAN device, the Letv source or the Qiyi
 * source are forwarded to asyHandler, a handler on a background thread, and the replies come back
 * to be rendered. LAN service events and local media batches arrive in asyHandler's own
 * handleMessage on its worker thread. Device lists, channel lists, media pages, details, self info
 * and the share directory arrive in m_handler, which initClient registers with ModelInterface. The
 * current selection (device, Letv channel and classification, Qiyi channel and tag, search key)
 * decides what each paging or detail request asks for, and pages gather in currentmedialist, which
 * is handed whole to the activity. A counter tags paged requests so that only replies to the
 * newest one are shown.
 */
package com.BeldeDor.hiscloudshare.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.His_MultiScreenApplication;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.letv.LetvChannelList;
import com.BeldeDor.Igrs.letv.LetvClassifyList;
import com.BeldeDor.Igrs.letv.LetvMedia;
import com.BeldeDor.Igrs.letv.LetvMediaDetail;
import com.BeldeDor.Igrs.letv.LetvMediaPlayList;
import com.BeldeDor.Igrs.letv.LetvMediaType;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.Igrs.model.HisenseIGRSMediaInfo;
import com.BeldeDor.Igrs.qiyi.ChannelChildData;
import com.BeldeDor.Igrs.qiyi.ChannelChildTags;
import com.BeldeDor.Igrs.qiyi.ClassifySearchChildData;
import com.BeldeDor.Igrs.qiyi.PlayChildData;
import com.BeldeDor.Igrs.qiyi.QiyiMediaData;
import com.BeldeDor.Igrs.qiyi.RecomendListData;
import com.BeldeDor.hiscloudshare.interfaceProxy.Asy_exc_Interface;
import com.BeldeDor.hiscloudshare.model.DeviceInfo;
import com.BeldeDor.hiscloudshare.model.DeviceInfo.DeviceInfoType;
import com.BeldeDor.hiscloudshare.model.MediaInfo;
import com.BeldeDor.hiscloudshare.model.MediaInfo.MediaInfoType;
import com.BeldeDor.hiscloudshare.model.ModelInterface;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;
import com.BeldeDor.util.Global;
import com.BeldeDor.util.Log;
import com.beltenor.base.android.util.IgrsType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Links HisenseCloudShareActivity to the LAN service and to the Letv and Qiyi sources. It sends
 * requests through asyHandler, receives results on m_handler, and tracks the current device,
 * TV and media list.
 */
public class HisenseCloudShareActivityClient {
	/**
	 * Static, so the TV list and the chosen TV are shared by every client instance and outlive a
	 * recreated activity. Case 1 of m_handler rebuilds Tvlist from each device-list reply and
	 * keeps only devices typed tv.
	 */
	private static  ArrayList<DeviceInfo> Tvlist=new ArrayList<DeviceInfo>();
	/**
	 * The push target read through GetCurrentTv. showSettingView compares it by reference against
	 * Tvlist entries, so it holds either an element of Tvlist or a fresh placeholder from
	 * showTvSelectview.
	 */
	private static  DeviceInfo current_Tv=new DeviceInfo();
	private HisenseCloudShareActivity m_activity=null;
	/**
	 * Replaced by the parcel in m_handler case 14 after getselfInfo. Position 2 in
	 * setcurrentdevice selects it only once its mdeviceInfo is non-null, and addTodeviceListView
	 * compares service names against it.
	 */
	private DeviceInfo mlocaldevice=new DeviceInfo();
	/**
	 * Holds LAN devices of type PAD or pda. A device-list position p of 3 or more maps to index p
	 * - 3 here.
	 */
	private ArrayList<DeviceInfo> devicelist_pad=new ArrayList<DeviceInfo>()  ;//设备列表
	/**
	 * 20 means no local type is chosen yet. addMediainfo_lan sets 0, 1 or 2 (pic, music, video),
	 * and requestMediaInfoList_again skips LAN paging while the value is still 20.
	 */
	private int position_type_lan = 20;  //当前本地资源类型
	/**
	 * Stays null until the first device list arrives. After that it points at QiYi_Device,
	 * LeShi_Device, mlocaldevice or a devicelist_pad entry, and its mDeviceInfoType picks the
	 * branch in most methods below.
	 */
	private DeviceInfo currentDevice = null; //当前设备
	/**
	 * Fixed pseudo-devices for the two online sources, at positions 1 and 0. initDevice_leshi_qiyi
	 * sets their types, and the channel-list replies fill their channel lists.
	 */
	private DeviceInfo LeShi_Device=new DeviceInfo();
	private DeviceInfo QiYi_Device=new DeviceInfo();
	
	/**
	 * Gathers local media batches on asyHandler's thread until a short batch ends the sequence.
	 * The list is then drained on the UI thread.
	 */
	ArrayList<HisenseIGRSMediaInfo> His_medialist=new ArrayList<HisenseIGRSMediaInfo>();
	/**
	 * The list shown to the user. Each paging reply appends to it, and the whole list is passed to
	 * the activity.
	 */
	private ArrayList<MediaInfo> currentmedialist=new ArrayList<MediaInfo>(); //当前媒体文件列表
	/**
	 * Set by into_media_detail. The Letv and Qiyi detail replies open their popups for this item.
	 */
	private MediaInfo currentMediaInfo=new MediaInfo();
	/**
	 * Becomes true once a page comes back empty, which marks the end of the current listing for
	 * the activity's paging.
	 */
	private boolean media_load_over=false;
	/**
	 * The last tag handed out. A reply to a tagged request is applied only when its tag equals
	 * this value. For example, if a page request took tag 5 and a search then took tag 6, a late
	 * reply carrying 5 is dropped. Qiyi recommendation and album replies carry no tag and are
	 * always applied.
	 */
	private int m_medialoadTag=0;
	/**
	 * True from search_for_wan until the next cleanSearch. While it is set,
	 * requestMediaInfoList_again pages the search key instead of the chosen classification.
	 */
	private boolean search=false;
	private String searchkey;
	/**
	 * Set when the LAN library reports init success (24) or after a restart reply (31 or 32), and
	 * cleared on push failure. Device-change events (22) are ignored while it is false.
	 */
	private boolean isinitsucess=false;
	
   //乐视数据
	private ArrayList<LetvClassifyList> classifyList_leshi; 
	private LetvChannelList currentchannel_leshi;       //当前媒体频道 leshi
	private LetvClassifyList currentclassical_leshi;    //当前媒体频道分类
	/**
	 * Index of the Letv first-level kind whose classification list is still pending, so
	 * addToClassifyListView can highlight it when the list arrives.
	 */
	private int kind_position;
  //奇艺数据 
	private ChannelChildData  currentchannel_qiyi;      //当前媒体频道 qiyi
	private ArrayList<ChannelChildTags> classifyList_qiyi;
	private ChannelChildTags currentclassify_qiyi;      //当前媒体频道分类

	/**
	 * Shows the setting, share and media-detail popups. It is built in the constructor from the
	 * activity.
	 */
	private PopWindowManager popWindowManager;
	
	//每次请求生成新的tag，只处理最新请求的结果
	private int getTag(){
		// Pre-increment, so the first tag is 1 and each call makes every earlier tag stale.
		return ++m_medialoadTag;
	}
    public void clear_currentmedialist( ){
    	this.currentmedialist.clear();
    }
	public HisenseCloudShareActivityClient(HisenseCloudShareActivity main) {// 构造函数
		this.m_activity = main;
		popWindowManager = new PopWindowManager(m_activity);
	}
	public boolean isMedia_load_over() {
		return media_load_over;
	}
	public void setMedia_load_over(boolean media_load_over) {
		this.media_load_over = media_load_over;
	}
	
	/**
	 * Must run before a source is selected, because the type checks in showdevice_kindlist,
	 * requestMediaInfoList_again and the other dispatchers depend on these two types.
	 */
	public void initDevice_leshi_qiyi(){
		this.LeShi_Device.mDeviceInfoType=DeviceInfoType.leshi;
		this.QiYi_Device.mDeviceInfoType=DeviceInfoType.qiyi;
	}
     private Asy_exc_Interface asyHandler;
	/**
	 * asyHandler runs on its own HandlerThread, so the work posted to it and the handleMessage
	 * below run off the UI thread; this is why the UI updates in cases 23 and 27 go through
	 * runOnUiThread. asyHandler is null until this method runs, so it must come before initServe
	 * and every other forwarding method.
	 */
	public void initHandler() {//初始化 handler
		HandlerThread asyhandlerThread = new HandlerThread(
				"media_asyHandler_thread");
		asyhandlerThread.start();
		asyHandler = new Asy_exc_Interface(asyhandlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// arg1 and what are read independently, so one message can carry both a push
				// result and an event code.
				switch (msg.arg1) {
				case 2000://推送成功
					Log.i("cloudshare", "***************推送成功***********");
					break;
				case 2001://推送失败
					Log.i("cloudshare", "***************推送失败***********");
					// A push failure is handled by restarting the LAN service. The dialog stays
					// up, isinitsucess turns false so device-change events are ignored, and reply
					// 31 or 32 later closes the dialog.
					m_activity.showLoadingDialog(null,ComUtils.getString(R.string.cloudshare_pushfailed_restartservice),true,false);	
					isinitsucess=false;
					RestartLanService();
					break;
				default:
					break;
				}
				switch (msg.what) {
				case 22://设备状态变化
					Log.i("cloudshare", "更新！");
					// Device changes are applied only while the activity is in front and the
					// library has initialized. The refresh asks for self info and then the device
					// list, which m_handler answers in cases 14 and 1.
					if(m_activity.is_runonback)
					{
						
					}
					else  if(!isinitsucess)
					{
						
					}
					else{
						Log.i("cloudshare", "设备自动更新！");
						m_activity.closeLoadingDialog();
						getselfInfo();
						requestDevice();	
					}
					break;
				case 23://获得本地媒体信息
					if(m_activity.is_runonback)
					{
						
					}
					else{
						// A pending is_stop_show_view swallows exactly one batch and is reset, so
						// that batch is neither shown nor followed by a request for the next one.
						if(m_activity.is_stop_show_view){
							m_activity.is_stop_show_view=false;
						}
						else{
							ArrayList<HisenseIGRSMediaInfo> His_medialist_temp=(ArrayList<HisenseIGRSMediaInfo>)msg.obj;
							for(int i=0;i<His_medialist_temp.size();i++)
								His_medialist.add(His_medialist_temp.get(i));
							// A batch shorter than Global_view.OnceGetLocal is the last one. With
							// a batch size of 20, replies of 20 and 20 trigger requests starting
							// at 20 and 40, and a reply of 5 then posts all 45 items to the UI.
							if(His_medialist_temp.size()<Global_view.OnceGetLocal){
								// His_medialist is cleared only after add_mediaList_lan has
								// wrapped each entry in a new MediaInfo.
								m_activity.runOnUiThread(new Runnable() {
								    @Override
								    public void run() {
								    	add_mediaList_lan(His_medialist);
								    	His_medialist.clear();
								    }
								});
							}
							else{
								// The next batch starts at the number of items already gathered
								// and reuses mtype, which addMediainfo_lan set.
								asyHandler.GetMediaInfoList(currentDevice, mtype, His_medialist.size(), Global_view.OnceGetLocal);
							}
						}
					}
					break;
				case 24://init成功
					System.out.println("闪联库初始化成功");
					if(m_activity.is_runonback)
					{
					
					}
					else{
						boolean istrue=true;
						int time=0;
						// Before reporting success, polls once a second for at most 8 seconds
						// until the LAN server list holds a device whose name and IP match
						// ComUtils.getCurrentDevice(). An empty name ends the wait after one pass,
						// since that pass still sleeps and counts. The wait blocks asyHandler's
						// thread, not the UI thread.
						while(istrue){
						DeviceTypeVO totlecurrentdevice_temp = ComUtils.getCurrentDevice();
						if(totlecurrentdevice_temp.getName().equals("")){
							istrue=false;
						}
						else{
						ArrayList<HisenseIGRSDeviceInfo> His_devicelist=HisenseIGRSMultiScreenInterface.GetMediaServerList_Lan();
						for(int i=0,j=His_devicelist.size();i<j;i++){
							Log.i("cloudshare", "闪联TVtemp"+His_devicelist.get(i).serviceName);
							if(totlecurrentdevice_temp.getName().equals(His_devicelist.get(i).serviceName)&&totlecurrentdevice_temp.getIp().equals(His_devicelist.get(i).host))
								istrue=false;
							}
						}
							try {
								Thread.sleep(1000);
								time++;
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							if(8==time)
								istrue=false;
						}
						 // Success is recorded, and self info and the device list are requested,
						 // whether or not the device was found. showTvSelectview reports a missing
						 // device later.
						 m_activity.closeLoadingDialog();
						 isinitsucess=true;
							getselfInfo();
							requestDevice();
					}
					break;
				case 25://init失败
					if(m_activity.is_runonback){
					
					}
					else
					{
						m_activity.closeLoadingDialog();
						m_activity.show_dialog(ComUtils.getString(R.string.cloudshare_servicestart_failed),true);					
					}
				
					break;
				case 27://断网或者连接网络
					Boolean is_lan_connection_status=true;
					is_lan_connection_status=(Boolean)msg.obj;
					Log.i("cloudshare", "断网否");
					// Only a lost-connection event is acted on. The network is checked again on
					// the UI thread, so a connection that has recovered by then produces the
					// reconnect toast instead.
					if(!is_lan_connection_status){
						m_activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(!Global_view.checkNetWorkStatus(mContext))
								{
									Log.i("cloudshare", "断网");
									// In the background the client tears down the LAN service,
									// sends the off and over broadcasts and ends the process. In
									// front it only marks the network down and shows a dialog.
									if(m_activity.is_runonback){
										destroyServe();
										Global.sendBroadcast_off();
										Global.sendBroadcast_over();
										System.exit(0);

									}else{
										m_activity.setIs_net_OK(false);
										m_activity.show_dialog(ComUtils.getString(R.string.cloudshare_line_interrupt),true);
									}
								}
								else{
									Log.i("cloudshare", "连网");	
	                                Toast.makeText(mContext, ComUtils.getString(R.string.cloudshare_line_connct), Toast.LENGTH_LONG).show();
	                                m_activity.setIs_net_OK(true);
	                                
								}
								
							}
						});
					}		
						break;
						case 29://子线程异常
						if(m_activity.is_runonback){
						
						}else{
						Boolean RUNNING_EXCEPTION=false;
						RUNNING_EXCEPTION=(Boolean)msg.obj;
						// The toast appears only for a true flag and only while the activity is in
						// front.
						if(RUNNING_EXCEPTION==true){
						m_activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(mContext, ComUtils.getString(R.string.cloudshare_runexception), Toast.LENGTH_LONG).show();
							}
						});
						}
						}
						break;
						case 31://服务重启成功
							try {
								// Waits 3 seconds on asyHandler's thread before refreshing self
								// info and the device list.
								Thread.sleep(3000);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							isinitsucess=true;
							 m_activity.closeLoadingDialog();
							 getselfInfo();
								requestDevice();
							break;
							
							case 32://服务重启失败
								// A failed restart still sets isinitsucess to true, so later
								// device-change events are handled again. Only the dialog tells
								// the user about the failure.
								isinitsucess=true;
								 m_activity.closeLoadingDialog();
								 m_activity.show_dialog(ComUtils.getString(R.string.cloudshare_servicerestart_failed),true);
							break;
				default:
					break;
				}
			}
		};
	}
	protected void RestartLanService() {
		asyHandler.RestartLanService();
	}

	public void initClient() {
		// Routes model replies (device list, Letv and Qiyi data, self info, share directory) to
		// m_handler.
		ModelInterface.Instance().registerMediaHandler(m_handler);
	}

	public void initServe() {// 连接服务器
		// Without an application context nothing is started and no dialog is shown. The library
		// answers with message 24 on success and 25 on failure.
		if (His_MultiScreenApplication.getAppContext() != null) {
			asyHandler.padInit(His_MultiScreenApplication.getAppContext());
			m_activity.showLoadingDialog(null,ComUtils.getString(R.string.cloudshare_starting_service),true,false);
			
		}
	}

	public void destroyServe() {// 销毁服务器
		asyHandler.padUninit();
	}

	public void getselfInfo() {// 获得本机信息
		asyHandler.GetSelfInfo();
	}
	public void empty_all_callback(){
		asyHandler.removeThread_all();
	}

	public void SetCurrentTv(int posi){
		// posi indexes Tvlist directly, so a value outside the current list throws
		// IndexOutOfBoundsException.
		current_Tv=Tvlist.get(posi);
		m_activity.Btn_currentTv.setBackgroundResource(R.drawable.tv_pressed);
	}
	public DeviceInfo GetCurrentTv(){
		return current_Tv;
	}
/////////////////////////////////////////view操作///////////////////////////////////////////////////////
	public void addTodeviceListView() {//设备添加到设备列表
		// Records whether the current LAN device is still in the refreshed list.
		boolean contain = false;
		// On the first list after start, every device is added and position 0, the Qiyi source, is
		// selected, which starts its channel request.
		if (currentDevice == null) {
			for (int i = 0; i < devicelist_pad.size(); i++) {
				m_activity.add_device_item(devicelist_pad.get(i));
			}
			setcurrentdevice(0);
		} else if (currentDevice.mDeviceInfoType == DeviceInfoType.shiti
				&& !currentDevice.mdeviceInfo.serviceName.equals(mlocaldevice.mdeviceInfo.serviceName)) {
					
				// When a remote LAN device was current, the list is rebuilt and that device is
				// reselected at its new position, matched by serviceName. For example, if it is
				// now devicelist_pad[2], position 5 is selected.
				for (int i = 0; i < devicelist_pad.size(); i++) {
					m_activity.add_device_item(devicelist_pad.get(i));
					if (currentDevice.mdeviceInfo.serviceName.equals(devicelist_pad
							.get(i).mdeviceInfo.serviceName)) {
						setcurrentdevice(i + 3);
						contain = true;
					}
				}
				// The device has left the network, so the user is told and the selection falls
				// back to position 0.
				if (!contain) {
					m_activity.show_dialog(ComUtils.getString(R.string.cloudshare_current_device_offline), false);
					setcurrentdevice(0);
				}
		} else if (currentDevice.mDeviceInfoType == DeviceInfoType.leshi
				|| currentDevice.mDeviceInfoType == DeviceInfoType.qiyi
				|| currentDevice.mdeviceInfo.serviceName.equals(mlocaldevice.mdeviceInfo.serviceName)) {
					// For Letv, Qiyi or the local device the list is rebuilt but the selection is
					// left as it is.
					for (int i = 0; i < devicelist_pad.size(); i++) {
						m_activity.add_device_item(devicelist_pad.get(i));						
					}
		}
		Log.i("cloudshare","已经取得了TV list"+Tvlist.size());
		//判断闪联电视，得到当前电视
		showTvSelectview();
	}
	private void showTvSelectview() {
		DeviceTypeVO totlecurrentdevice_temp = ComUtils.getCurrentDevice();
		// An empty name from ComUtils.getCurrentDevice means no TV was chosen, so the placeholder
		// TV is used. Otherwise the chosen TV must be in Tvlist, matched by both service name and
		// host.
		if (!totlecurrentdevice_temp.getName().equals("")) {
			boolean ishave=false;
			// The loop does not stop at a match, so when several entries match, the last one wins.
			for(int i=0;i<Tvlist.size();i++)
			{
				Log.i("cloudshare","闪联TV"+Tvlist.get(i).mdeviceInfo.serviceName);
				if(totlecurrentdevice_temp.getName().equals(Tvlist.get(i).mdeviceInfo.serviceName)&&totlecurrentdevice_temp.getIp().equals(Tvlist.get(i).mdeviceInfo.host))
				{
					current_Tv=Tvlist.get(i);			
					m_activity.Btn_currentTv.setBackgroundResource(R.drawable.tv_pressed);
					ishave=true;
				}
			}
		   if(!ishave){  
			   String log="闪联设备列表中共获得电视个数是:"+Tvlist.size()+"。不含totle设备："+totlecurrentdevice_temp.getName();
		   Log.i("cloudshare",log);
		   Toast.makeText(His_MultiScreenApplication.getAppContext(), ComUtils.getString(R.string.cloudshare_thedevice_notfind),Toast.LENGTH_LONG).show();
		   // A chosen TV that is not on the LAN ends the activity after the toast.
		   m_activity.finish();
		   }
		} else {
			current_Tv=new DeviceInfo();
			m_activity.Btn_currentTv.setBackgroundResource(R.drawable.tv_unpress);
		}
	}
	public void showSettingView() {//设置电视列表
		if(Tvlist.size()==0){
			Log.i("cloudshare", "=============>没有电视");
		m_activity.show_dialog(ComUtils.getString(R.string.cloudshare_no_device),false);
		}
		else if(Tvlist.size()>0){
		ArrayList<Map<String, Object>> SettingDate=new ArrayList<Map<String, Object>>();
		for(int i=0;i<Tvlist.size();i++)
		{
			// Reference comparison: only the object held in current_Tv gets hidCurrentFlag 1 and
			// every other entry gets 0. All rows share the same hidPlusData and hidSelectedFlag
			// values.
			if(Tvlist.get(i)==current_Tv){
				Map<String, Object> map=new HashMap<String, Object>();
				map.put("lbDevicesName", Tvlist.get(i).mdeviceInfo.serviceName);
				map.put("hidPlusData", "33");
				map.put("hidSelectedFlag", "0");
				map.put("hidCurrentFlag", "1");
				SettingDate.add(map);
			}
			else{
				Map<String, Object> map=new HashMap<String, Object>();
				map.put("lbDevicesName", Tvlist.get(i).mdeviceInfo.serviceName);
				map.put("hidPlusData", "33");
				map.put("hidSelectedFlag", "0");
				map.put("hidCurrentFlag", "0");
				SettingDate.add(map);
			}
		}
		popWindowManager.showSetting(SettingDate);

		}
	}
    /**
     * Uses the same asyHandler call that case 23 repeats to fetch further batches.
     */
    public void getmediaInfoList(DeviceInfo deviceNode, IgrsType.FileType type,int from ,int count) {
		asyHandler.GetMediaInfoList(deviceNode, type,from,count);
		}
    private void requestDevice() {// 向服务器请求设备列表
		 asyHandler.GetDeviceServerList_Lan();
	}
    /**
     * Positions: 0 is Qiyi, 1 is Letv, 2 is the local device, and 3 or more index devicelist_pad
     * at position - 3. Each branch clears the kind list, closes the second menu and resets any
     * search, then cancels the pending work of the sources it leaves.
     */
    public void setcurrentdevice( int position ){//设置当前设备
		m_activity.clear_file_kind_list();
		
		m_activity.close_pup_second_menu();
		m_activity.select_device_viewchange(position);
		cleanSearch();
		if (position == 0) {//奇奕视频
			m_activity.selected_file_kind_jilu=0;
			m_activity.m_searchText.setVisibility(View.VISIBLE);
			m_activity.m_searchText.setHint(ComUtils.getString(R.string.cloudshare_num_words));
			m_activity.search_logo.setVisibility(View.VISIBLE);
			m_activity.search_left_image.setVisibility(View.VISIBLE);
			// The channel reply (m_handler case 9) stores the channels and calls
			// showdevice_kindlist, which asks for recommendations. Their arrival closes the
			// loading dialog shown below.
			requestChannelList_qiyi();///////////////////////////奇奕//////////////////////////////////
			currentDevice=QiYi_Device;
			clean_leshidevice();
			clean_lan_device();
			m_activity.showLoadingDialog(null,ComUtils.getString(R.string.cloudshare_loading),true,true);
		} else if (1 == position) {//乐视视频
			m_activity.selected_second_file_kind_leshi=0;
			m_activity.selected_file_kind_jilu=0;
			m_activity.m_searchText.setVisibility(View.VISIBLE);
			m_activity.m_searchText.setHint(ComUtils.getString(R.string.cloudshare_searchkey));
			m_activity.search_logo.setVisibility(View.VISIBLE);
			m_activity.search_left_image.setVisibility(View.VISIBLE);
			// The channel reply (case 3) leads through showdevice_kindlist to the request for Letv
			// recommendations.
			requestChannelList_leshi();/////////////////////////////////////////////乐视/////////////////////////////////////
			currentDevice=LeShi_Device;
			clean_lan_device();
			clean_qiyidevice();
			m_activity.showLoadingDialog(null,ComUtils.getString(R.string.cloudshare_loading),true,true);
		} else if (2 == position) {//闪联本机
			m_activity.m_searchText.setVisibility(View.GONE);
			m_activity.search_logo.setVisibility(View.GONE);
			m_activity.search_left_image.setVisibility(View.GONE);
			// Until message 14 has delivered the local info, choosing position 2 hides the search
			// bar but keeps the previous currentDevice.
			if(mlocaldevice.mdeviceInfo!=null){
				currentDevice=mlocaldevice;
				showdevice_kindlist();
				clean_leshidevice();
				clean_qiyidevice();
			}
		} else {//pad电视，手机
			m_activity.m_searchText.setVisibility(View.GONE);
			m_activity.search_logo.setVisibility(View.GONE);
			m_activity.search_left_image.setVisibility(View.GONE);
			// Position 4, for example, selects devicelist_pad.get(1).
			currentDevice=devicelist_pad.get(position-3);
			showdevice_kindlist();
			clean_leshidevice();
			clean_qiyidevice();
		}
	}
    public DeviceInfo getCurrentdvice(){
    	return currentDevice;
    }
    /**
     * For the online sources this also starts the first listing: Qiyi recommendations, or for Letv
     * a cleared list followed by recommendations of its first channel.
     */
    public void showdevice_kindlist(){//展示设备分类列表
				if(currentDevice!=null){
					m_activity.layout_content_show.setVisibility(View.VISIBLE);
					m_activity.add_file_kind_list(currentDevice);
					m_activity.clear_media_file();
					if(currentDevice.mDeviceInfoType==DeviceInfoType.qiyi){
						requestRecomMediaList_qiyi();/////////////////奇奕//////////////////////////////////
					}
					else if(currentDevice.mDeviceInfoType==DeviceInfoType.leshi){
						currentmedialist.clear();
						requsetRecomMediaList_leshi();
					}			
				}
	}
    ////////////////////////////////////////闪联/////////////////////////////////////////////////////////////////////////
    IgrsType.FileType mtype=null;
    /**
     * Acts only for LAN devices. typeposition 0, 1 or 2 selects pic, music or video, and any other
     * value keeps the previous mtype.
     */
    public void addMediainfo_lan(int typeposition) {
    	if(currentDevice==null)return;
    	if(currentDevice.mDeviceInfoType == DeviceInfoType.shiti){
		currentmedialist.clear();
		m_activity.clear_media_file();
		position_type_lan=typeposition;
		if(typeposition==0)
		{
			mtype=IgrsType.FileType.pic;
		}
		else if(1==typeposition)
		{
			mtype=IgrsType.FileType.music;
		}
		else if(2==typeposition)
		{
			mtype=IgrsType.FileType.video;
		}
		// The first batch starts at 0. Case 23 of asyHandler chains the later batches.
		asyHandler.GetMediaInfoList(currentDevice,mtype,0,Global_view.OnceGetLocal);
    	}
	   }
	protected void add_mediaList_lan(
				ArrayList<HisenseIGRSMediaInfo> His_medialist) {
		 Log.d("perftrace1", "4 " + System.currentTimeMillis());
		 
		m_activity.closeLoadingDialog();
		// A null list changes nothing, and an empty one marks loading as over.
		if(His_medialist!=null){
			if(His_medialist.size()!=0){
				setMedia_load_over(false);
				// The size before appending, passed on to add_file_medialist.
				int already_load_num=currentmedialist.size();
				for(int i=0;i<His_medialist.size();i++){
					MediaInfo temp=new MediaInfo();
					temp.mHisMediaInfo=His_medialist.get(i);
					temp.mMediaStypeInfo=MediaInfoType.Shiti;
					currentmedialist.add(temp);
				}
				add_file_medialist(already_load_num);
			}else{
				setMedia_load_over(true);
				Log.i("log", "=====================>Media_load_over ="+media_load_over);
			}
			Log.i("log", "媒体资源"+His_medialist.size());
		}
		
	}
	protected void add_file_medialist(int already_load_num) {
	// currentmedialist only grows between clears, so this check holds after any append. The
	// activity always receives the full list, not only the new tail.
	if(currentmedialist.size()>=already_load_num){
		 m_activity.closeLoadingDialog();
		 Log.d("perftrace1", "1 " + System.currentTimeMillis());
		 m_activity.add_file_list(currentmedialist);
		 Log.d("perftrace1", "2 " + System.currentTimeMillis());
	}
    }
    /**
     * totle is the count already shown, and the next request starts at totle + 1 with 12 items;
     * for example, 23 items give a start of 24. For LAN the file type is derived again from
     * position_type_lan, and for Qiyi totle + 1 is passed as the page number.
     */
    public void requestMediaInfoList_again(int totle){
    	if(currentDevice.mDeviceInfoType==DeviceInfoType.shiti){
    		if(position_type_lan!=20){
    			IgrsType.FileType mtype=null;
    			if(position_type_lan==0)
    			{
    				mtype=IgrsType.FileType.pic;
    			}
    			else if(1==position_type_lan)
    			{
    				mtype=IgrsType.FileType.music;
    			}
    			else if(2==position_type_lan)
    			{
    				mtype=IgrsType.FileType.video;
    			}
    			asyHandler.GetMediaInfoList(currentDevice,mtype,totle+1,12);
    		}
    	 }
    	else if(currentDevice.mDeviceInfoType==DeviceInfoType.leshi){
    		if(currentclassical_leshi==null||search){
    			// An active search pages search results. Without a search or a chosen
    			// classification, nothing is requested.
    			if(search)
    			requestSearchMedia_leshi(searchkey, (totle+1), 12, getTag());
    		}
    		else
    		requestMediaInfoList_leshi(currentclassical_leshi, (totle+1), 12,getTag());
    	}
    	else if(currentDevice.mDeviceInfoType==DeviceInfoType.qiyi){
    		if(currentclassify_qiyi==null||currentchannel_qiyi==null||search){
    			// For Qiyi, an active search pages search results; without one, nothing is requested
    			// while either the channel or the tag is unset, for example after recommendations
    			// clear currentclassify_qiyi.
    			if(search)
    			requestSearchMedia_qiyi(searchkey, totle+1, 12,getTag());
    		}
    		else
    		requestMediaInfolList_qiyi(currentchannel_qiyi, currentclassify_qiyi,  totle+1,12);
    	}
    }
    
	public void cleanSearch(){
		// Clearing the flag returns requestMediaInfoList_again to classification paging, and the
		// search text is emptied as well.
		search=false;
		 m_activity.m_searchText.setText(null);
	}
    
/**
 * For Letv, remembers the channel and its index and fetches its classifications, which
 * addToClassifyListView shows when message 4 arrives. For Qiyi, index 0 reloads the
 * recommendations, while any other index takes the tags straight from the channel data and opens
 * the second menu without a request.
 */
public void show_second_menu(int type_position) {//大分类监听 
	cleanSearch();
 if(currentDevice.mDeviceInfoType==DeviceInfoType.leshi){//乐视监听
	 setpressedkind_first(type_position);
     kind_position=type_position;
     requestClassifyList_leshi(currentDevice.LeShi_Channel_list.get(type_position));
 }
 else if(currentDevice.mDeviceInfoType==DeviceInfoType.qiyi){//奇艺监听
	    if(type_position==0)
	    {
	    	m_activity.showLoadingDialog(null,ComUtils.getString(R.string.cloudshare_loading),true,true);
	    	requestRecomMediaList_qiyi();
	    }
	    else
	    {
	    setpressedkind_first(type_position);
	    classifyList_qiyi=getClassifyList_qiyi(currentDevice.QiYi_Channel_list.get(type_position));
	    if(classifyList_qiyi!=null){
	    	m_activity.init_file_kind_list_second_qiyi(classifyList_qiyi);
	    	m_activity.show_pup_second_menu();
	}
		}
 }
}
public void setpressedkind_first(int type_position) {
	// Stores the chosen first-level channel for the current source, which paging and second-level
	// selections then use.
	if(currentDevice.mDeviceInfoType==DeviceInfoType.leshi)
	currentchannel_leshi=currentDevice.LeShi_Channel_list.get(type_position);
	else if(currentDevice.mDeviceInfoType==DeviceInfoType.qiyi)
	currentchannel_qiyi=currentDevice.QiYi_Channel_list.get(type_position);
}

/**
 * Records the chosen second-level index for the current source and -1 for the other one, and
 * remembers the first-level kind. It then clears the shown list and loads page 0 of the chosen
 * classification with a fresh tag.
 */
public void close_pup_second_menu(int position_second_menu) {//小分类监听
	if(currentDevice.mDeviceInfoType==DeviceInfoType.leshi){
		m_activity.selected_second_file_kind_leshi=position_second_menu;
		m_activity.selected_second_file_kind_qiyi=-1;
	}else if(currentDevice.mDeviceInfoType==DeviceInfoType.qiyi){
		m_activity.selected_second_file_kind_qiyi=position_second_menu;
		m_activity.selected_second_file_kind_leshi=-1;
	}
	m_activity.selected_file_kind_jilu=m_activity.selected_file_kind;
	m_activity.showLoadingDialog(null,ComUtils.getString(R.string.cloudshare_loading),true,true);
	///////////存储频道分类////////////////////////////////////////////////	
			if(currentDevice.mDeviceInfoType==DeviceInfoType.leshi){	
				// position_second_menu indexes the list from the last classification reply for
				// Letv, or the channel's tags for Qiyi.
				currentclassical_leshi=classifyList_leshi.get(position_second_menu);
				m_activity.close_pup_second_menu();
				if(currentclassical_leshi!=null){
				currentmedialist.clear();
	            m_activity.clear_media_file();	
	            requestMediaInfoList_leshi(currentclassical_leshi,0,Global_view.LOAD_MEDIALIST_NUM_ONCE,getTag());//////乐视
				}
			}else if(currentDevice.mDeviceInfoType==DeviceInfoType.qiyi){
				currentclassify_qiyi=classifyList_qiyi.get(position_second_menu);
				m_activity.close_pup_second_menu();
				if(currentclassify_qiyi!=null){
					currentmedialist.clear();
		            m_activity.clear_media_file();	
	    requestMediaInfolList_qiyi(currentchannel_qiyi, currentclassify_qiyi, 0, Global_view.LOAD_MEDIALIST_NUM_ONCE);//////qiyi
				}
			}
		
}
public void into_media_detail(int position) {//详情播放
	m_activity.showLoadingDialog(null,ComUtils.getString(R.string.cloudshare_loading),true,true);
	// position indexes currentmedialist, so it must come from the list the activity currently
	// shows.
	currentMediaInfo=currentmedialist.get(position);
	// LAN media need no request: the popup opens at once over the whole list, starting at
	// position.
	if(currentDevice.mDeviceInfoType==DeviceInfoType.shiti){//闪联电视
		if(currentMediaInfo!=null){
			 m_activity.closeLoadingDialog();
			 popWindowManager.showLocalMedia(currentmedialist,position);
		}
	}
	else if(currentDevice.mDeviceInfoType==DeviceInfoType.leshi){//////////////乐视
		// A Letv item goes through requestMediaDetail_leshi, and a Qiyi item asks for its album
		// list, which m_handler case 11 shows. Without source data the shown list is cleared and
		// the dialog is closed.
		if(currentMediaInfo!=null&&currentMediaInfo.leshiMediaInfo!=null)
		requestMediaDetail_leshi(currentMediaInfo.leshiMediaInfo);
		else{
			m_activity.clear_media_file();
			m_activity.closeLoadingDialog();	
		}
	}else if(currentDevice.mDeviceInfoType==DeviceInfoType.qiyi){//奇奕媒体///////
		if(currentMediaInfo!=null&&currentMediaInfo.qiyiediaInfo!=null)
		requestAlbumMediaList_qiyi(currentMediaInfo.qiyiediaInfo);
		else{
			m_activity.clear_media_file();
			m_activity.closeLoadingDialog();	
		}
	}
}
   /**
    * Each of these three cancels the queued work of one source on asyHandler. setcurrentdevice
    * calls the ones for the sources it leaves.
    */
   public void clean_qiyidevice(){
	   asyHandler.removeThread_qiyi();
   
   }   
   public void clean_leshidevice(){
	   asyHandler.removeThread_leishi();
   }
   
   public void clean_lan_device(){
	   asyHandler.removeThread_lan();
   }
    
/**
 * Starts a search on the current online source with a new tag and cancels the other sources'
 * pending work. The Letv path clears the shown list here. The Qiyi path does not, because
 * addToSearchMediaListView_qiyi clears the list on each accepted reply.
 */
public void search_for_wan(String key) {//搜索
    this.searchkey=key;
    search=true;
    m_activity.close_pup_second_menu();
    if(currentDevice.mDeviceInfoType==DeviceInfoType.qiyi){
    	asyHandler.removeThread_lan();
    	asyHandler.removeThread_leishi();
        requestSearchMedia_qiyi(key, 0, Global_view.LOAD_MEDIALIST_NUM_ONCE,getTag());
    }
    else if(currentDevice.mDeviceInfoType==DeviceInfoType.leshi){  
    	asyHandler.removeThread_lan();
    	asyHandler.removeThread_qiyi();
    	currentmedialist.clear();
    	m_activity.clear_media_file();
    requestSearchMedia_leshi(key, 0, Global_view.LOAD_MEDIALIST_NUM_ONCE,getTag());
    }
    m_activity.showLoadingDialog(null,ComUtils.getString(R.string.cloudshare_loading),true,true);
}
  
/**
 * Created when the client is built, so it handles messages on the looper of the constructing
 * thread. A pending is_stop_show_view swallows one message, and while is_runonback is set every
 * message is dropped.
 */
private Handler m_handler=new Handler() {
	public void handleMessage(Message msg) {
		if(m_activity.is_stop_show_view){/////////////////////////////////////////////////////总监听/////////////////////////
			m_activity.is_stop_show_view=false;
		}else if(m_activity.is_runonback ){
		
		}
		else{
		switch (msg.what) {	
		
		case 1://设备列表
			{
				System.out.println("received msg");
				Bundle bundle = msg.getData();
				ArrayList<DeviceInfo> devicelist_lan_all=new ArrayList<DeviceInfo>(); 
				devicelist_lan_all = bundle.getParcelableArrayList("devicelist");
				System.out.println("devicelist");
				Log.i("cloudshare", "devicelist  :"+devicelist_lan_all.size());
				// Each reply rebuilds both lists from scratch: PAD and pda go to devicelist_pad,
				// tv goes to Tvlist, and other types are dropped.
				if (null != devicelist_lan_all) {
					devicelist_pad.clear();
					m_activity.clear_device_list();
					Tvlist.clear();
					for(int i=0;i<devicelist_lan_all.size();i++){
						if(devicelist_lan_all.get(i).mdeviceInfo.deviceType == IgrsType.DeviceType.PAD||
								devicelist_lan_all.get(i).mdeviceInfo.deviceType == IgrsType.DeviceType.pda){
							devicelist_pad.add(devicelist_lan_all.get(i));
						}
						else if(devicelist_lan_all.get(i).mdeviceInfo.deviceType == IgrsType.DeviceType.tv)
						{
							Tvlist.add(devicelist_lan_all.get(i));
						}
					}
					Log.i("cloudshare","now devicelist_pad  :"+devicelist_pad.size());
					Log.i("cloudshare","now Tvlist  :"+Tvlist.size());
					addTodeviceListView();
				}
			}
			break;
			
		case 3://乐视频道列表
		{
			System.out.println("received ChannelList ");
			Bundle bundleChannel = msg.getData();
			ArrayList<LetvChannelList> channelList = bundleChannel.getParcelableArrayList("channelList");
			System.out.println("ChannelList");
			addToChannelListView((ArrayList<LetvChannelList>) channelList);
		}
			break;
		case 4://乐视分类列表
		{
			System.out.println("received ClassifyList ");
			Bundle bundleClassify = msg.getData();
			ArrayList<LetvClassifyList> classifylList = bundleClassify.getParcelableArrayList("classifylList");
			System.out.println("classifylList");
			addToClassifyListView((ArrayList<LetvClassifyList>) classifylList);
		}
			break;
		case 5://乐视媒体列表
		{
			System.out.println("received MediaInfoList ");
			Bundle bundleMediaInfo = msg.getData();
			ArrayList<LetvMedia> mediaInfolList = bundleMediaInfo.getParcelableArrayList("mediaInfolList");
			// The tag echoes the getTag() value from the request, and addToMediaInfoListView drops
			// the reply unless that tag is still the newest.
			int tag=bundleMediaInfo.getInt("tag");
				System.out.println("mediaInfolList");
				if (mediaInfolList == null) {
					Log.i("log", "mediaInfolList 为空!");
					m_activity.closeLoadingDialog();
					break;
				}
				Log.d("perftrace1", "7 " + System.currentTimeMillis());
				addToMediaInfoListView((ArrayList<LetvMedia>) mediaInfolList,tag);
				Log.d("perftrace1", "8 " + System.currentTimeMillis());
			}
			break;
		case 6://乐视媒体详情
		{
			System.out.println("received MediaDetail ");
			Bundle bundleMediaDetail = msg.getData();
			LetvMediaDetail mediaDetail = bundleMediaDetail.getParcelable("mediaDetail");
			System.out.println("mediaDetail");
			addToMediaDetailView(mediaDetail);
		}
			break;
		case 7://乐视剧集列表
		{
			System.out.println("received MediaPlayList ");
			Bundle bundleMediaPlay = msg.getData();
			// The detail travels as a Serializable alongside the episode list, and the popup opens
			// only when the list is non-null.
			LetvMediaDetail mediaDetail_leshi=(LetvMediaDetail) bundleMediaPlay.getSerializable("mediadetail_leshi");
			ArrayList<LetvMediaPlayList> mediaPlay = bundleMediaPlay.getParcelableArrayList("MediaPlayList");
			System.out.println("MediaPlayList");
			if(mediaPlay!=null)
			addToMediaPlayListView_leshi(mediaDetail_leshi,(ArrayList<LetvMediaPlayList>) mediaPlay);
		}
			break;
		case 8://乐视搜索结果
		{
			System.out.println("received SearchMediaList ");
			Bundle bundleSearch = msg.getData();
			ArrayList<LetvMedia> searchMedia = bundleSearch.getParcelableArrayList("searchMediaList");
			System.out.println("MediaPlayList");
			int tag=bundleSearch.getInt("tag");
			if (searchMedia == null) {
					Log.i("log", "searchMedia 为空!");
					m_activity.closeLoadingDialog();
					break;
				}
				addToSearchMediaListView_leshi((List<LetvMedia>) searchMedia,tag);
			}
			break;
			case 9://///////////////////////////////////奇艺////////////////////
			{
				System.out.println("received QiyiChannelList ");
				Bundle bundleChannel_qiyi = msg.getData();
				ArrayList<ChannelChildData> channelList_qiyi = bundleChannel_qiyi.getParcelableArrayList("QiyiChannelList");
				System.out.println("ChannelList");
				addToChannelListView_qiyi((ArrayList<ChannelChildData>) channelList_qiyi);
			}
				break;
			case 10:
			{
				System.out.println("received QiyiMediaList ");
				Bundle bundleMediaInfo_qiyi = msg.getData();
				ArrayList<QiyiMediaData> mediaInfoList_qiyi = bundleMediaInfo_qiyi.getParcelableArrayList("QiyiMediaList");
				System.out.println("QiyiMediaList");
				int tag=bundleMediaInfo_qiyi.getInt("tag");
				if (mediaInfoList_qiyi == null) {
					Log.i("log", "mediaInfolList 为空!");
					break;
				}
				addToMediaInfoListView_qiyi((List<QiyiMediaData>) mediaInfoList_qiyi,tag);
			}
				break;
			case 11:
			{
				System.out.println("received QiyiAlbumMediaList ");
				Bundle bundleAlbumMedia_qiyi = msg.getData();
				ArrayList<PlayChildData> albumMedia_qiyi = bundleAlbumMedia_qiyi.getParcelableArrayList("QiyiAlbumMediaList");
				String desc=bundleAlbumMedia_qiyi.getString("desc");
				String score=bundleAlbumMedia_qiyi.getString("score");
				System.out.println("QiyiAlbumMediaList");
				if (albumMedia_qiyi != null) {
					addToAlbumMediaListView_qiyi((ArrayList<PlayChildData>) albumMedia_qiyi,desc,score);
				}		
			}
				break;
			case 12:
			{
				System.out.println("received QiyiRecomList ");
				Bundle bundleRecomMedia_qiyi = msg.getData();
				ArrayList<QiyiMediaData> recomMedia_qiyi = bundleRecomMedia_qiyi.getParcelableArrayList("QiyiRecomList");
				System.out.println("QiyiRecomList");
				if (recomMedia_qiyi != null) {
					addToRecomMediaListView((ArrayList<QiyiMediaData>) recomMedia_qiyi);
					}		
			}
				break;
			case 13:
			{
				System.out.println("received QiyigeneralSearch ");
				Bundle bundleSearchMedia_qiyi = msg.getData();
				ArrayList<QiyiMediaData> searchMedia_qiyi = bundleSearchMedia_qiyi.getParcelableArrayList("QiyigeneralSearch");
				System.out.println("QiyigeneralSearch");
				int tag=bundleSearchMedia_qiyi.getInt("tag");
				if (searchMedia_qiyi == null) {
					Log.i("log", "mediaInfolList 为空!");
					break;
				}
				addToSearchMediaListView_qiyi((ArrayList<QiyiMediaData>) searchMedia_qiyi,tag);
				}
				break;
			case 14:{//本机设备信息
			Bundle bundle = msg.getData();
			// Allows position 2 to be selected in setcurrentdevice and enables the local-device
			// comparisons in addTodeviceListView.
			mlocaldevice = bundle.getParcelable("localdevice");
		}
		break;
		case 15:{//共享目录
			System.out.println("received QiyigeneralSearch ");
			Bundle sharedir = msg.getData();
			String dir = (String) sharedir.get("ShareDir");
			// Arrives after requireShareDir, which showShareSetting calls once the share popup is
			// open.
			popWindowManager.setShareDir(dir);
			Log.d("perftrace", dir);
		}
		break;
		
			default:
				break;
		}
	}
	}
};

/////////////////////////////////////////////乐视///////////////////////////////////////////////////////
private void requestChannelList_leshi()
{
	System.out.println("requestChannelList_leshi");
	asyHandler.requestChannelList_leshi();
}
	
private void requestClassifyList_leshi(LetvChannelList channel)
{
	if(channel!=null)
	asyHandler.requestClassifyList_leshi(channel);
}
	
private void requestMediaInfoList_leshi(LetvClassifyList classify, int startIndex, int count,int tag)
{
	asyHandler.requestMediaInfoList_leshi(classify, startIndex, count,tag);
}
	
private void requestMediaDetail_leshi(LetvMedia media)
{
	// A NORMAL item asks the source for its details. A SEIRAL_LIST_ITEM opens the item popup from
	// the data already in currentMediaInfo. Any other media type sends nothing.
	if(media==null){
		m_activity.closeLoadingDialog();
	}else{
		if(media.getMediaType_local()==LetvMediaType.NORMAL)
			asyHandler.requestMediaDetail_leshi(media);
		else if(media.getMediaType_local()==LetvMediaType.SEIRAL_LIST_ITEM)
		{
			Log.i("cloudshare", "简介："+media.desc);
			Log.i("cloudshare", "名称："+media.title);
			Log.i("cloudshare", "简介："+media.desc);
			m_activity.closeLoadingDialog();
			popWindowManager.showLeShe_item(currentMediaInfo);
		}
	  }
	}
	
private void requestMediaPlay_leshi(LetvMediaDetail mediaDetail)
{
	asyHandler.requestMediaPlay_leshi(mediaDetail);
}
	
private void requestSearchMedia_leshi(String keyword, int start, int count,int tag)
{
	asyHandler.requestSearchMedia_leshi(keyword, start, count,tag);
}
	
private void addToChannelListView(ArrayList<LetvChannelList> channelList)
{
	System.out.println("channelList is " + channelList.size());
	for(int i = 0; i < channelList.size(); i++)
	{
		System.out.println("channel name is " + channelList.get(i).name);
	}
	// Drops the element at index 5 before storing, so a list of fewer than six channels throws
	// IndexOutOfBoundsException. The indexes used by show_second_menu refer to the trimmed list.
	channelList.remove(5);
	LeShi_Device.LeShi_Channel_list=channelList;
	// With the channels in place, showdevice_kindlist clears the list and requests Letv
	// recommendations for channel 0.
	showdevice_kindlist();
	
}
	
private void addToClassifyListView(ArrayList<LetvClassifyList> classifyList)
{
	System.out.println("classifyList is " + classifyList.size());
	for(int i = 0; i < classifyList.size(); i++)
	{
		System.out.println("classify name is " + classifyList.get(i).name);
	}
	// Kept so that close_pup_second_menu can turn the chosen index into a classification.
	classifyList_leshi=classifyList;
	m_activity.selected_kind_view_show(kind_position);
	m_activity.init_file_kind_list_second(classifyList);
	m_activity.show_pup_second_menu();
}

	
private void addToMediaInfoListView(ArrayList<LetvMedia> mediaInfoList,int tag)
{
	System.out.println("mediaInfolList is " + mediaInfoList.size());
	// Letv results extend currentmedialist, so it must be cleared before the first page is
	// requested.
	if(tag==m_medialoadTag){
		// Reached only for the newest tag, so a stale reply is dropped without touching the
		// dialog. An empty accepted page sets media_load_over and closes the dialog, and a
		// non-empty one clears the flag.
		if(mediaInfoList.size()==0){
			media_load_over=true;
			m_activity.closeLoadingDialog();
		}else if(mediaInfoList.size()>0)
		{
			media_load_over=false;
		}
		int already_load_num=currentmedialist.size();
	for (int i = 0; i < mediaInfoList.size(); i++)
	{
		System.out.println("mediaInfo title is " + mediaInfoList.get(i).title);
		MediaInfo temp = new MediaInfo();
		temp.leshiMediaInfo=mediaInfoList.get(i);
		temp.mMediaStypeInfo=MediaInfoType.Leshi;
		currentmedialist.add(temp);
	}
    add_file_medialist(already_load_num);
	}
}
	
private void addToMediaDetailView(LetvMediaDetail mediaDetail)
{
	System.out.println("mediaDetail actor is " + mediaDetail.actor);
}
	
private void addToMediaPlayListView_leshi(LetvMediaDetail media_detail_leshi,ArrayList<LetvMediaPlayList> mediaPlay)
{
	m_activity.closeLoadingDialog();
	// The popup opens only while the activity is in front.
	if(currentMediaInfo!=null&&!m_activity.is_runonback){
	Log.i("cloudshare", "=====================》得到剧集信息乐视");
	Log.i("cloudshare", "=====================》media_detail_leshi"+media_detail_leshi);
	popWindowManager.showLeShe(currentMediaInfo,media_detail_leshi,mediaPlay);
	}
}
	
private void addToSearchMediaListView_leshi(List<LetvMedia> searchMediaList,int tag)
{
	// Uses the same tag check and appending as the Letv classification pages, so each search page
	// adds to the results already shown.
	if(tag==m_medialoadTag){
		if(searchMediaList.size()==0){
			media_load_over=true;
			m_activity.closeLoadingDialog();
		}else if(searchMediaList.size()>0)
		{
			media_load_over=false;
		}
		int already_load_num=currentmedialist.size();
	for (int i = 0; i < searchMediaList.size(); i++) {
		System.out.println("mediaInfo title is "
				+ searchMediaList.get(i).title);
		MediaInfo temp = new MediaInfo();
		temp.leshiMediaInfo=searchMediaList.get(i);
		temp.mMediaStypeInfo=MediaInfoType.Leshi;
		currentmedialist.add(temp);
	}
	add_file_medialist(already_load_num);
	}
}

////////////////////////////////////////////////////奇艺////////////////////////////////////////////////////////////////////////////////////////////////
	
private void requestChannelList_qiyi()
{
	System.out.println("requestChannelList_qiyi");
	asyHandler.requestChannelList_qiyi();
}
	
private void requestMediaInfolList_qiyi(ChannelChildData channel, ChannelChildTags tags, int pageNo, int pageSize)
{
	System.out.println("requestMediaInfolList_qiyi");
	// Every call draws a fresh tag here, whereas the Letv helpers take their tag from the caller.
	asyHandler.requestMediaInfolList_qiyi(channel, tags, pageNo, pageSize,getTag());
}
	
private ArrayList<ChannelChildTags> getClassifyList_qiyi(ChannelChildData channelChild)
{
	// The tags come from the channel object itself, so no request is made.
	ArrayList<ChannelChildTags>  tags = (ArrayList<ChannelChildTags>) channelChild.tags;
	return tags;
}
	
private String requestMediaInfolList_qiyi(ClassifySearchChildData classifyData)
{
	String desc = classifyData.getAlbumDesc();
	return desc;
}
	
private void requestAlbumMediaList_qiyi(QiyiMediaData mediadate_qiyi)
{
	asyHandler.requestAlbumMediaList_qiyi(mediadate_qiyi);
}

private void requestRecomMediaList_qiyi()
{
	asyHandler.requestRecomMediaList_qiyi();
}

private void requsetRecomMediaList_leshi()
{
	// Runs only once the Letv channel list is loaded, and asks for recommendations of the first
	// channel.
	if(LeShi_Device!=null&&LeShi_Device.LeShi_Channel_list!=null&&LeShi_Device.LeShi_Channel_list.size()!=0)
	asyHandler.requestRecomMediaList_leshi(LeShi_Device.LeShi_Channel_list.get(0),getTag());
}
	
private String requestRecomMediaDetail_qiyi(RecomendListData recomData)
{
	String desc = recomData.getAlbumDesc();
	return desc;
}
	
private void requestSearchMedia_qiyi(String keyword, int start, int count, int tag)
{
	asyHandler.requestSearchMediaList_qiyi(keyword, start, count, tag);
}

private void addToChannelListView_qiyi(ArrayList<ChannelChildData> channelList)
{
	System.out.println("channelList_qiyi is " + channelList.size());
	// Drops the element at index 1 before storing, so a list of fewer than two channels throws
	// IndexOutOfBoundsException. show_second_menu's indexes refer to the trimmed list, in which
	// index 0 is treated as recommendations.
	channelList.remove(1);
	QiYi_Device.QiYi_Channel_list=channelList;
	showdevice_kindlist();
}
	
private void addToClassifyListView(List<ChannelChildTags> childTags)
{
	for(int i = 0; i < childTags.size(); i++)
	{
		System.out.println("classifyList_qiyi is " + childTags.get(i).tags_name);
	}
}
	
private void addToMediaInfoListView_qiyi(List<QiyiMediaData> mediaInfoList,int tag)
{
	// The dialog is closed even for stale replies, but only a matching reply changes the list.
	m_activity.closeLoadingDialog();
	/////////////////////////////////////////判断tag////////////////////////////////
	if(tag==m_medialoadTag){
		if(mediaInfoList.size()==0){
			media_load_over=true;
			m_activity.closeLoadingDialog();
		}else if(mediaInfoList.size()>0)
		{
			media_load_over=false;
		}
		int already_load_num=currentmedialist.size();
	// As on the Letv path, Qiyi pages are appended, so currentmedialist must be cleared before
	// page 0 is requested, as close_pup_second_menu does.
	for (int i = 0; i < mediaInfoList.size(); i++) {
		MediaInfo temp = new MediaInfo();
		temp.mMediaStypeInfo=MediaInfoType.Qiyi;
		temp.qiyiediaInfo=mediaInfoList.get(i);
		currentmedialist.add(temp);
	}
	add_file_medialist(already_load_num);
	}
}
	
private void addToAlbumMediaListView_qiyi(ArrayList<PlayChildData> albumMediaList,String desc,String score)
{
	m_activity.closeLoadingDialog();
	if(currentMediaInfo!=null&&!m_activity.is_runonback){
		Log.i("cloudshare ", "简介："+desc);
		Log.i("cloudshare ", "得分："+score);
		popWindowManager.showQiyi(currentMediaInfo,albumMediaList,desc,score);
	Log.i("cloudshare", "=====================》得到剧集信息奇艺");
	for(int i=0;i<albumMediaList.size();i++)
	{
	}
	}
}
	
private void addToRecomMediaListView(ArrayList<QiyiMediaData> recomMediaList)
{
	m_activity.closeLoadingDialog();
    // Recommendations replace the list rather than extend it, and they carry no tag. Clearing
    // currentclassify_qiyi stops classification paging until a tag is chosen again.
    currentmedialist.clear();
    m_activity.clear_media_file();	
    currentclassify_qiyi=null;
	
	System.out.println("recomMediaList_qiyi is " + recomMediaList.size());
	int loadsize;
	// Caps the shown items at Global_view.LOAD_MEDIALIST_NUM_ONCE. With a cap of 20, 35
	// recommendations show the first 20 and the rest are dropped.
	if(recomMediaList.size()>Global_view.LOAD_MEDIALIST_NUM_ONCE)
		loadsize=Global_view.LOAD_MEDIALIST_NUM_ONCE;
	else
		loadsize=recomMediaList.size();
	for (int i = 0; i < loadsize; i++) {
		MediaInfo temp = new MediaInfo();
		temp.mMediaStypeInfo=MediaInfoType.Qiyi;
		temp.qiyiediaInfo=recomMediaList.get(i);
		currentmedialist.add(temp);
		}
	 m_activity.add_file_list(currentmedialist);
}
	
    private void addToSearchMediaListView_qiyi(ArrayList<QiyiMediaData> searchMediaList,int tag)
{
	 
	m_activity.closeLoadingDialog();
	if(tag==m_medialoadTag){
		// Each accepted Qiyi search reply replaces the list, so already_load_num is always 0 here.
		currentmedialist.clear();
		if(searchMediaList.size()==0){
			media_load_over=true;
			m_activity.closeLoadingDialog();
		}else if(searchMediaList.size()>0)
		{
			media_load_over=false;
		}
		int already_load_num=currentmedialist.size();
	for (int i = 0; i < searchMediaList.size(); i++) {//////////////请求到搜索结果///////////////
		MediaInfo temp = new MediaInfo();
		temp.mMediaStypeInfo=MediaInfoType.Qiyi;
		temp.qiyiediaInfo=searchMediaList.get(i);
		currentmedialist.add(temp);
	}
	add_file_medialist(already_load_num);
	}
}
    public void showShareSetting(){
		// The share directory arrives later in m_handler case 15 and is passed to the popup.
		popWindowManager.showShare();
		requireShareDir();
	}
    private void requireShareDir()
	{
		asyHandler.requireShareDir();
	}
	public void setshareDir(String shareDir){
		asyHandler.setShareDir(shareDir);
	}
	public void delShareDir(String shareDir){
		asyHandler.delShareDir(shareDir);
	}
	public void sendLeTVMediaToTV(MediaInfo mediaInfo,Object list){
		// Sends only once a TV with device info is selected. The media and its list are forwarded
		// to asyHandler together with that TV.
		if(GetCurrentTv().mdeviceInfo != null){
			asyHandler.sendLeTVMediaToTV(GetCurrentTv(), mediaInfo, list);
		}
	}
}
