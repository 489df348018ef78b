/*
 * Builds and runs full-screen popup panels over HisenseCloudShareActivity: a detail panel for one
 * video item or a multi-episode album, a thumbnail gallery for pushing local pictures, a folder
 * browser for choosing a shared folder, and a device list. A public show method tears down any
 * open panel, inflates a new layout, binds its views into fields, and then fills them from the
 * caller's data, so the refresh step must always follow the panel step. All panels share one click
 * listener and one item-click listener that switch on view id. The choices they record
 * (currentTvs, position_tv, the share folder) go to activity methods such as sendLeTVMediaToTV,
 * setShareDir and setCurrentTv. A small second popup plays a send animation and is closed by a
 * delayed handler callback.
 */
package com.BeldeDor.hiscloudshare.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BeldeDor.His_MultiScreenApplication;
import com.BeldeDor.Igrs.letv.LetvMediaDetail;
import com.BeldeDor.Igrs.letv.LetvMediaPlayList;
import com.BeldeDor.Igrs.qiyi.PlayChildData;
import com.BeldeDor.hiscloudshare.adapter.CustomRating;
import com.BeldeDor.hiscloudshare.adapter.GalleryAdapter;
import com.BeldeDor.hiscloudshare.adapter.SettingListAdapter;
import com.BeldeDor.hiscloudshare.adapter.ShareListAdapter;
import com.BeldeDor.hiscloudshare.adapter.TvsGridAdapter;
import com.BeldeDor.hiscloudshare.interfaceProxy.AsyncImageLoader;
import com.BeldeDor.hiscloudshare.model.MediaInfo;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.Log;
import com.beltenor.base.R;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Only one main panel exists at a time: mPopupWindow and the view fields are overwritten by
 * whichever panel was built last, so a view field may still point into an earlier, dismissed
 * layout, or be null if its panel was never shown.
 */
public class PopWindowManager {
	
	/**
	 * Cast to HisenseCloudShareActivity to anchor the popups and to call back, so it must be that
	 * activity or a ClassCastException follows.
	 */
	private Context mContext;
	
	/**
	 * Row data for the adapters, one map per row with string keys; every list marks its chosen row
	 * by setting "hidSelectedFlag" to "1" and the others to "0".
	 */
	private ArrayList<Map<String, Object>> mSettingDate;
	private ArrayList<Map<String, Object>> mTvsDate;
	private ArrayList<Map<String, Object>> mPicDate;
	private ArrayList<Map<String, Object>> mRemoteDate;
	private ArrayList<Map<String, Object>> mLocalDate;
	private TvsGridAdapter tvsGridAdapter;
	private GalleryAdapter galleryAdapter;
	private SettingListAdapter settingAdapter;
	private ShareListAdapter remoteAdapter;
	private ShareListAdapter localAdapter;
	
	private PopupWindow mPopupWindow;			//主窗体
	private PopupWindow animPopupWindow;		//发送动画窗体
	private RelativeLayout popBlank;			//弹出式屏幕空白处
	private LinearLayout detailAnimPanel;		//过渡动画层
	private HorizontalScrollView hsvTvs;		//TVs选择列表	
	private LinearLayout llTvSelectedRight;		//右按钮
	private LinearLayout llTvSelectedLeft;		//左按钮
	private Gallery galleryImageThumb;			//缩略图列表
	private GridView gridTvs;					//电视列表
	private TextView lbFilmName;				//电影名字
	private TextView lbBriefIntroduction;		//电影简介
	private TextView lbImageName;				//图片名
	private ImageView imgPoster;				//电影海报
	private CustomRating rbScore;				//评分按钮
	private ListView settingListView;			//设置 设备列表
	/**
	 * Local folder list and shared-folder list of the share panel, told apart by view id in
	 * itemClickListener.
	 */
	private ListView localListView;
	private ListView remoteListView;
	/**
	 * lbSharePath shows the folder being browsed; lbShareDocalDir shows the current shared folder.
	 */
	private TextView lbSharePath;
	private TextView lbShareDocalDir;
	private Button btnShareAddShare;
	private Button btnShareDelShare;
	
	/**
	 * Bound to the thread that builds this manager; startTimer posts the closing of the animation
	 * popup onto it.
	 */
	private Handler mHandler = new Handler();
	
	/**
	 * Stays -1 until the gallery reports a selection, and sendToImageTV sends nothing while it is
	 * negative.
	 */
	private int currentGalleryPic = -1;			//当前选中的缩略图
	/**
	 * -1 means no row selected; refreshShareDate and mutualExclusion both reset these to -1.
	 */
	private int localSeletedItemIndex = -1;		//本地共享的选中项
	private int remoteSeletedItemIndex = -1;
	
	/**
	 * Codes passed to mutualExclusion and hasSelectedItem to say which share list was tapped.
	 */
	private static final int REMOTE_LISTVIEW = 1;	//远程共享列表框
	private static final int LOCAL_LISTVIEW = 0;
	
	private Resources res;
	
	/**
	 * One loader serves every poster load; the callers treat a non-null return as an image ready
	 * now and a null return as one that arrives later through the callback.
	 */
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	
	/**
	 * The item the detail or gallery panel shows; it is also the media passed on when sending.
	 */
	private MediaInfo currentMediaInfo;
	
	private ArrayList<MediaInfo> currentmedialist;
	
	private LetvMediaDetail mediaDetailLeshi;
	
	private ArrayList<LetvMediaPlayList> letvMediaPlay;
	
	/**
	 * The object sent to the TV: a LetvMediaPlayList or PlayChildData episode, or a MediaInfo for
	 * a single item or gallery picture, so it is kept as a plain Object.
	 */
	private Object currentTvs = null;
	
	/**
	 * 0 after showLeShe and 1 after showQiyi, matching LETV and QIYI; the episode-grid click reads
	 * it to pick which list to index.
	 */
	private int currentMedia = -1;
	
	private static final int LETV = 0;
	
	private static final int QIYI = 1;
	
	/**
	 * Number of episode columns, set from the list size when the grid is filled.
	 */
	private int tvsCount = 0;
	
	/**
	 * The detail text and score for the QIYI path come from showQiyi's arguments, not from
	 * MediaInfo, so they are kept here for refreshQiyiDate.
	 */
	private String qiyiDesc = null;
	
	private String qiyiScore = null;
	

	/**
	 * res comes from the application context and stays null if that context or its resources are
	 * missing; toasts and every dimension lookup below depend on it.
	 */
	public PopWindowManager(Context mContext) {
		this.mContext = mContext;
		if (His_MultiScreenApplication.getAppContext() != null && His_MultiScreenApplication.getAppContext().getResources() != null) {
			this.res = His_MultiScreenApplication.getAppContext().getResources();
		}
	}
	
	
	/**
	 * Entry for an album of the LETV kind: stores the three inputs, builds a single or multi panel
	 * by episode count, then fills it.
	 */
	public void showLeShe(MediaInfo currentMediaInfo, LetvMediaDetail mediaDetailLeshi, ArrayList<LetvMediaPlayList> letvMediaPlay) {
		Log.i("sx_tag", "****************进入showLeShe***************");
		Log.i("sx_tag", "****************currentMediaInfo is null?***************" + (currentMediaInfo == null));
		Log.i("sx_tag", "****************mediaDetailLeshi is null?***************" + (mediaDetailLeshi == null));
		Log.i("sx_tag", "****************letvMediaPlay is null?***************" + (letvMediaPlay == null));
		Log.i("sx_tag", "****************letvMediaPlay.size() < 1 ?***************" + (letvMediaPlay != null && letvMediaPlay.size() < 1));
		// If any input is null nothing happens, not even a message; an empty episode list only
		// shows the parse-error toast and leaves the current panel open.
		if (currentMediaInfo != null && mediaDetailLeshi != null && letvMediaPlay != null ) {
			if (letvMediaPlay.size() >= 1) {
				Log.i("sx_tag", "****************************乐视1111111111111*************************");
				for (int i=0;i<letvMediaPlay.size();i++) {
					Log.i("sx_tag", "******************album_id>>>>>>>" + letvMediaPlay.get(i).album_id);
					Log.i("sx_tag", "******************channel_id>>>>>>>" + letvMediaPlay.get(i).channel_id);
					Log.i("sx_tag", "******************title>>>>>>>" + letvMediaPlay.get(i).title);
					Log.i("sx_tag", "******************videoorder>>>>>>>" + letvMediaPlay.get(i).videoorder);
					Log.i("sx_tag", "******************play_url>>>>>>>" + letvMediaPlay.get(i).play_url);
					Log.i("sx_tag", "******************director>>>>>>>" + letvMediaPlay.get(i).director);
					Log.i("sx_tag", "******************desc>>>>>>>" + letvMediaPlay.get(i).desc);
					Log.i("sx_tag", "******************category>>>>>>>" + letvMediaPlay.get(i).category);
				}
				Log.i("sx_tag", "****************************乐视222222222222222*************************");
				// The fields are stored before the panel is built because showLeshiPanel and
				// refreshLeshiDate read them rather than their arguments.
				this.currentMediaInfo = currentMediaInfo;
				this.letvMediaPlay = letvMediaPlay;
				this.mediaDetailLeshi = mediaDetailLeshi;
				this.currentMedia = 0;
				// Order matters: refreshLeshiDate writes into imgPoster, lbFilmName and gridTvs,
				// which only exist after showLeshiPanel has inflated and bound them.
				showLeshiPanel();
				refreshLeshiDate();
			} else {
				toast(com.BeldeDor.HDPhone.R.string.tip_data_parse_error);
			}
		}
	}
	
	/**
	 * Shows one item on the single panel; the MediaInfo itself becomes currentTvs, so sending
	 * passes the same object as media and item.
	 */
	public void showLeShe_item(MediaInfo currentMediaInfo) {
		if (currentMediaInfo != null) {
			this.currentMediaInfo = currentMediaInfo;
			currentTvs = currentMediaInfo;
			singlePanel();
			refreshLeshiItemDate();
		}
	}
	
	/**
	 * Same flow as showLeShe for the QIYI path; desc and score are kept because refreshQiyiDate
	 * shows them instead of data from MediaInfo.
	 */
	public void showQiyi(MediaInfo currentMediaInfo, ArrayList<PlayChildData> albumMediaList, String desc, String score) {
		Log.i("sx_tag", "****************进入showQiyi***************");
		Log.i("sx_tag", "****************currentMediaInfo is null?***************" + (currentMediaInfo == null));
		Log.i("sx_tag", "****************albumMediaList is null?***************" + (albumMediaList == null));
		Log.i("sx_tag", "****************albumMediaList.size() < 1 ?***************" + (albumMediaList != null && albumMediaList.size() < 1));
		if (currentMediaInfo != null && albumMediaList != null) {
			if (albumMediaList.size() >= 1) {
				Log.i("sx_tag", "****************************奇异1111111111111*************************");
				for (int i=0;i<albumMediaList.size();i++) {
					Log.i("sx_tag", "******************title>>>>>>>" + albumMediaList.get(i).title);
					Log.i("sx_tag", "******************tvId>>>>>>>" + albumMediaList.get(i).tvId);
					Log.i("sx_tag", "******************videoId>>>>>>>" + albumMediaList.get(i).videoId);
					Log.i("sx_tag", "******************videoOrder>>>>>>>" + albumMediaList.get(i).videoOrder);
					Log.i("sx_tag", "******************playLength>>>>>>>" + albumMediaList.get(i).playLength);
					Log.i("sx_tag", "******************videoPic>>>>>>>" + albumMediaList.get(i).videoPic);
					Log.i("sx_tag", "******************albumId>>>>>>>" + albumMediaList.get(i).albumId);
					Log.i("sx_tag", "******************ategoryId>>>>>>>" + albumMediaList.get(i).categoryId);
				}
				Log.i("sx_tag", "****************************奇异222222222222222*************************");
				this.currentMediaInfo = currentMediaInfo;
				this.albumMediaList = albumMediaList;
				this.qiyiDesc = desc;
				this.qiyiScore = score;
				this.currentMedia = 1;
				showQiyiPanel();
				refreshQiyiDate();
			} else {
				toast(com.BeldeDor.HDPhone.R.string.tip_data_parse_error);
			}
		}
	}
	
	/**
	 * The position must index the list: for a list of 5, positions 0 to 4 pass and anything else,
	 * or a null list, leaves the panels untouched.
	 */
	public void showLocalMedia(ArrayList<MediaInfo> currentmedialist,int position) {
		if ((currentmedialist != null) && (position>=0) && (position<=currentmedialist.size()-1)) {
			this.currentmedialist=currentmedialist;
			currentMediaInfo=this.currentmedialist.get(position);
			// refreshLocalDate reads initPosition to preselect the thumbnail, so it is set first.
			initPosition = position;
			showLocalPanel();
			refreshLocalDate();
		}
	}
	

	/**
	 * Only builds the panel; its lists stay empty until setShareDir calls refreshShareDate, which
	 * needs the views bound here.
	 */
	public void showShare() {
		showSharePanel();
	}
	
	public void closeShare() {
		closePopWindow();
	}
	
	/**
	 * The panel is shown first so refreshSettingDate can bind the list; a null or empty list
	 * closes it again right away.
	 */
	public void showSetting(ArrayList<Map<String, Object>> SettingDate) {
		showSettingPanel();
		refreshSettingDate(SettingDate);
	}

	/**
	 * Size 1 gives the single panel and anything larger the multi panel; callers have already
	 * rejected an empty list.
	 */
	private void showLeshiPanel() {
		if (letvMediaPlay.size() == 1) {
			singlePanel();
		} else if (letvMediaPlay.size() > 1) {
			multiPanel();
		}
	}
	
	private void showQiyiPanel() {
		if (albumMediaList.size() == 1) {
			singlePanel();
		} else if (albumMediaList.size() > 1) {
			multiPanel();
		}
	}
	
	/**
	 * Detail panel without an episode grid; used for one-episode albums and for showLeShe_item.
	 */
	private void singlePanel() {
		ComUtils.hideSoftKeyBoard(mContext);
		// The old window is dismissed first so its dismiss listener closes the animation popup and
		// clears the gallery adapter before mPopupWindow is replaced.
		closePopWindow();
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		RelativeLayout popLayout = (RelativeLayout) mInflater.inflate(R.layout.main, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		//单电视面板
		popBlank = (RelativeLayout) popLayout.findViewById(R.string.main_btn_updatePassword);
		detailAnimPanel = (LinearLayout) popLayout.findViewById(R.string.setup_complete_conclusion);
		Button btnVideoSend = (Button) popLayout.findViewById(R.string.login);
		Button btnVideoBack = (Button) popLayout.findViewById(R.string.rem_pwd);
		imgPoster = (ImageView) popLayout.findViewById(R.string.unbindserviceCallBack);
		lbFilmName = (TextView) popLayout.findViewById(R.string.confirm);
		lbBriefIntroduction = (TextView) popLayout.findViewById(R.string.setUserConfigFail);
		rbScore = (CustomRating) popLayout.findViewById(R.string.basicInfo);
		
		//给按钮绑定响应函数
		btnVideoSend.setOnClickListener(clickListener);
		btnVideoBack.setOnClickListener(clickListener);
		popBlank.setOnClickListener(clickListener);
		detailAnimPanel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());   //通过这该方法可以点击空白处弹出式关闭窗口
		mPopupWindow.setAnimationStyle(com.BeldeDor.HDPhone.R.style.PopupAnimation2);   //设置进入和退出窗口的动画
		// Full screen and anchored at the top-left of the activity's view; the window is focusable
		// so it takes key and touch input while open.
		mPopupWindow.showAtLocation((View) ((HisenseCloudShareActivity)mContext).findViewById(R.string.localServiceName),Gravity.LEFT | Gravity.TOP, 0, 0); 
	}

	/**
	 * Detail panel with a horizontally scrolling episode grid and two arrow buttons; the poster,
	 * title, text and score views share ids with singlePanel, so the refresh methods fill either
	 * layout.
	 */
	private void multiPanel() {
		ComUtils.hideSoftKeyBoard(mContext);
		closePopWindow();
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		Log.i("abcd", "sssssssssss1" + System.currentTimeMillis());
		RelativeLayout popLayout = (RelativeLayout) mInflater.inflate(R.layout.login, null);
		Log.i("abcd", "sssssssssss2" + System.currentTimeMillis());
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		//多电视面板
		popBlank = (RelativeLayout) popLayout.findViewById(R.string.main_btn_updatePassword);
		detailAnimPanel = (LinearLayout) popLayout.findViewById(R.string.setup_complete_conclusion);
		Button btnTvsSend = (Button) popLayout.findViewById(R.string.confirm_pwd);
		Button btnTvsBack = (Button) popLayout.findViewById(R.string.registersuccessfulalert);
		// These arrow images scroll hsvTvs by one tvs_grid_width step left or right in
		// clickListener; the surrounding layouts are what setLesheTvsDate and setQiyiTvsDate show
		// or hide.
		ImageView lbTvSelectedLeft = (ImageView) popLayout.findViewById(R.string.account_available);
		ImageView lbTvSelectedRight = (ImageView) popLayout.findViewById(R.string.register_successful);
		llTvSelectedLeft = (LinearLayout) popLayout.findViewById(R.string.congratulate);
		llTvSelectedRight = (LinearLayout) popLayout.findViewById(R.string.input_confirm_pwd);
		gridTvs = (GridView) popLayout.findViewById(R.string.login_desc);
		hsvTvs = (HorizontalScrollView) popLayout.findViewById(R.string.input_password);
		imgPoster = (ImageView) popLayout.findViewById(R.string.unbindserviceCallBack);
		lbFilmName = (TextView) popLayout.findViewById(R.string.confirm);
		lbBriefIntroduction = (TextView) popLayout.findViewById(R.string.setUserConfigFail);
		rbScore = (CustomRating) popLayout.findViewById(R.string.basicInfo);
		
		
		//给按钮绑定响应函数
		btnTvsSend.setOnClickListener(clickListener);
		btnTvsBack.setOnClickListener(clickListener);
		lbTvSelectedLeft.setOnClickListener(clickListener);
		lbTvSelectedRight.setOnClickListener(clickListener);
		// Tapping an episode changes currentTvs and moves the "1" flag in mTvsDate.
		gridTvs.setOnItemClickListener(itemClickListener);
		popBlank.setOnClickListener(clickListener);
		detailAnimPanel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());   //通过这该方法可以点击空白处弹出式关闭窗口
		mPopupWindow.setAnimationStyle(com.BeldeDor.HDPhone.R.style.PopupAnimation2);   //设置进入和退出窗口的动画
		mPopupWindow.showAtLocation((View) ((HisenseCloudShareActivity)mContext).findViewById(R.string.localServiceName),Gravity.LEFT | Gravity.TOP, 0, 0);
	}
	
	/**
	 * Gallery panel for local pictures; the gallery data and its selection listener are attached
	 * afterwards by refreshLocalDate.
	 */
	private void showLocalPanel() {
		closePopWindow();
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		RelativeLayout popLayout = (RelativeLayout) mInflater.inflate(R.layout.lanview, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popBlank = (RelativeLayout) popLayout.findViewById(R.string.main_btn_updatePassword);
		detailAnimPanel = (LinearLayout) popLayout.findViewById(R.string.setup_complete_conclusion);
		Button btnImageSend = (Button) popLayout.findViewById(R.string.bindserviceCallBack);
		Button btnImageBack = (Button) popLayout.findViewById(R.string.serverPort);
		galleryImageThumb = (Gallery) popLayout.findViewById(R.string.setup_btn_close);
		lbImageName = (TextView) popLayout.findViewById(R.string.serverAddress);

		btnImageSend.setOnClickListener(clickListener);
		btnImageBack.setOnClickListener(clickListener);
		popBlank.setOnClickListener(clickListener);
		detailAnimPanel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(com.BeldeDor.HDPhone.R.style.PopupAnimation2);
		mPopupWindow.showAtLocation((View) ((HisenseCloudShareActivity)mContext).findViewById(R.string.localServiceName),Gravity.LEFT | Gravity.TOP, 0, 0);
	}
	

	/**
	 * Folder-sharing panel with a slide animation; nothing fills its lists here.
	 */
	private void showSharePanel() {
		closePopWindow();
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		RelativeLayout popLayout = (RelativeLayout)mInflater.inflate(com.BeldeDor.HDPhone.R.layout.share_temp, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		popBlank = (RelativeLayout) popLayout.findViewById(R.string.main_btn_updatePassword);
		detailAnimPanel = (LinearLayout) popLayout.findViewById(R.string.setup_complete_conclusion);
		localListView = (ListView) popLayout.findViewById(R.string.unbind_devices_success);
		remoteListView = (ListView) popLayout.findViewById(R.string.take_two_dimensional_code);
		lbSharePath = (TextView) popLayout.findViewById(R.string.igrs_base_settings);
		lbShareDocalDir = (TextView) popLayout.findViewById(R.string.no_licence_lan_start_fail);
		btnShareAddShare = (Button) popLayout.findViewById(R.string.install);
		btnShareDelShare = (Button) popLayout.findViewById(R.string.install_alert);
		Button btnShareBack = (Button) popLayout.findViewById(R.string.app_not_install);
		
		btnShareAddShare.setOnClickListener(clickListener);
		btnShareDelShare.setOnClickListener(clickListener);
		btnShareBack.setOnClickListener(clickListener);
		popBlank.setOnClickListener(clickListener);
		detailAnimPanel.setOnClickListener(clickListener);
		// Both lists share itemClickListener, which tells them apart by the parent view's id.
		localListView.setOnItemClickListener(itemClickListener);
		remoteListView.setOnItemClickListener(itemClickListener);
		
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(com.BeldeDor.HDPhone.R.style.PopupSlideAnimation);
		mPopupWindow.showAtLocation((View) ((HisenseCloudShareActivity)mContext).findViewById(R.string.localServiceName),Gravity.LEFT | Gravity.TOP, 0, 0); 
	}
	
	/**
	 * Device list panel; the list adapter comes from refreshSettingDate.
	 */
	private void showSettingPanel() {
		closePopWindow();
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		RelativeLayout popLayout = (RelativeLayout)mInflater.inflate(com.BeldeDor.HDPhone.R.layout.setting, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		popBlank = (RelativeLayout) popLayout.findViewById(R.string.main_btn_updatePassword);
		detailAnimPanel = (LinearLayout) popLayout.findViewById(R.string.setup_complete_conclusion);
		settingListView = (ListView) popLayout.findViewById(R.string.summary_modify_password);
		Button btnSettingCompleted = (Button) popLayout.findViewById(R.string.sm_tbtn_connection_on);
		
		btnSettingCompleted.setOnClickListener(clickListener);
		settingListView.setOnItemClickListener(itemClickListener);
		popBlank.setOnClickListener(clickListener);
		detailAnimPanel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(com.BeldeDor.HDPhone.R.style.PopupSlideAnimation);
		mPopupWindow.showAtLocation((View) ((HisenseCloudShareActivity)mContext).findViewById(R.string.localServiceName),Gravity.LEFT | Gravity.TOP, 0, 0); 
	}
	
	/**
	 * 乐视的单多电视
	 *
	 */
	private void refreshLeshiDate() {
		// The first episode is the default target, matching row 0 being flagged "1" by
		// setLesheTvsDate.
		currentTvs = letvMediaPlay.get(0);
		
		String imageUrl = currentMediaInfo.leshiMediaInfo.icon_src;
		if (!ComUtils.checkEmpty(imageUrl)) {
			// The placeholder is shown when no cached image is returned; the callback later
			// replaces it with the loaded one.
			Drawable cachedImage = asyncImageLoader.loadDrawable(imageUrl, 0, new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable, String imageUrl, int position) {
					
					imgPoster.setImageDrawable(imageDrawable);
				}
			});
			if (cachedImage == null) {
				imgPoster.setImageResource(com.BeldeDor.HDPhone.R.drawable.loading_pic);
			} else {
				imgPoster.setImageDrawable(cachedImage);
			}
		} else {
			imgPoster.setImageResource(com.BeldeDor.HDPhone.R.drawable.loading_pic);
		}
		lbFilmName.setText(currentMediaInfo.leshiMediaInfo.title);
		lbBriefIntroduction.setText(ComUtils.nullToDesc(currentMediaInfo.leshiMediaInfo.desc));
		Log.i("sx_tag", "*****************乐视分数*************" + mediaDetailLeshi.score);
		rbScore.setScore(mediaDetailLeshi.score);
		// With one episode the single panel has no gridTvs, so the grid is built only when there
		// are more.
		if (letvMediaPlay.size() > 1) {
			setLesheTvsDate();
			tvsCount = letvMediaPlay.size();
			// The grid is one row wide enough for every column so the HorizontalScrollView can
			// scroll it; e.g. 10 episodes with an item width of 100 px and a margin of 10 px give
			// a grid 10 × (100 + 10) = 1100 px wide.
			LayoutParams params = new LayoutParams(tvsCount * ((int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.tvs_item_width) + (int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.detail_tvs_item_right_margin)), (int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.tvs_item_height));
			gridTvs.setLayoutParams(params);
			gridTvs.setNumColumns(tvsCount);
			gridTvs.setColumnWidth((int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.tvs_item_width) + (int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.detail_tvs_item_right_margin));
			tvsGridAdapter = new TvsGridAdapter(mContext);
			tvsGridAdapter.setDate(mTvsDate);
			gridTvs.setAdapter(tvsGridAdapter);
		}
	}
	
	/**
	 * 只适用于乐视单个视频 
	 */
	private void refreshLeshiItemDate() {
		
		// Fills the single panel for showLeShe_item; there are no episodes and no grid here.
		String imageUrl = currentMediaInfo.leshiMediaInfo.icon_src;
		if (!ComUtils.checkEmpty(imageUrl)) {
			Drawable cachedImage = asyncImageLoader.loadDrawable(imageUrl, 0, new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable, String imageUrl, int position) {
					
					imgPoster.setImageDrawable(imageDrawable);
				}
			});
			if (cachedImage == null) {
				imgPoster.setImageResource(com.BeldeDor.HDPhone.R.drawable.loading_pic);
			} else {
				imgPoster.setImageDrawable(cachedImage);
			}
		} else {
			imgPoster.setImageResource(com.BeldeDor.HDPhone.R.drawable.loading_pic);
		}
		lbFilmName.setText(currentMediaInfo.leshiMediaInfo.title);
		lbBriefIntroduction.setText(ComUtils.nullToDesc(currentMediaInfo.leshiMediaInfo.desc));
		// No score is available on this path, so the rating is set to "0".
		rbScore.setScore("0");
	}
	
	
	
	/**
	 * Episode list for the QIYI path; set by showQiyi and indexed by grid clicks when currentMedia
	 * is QIYI.
	 */
	private ArrayList<PlayChildData> albumMediaList;
	/**
	 * 奇艺单个和多个电视
	 *
	 */
	private void refreshQiyiDate() {
		// Same layout steps as refreshLeshiDate, but the poster and title come from qiyiediaInfo
		// and the text and score from the values saved by showQiyi.
		currentTvs = albumMediaList.get(0);
			
			String imageUrl = currentMediaInfo.qiyiediaInfo.albumPic;
			if (!ComUtils.checkEmpty(imageUrl)) {
				Drawable cachedImage = asyncImageLoader.loadDrawable(imageUrl, 0, new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl, int position) {
						
						imgPoster.setImageDrawable(imageDrawable);
					}
				});
				if (cachedImage == null) {
					imgPoster.setImageResource(com.BeldeDor.HDPhone.R.drawable.loading_pic);
				} else {
					imgPoster.setImageDrawable(cachedImage);
				}
			} else {
				imgPoster.setImageResource(com.BeldeDor.HDPhone.R.drawable.loading_pic);
			}
			lbFilmName.setText(currentMediaInfo.qiyiediaInfo.albumName);
			lbBriefIntroduction.setText(ComUtils.nullToDesc(qiyiDesc));
			Log.i("sx_tag", "*****************奇艺分数*************" + qiyiScore);
			rbScore.setScore(qiyiScore);
			if (albumMediaList.size() > 1) {
				setQiyiTvsDate();
				tvsCount = albumMediaList.size();
				LayoutParams params = new LayoutParams(tvsCount * ((int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.tvs_item_width) + (int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.detail_tvs_item_right_margin)), (int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.tvs_item_height));
				gridTvs.setLayoutParams(params);
				gridTvs.setNumColumns(tvsCount);
				gridTvs.setColumnWidth((int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.tvs_item_width) + (int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.detail_tvs_item_right_margin));
				tvsGridAdapter = new TvsGridAdapter(mContext);
				tvsGridAdapter.setDate(mTvsDate);
				gridTvs.setAdapter(tvsGridAdapter);
		}
	}
	
	private int initPosition = -1;  //指定进入到哪张照片的初始化的值
	private void refreshLocalDate() {
		// currentTvs starts at the picture the caller chose; the gallery's selection callback
		// moves it along with the thumbnail.
		currentTvs = currentmedialist.get(initPosition);
		setGalleryData();		
		galleryAdapter = new GalleryAdapter(mContext);
		galleryAdapter.setDate(mPicDate);
		galleryImageThumb.setAdapter(galleryAdapter);
		Log.i("sx_tag", "*********initPosition*************" + initPosition);
		galleryImageThumb.setSelection(initPosition);
		galleryImageThumb.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				if (galleryAdapter != null) {
					currentGalleryPic = position;
					galleryAdapter.setSelected(position);
					// Row i of mPicDate was built from item i of currentmedialist, so one index
					// serves both lists.
					if (currentGalleryPic < currentmedialist.size()) {
						currentTvs = currentmedialist.get(currentGalleryPic);
						lbImageName.setText((String) mPicDate.get(currentGalleryPic).get("lbPicName"));
					}
				}
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
	}
	
	/**
	 * Rebuilds both share lists from scratch, which clears any selection; if external storage is
	 * not mounted nothing changes at all.
	 */
	private void refreshShareDate() {
		localAdapter = new ShareListAdapter(mContext);
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			setLocalDate();
			localAdapter.setDate(mLocalDate);
			localListView.setAdapter(localAdapter);
			localSeletedItemIndex = -1;
			
			remoteAdapter = new ShareListAdapter(mContext);
			setRemoteDate();
			remoteAdapter.setDate(mRemoteDate);
			remoteListView.setAdapter(remoteAdapter);
			remoteSeletedItemIndex = -1;
			
			// Called after the lists are rebuilt so the path label and the button states match the
			// new data.
			setSharePath(m_currentDir);
			updateShareButtonState();
		}
	}
	
	/**
	 * A null or empty list closes the panel just opened by showSettingPanel and leaves the adapter
	 * unset.
	 */
	private void refreshSettingDate(ArrayList<Map<String, Object>> SettingDate) {
		mSettingDate = SettingDate;
		if (mSettingDate == null || mSettingDate.size() == 0) {
			closePopWindow();
			return;
		}
		settingAdapter = new SettingListAdapter(mContext);
		settingAdapter.setDate(mSettingDate);
		settingListView.setAdapter(settingAdapter);
	}
	
	//更新共享按钮状态
	private void updateShareButtonState() {
		// setRemoteDate adds at most one row, and only when a share exists. With a share, Add is
		// off and Delete on; without one, Delete is off and Add is on only while a local folder is
		// selected.
		if (mRemoteDate.size() == 1) {
			btnShareAddShare.setEnabled(false);
			btnShareDelShare.setEnabled(true);
		} else {			
			if (localSeletedItemIndex != -1)
				btnShareAddShare.setEnabled(true);
			else
				btnShareAddShare.setEnabled(false);
			btnShareDelShare.setEnabled(false);
		}
		if (btnShareAddShare.isEnabled())
			btnShareAddShare.setTextColor(Color.BLACK);
		else
			btnShareAddShare.setTextColor(Color.GRAY);
		if (btnShareDelShare.isEnabled())
			btnShareDelShare.setTextColor(Color.BLACK);
		else
			btnShareDelShare.setTextColor(Color.GRAY);
	}
	
	private void setSharePath(String path) {
		// The shown path is a fixed prefix string followed by the current browsing folder.
		lbSharePath.setText(ComUtils.getString(R.id.userinfo) + path);		
	}
	
	/**
	 * 检查
	 * .0.发送时，先判断是否是高速点击，若是，不发送
     * 1.发送时，判断是否连接网络
     * 2.判断是否选择TV 
     */
	private boolean checkTV() {
		// The click check runs first, so a fast repeat click is dropped without a toast; a click
		// that passes it starts a new 2 s window even if a later check fails.
		if(!isClickable()) {
			return false;
		}
		if (!((HisenseCloudShareActivity)mContext).getIs_net_OK()) {
			toast(com.BeldeDor.HDPhone.R.string.tip_no_wifi);
			return false;
		}
		if (((HisenseCloudShareActivity)mContext).getCurrentTv().mdeviceInfo == null) {
			toast(com.BeldeDor.HDPhone.R.string.tip_select_devices);
			return false;
		}
		return true;
	}
	
	/**
	 * currentTvs holds whichever item was last chosen: an episode, a single MediaInfo or a gallery
	 * picture.
	 */
	private void sendVideoToTV() {
		sendMediaToTV(currentMediaInfo, currentTvs);
	}
	
	
	private void sendMediaToTV(MediaInfo currentMediaInfo, Object list) {
		((HisenseCloudShareActivity)mContext).sendLeTVMediaToTV(this.currentMediaInfo, list);
	}
	
	
	
	/**
	 * Sends only once the gallery has reported a selection.
	 */
	private void sendToImageTV() {
		if (currentGalleryPic >= 0) {			
			sendMediaToTV(currentMediaInfo, currentTvs);
		}
	}
	
	/**
	 * The dismiss listener is set just before dismiss so it runs for this dismissal: it also
	 * closes the animation popup and empties the gallery adapter.
	 */
	private void closePopWindow() {
		if (mPopupWindow != null) {			
			if (mPopupWindow.isShowing()) {
				mPopupWindow.setOnDismissListener(new OnDismissListener() {
					public void onDismiss() {
						closeAnimPopWindow();
						if (galleryAdapter != null) {							
							galleryAdapter.clear();
							galleryAdapter = null;
						}
					}
				});
				mPopupWindow.dismiss();
				mPopupWindow = null;
			}
		}	
	}
	
	/**
	 * Finds where the image sits in the window so the animation starts over it; e.g. a thumbnail
	 * drawn at (120, 340) opens the popup at x 120, y 340.
	 */
	private void showAnimPopWindow(ImageView curImage, int layout, int style, int width, int height) {
		if (curImage == null) {
			return;
		}
		int[] animLocal = new int[2];
		curImage.getLocationInWindow(animLocal);
		int animX = animLocal[0];
		int animY = animLocal[1];
		showAnimPopWindow(curImage, layout, style, width, height, animX, animY);
	}
	
	/**
	 * Copies the image's drawable into a small popup that plays the given style, then schedules
	 * its closing.
	 */
	private void showAnimPopWindow(ImageView curImage, int layout, int style, int width, int height, int animX, int animY) {
		closeAnimPopWindow();
		if (curImage == null) {
			return;
		}
		closeAnimPopWindow();
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		LinearLayout pop = null;
		pop = (LinearLayout) mInflater.inflate(layout, null);
		ImageView animIcon = null;
		animIcon = (ImageView) pop.findViewById(R.string.not_set_share);
		animIcon.setImageDrawable(curImage.getDrawable());
		// width and height are dimension resource ids, turned into pixels through res.
		animPopupWindow = new PopupWindow(pop, (int) res.getDimension(width), (int) res.getDimension(height));
		animPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		animPopupWindow.setAnimationStyle(style);
		animPopupWindow.showAtLocation((View) ((HisenseCloudShareActivity)mContext).findViewById(R.string.localServiceName), Gravity.LEFT | Gravity.TOP, animX, animY);
		// The popup is closed by closePopWindowRunnable after 780 ms.
		startTimer();
	}
	
	/**
	 * The reference is cleared only when the window was showing.
	 */
	private void closeAnimPopWindow() {
		if (animPopupWindow != null) {
			if (animPopupWindow.isShowing()) {
				animPopupWindow.dismiss();
				animPopupWindow = null;
			}
		}
	}
	
	private void closeTimer() {
		mHandler.removeCallbacks(closePopWindowRunnable);
	}
	
	/**
	 * postDelayed counts in milliseconds, so the animation popup lives 780 ms unless closed
	 * sooner.
	 */
	private void startTimer() {
		mHandler.postDelayed(closePopWindowRunnable, 780);
	}
	
	//缩略图列表数据
	private void setGalleryData() {
		// One row per media item in the same order as currentmedialist; the gallery selection
		// listener relies on that order.
		mPicDate = new ArrayList<Map<String,Object>>();		
		for(MediaInfo mediaInfo:currentmedialist) {
			HashMap<String, Object>map = new HashMap<String, Object>();	
			map.put("lbPicName", mediaInfo.mHisMediaInfo.name);
			map.put("hidFileUrl", mediaInfo.mHisMediaInfo.url);
			map.put("hidFilePath", mediaInfo.mHisMediaInfo.path);
			map.put("hidFileSize", String.valueOf(mediaInfo.mHisMediaInfo.size));
			map.put("hidFileType", mediaInfo.mHisMediaInfo.mediaType.toString());
			mPicDate.add(map);
		}
	}
		
	/**
	 * The folder being browsed. Entering a folder appends its name and "/", and going up trims
	 * back to the previous "/", so after navigation it ends with "/".
	 */
	private String m_currentDir = ComUtils.getRootPath();
	/**
	 * Called by the activity with the current share folder; it rebuilds both lists, so showShare
	 * must have bound the panel's views first.
	 */
	public void setShareDir(String dirPath) {
		m_shareDir = dirPath;
		refreshShareDate();
	}
	/**
	 * An empty string means no folder is shared; hasShared and setRemoteDate test for it.
	 */
	private String m_shareDir = "";
	//本地共享前面的当前路径
	private void setLocalDate() {
		
		// The list is replaced first, so an unmounted card leaves it empty.
		mLocalDate = new ArrayList<Map<String,Object>>();
		//检查SD卡是否挂载
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			return;
		}
		
		Map<String, Object>map;
		// Away from the root path, a first row lets the user go up; its "hidPlusData" is "UP".
		if (!ComUtils.getRootPath().equals(m_currentDir)) {
			map = new HashMap<String, Object>();			
			map.put("lbDirName", res.getString(com.BeldeDor.HDPhone.R.string.lb_up_dirs));
			map.put("hidPlusData", "UP");
			map.put("hidSelectedFlag", "0");
			mLocalDate.add(map);
		}
		
		File file = new File(m_currentDir);
		File[] tempList = file.listFiles();
		// File.listFiles returns null when the path is not a readable directory; an empty array
		// then gives a list with at most the up row.
		if (tempList == null) {
			tempList = new File[0];
		}
		// The first pass counts visible folders to size the array; the second pass fills it.
		int rows = 0;
		for (File temp : tempList) {
			if (!temp.isFile() && !temp.isHidden()) {
				rows++;
			}
			
		}
		String[] dirNames = new String[rows];
		rows = 0;
		for (File temp : tempList) {
			if (!temp.isFile() && !temp.isHidden()) {
				dirNames[rows] = temp.getName();
				rows++;
			}			
		}
		// A Collator for Locale.CHINA sorts the folder names by that locale's collation rules
		// rather than by raw char codes.
		Comparator comparator = Collator.getInstance(Locale.CHINA);		
		Arrays.sort(dirNames, comparator);
	
		for (String temp : dirNames) {			
			map = new HashMap<String, Object>();
			map.put("lbDirName", temp);
			map.put("hidSelectedFlag", "0");
			mLocalDate.add(map);			
		}
		
	}

	/**
	 * Produces one row holding the share folder, or none when m_shareDir is empty; the same value
	 * is put into lbShareDocalDir.
	 */
	private void setRemoteDate() {
		
		mRemoteDate = new ArrayList<Map<String,Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		if (!"".equals(m_shareDir)) {
			this.lbShareDocalDir.setText(m_shareDir);
			map = new HashMap<String, Object>();			
			map.put("lbDirName", m_shareDir);			
			map.put("hidSelectedFlag", "0");
			mRemoteDate.add(map);
		}
	}
	
	/**
	 * 设置模拟数据  设备的数
	 */
	private void setSettingDate(){
		mSettingDate = new ArrayList<Map<String,Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lbDevicesName", "TV 1");
		map.put("hidPlusData", "33");
		map.put("hidSelectedFlag", "0");
		map.put("hidCurrentFlag", "0");			
		mSettingDate.add(map);
	}
	
	/**
	 * 设置模拟乐视电视数
	 */
	private void setLesheTvsDate() {
		// One row per episode labelled from 1, e.g. 8 episodes give "1" to "8" with row 0 flagged
		// "1"; since 8 is over tvsShowingCount the arrows are shown.
		mTvsDate = new ArrayList<Map<String,Object>>();
		for (int i=0;i<letvMediaPlay.size();i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("lbTvsName", (i+1) + "");
			if (i == 0) {
				map.put("hidSelectedFlag", "1");
			} else {
				map.put("hidSelectedFlag", "0");
			}
			mTvsDate.add(map);
		}
		if (mTvsDate.size() > tvsShowingCount) {
			showRightArray();
		} else {
			hideRightArray();
		}
	}
	
	// 最大显示6个电视的时候，初始化值，当电视的个数多于6个的时候，会出现左右箭头，控制电视选择列表的滑动
	private int tvsShowingCount = 6;
	
	/**
	 * Shows both arrow areas; before multiPanel has bound them the call does nothing.
	 */
	private void showRightArray() {
		if (llTvSelectedRight != null) {
			llTvSelectedRight.setVisibility(View.VISIBLE);
			llTvSelectedLeft.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideRightArray() {
		if (llTvSelectedRight != null) {
			llTvSelectedRight.setVisibility(View.GONE);
			llTvSelectedLeft.setVisibility(View.GONE);
		}	
	}
	/**
	 * 设置模拟奇艺集数
	 */
	private void setQiyiTvsDate() {
		mTvsDate = new ArrayList<Map<String,Object>>();
		for (int i=0;i<albumMediaList.size();i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("lbTvsName", (i+1) + "");
			if (i == 0) {
				map.put("hidSelectedFlag", "1");
			} else {
				map.put("hidSelectedFlag", "0");
			}
			mTvsDate.add(map);
		}
		if (mTvsDate.size() > tvsShowingCount) {
			showRightArray();
		} else {
			hideRightArray();
		}
	}
	
	/**
	 * Both checks show the same "file exists" tip; a second share is refused while one exists.
	 */
	private boolean checkWhenAddShare() {
		
		if (hasRepeatItem()) {
			toast(com.BeldeDor.HDPhone.R.string.tip_file_exist);
			return false;
		}
		if (hasShared()) {
			toast(com.BeldeDor.HDPhone.R.string.tip_file_exist);
			return false;
		}

		return true;
	}
	
	private boolean checkWhenDelShare() {
		if (!hasSelectedItem(REMOTE_LISTVIEW)) {
			toast(com.BeldeDor.HDPhone.R.string.tip_select_remote_file);
			return false;
		}

		return true;
	}
	
	/**
	 * The new share path is the browsing folder plus the selected row's name, e.g. "/mnt/sdcard/"
	 * and "DCIM" give "/mnt/sdcard/DCIM".
	 */
	private void addShare() {
		if (!checkWhenAddShare() ) return;
		if (localSeletedItemIndex<0 || localSeletedItemIndex>mLocalDate.size()-1) return;
		m_shareDir = m_currentDir + (String)mLocalDate.get(localSeletedItemIndex).get("lbDirName");
		((HisenseCloudShareActivity) mContext).setShareDir(m_shareDir);
		refreshShareDate();
	}
	
	private Map<String, Object> copyMap(Map<String, Object> temp2Map) {
		Map<String, Object> temp3Map = new HashMap<String, Object>();
		String key;
		for (String temp : temp2Map.keySet()) {
			key = temp;
			temp3Map.put(key, temp2Map.get(key));
		}
		return temp3Map;
	}

	/**
	 * Tells the activity to drop the share, clears it here and rebuilds the lists, which enables
	 * Add again.
	 */
	private void delShare() {
		((HisenseCloudShareActivity) mContext).delShareDir(m_shareDir);
		m_shareDir = "";
		lbShareDocalDir.setText("/mnt/sdcard");
		refreshShareDate();
	}


	/**
	 * A selection in one list clears the other list's selection, so at most one of the two share
	 * lists has a chosen row.
	 */
	private void mutualExclusion(int cd) {
		switch (cd) {
		case LOCAL_LISTVIEW:
			abortSelectedItem(mRemoteDate, remoteSeletedItemIndex);
			remoteAdapter.setDate(mRemoteDate);
			remoteSeletedItemIndex = -1;
			break;
			
		case REMOTE_LISTVIEW:
			abortSelectedItem(mLocalDate, localSeletedItemIndex);
			localAdapter.setDate(mLocalDate);
			localSeletedItemIndex = -1;
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Marks only the given row "1" and all others "0"; a null list or a negative position changes
	 * nothing, and a position past the end leaves every row "0".
	 */
	private void setSelectedItem(ArrayList<Map<String, Object>> data, int position) {
		if (data == null) return;
		if (position<0) return;
		Map<String, Object> temp;
		for (int i = 0; i < data.size(); i++) {
			temp = data.get(i);
			if (i == position) {
				temp.put("hidSelectedFlag", "1");
			} else {
				temp.put("hidSelectedFlag", "0");
			}
		}		
	}
	
	/**
	 * Clears one row's flag; the position must lie inside the list or ArrayList.get throws.
	 */
	private void abortSelectedItem(ArrayList<Map<String, Object>> data, int position) {
		if (data == null) return;
		if (position<0) return;
		data.get(position).put("hidSelectedFlag", "0");
	}
	
	private boolean hasSelectedItem(int cd){
		boolean tmp = true;
		switch(cd){
		case LOCAL_LISTVIEW:
			if (localSeletedItemIndex == -1) {
				tmp = false;
			}
			break;
		case REMOTE_LISTVIEW:
			if (remoteSeletedItemIndex == -1){
				tmp = false;
			}
			break;		
		default:
			tmp = false;
			break;
		}
		return tmp;
	}
	
	/**
	 * True when the folder being browsed is already the shared folder.
	 */
	private boolean hasRepeatItem(){
		return m_currentDir.equals(m_shareDir);
		
	}
	
	private boolean hasShared(){
		return !m_shareDir.equals("");
	}

	/**
	 * Needs res to be set; the text is shown through the application context.
	 */
	private void toast(int tip) {
		String text = res.getString(tip).toString();
		Toast.makeText(His_MultiScreenApplication.getAppContext(), text, Toast.LENGTH_SHORT).show(); 
	}

	private void toast(String tip) {
		Toast.makeText(His_MultiScreenApplication.getAppContext(), tip, Toast.LENGTH_SHORT).show();
	}

	
	//*********************************** 事件 *********************************************		
	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The ids tested here are the same resource ids the panel methods used to look up
			// these views.
			int vId = parent.getId();
			switch (vId) {
			// Selecting the shared folder clears the local selection and enables Delete.
			case R.string.take_two_dimensional_code:
				remoteSeletedItemIndex = position;
				setSelectedItem(mRemoteDate, position);
				mutualExclusion(REMOTE_LISTVIEW);
				remoteAdapter.setDate(mRemoteDate);
				
				updateShareButtonState();
				break;
					
			case R.string.unbind_devices_success:
				// The card can be removed while the panel is open, so it is checked before the
				// list is touched.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					toast(ComUtils.getString(com.BeldeDor.HDPhone.R.string.TIP_NO_SDCARD));
					return;
				}
				String lbDirName = (String)mLocalDate.get(position).get("lbDirName");
				//若选中上一级文件夹
				if (lbDirName.equals(res.getString(com.BeldeDor.HDPhone.R.string.lb_up_dirs))) {
					// Going up trims the last two chars and then cuts after the last "/", e.g.
					// "/mnt/sdcard/DCIM/" becomes "/mnt/sdcard/DCI" and then "/mnt/sdcard/".
					if (m_currentDir.endsWith("/")) {
						m_currentDir = m_currentDir.substring(0, (m_currentDir.length() - 2));
					}
					int len = m_currentDir.lastIndexOf("/");
					m_currentDir = m_currentDir.substring(0, len+1);
					upFlg = true;
				} else {				
					localSeletedItemIndex = position;
					
					//未选中的项，先选中
					if("0" == mLocalDate.get(position).get("hidSelectedFlag")){
						setSelectedItem(mLocalDate, position);
						
					//已选中的项，进入该文件夹				
					} else {
						// A second tap on a chosen folder enters it by appending its name and "/".
						lbDirName = (String)mLocalDate.get(position).get("lbDirName");
						m_currentDir = m_currentDir + lbDirName + "/";
						refreshShareDate();
						setSelectedItem(mLocalDate, position);
						upFlg = true;
					}
					setSelectedItem(mLocalDate, position);
					mutualExclusion(LOCAL_LISTVIEW);
					localAdapter.setDate(mLocalDate);
					updateShareButtonState(); 
				}
				// After going up or entering a folder, the lists are rebuilt once more so the new
				// folder shows with no row selected and the buttons reset.
				if (upFlg) {
					upFlg = false;
					refreshShareDate();
				}
				break;
					
			// Grid rows were built one per episode in list order, so the tapped index picks the
			// matching episode.
			case R.string.login_desc:
				if (currentMedia == LETV) {
					currentTvs = letvMediaPlay.get(position);
				} else if (currentMedia == QIYI) {
					currentTvs = albumMediaList.get(position);
				}
				setSelectedItem(mTvsDate, position);
				tvsGridAdapter.setDate(mTvsDate);
				break;
					
			// The tapped device is only remembered here; it is applied when the completion button
			// is pressed.
			case R.string.summary_modify_password:
				setSelectedItem(mSettingDate, position);
				settingAdapter.setDate(mSettingDate);
				position_tv = position;
				break;
					
			default:
				break;
			}
		}
	};
	
	/**
	 * Index of the device last tapped in the setting list; passed to setCurrentTv on completion.
	 */
	private int position_tv;
	
	/**
	 * Time of the last click let through by isClickable; a click must come more than clickDely
	 * (2000 ms) after it.
	 */
	private long firstClick = 0;				
	private long lastClick = 0;	
	private int clickDely = 2000;
	/**
	 * One listener for every button and blank area of all panels, chosen by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int vId = v.getId();
			switch (vId) {
			
			// 单集面板播放
			case R.string.login:
				// Sends the single item and then flies a copy of the poster out as feedback.
				if (checkTV()) {
					sendVideoToTV();
					showAnimPopWindow(imgPoster, com.BeldeDor.HDPhone.R.layout.poster_anim_img, com.BeldeDor.HDPhone.R.style.AnimPosterPopupAnimation, com.BeldeDor.HDPhone.R.dimen.poster_anim_width, com.BeldeDor.HDPhone.R.dimen.poster_anim_height);
				}
				break;
				
			// 单集面板返回主界面
			case R.string.rem_pwd:
				closePopWindow();
				closeAnimPopWindow();
				break;	
				
			// Sends the chosen episode from the multi panel, with the same poster animation.
			case R.string.confirm_pwd:
				if (checkTV()) {
					sendVideoToTV();
					showAnimPopWindow(imgPoster, com.BeldeDor.HDPhone.R.layout.poster_anim_img, com.BeldeDor.HDPhone.R.style.AnimPosterPopupAnimation, com.BeldeDor.HDPhone.R.dimen.poster_anim_width, com.BeldeDor.HDPhone.R.dimen.poster_anim_height);
				}
				break;
				
			// 多集面板返回
			case R.string.registersuccessfulalert:
				closePopWindow();
				closeAnimPopWindow();
				break;
			
			// A tap on the blank area around the content closes the panel.
			case R.string.main_btn_updatePassword:
				closePopWindow();
				break;
				
			// Applies the device remembered in position_tv; if no row was tapped it is still 0,
			// the field's default.
			case R.string.sm_tbtn_connection_on:
				((HisenseCloudShareActivity)mContext).setCurrentTv(position_tv);
				closePopWindow();
				break;
				
			case R.string.serverPort:
				closePopWindow();
				closeAnimPopWindow();
				break;
				
			// Scrolls the episode strip right by one grid-width step; the next case scrolls back
			// left.
			case R.string.register_successful:
				hsvTvs.scrollBy((int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.tvs_grid_width), 0);
				break;
				
			//分享关闭这个按钮
			case R.string.app_not_install:
				closePopWindow();
				break;
				
			case R.string.account_available:
				hsvTvs.scrollBy(-(int)res.getDimension(com.BeldeDor.HDPhone.R.dimen.tvs_grid_width), 0);
				break;
				
			// 本地推送发送图片
			case R.string.bindserviceCallBack:			
				// The selected thumbnail view supplies the animation image; if the gallery has
				// none, showAnimPopWindow returns without animating.
				if (checkTV()) {
					sendToImageTV();
					ImageView imgCurrentGalleryPic = (ImageView) galleryImageThumb.getSelectedView();
					Log.i("sx_tag", "**************Current position:******************" + currentGalleryPic);
					Log.i("sx_tag", "**************Current Pic == null ? ******************" + (imgCurrentGalleryPic == null));
					showAnimPopWindow(imgCurrentGalleryPic, R.layout.title, com.BeldeDor.HDPhone.R.style.AnimGalleryPopupAnimation, com.BeldeDor.HDPhone.R.dimen.pic_thum_width, com.BeldeDor.HDPhone.R.dimen.pic_thum_height);
				}
				break;			
			
			// Adding and deleting a share both need the card; without it only the tip is shown.
			case R.string.install:				
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					toast(ComUtils.getString(com.BeldeDor.HDPhone.R.string.TIP_NO_SDCARD));
					return;
				}
				addShare();
				break;
					
			case R.string.install_alert:					
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					toast(ComUtils.getString(com.BeldeDor.HDPhone.R.string.TIP_NO_SDCARD));
					return;
				}
				delShare();
				break;
			}
		}
	};
	
	/**
	 * Set when the browsing folder changed during a list tap, so the lists are rebuilt at the end
	 * of that tap.
	 */
	private boolean upFlg = false;
	/**
	 * Posted by startTimer to close the send-animation popup.
	 */
	Runnable closePopWindowRunnable = new Runnable() {
		public void run() {
			closeAnimPopWindow();
		}
	};
	
	/**
	 * Lets a click through only if more than 2000 ms have passed since the last one let through;
	 * e.g. with firstClick at 10000, a click at 11500 is refused and one at 12100 passes and
	 * becomes the new firstClick.
	 */
	private boolean isClickable() {
		boolean flag;
		flag=false;
    	lastClick=System.currentTimeMillis();
    	if(lastClick-firstClick>clickDely){
    		firstClick=lastClick;
    		flag=true;
    	}
    	return flag;
	}
}
