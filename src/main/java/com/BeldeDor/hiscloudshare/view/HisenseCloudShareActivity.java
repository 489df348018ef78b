/*
 * A screen for browsing shared media, built as four stacked grids: a horizontal row of sources
 * (devices), a row of categories for the chosen source, a popup row of second-level categories,
 * and a three-column grid of media items. Taps and search input are passed to the client object
 * `m_client`, and its public methods such as `add_file_kind_list`, `init_file_kind_list_second`,
 * `show_pup_second_menu` and `add_file_list` rebuild the adapter data and resize the grids. Rows
 * share `HashMap` entries whose "ispressed", "isbackground" and "isnext" flags the adapters read
 * to draw each cell. Each load shows a progress dialog that is guarded by a single shared `Timer`.
 * The timer shows a failure dialog after 30 seconds, or an offline notice after 100 ms when
 * `is_net_formal` is false, unless `closeLoadingDialog` cancels it first.
 */
package com.BeldeDor.hiscloudshare.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.His_MultiScreenApplication;
import com.BeldeDor.HisenseService.PsLogServiceInterface;
import com.BeldeDor.Igrs.letv.LetvClassifyList;
import com.BeldeDor.Igrs.qiyi.ChannelChildTags;
import com.BeldeDor.hiscloudshare.model.DeviceInfo;
import com.BeldeDor.hiscloudshare.model.DeviceInfo.DeviceInfoType;
import com.BeldeDor.hiscloudshare.model.MediaInfo;
import com.BeldeDor.hiscloudshare.model.MediaInfo.MediaInfoType;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.Global;
import com.BeldeDor.util.Log;
import com.BeldeDor.util.util_2;
import com.beltenor.base.android.util.IgrsType.FileType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HisenseCloudShareActivity extends Activity{
	/**
	 * Created only in `onCreate` when the network check passes, so it stays null on the no-network
	 * path; `onDestroy` guards its use with `isnetok` for this reason.
	 */
	protected HisenseCloudShareActivityClient m_client =null;
	private Device_Adapter adapter_devices;
	/**
	 * Backing list for the device row; entries carry "ispressed" and "ItemText", and discovered
	 * devices also carry "ItemImage".
	 */
	private ArrayList<HashMap<String, Object>> devicesItems =new ArrayList<HashMap<String,Object>>();
	private ArrayList<HashMap<String, Object>> file_kind_list =new ArrayList<HashMap<String,Object>>();
	/**
	 * Second-level category entries shown in the popup; refilled by the two
	 * `init_file_kind_list_second*` methods before `show_pup_second_menu` builds its adapter.
	 */
	private ArrayList<HashMap<String, Object>> file_kind_list_second =new ArrayList<HashMap<String,Object>>();;
	private ArrayList<HashMap<String, Object>> filesItems_list =new ArrayList<HashMap<String,Object>>();
	private Mediafiles_Adapter adapter_files;
	private GridView gridview_devices;
	private GridView gridview_file_kind;
	private GridView gridview_file_kind_second;
	private GridView gridview_files;
	public EditText m_searchText;
	private KindAdapter adapter_file_kind;
	private Kind_second_Adapter adapter_file_kind_second;
	private KillcloudReceiver killcloudreceiver;
	private HorizontalScrollView mscroll_device;
	private HorizontalScrollView mscroll_file_kind;
	private HorizontalScrollView mscroll_file_kind_second;
	private PopupWindow mPopwindow_second;
	public LinearLayout layout_content_show;
	public ImageButton Btn_currentTv;
	private Context mcontext;
	private String search_key_str;
	public LinearLayout search_logo;
	public ImageView search_left_image;
	protected ProgressDialog loadingDialog;
	/**
	 * One timer is shared by every loading dialog; `onDestroy` cancels it so a pending timeout
	 * cannot fire after the activity is gone.
	 */
	private Timer mtimer=new Timer();
	private AlertDialog alert;
	private Dialog showdialog =null;
	/**
	 * Recreated by `time()` on every `showLoadingDialog`; `mtask` is the 30-second load timeout
	 * and `mtask_wrong` is the quick offline notice.
	 */
	private TimerTask mtask,mtask_wrong;
	private LayoutInflater mfactory;
	private LinearLayout popLayout;
	/**
	 * Chooses which watchdog task `timetask_time` schedules; set from outside through
	 * `setIs_net_OK`.
	 */
	private boolean is_net_formal=true;
	/**
	 * True between `onStop` and `onResume`; while it is true, a load timeout dismisses the dialog
	 * without showing the failure message.
	 */
	public boolean is_runonback =false;
	/**
	 * Set true when the user backs out of or cancels the loading dialog, and reset to false each
	 * time a new loading dialog is shown.
	 */
	public boolean is_stop_show_view =false;
	/**
	 * Index of the last tapped first-level category; a device tap resets it to 0 and it is used to
	 * mark which category owns the loaded file list.
	 */
	public int selected_file_kind=0;
	/**
	 * Starts at -1, so no category index matches it until it is updated; when it equals
	 * `selected_file_kind`, the second-level list restores the previously pressed entry.
	 */
	public int selected_file_kind_jilu=-1;
	public int selected_second_file_kind_qiyi=0;
	public int  selected_second_file_kind_leshi=0;
	private LinearLayout cloudshare_all_back;
	/**
	 * Records the result of the network check in `onCreate`; `onDestroy` runs the client and
	 * receiver teardown only when it is true, matching what was set up.
	 */
	private boolean isnetok=true;
	/**cloudshare all view size setting*/
	private int LOAD_MEDIALIST_NUM_ONCE=0;
	/**
	 * All of these stay 0 until `initviewsize` runs, so it must precede `new_secondpupwindow` and
	 * every grid-width calculation below.
	 */
	private int DEVICE_ITEM_WIDTH=0;
	private int FILEKINDITEM_WIDTH=0;
	private int FILEKIND_SECOND_WIDTH=0;
	private int PUPWINDOW_SECOND_WIDTH=0;
	private int PUPWINDOW_SECOND_HIGHT=0;
	private int PUPWINDOW_SECOND_X=0;
	private int PUPWINDOW_SECOND_Y=0;
	
	private ImageButton btn_title_setting_share;
	/**
	 * Attached to the root layout: any touch closes an open second-level popup and clears the
	 * pressed flags in the category row; returning true consumes the touch.
	 */
	OnTouchListener touch_lisener=new OnTouchListener() {
		public boolean onTouch(View arg0, MotionEvent arg1) {
				if(mPopwindow_second!=null&&mPopwindow_second.isShowing()){
				mPopwindow_second.dismiss();
				chang_kind_file_bottom_none();
			}
			return true;
		}
	};
	
	
	/**
	 * Only the settings button is handled. Share settings open only when external storage is
	 * mounted; otherwise a toast explains why.
	 */
	private OnClickListener Btnlisener=new OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.Title_settingshare_Button:
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					ComUtils.hideSoftKeyBoard(mcontext);
					m_client.showShareSetting();
				}else{
					Toast.makeText(His_MultiScreenApplication.getAppContext(), ComUtils.getString(R.string.TIP_NO_SDCARD), Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
	

	/**
	 * Triggers a search on Enter key-down; all other keys return false so the text field still
	 * receives normal typing.
	 */
	private View.OnKeyListener onKeylinsener_message =new View.OnKeyListener() {
		
		public boolean onKey(View v, int keyCode, KeyEvent event) {
	    	if(event.getAction() == KeyEvent.ACTION_DOWN){
	    		Log.i("devtag", "向下："+keyCode);
	    	}
			if(keyCode == KeyEvent.KEYCODE_ENTER&& event.getAction() == KeyEvent.ACTION_DOWN){
				
				search_key_str =m_searchText.getText().toString().trim();
				
				 // Clears the highlight on every category, because search results do not belong to
				 // any category.
				 for (int i = 0; i < adapter_file_kind.getData().size(); i++) {
						((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("ispressed", false);
					}
				 adapter_file_kind.notifyDataSetChanged();
				android.util.Log.i("devtag", "search_key_str  :"+search_key_str);
				// The search is sent only for the qiyi and leshi device types; for any other
				// current type, including shiti, a non-empty query does nothing.
				if(search_key_str!=null&&!search_key_str.equals("")){
					if(m_client.getCurrentdvice().mDeviceInfoType ==DeviceInfoType.qiyi)
					{

						// For qiyi, the query must start with a letter or digit: "abc" is
						// searched, while "#abc" shows a toast and clears the field.
						if(checkSearchWord_qiyi(search_key_str))
						{
							m_client.search_for_wan(search_key_str);

						}
						else
						{
							Toast.makeText(getApplicationContext(), ComUtils.getString(R.string.cloudshare_search_num_words_only), Toast.LENGTH_LONG).show();
							m_searchText.setText("");							
						}						
						
					}
					else if(m_client.getCurrentdvice().mDeviceInfoType ==DeviceInfoType.leshi){
						
						m_client.search_for_wan(search_key_str);
						
					}
				}else{
					Toast.makeText(getApplicationContext(), ComUtils.getString(R.string.cloudshare_search_not_empty), Toast.LENGTH_LONG).show();
				}
				
				// Hides the keyboard on every Enter press, whether or not a search was sent.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 

				imm.hideSoftInputFromWindow(m_searchText.getWindowToken(), 0);
				
				return true;
			}
			return false;
		}
	};
	
	/**
	 * Only logs and defers to the superclass; no views are rebuilt here.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d("sx_tag","------------------------------->[onConfigurationChanged]");
	}
	
	/**
	 * Called when the activity is first created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Setup order matters. Sizes are computed before the popup is created, `setContentView`
		// runs before any `findViewById`, and the client exists before the listeners that call it
		// can fire. Without a network, no content view is set and only the settings dialog
		// appears.
		Log.d("sx_tag","------------------------------->[onCreate]");
        super.onCreate(savedInstanceState);
        
        util_2.closeOtherMultiScreen(this);
        mcontext=this;
        mfactory =LayoutInflater.from(mcontext);
        
		// The network-failure branch sets no layout and creates no client, so `isnetok = false`
		// keeps `onDestroy` from touching either one.
		if (!Global_view.checkNetWorkStatus(this)) {
			isnetok = false;
			showSettingPanel(this,getString(com.beltenor.base.R.id.accountLayout));
		} else {
			isnetok = true;
			initviewsize();
			setContentView(R.layout.hiscloudshare_main);
			m_client = new HisenseCloudShareActivityClient(this);
			
			m_client.initDevice_leshi_qiyi();
			m_client.initClient();
			m_client.initHandler();
			m_client.initServe();
			
			init_title();
			init_devices();        
			new_secondpupwindow();
			init_file_kind();
			init_files();
			inti_search();	
			Log.i("devtag", "oncreat=================>devtag ");
			Global.sendBroadcast_on();
			registreceiver();
		}

	}
	
	/**
	 * Picks fixed pixel sizes by display width in three bands: up to 500, 501 to 599, and 600 or
	 * more. For example, width 540 gives 160-pixel device cells, 90-pixel category cells,
	 * 110-pixel second-level cells and a 500x70 popup drawn at offset (-40, -170).
	 */
	private void initviewsize()
	{

        WindowManager windowManager = getWindowManager();  
        Display display = windowManager.getDefaultDisplay();  
        @SuppressWarnings("unused")
		int  h =display.getHeight();  
        int w =display.getWidth();  
        
        if(w<=500)
        {
        	LOAD_MEDIALIST_NUM_ONCE =150;
    		DEVICE_ITEM_WIDTH=120;
    		FILEKINDITEM_WIDTH=90;
    		FILEKIND_SECOND_WIDTH=90;
    		PUPWINDOW_SECOND_WIDTH=440;
    		PUPWINDOW_SECOND_HIGHT=70;
    		PUPWINDOW_SECOND_X =-40;
    		PUPWINDOW_SECOND_Y =-120;
        }
        else if(w>500 && w<600)
        {
        	LOAD_MEDIALIST_NUM_ONCE =150;
    		DEVICE_ITEM_WIDTH=160;
    		FILEKINDITEM_WIDTH=90;
    		FILEKIND_SECOND_WIDTH=110;
    		PUPWINDOW_SECOND_WIDTH=500;
    		PUPWINDOW_SECOND_HIGHT=70;
    		PUPWINDOW_SECOND_X =-40;
    		PUPWINDOW_SECOND_Y =-170;        	
        }
        else if(w>=600)
        {
        	LOAD_MEDIALIST_NUM_ONCE =150;
    		DEVICE_ITEM_WIDTH=160;
    		FILEKINDITEM_WIDTH=100;
    		FILEKIND_SECOND_WIDTH=80;
    		PUPWINDOW_SECOND_WIDTH=600;
    		PUPWINDOW_SECOND_HIGHT=70;
    		PUPWINDOW_SECOND_X =-40;
    		PUPWINDOW_SECOND_Y =-160;        	        	
        }
        
	}

	
	/**
	 * Builds a dialog that cannot be dismissed without a button. Both buttons finish the activity,
	 * and the positive one first opens the system Wi-Fi settings.
	 */
	private void showSettingPanel(final Context context, String title) {
		Resources res = context.getResources();
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(res.getString(com.beltenor.base.R.id.loginLayout));
		builder.setCancelable(false);
		builder.setPositiveButton(res.getString(com.beltenor.base.R.id.usr_name),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(
								Settings.ACTION_WIFI_SETTINGS));
						if (dialog != null) {
							dialog.dismiss();
							HisenseCloudShareActivity.this.finish();
						}
					}
				});
		builder.setNegativeButton(res.getString(com.beltenor.base.R.id.descLabel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (dialog != null) {
							dialog.dismiss();
							HisenseCloudShareActivity.this.finish();
						}
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Registered only on the network path in `onCreate`; `onDestroy` unregisters it only under the
	 * same `isnetok` condition.
	 */
	private void registreceiver(){
			IntentFilter filter=new IntentFilter();
				filter.addAction("android.intent.action.MultiScreen_Over_little");
					
			killcloudreceiver=new KillcloudReceiver();
				registerReceiver(killcloudreceiver, filter);
			Log.i("devtag", "注册成功！");
	}
	private void init_title(){
		
		// The root layout gets the touch listener, so tapping anywhere outside the popup closes
		// it.
		cloudshare_all_back =(LinearLayout) findViewById(com.beltenor.base.R.string.localServiceName);
		cloudshare_all_back.setOnTouchListener(touch_lisener);
		
		btn_title_setting_share=(ImageButton) findViewById(R.id.Title_settingshare_Button);
		btn_title_setting_share.setOnClickListener(Btnlisener);
		Btn_currentTv=(ImageButton) findViewById(R.id.Title_Tv_Button);


}
	
	private void inti_search(){
		m_searchText=(EditText) findViewById(com.beltenor.base.R.string.backButtonLabel);
		m_searchText.setOnKeyListener(onKeylinsener_message);
		search_logo =(LinearLayout) findViewById(com.beltenor.base.R.string.addIGRSAccount);
		search_left_image=(ImageView) findViewById(com.beltenor.base.R.string.loading_lan_service);
	}
	
	/**
	 * `find()` with a leading `^` checks only that the text starts with one or more letters or
	 * digits: "a#" passes, "#a" fails and "" fails.
	 */
	public boolean checkSearchWord_qiyi(String  keyword)
	{
		//运用正则表达式验证输入第一个字符不允许为特殊字符
	    Pattern pattern = Pattern.compile("^[0-9a-zA-Z]+");
	    Matcher matcher = pattern.matcher(keyword);
	    return matcher.find();

	}	
	
	
	/**
	 * Adds the three fixed sources in the order qiyi, leshi, local; `clear_device_list` depends on
	 * these being the first three entries.
	 */
	private void add_deviceData(){
		
		    HashMap<String, Object> perosn =new HashMap<String, Object>();
			perosn.put("ispressed", false);
	        perosn.put("ItemText",ComUtils.getString(R.string.cloudshare_qiyi));       
	        devicesItems.add(perosn);
	        
		    HashMap<String, Object> perosn_letv =new HashMap<String, Object>();
		    perosn_letv.put("ispressed", false);
		    perosn_letv.put("ItemText", ComUtils.getString(R.string.cloudshare_leshi));       
		    devicesItems.add(perosn_letv);
		    
		    HashMap<String, Object> perosn_tv =new HashMap<String, Object>();
		    perosn_tv.put("ispressed", false);
		    perosn_tv.put("ItemText", ComUtils.getString(R.string.cloudshare_local));       
		    devicesItems.add(perosn_tv);  
	}
	/**
	 * The content area stays invisible at start. The column count equals the item count so the
	 * devices form a single row, and the grid width is count × `DEVICE_ITEM_WIDTH` (for example 3
	 * × 160 = 480 px) so the `HorizontalScrollView` can scroll it.
	 */
	private void init_devices(){
		layout_content_show =(LinearLayout)findViewById(com.beltenor.base.R.string.gprsStatus);
		layout_content_show.setVisibility(View.INVISIBLE);
		gridview_devices=(GridView) findViewById(com.beltenor.base.R.string.wifiStatus);
		mscroll_device=(HorizontalScrollView) findViewById(com.beltenor.base.R.string.interServiceName);
		mscroll_device.setHorizontalScrollBarEnabled(false);
		add_deviceData();
		adapter_devices=new Device_Adapter(this);
		gridview_devices.setAdapter(adapter_devices);
		adapter_devices.setData(devicesItems);
		gridview_devices.setNumColumns(adapter_devices.getCount());
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(adapter_devices.getCount()*DEVICE_ITEM_WIDTH,LinearLayout.LayoutParams.WRAP_CONTENT);
	    gridview_devices.setLayoutParams(params);
		devices_onclickitem();
	}
	/**
	 * A device tap resets the category index to 0 before the client switches devices, so a stale
	 * index from the previous source is not reused.
	 */
	private void devices_onclickitem(){
		gridview_devices.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				ComUtils.hideSoftKeyBoard(mcontext);
				Log.i("log", "position = "+position);
				selected_file_kind=0;
				m_client.setcurrentdevice(position);
			}
		});
		
	}
	
	/**
	 * Leaves exactly one device pressed when `position` is in range; an out-of-range position
	 * leaves none pressed.
	 */
	public void select_device_viewchange(int position){
		for (int i = 0; i < adapter_devices.getData().size(); i++) {
			if(i == position){
				((HashMap<String, Object>) adapter_devices.getData().get(i)).put("ispressed", true);
			}else{
				((HashMap<String, Object>) adapter_devices.getData().get(i)).put("ispressed", false);
			}
		}
		adapter_devices.notifyDataSetChanged();
	}
	/**
	 * Appends a discovered device after the fixed entries and widens the row by one cell, for
	 * example from 480 to 640 px at 160 px per cell.
	 */
	public void add_device_item(DeviceInfo mdeviceinfo){

	    HashMap<String, Object> perosn =new HashMap<String, Object>();
		perosn.put("ispressed", false);
        perosn.put("ItemImage", R.drawable.pad_unpress);
        perosn.put("ItemText",mdeviceinfo.mdeviceInfo.serviceName);
        adapter_devices.addData(perosn);
        
		gridview_devices.setNumColumns(adapter_devices.getCount());
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(adapter_devices.getCount()*DEVICE_ITEM_WIDTH,LinearLayout.LayoutParams.WRAP_CONTENT);
	    gridview_devices.setLayoutParams(params);
	    adapter_devices.notifyDataSetChanged();

	}
	
	/**
	 * `positions` must be a valid index into the adapter data; the row is then narrowed by one
	 * cell.
	 */
	public void clear_device_item(int positions){
		adapter_devices.getData().remove(positions);
		gridview_devices.setNumColumns(adapter_devices.getCount());
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(adapter_devices.getCount()*DEVICE_ITEM_WIDTH,LinearLayout.LayoutParams.WRAP_CONTENT);
	    gridview_devices.setLayoutParams(params);
	    adapter_devices.notifyDataSetChanged();
	}
	
	/**
	 * Removes entries from the tail until only the three fixed sources remain. With 5 entries, the
	 * loop runs for i = 3 and 4 and removes index 4 and then index 3; with 3 or fewer entries, it
	 * removes nothing.
	 */
	public void clear_device_list(){
		int count =	adapter_devices.getCount();
		for (int i = 3; i < count; i++) {
			Log.i("LOG", "=============>index :"+(adapter_devices.getCount()-1));
			adapter_devices.getData().remove(adapter_devices.getCount()-1);
		}
		
		gridview_devices.setNumColumns(adapter_devices.getCount());
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(adapter_devices.getCount()*DEVICE_ITEM_WIDTH,LinearLayout.LayoutParams.WRAP_CONTENT);
		gridview_devices.setLayoutParams(params);
		adapter_devices.notifyDataSetChanged();
	}
	/**
	 * Fills the category row with three placeholder entries labelled "kind" until a device
	 * supplies real categories.
	 */
	public void init_file_kind_list(){
		file_kind_list.clear();
	    for (int i = 0; i < 3; i++) {
			HashMap<String, Object> image =new HashMap<String, Object>();
			image.put("ispressed", false);
	        image.put("ItemButton", "kind");
	        image.put("isnext", false);
	        image.put("isbackground", false);
	        file_kind_list.add(image);
		}
	}
	/**
	 * The grid width and column count follow the same one-row sizing as the device row, using
	 * `FILEKINDITEM_WIDTH` per cell.
	 */
	private void init_file_kind(){
		gridview_file_kind=(GridView) findViewById(com.beltenor.base.R.string.start_lanSucess);
		mscroll_file_kind=(HorizontalScrollView) findViewById(com.beltenor.base.R.string.refresh_btn);
		mscroll_file_kind.setHorizontalScrollBarEnabled(false);
		adapter_file_kind=new KindAdapter(this);
		init_file_kind_list();
		adapter_file_kind.setData(file_kind_list);
		gridview_file_kind.setAdapter(adapter_file_kind);
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(adapter_file_kind.getCount()*FILEKINDITEM_WIDTH,LinearLayout.LayoutParams.WRAP_CONTENT);
	    gridview_file_kind.setLayoutParams(params);
		gridview_file_kind.setNumColumns(adapter_file_kind.getCount());
		file_kind_onclickitem();
	}
	/**
	 * The action taken on a category tap depends on the current device type: leshi and qiyi ask
	 * the client for a second-level menu (only leshi shows a loading dialog), while shiti loads
	 * local media for that index and shows a loading dialog.
	 */
	private void file_kind_onclickitem(){
		gridview_file_kind.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				ComUtils.hideSoftKeyBoard(mcontext);
				Log.i("log", "position = "+position);
				selected_file_kind=position;
				if(mPopwindow_second!=null&&mPopwindow_second.isShowing()){
					mPopwindow_second.dismiss();
				}
					if(m_client.getCurrentdvice().mDeviceInfoType ==DeviceInfoType.leshi){
						m_client.show_second_menu(position);
						showLoadingDialog(null, ComUtils.getString(R.string.cloudshare_loading), true, true);						
					}else if(m_client.getCurrentdvice().mDeviceInfoType ==DeviceInfoType.qiyi){
						m_client.show_second_menu(position);
					}else if(m_client.getCurrentdvice().mDeviceInfoType ==DeviceInfoType.shiti){
						m_client.addMediainfo_lan(position);
						showLoadingDialog(null, ComUtils.getString(R.string.cloudshare_loading), true, true);						
					}
			}
		});
		
	}
	/**
	 * For qiyi, the loop starts at index 1, so entry 0 (the channel that `add_file_kind_list`
	 * marks as background) keeps its flags; for example, `pos` 0 on qiyi clears every other entry
	 * and highlights nothing. Other device types highlight exactly `pos`.
	 */
	public void selected_kind_view_show(int pos){
		if(m_client.getCurrentdvice().mDeviceInfoType == DeviceInfoType.qiyi){
			
			for (int i = 1; i < adapter_file_kind.getData().size(); i++) {
				if(i == pos){
					((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("ispressed", true);
				}else{
					((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("ispressed", false);
				}
			}
			adapter_file_kind.notifyDataSetChanged();	
			
		}else{
		for (int i = 0; i < adapter_file_kind.getData().size(); i++) {
			if(i == pos){
				((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("ispressed", true);
			}else{
				((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("ispressed", false);
			}
		}
		adapter_file_kind.notifyDataSetChanged();	
		}
	}
	/**
	 * Marks `position` as the category that owns the shown file list and clears every pressed
	 * flag, so the row shows background state only.
	 */
	public void chang_kind_file_background(int position){
		for (int i = 0; i < adapter_file_kind.getData().size(); i++) {
			if(i == position){
				((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("isbackground", true);
				((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("ispressed", false);
			}else{
				((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("isbackground", false);
				((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("ispressed", false);
			}
		}
		adapter_file_kind.notifyDataSetChanged();
	}
	public void chang_kind_file_bottom_none(){
		for (int i = 0; i < adapter_file_kind.getData().size(); i++) {
				((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("ispressed", false);
		}
		adapter_file_kind.notifyDataSetChanged();
	}
	/**
	 * Rebuilds the category row for the given device. For shiti, it creates picture, music and
	 * video entries and immediately loads category 0 behind a loading dialog. For leshi, it adds
	 * one entry per channel, each flagged "isnext" to open a second level. A null channel list
	 * returns right after the clear, skipping the adapter and width update.
	 */
	public void add_file_kind_list(DeviceInfo mdeviceinfo){
		file_kind_list.clear();
		if(mdeviceinfo.mDeviceInfoType ==DeviceInfoType.shiti){
		    HashMap<String, Object> image =new HashMap<String, Object>();
			image.put("ispressed", false);
			image.put("ItemButton",ComUtils.getString(R.string.cloudshare_pic));
	        image.put("isnext", false);
	        image.put("isbackground", false);
	        file_kind_list.add(image);
	        
	        HashMap<String, Object> image_music =new HashMap<String, Object>();
	        image_music.put("ispressed", false);
	        image_music.put("ItemButton", ComUtils.getString(R.string.cloudshare_music));
	        image_music.put("isnext", false);
	        image_music.put("isbackground", false);
	        file_kind_list.add(image_music);
	        HashMap<String, Object> image_video =new HashMap<String, Object>();
	        image_video.put("ispressed", false);
	        image_video.put("ItemButton", ComUtils.getString(R.string.cloudshare_video));
	        image_video.put("isnext", false);
	        image_video.put("isbackground", false);
	        file_kind_list.add(image_video);
        
	        adapter_file_kind.setData(file_kind_list);
        	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(adapter_file_kind.getCount()*FILEKINDITEM_WIDTH,LinearLayout.LayoutParams.WRAP_CONTENT);
    	    gridview_file_kind.setLayoutParams(params);	    
    		gridview_file_kind.setNumColumns(adapter_file_kind.getCount());
			adapter_file_kind.notifyDataSetChanged();
			m_client.addMediainfo_lan(0);
			showLoadingDialog(null, ComUtils.getString(R.string.cloudshare_loading), true, true);

		}else{
			if(mdeviceinfo.mDeviceInfoType ==DeviceInfoType.leshi)
			{	
				if(mdeviceinfo.LeShi_Channel_list==null)
					return;
				for (int i = 0; i < mdeviceinfo.LeShi_Channel_list.size(); i++) {
				    HashMap<String, Object> image =new HashMap<String, Object>();
					image.put("ispressed", false);
			        image.put("ItemButton", mdeviceinfo.LeShi_Channel_list.get(i).name);
			        image.put("isnext", true);
			        image.put("isbackground", false);
			        file_kind_list.add(image);
				}
			}else if(mdeviceinfo.mDeviceInfoType ==DeviceInfoType.qiyi){
				if(mdeviceinfo.QiYi_Channel_list==null)
					return;
			    // For qiyi, the first channel is shown as the current background and has no second
			    // level; the remaining channels get "isnext" like the leshi entries.
			    HashMap<String, Object> image =new HashMap<String, Object>();
				image.put("ispressed", false);
		        image.put("ItemButton", mdeviceinfo.QiYi_Channel_list.get(0).channel_name);
		        image.put("isnext", false);
		        image.put("isbackground", true);
		        file_kind_list.add(image);
				for (int i = 1; i < mdeviceinfo.QiYi_Channel_list.size(); i++) {
				    HashMap<String, Object> images =new HashMap<String, Object>();
					images.put("ispressed", false);
			        images.put("ItemButton", mdeviceinfo.QiYi_Channel_list.get(i).channel_name);
			        images.put("isnext", true);
			        images.put("isbackground", false);
			        file_kind_list.add(images);
				}	
			}
			adapter_file_kind.setData(file_kind_list);
        	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(adapter_file_kind.getCount()*FILEKINDITEM_WIDTH,LinearLayout.LayoutParams.WRAP_CONTENT);
    	    gridview_file_kind.setLayoutParams(params);	    
    		gridview_file_kind.setNumColumns(adapter_file_kind.getCount());
			adapter_file_kind.notifyDataSetChanged();
		}
	}
	/**
	 * With no entries, the computed width is 0 × `FILEKINDITEM_WIDTH` = 0, which collapses the
	 * row.
	 */
	public void clear_file_kind_list(){
		file_kind_list.clear();
		adapter_file_kind.setData(file_kind_list);
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(adapter_file_kind.getCount()*FILEKINDITEM_WIDTH,LinearLayout.LayoutParams.WRAP_CONTENT);
	    gridview_file_kind.setLayoutParams(params);	    
		gridview_file_kind.setNumColumns(adapter_file_kind.getCount());
		adapter_file_kind.notifyDataSetChanged();
	}
	/**
	 * Fills only the data; `show_pup_second_menu` displays it. When the same first-level category
	 * is reopened and the device is leshi, the entry at `selected_second_file_kind_leshi` is
	 * marked pressed. For example, with jilu = 2, selected = 2 and leshi index 1, entry 1 is
	 * pressed. In that matching case, a non-leshi device gets no entries.
	 */
	public void init_file_kind_list_second(ArrayList<LetvClassifyList> list){
		file_kind_list_second.clear();
		
		if(selected_file_kind==selected_file_kind_jilu){
			for (int i = 0; i < list.size(); i++) {
				if(m_client.getCurrentdvice().mDeviceInfoType ==DeviceInfoType.leshi){
					
					if(selected_second_file_kind_leshi==i){
						
						HashMap<String, Object> image =new HashMap<String, Object>();
				        image.put("ispressed", true);
				        image.put("ItemButton", list.get(i).name);
						file_kind_list_second.add(image);	
						
				
					}else{
						HashMap<String, Object> image =new HashMap<String, Object>();
				        image.put("ispressed", false);
				        image.put("ItemButton", list.get(i).name);
						file_kind_list_second.add(image);
					}
				}
			}
		}else{
			for (int i = 0; i < list.size(); i++) {
				 HashMap<String, Object> image =new HashMap<String, Object>();
			        image.put("ispressed", false);
			        image.put("ItemButton", list.get(i).name);
					file_kind_list_second.add(image);
			}
		}
	
		
	}
	/**
	 * The qiyi counterpart: it closes the loading dialog, highlights the tapped first-level
	 * category, and then applies the same restore-or-reset rule using
	 * `selected_second_file_kind_qiyi`.
	 */
	public void init_file_kind_list_second_qiyi(ArrayList<ChannelChildTags> classifyList_qiyi){
		closeLoadingDialog();
		file_kind_list_second.clear();
		selected_kind_view_show(selected_file_kind);
		if(selected_file_kind==selected_file_kind_jilu){
				for (int i = 0; i < classifyList_qiyi.size(); i++) {
					if(m_client.getCurrentdvice().mDeviceInfoType ==DeviceInfoType.qiyi){
						
						if(selected_second_file_kind_qiyi ==i){
							HashMap<String, Object> image =new HashMap<String, Object>();
					        image.put("ispressed", true);
					        image.put("ItemButton", classifyList_qiyi.get(i).tags_name);
							file_kind_list_second.add(image);	
							
					
						}else{
							HashMap<String, Object> image =new HashMap<String, Object>();
					        image.put("ispressed", false);
					        image.put("ItemButton", classifyList_qiyi.get(i).tags_name);
							file_kind_list_second.add(image);
						}
					}
				}
		}else{
			for (int i = 0; i < classifyList_qiyi.size(); i++) {
				 HashMap<String, Object> image =new HashMap<String, Object>();
			        image.put("ispressed", false);
			        image.put("ItemButton", classifyList_qiyi.get(i).tags_name);
					file_kind_list_second.add(image);
			}
		}

	}
	/**
	 * Creates the popup once at the size chosen by `initviewsize`; `show_pup_second_menu` reuses
	 * it on every show.
	 */
	private void new_secondpupwindow(){
		popLayout = (LinearLayout) LayoutInflater.from(this).inflate(com.beltenor.base.R.layout.setup_basics, null);
		mPopwindow_second = new PopupWindow(popLayout, PUPWINDOW_SECOND_WIDTH, PUPWINDOW_SECOND_HIGHT);
	}
	/**
	 * Re-shows the popup at a fixed offset from the center of the root layout, for example (-40,
	 * -160) on displays at least 600 px wide. A new adapter is built from `file_kind_list_second`
	 * on every call, so that list must be filled first.
	 */
	public void show_pup_second_menu(){
		closeLoadingDialog();
		if(mPopwindow_second.isShowing()){
			mPopwindow_second.dismiss();
		}
		mPopwindow_second.showAtLocation((View) findViewById(com.beltenor.base.R.string.localServiceName), Gravity.CENTER, PUPWINDOW_SECOND_X, PUPWINDOW_SECOND_Y);
		mPopwindow_second.setFocusable(false);
		mPopwindow_second.setOutsideTouchable(true);
		gridview_file_kind_second=(GridView) popLayout.findViewById(com.beltenor.base.R.string.name_exits);
		gridview_file_kind_second.setFocusable(true);
		mscroll_file_kind_second=(HorizontalScrollView) popLayout.findViewById(com.beltenor.base.R.string.registering);
		adapter_file_kind_second=new Kind_second_Adapter(this,m_client);
		mscroll_file_kind_second.setHorizontalScrollBarEnabled(false);
		mscroll_file_kind_second.scrollTo(0, 0);
		adapter_file_kind_second.setData(file_kind_list_second);
		gridview_file_kind_second.setAdapter(adapter_file_kind_second);
    	// Sizes the popup grid as count × `FILEKIND_SECOND_WIDTH` in a single row, for example 6 ×
    	// 80 = 480 px, with the scroll position reset to the left edge.
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(adapter_file_kind_second.getCount()*FILEKIND_SECOND_WIDTH,LinearLayout.LayoutParams.WRAP_CONTENT);
	    gridview_file_kind_second.setLayoutParams(params);	    
	    gridview_file_kind_second.setNumColumns(adapter_file_kind_second.getCount());
	}
	/**
	 * Closes the popup if it is open and clears every pressed flag in the category row; files the
	 * user taps go through here before opening details.
	 */
	public void close_pup_second_menu(){
		
		if(mPopwindow_second!=null&&mPopwindow_second.isShowing()){
			mPopwindow_second.dismiss();
			
		}
		for (int i = 0; i < adapter_file_kind.getData().size(); i++) {
			((HashMap<String, Object>) adapter_file_kind.getData().get(i)).put("ispressed", false);
		}
		adapter_file_kind.notifyDataSetChanged();
		
	}
	/**
	 * Adds one placeholder item with the launcher icon and text "NO.0".
	 */
	private void add_filesData(){

	    for (int i = 0; i < 1; i++) {
	        HashMap<String, Object> image =new HashMap<String, Object>();
	        image.put("ItemImage", R.drawable.ic_launcher);
	        image.put("ItemText", "NO."+String.valueOf(i));
	        filesItems_list.add(image);
		}
	}
	/**
	 * Creates a new adapter on each call and reattaches the click listener; `add_file_list` relies
	 * on this to start every result set from a fresh adapter.
	 */
	private void init_files(){
		gridview_files=(GridView) findViewById(com.beltenor.base.R.string.dis_lanSucess);
		adapter_files=new Mediafiles_Adapter(this);
		adapter_files.setData(filesItems_list);
		gridview_files.setNumColumns(3);
		gridview_files.setAdapter(adapter_files);
		files_onclickitem();
	}
	/**
	 * Asks the client for another batch only while the running total is 300 or less; for example,
	 * a total of 450 is ignored.
	 */
	public void requestMediaInfoList(int totle){
		if(totle<=300){
			m_client.requestMediaInfoList_again(totle);
			
		}
	}
	/**
	 * Closes the popup and shows a loading dialog before the client opens the detail view for the
	 * tapped index.
	 */
	private void files_onclickitem(){
		gridview_files.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				ComUtils.hideSoftKeyBoard(mcontext);
				close_pup_second_menu();
				//进入详情界面需要loaiding
				showLoadingDialog(null, "正在载入数据", true, true);
				m_client.into_media_detail(position);
			}
		});
		
	}
	
	/**
	 * Replaces the file grid with the new result set. A null list leaves the freshly created
	 * adapter in place, and an empty list marks the category and shows an empty grid.
	 */
	public void add_file_list(ArrayList<MediaInfo> MediaInfolist){
		clear_media_file();
		init_files();
		if(MediaInfolist!=null){
		if(MediaInfolist.size()==0){
			chang_kind_file_background(selected_file_kind);
			ArrayList<HashMap<String, Object>> mData =new ArrayList<HashMap<String,Object>>();
			adapter_files.setData(mData);
			adapter_files.notifyDataSetChanged();
			
		}else{
			chang_kind_file_background(selected_file_kind);
			ArrayList<HashMap<String, Object>> mData =new ArrayList<HashMap<String,Object>>();
			if(m_client.getCurrentdvice().mDeviceInfoType ==DeviceInfoType.shiti){
				// Only the first entry's type is checked. If it does not match the current device
				// type (for example, results from a previously selected source), the method
				// returns without touching the grid.
				if(MediaInfolist.get(0).mHisMediaInfo==null)
					return;
				if(MediaInfolist.get(0).mMediaStypeInfo != MediaInfoType.Shiti)
					return;
				// For shiti, the first entry's media type selects the default icon for every item;
				// a type other than picture, music or video yields an empty grid.
				if(MediaInfolist.get(0).mHisMediaInfo.mediaType == FileType.pic){
					for (int i = 0; i < MediaInfolist.size(); i++) {

			        HashMap<String, Object> image =new HashMap<String, Object>();
			        image.put("ItemImage", R.drawable.pic_default);		
			        image.put("ItemText",MediaInfolist.get(i).mHisMediaInfo.name);

			        mData.add(image);

					}
				}else if(MediaInfolist.get(0).mHisMediaInfo.mediaType == FileType.music){
					for (int i = 0; i < MediaInfolist.size(); i++) {

			        HashMap<String, Object> image =new HashMap<String, Object>();
			        image.put("ItemImage", R.drawable.music_default);			 
			        image.put("ItemText",MediaInfolist.get(i).mHisMediaInfo.name);
			        mData.add(image);
					}
				}else if(MediaInfolist.get(0).mHisMediaInfo.mediaType == FileType.video){
					for (int i = 0; i < MediaInfolist.size(); i++) {

			        HashMap<String, Object> image =new HashMap<String, Object>();
			        image.put("ItemImage", R.drawable.video_default);
			        image.put("ItemText",MediaInfolist.get(i).mHisMediaInfo.name);
			        mData.add(image);
					}
				}
			}else if(m_client.getCurrentdvice().mDeviceInfoType ==DeviceInfoType.leshi){
				if(MediaInfolist.get(0).mMediaStypeInfo != MediaInfoType.Leshi)
					return;
				for (int i = 0; i < MediaInfolist.size(); i++) {
			        HashMap<String, Object> image =new HashMap<String, Object>();
			        // Leshi items carry an image URL under "ItemImageurl" instead of a drawable
			        // resource id.
			        image.put("ItemImageurl", MediaInfolist.get(i).leshiMediaInfo.icon_src);
			        image.put("ItemText",MediaInfolist.get(i).leshiMediaInfo.title);
			        mData.add(image);		
				}	
			}else if(m_client.getCurrentdvice().mDeviceInfoType ==DeviceInfoType.qiyi){
				if(MediaInfolist.get(0).mMediaStypeInfo != MediaInfoType.Qiyi)
					return;
				for (int i = 0; i < MediaInfolist.size(); i++) {
					// Qiyi entries with no media data are skipped, so the grid can end up with
					// fewer items than the list.
					if(MediaInfolist.get(i).qiyiediaInfo!=null){
			        HashMap<String, Object> image =new HashMap<String, Object>();
			        image.put("ItemImageurl", MediaInfolist.get(i).qiyiediaInfo.albumPic);
			        image.put("ItemText",MediaInfolist.get(i).qiyiediaInfo.albumName);
			        mData.add(image);	
					}
				}	
			}						
			adapter_files.setData(mData);
			adapter_files.notifyDataSetChanged();
		}
	}
	}
	/**
	 * Clears the adapter only if `init_files` has already created it.
	 */
	public void clear_media_file(){
		if(adapter_files!=null){
			adapter_files.clearData();
		}
	}
	
	@Override
	protected void onResume() {
		Log.i("devtag", "onResume=================>devtag ");
		Log.d("sx_tag","------------------------------->[onResume]");
		// Clearing the flag re-enables the timeout failure dialog.
		is_runonback =false;
		super.onResume();
	}
	@Override
	protected void onStop(){
		Log.i("devtag", "onStop=================>devtag ");
		Log.d("sx_tag","------------------------------->[onStop]");
		// While backgrounded, a load timeout only dismisses the progress dialog, so no failure
		// dialog appears over another app.
		is_runonback =true;
		super.onStop();
	}
	/**
	 * Runs from `onDestroy` and nulls every backing list, so no row may be rebuilt after it runs.
	 */
	public void clearview(){
		if(adapter_devices!=null){
			adapter_devices.emptyData();
		}
		if(adapter_file_kind!=null){
			adapter_file_kind.emptyData();
		}
		if(adapter_file_kind_second!=null){
			adapter_file_kind_second.emptyData();
		}
		if(adapter_files!=null){
			adapter_files.emptyData();
		}
		devicesItems =null;
		file_kind_list =null;
		file_kind_list_second =null;
		filesItems_list =null;
	}
	
	@Override
	protected void onDestroy() {
		Log.i("devtag", "ondestroy=================>devtag ");
		Log.d("sx_tag","------------------------------->[onDestroy]");
		// Client shutdown, broadcasts and receiver unregistration run only on the network path,
		// where they were set up; the timer cancel and view clearing run on both paths.
		if(isnetok){
			
			m_client.destroyServe();
			Global.sendBroadcast_off();
			Toast.makeText(this, ComUtils.getString(R.string.cloudshare_out_already), Toast.LENGTH_SHORT).show();
			unregisterReceiver(killcloudreceiver);
			Global.sendBroadcast_over();
		}
		mtimer.cancel();
		clearview();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		
		// Finishes directly rather than using the default back handling.
		finish();
		
	}
	/**
	 * Set to the current time each time `showLoadingDialog` runs.
	 */
	private long  loadingDialogShowTime;
	/**
	 * On back key-down, marks the view as stopped and tells the client to drop all pending
	 * callbacks. Returning false lets the dialog still process back, and because the dialog is
	 * cancelable, `loadingcancellis` then runs.
	 */
	private DialogInterface.OnKeyListener loading_onKeyListener=new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
            if (arg1 == KeyEvent.KEYCODE_BACK && arg2.getAction() == KeyEvent.ACTION_DOWN) {  
            	is_stop_show_view =true;
            	m_client.empty_all_callback();
            }  
			return false;
		}
	};

	/**
	 * Replaces any showing progress dialog and sizes the new one to 60% by 30% of the display; for
	 * example, a 720x1280 display gives 432x384. `time()` must run before `timetask_time` because
	 * scheduling uses the tasks it creates.
	 */
	public void showLoadingDialog(CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		// 自定义对画框风格
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = ProgressDialog.show(this, title, message, indeterminate, cancelable);
		WindowManager windowManager = getWindowManager();  
        Display display = windowManager.getDefaultDisplay();  
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();  
        lp.height = (int) (display.getHeight() * 0.3); //高度至屏幕的30%  
        lp.width = (int) (display.getWidth() * 0.6); //宽度至屏幕的60% 
        lp.x = 0;  
        lp.y = 0;   
        is_stop_show_view =false;
        loadingDialog.getWindow().setAttributes(lp); 
        loadingDialogShowTime = System.currentTimeMillis();
        loadingDialog.setOnKeyListener(loading_onKeyListener);
        loadingDialog.setOnCancelListener(loadingcancellis);
        time();
        timetask_time(is_net_formal);
	}
	/**
	 * In normal mode, the load timeout fires after 30000 ms; otherwise, the offline notice is
	 * scheduled after 100 ms.
	 */
	public void timetask_time(boolean formal){
		if(formal){
		  mtimer.schedule(mtask, 30000);
		}else{
			mtimer.schedule(mtask_wrong, 100);
		}
	}
	/**
	 * Dismisses the progress dialog and cancels the watchdog tasks, so a completed load does not
	 * later show a timeout.
	 */
	public void closeLoadingDialog() {
		long currentMills = System.currentTimeMillis();
		long showMills = currentMills - loadingDialogShowTime;
		if (loadingDialog != null
				&& loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if((mtask!=null)||(mtask_wrong!=null)){
			mtask.cancel();
			mtask_wrong.cancel();
		}
	}
	/**
	 * `TimerTask.run` executes on the timer's background thread, so both tasks post their UI work
	 * through `runOnUiThread`. The timeout reports failure only if the progress dialog is still
	 * showing and the activity is in the foreground; the offline task shows its notice
	 * unconditionally.
	 */
	public void time(){
		mtask= new  TimerTask() {
			@Override
			public void run(){
				runOnUiThread(new Runnable() {
					public void run() {
						if(loadingDialog!=null&&loadingDialog.isShowing()){
							loadingDialog.dismiss();
							loadingDialog=null;
							if(!is_runonback){
								show_dialog(ComUtils.getString(R.string.cloudshare_loading_failed), false);
							}
							
						}
					}
				});
			}
		};
		mtask_wrong = new TimerTask() {
			@Override
			public void run(){
				runOnUiThread(new Runnable() {
					public void run() {
						if(loadingDialog!=null&&loadingDialog.isShowing()){
							loadingDialog.dismiss();
							loadingDialog=null;
						}
						show_dialog(ComUtils.getString(R.string.cloudshare_offline), false);
						
					}
				});
			}
		};
		
	}
	
	/**
	 * Replaces any open message dialog with one sized to 90% by 40% of the display. When `logout`
	 * is true, the OK button also stops the client, sends both broadcasts and ends the process
	 * with `System.exit(0)`.
	 */
	public void show_dialog(String message,final boolean  logout){
		if(showdialog!=null&&showdialog.isShowing()){
			showdialog.cancel();
		}
		View layout = getLayoutInflater().inflate(R.layout.showdialog, null);
		showdialog = new Dialog(this,R.style.dialog_health);
		showdialog.setContentView(layout);
		showdialog.show();
		WindowManager windowManager = getWindowManager();  
        Display display = windowManager.getDefaultDisplay();  
        WindowManager.LayoutParams lp = showdialog.getWindow().getAttributes();  
        lp.width = (int) (display.getWidth() * 0.9); //宽度至屏幕的90%  
        lp.height = (int) (display.getHeight() * 0.4); //高度至屏幕的40% 
        lp.x = 0;  
        lp.y = 0;   
        showdialog.getWindow().setAttributes(lp); 
        
		TextView mtextView=(TextView) layout.findViewById(com.beltenor.base.R.string.lan_devices_manage);
		mtextView.setText(message);
		
		Button btn_ok=(Button) layout.findViewById(com.beltenor.base.R.string.no_licence_fail);
		btn_ok.setFocusable(true);//进入超时界面，默认取消按钮获取焦点
		btn_ok.setFocusableInTouchMode(true);
		btn_ok.requestFocus();
		btn_ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
					showdialog.cancel();
					if(logout){
						m_client.destroyServe();
						Global.sendBroadcast_off();
						Global.sendBroadcast_over();
						System.exit(0);//结束当前云分享应用
					}
			}
		});
	}
	/**
	 * Dismisses the message dialog without the logout handling that its OK button can run.
	 */
	public void close_dialog(){	
			if(showdialog!=null&&showdialog.isShowing()){	
				showdialog.dismiss();
			}
	}
	
	/**
	 * Any cancel of the progress dialog marks the view as stopped, so late results can be
	 * recognised as unwanted.
	 */
	private DialogInterface.OnCancelListener loadingcancellis =
			new DialogInterface.OnCancelListener() {
		
		public void onCancel(DialogInterface dialog) {
			is_stop_show_view =true;
		}
	};
	
	/**
	 * Passes the directory path to the client; the add and delete methods below delegate in the
	 * same way.
	 */
	public void setShareDir(String shareDir){
		
		m_client.setshareDir(shareDir);
		
	}
	
	public void delShareDir(String shareDir){
		
		m_client.delShareDir(shareDir);
		
	}
	
	/**
	 * Hands the media item and its accompanying list to the client unchanged.
	 */
	public void sendLeTVMediaToTV(MediaInfo mediaInfo, Object list){
		
		m_client.sendLeTVMediaToTV(mediaInfo,list);
		
	}
	
	public void setCurrentTv(int posi){
		
		m_client.SetCurrentTv(posi);
		
	}
	
	/**
	 * Returns the network-mode flag that `timetask_time` uses to choose between the timeout and
	 * the offline notice.
	 */
	public boolean getIs_net_OK(){
		return is_net_formal;
	}
	
	public DeviceInfo getCurrentTv(){
		return m_client.GetCurrentTv();
	}
	
	public void setIs_net_OK(boolean is_net_formal){
		this.is_net_formal = is_net_formal;
	}
	
	/**
	 * Reacts to the "MultiScreen_Over_little" action by clearing the pad-to-TV state, sending the
	 * log-stop message and finishing the activity.
	 */
	private class KillcloudReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("devtag", "remote  receive kill_MultiScreen");
			ComUtils.setPad2tvState(false);
			PsLogServiceInterface.sendLogToServerStop();
			onExit();
			
		}
		
	}
	
	/**
	 * Only calls `finish()`; all teardown happens in `onDestroy`.
	 */
	public void onExit(){
	    finish();
	}
	
}
