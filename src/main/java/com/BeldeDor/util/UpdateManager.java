/*
 * Runs an in-app self-upgrade flow on the UI thread, from checking the server through download and
 * install to a success notice after relaunch. checkForNew starts a background CheckThread that
 * obtains an access token and upgrade info from the cloud SDK and posts a result message to
 * mHandler. mHandler then picks which full-screen PopupWindow to show. Popup buttons go through
 * clickListener to small handlers that close the popup, retry the check, or start a download
 * through DownloadManager; the download listener posts its events back through mHandler. Every
 * show method first calls closePopWindow, so mPopupWindow holds at most one popup. A version code
 * stored in SharedPreferences lets checkUpdateSuccess spot the first foreground run after an
 * upgrade.
 */
package com.BeldeDor.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.service.UpgradeService;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import util.download.AbsTask;
import util.download.AbsTask.DownloadListener;
import util.download.DownloadException;
import util.download.DownloadManager;

/**
 * @Description:The auto upgrade manager class,all methods are called by the main thread of <b>BeldeDorActivity</b> 
 *  do not use it in non-UI threads.It hosts all the methods related to upgrade functions.
 *   To use the update function, first instantiate this class(e.g [updateManager = new UpdateManager(activity);]).
 *   and then<br />
 *  --- Checking for new version---<br />
 *  [updateManager.setManual(true);]  <br />
 *  [updateManager.checkForNew();]<br />
 *  --- Cancel checking for new version---<br />
 *  [updateManager.cancelCheckThread();] You can decide to stop checking in the process<br />
 *  --- Show upgrade success pop window---<br />
 *  [updateManager.checkUpdateSuccess();] You can decide whether show upgrade success pop window when 
 *  <b>BeldeDorActivity</b> display. A good choice is in the <b>onResume()</b> method of <b>BeldeDorActivity</b><br />
 */
public class UpdateManager {
	public static final String TAG="sx_tag";

	//Constants for hisense account
    public static final String APPKEY = "YOUR_APP_KEY";
    /**
     * Sent with APPKEY as the appKey and appSecret parameters of the appAuth call in
     * getAccessToken; if that call fails, no new token is obtained.
     */
    public static final String APPSECRET = "YOUR_APP_SECRET";
    
    //Constants for checking update status
    public static final String CURRENT_ACTIVITY_CLASS_NAME = "com.BeldeDor.BeldeDorActivity";
    /**
     * SharedPreferences file and key that hold the version code last seen by isUpdated; each
     * isUpdated call reads this value and then overwrites it with the installed version.
     */
    public static final String MULTI_SHARE_PREFERENCES = "Hisense_SP";
    public static final String MULTI_SHARE_PREFERENCES_APP_VERSION_CODE = "currentVersionCode";
    
	/**
	 * Used as an Activity in several places: the popups cast it to find their anchor view, and
	 * installNewVersion calls finish on it, so the constructor should be given an Activity.
	 */
	private Context mContext = null;
	/**
	 * The one popup currently tracked; each show method replaces it, and closePopWindow sets it to
	 * null after dismissing it.
	 */
	private PopupWindow mPopupWindow = null;
	private RelativeLayout blankPanel = null;
	private LinearLayout popPanel = null;
	/**
	 * Set by showDownloadingPopWindow and written by showUpdateProgress on each progress message;
	 * closePopWindow does not clear them, so they keep pointing at the last downloading layout.
	 */
	private TextView lbUpdateCurrentProgress = null;
	private ProgressBar pbUpdateProgress = null;
	/**
	 * Assigned in initDownload; downloadingCancel uses it, and that handler is reachable only from
	 * the downloading popup, which is shown after a download has started.
	 */
	private DownloadManager downloadManager = null;
	private String updateUrl = "";
	/**
	 * Directory with a trailing slash, chosen in findNewVersionOK; deleteLocalFile, initDownload
	 * and installNewVersion all build the APK path from it, and installNewVersion does nothing
	 * while it is still empty.
	 */
	private String downloadPath = "";
	/**
	 * Name that addTask returned for the current download; downloadingCancel passes it to
	 * abortTask.
	 */
	private String taskName = "";
	/**
	 * Written on the check thread by getUpdateInfo and read on the UI thread once MST_FIND_SUCCESS
	 * arrives; it supplies the server version code, name, description, size and download URL.
	 */
	private AppUpgradeReply upgradeReply = null;
	private ActivityManager activityManager = null;
	/**
	 * Holds the last token that was obtained; getAccessToken returns this field, so a token from
	 * an earlier successful call survives a later failed sign-on.
	 */
	private String accessToken = "";
	/**
	 * Read when a check result arrives. Failures and the no-new-version popup are shown only when
	 * this is true; a newer version is offered either way.
	 */
	private boolean isManual = false;
	/**
	 * Set by checkingCancel and reset by checkForNew; findSucess and findFailed ignore queued
	 * results while it is true.
	 */
	private boolean isCancelChecking = false;
	/**
	 * Only the thread from the most recent checkForNew call; cancelCheckThread can flag only this
	 * one.
	 */
	private CheckThread checkThread = null;
	
	//Constants for obtaining the packageInfo
	public static final String PG_NAME = "packageName";
	/**
	 * Keys of the map returned by getPackageInfo; the version code is stored there as a decimal
	 * string.
	 */
	public static final String PG_VERSION_CODE = "versionCode";
	public static final String PG_VERSION_NAME = "versionName";
	
	
	/**
	 * The system ActivityManager is looked up once here and used by checkForeground on every
	 * check.
	 */
	public UpdateManager(Context context) {
		mContext = context;
		activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	}
	
	/**
	 * @return Whether it is manual check for latest version or not
	 */
	public boolean isManual() {
		return isManual;
	}

	/**
	 * @Param isManual True if the check for new version is started manually,otherwise false.
	 */
	public void setManual(boolean isManual) {
		// The check thread reads this field when it finishes, not when it starts, so a change made
		// during a running check still affects which result is shown.
		this.isManual = isManual;
	}
	
    /**
     * Get the version number of installation package
     * 
     * @return version number,-1 if doesn't exist
     */
	public int getVersionCode(String filePath) {
		// Reads the version of an APK file on disk. getPackageArchiveInfo returns null for a
		// missing or unparsable file, leaving -1. findNewVersionOK compares this value with the
		// server version to reuse an earlier download.
		int versionCode = -1;
		PackageManager pManager = mContext.getPackageManager();
		PackageInfo info = pManager.getPackageArchiveInfo(filePath,
				PackageManager.GET_ACTIVITIES);
		if (null != info) {
			versionCode = info.versionCode;
		}
		Log.i(TAG, "--------------------------->[Local]getVersionCode:"
				+ versionCode);
		return versionCode;
	}
	
    /**
     * Get the version number of current package
     * 
     * @return current version number
     */
    public int getVersionCode() {
    	// Stays -1 if the app's own package cannot be found; then any positive server version
    	// counts as newer in findSucess.
    	int versionCode = -1;
    	PackageManager pManager = mContext.getPackageManager();
    	PackageInfo info;
		try {
			info = pManager.getPackageInfo(mContext.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
    	
		Log.i(TAG,"--------------------------->[current]getVersionCode:"+versionCode);
    	return versionCode;
    }
    
    /**
     * Check whether the software upgrade succeeds or not
     * 
     * @return <b>true</b> if upgrade succeed,otherwise <b>false</b>
     */
	public boolean isUpdated() {
		// Returns true only on the first call after the installed version code rises above the
		// stored one. Example: stored 5 and installed 6 gives true and stores 6, so the next call
		// compares 6 with 6 and gives false. With nothing stored yet (-1), the result is false,
		// but the current version is still recorded.
		boolean updateFlag = false;
		int currentVersion = getVersionCode();
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				MULTI_SHARE_PREFERENCES, Context.MODE_PRIVATE);
		int versionCode = sharedPreferences.getInt(
				MULTI_SHARE_PREFERENCES_APP_VERSION_CODE, -1);
		Log.i(TAG, "---------------------------->sharedPreferences versionCode:" + versionCode);
		Log.i(TAG, "---------------------------->Current versionCode:" + currentVersion);
		// The stored value was already read into versionCode, so overwriting it here does not
		// affect the comparison below. It does mean each upgrade is reported only once.
		sharedPreferences.edit().putInt(MULTI_SHARE_PREFERENCES_APP_VERSION_CODE, currentVersion).commit();
		if (versionCode == -1) {
			updateFlag = false;
		} else {
			if (currentVersion > versionCode) {
				updateFlag = true;
			} else {
				updateFlag = false;
			}
		}
		sharedPreferences.edit().putInt(MULTI_SHARE_PREFERENCES_APP_VERSION_CODE, currentVersion).commit();
		Log.i(TAG, "---------------------------->isUpdated:" + updateFlag);
		return updateFlag;
	}
	
	/**
	 * Check whether or not to display the software updated successfully pop upwindow
	 * Judgment conditions:
	 * 1.If the foreground Activity is <b>BeldeDorActivity</b>
	 * 2.Calling the <b>isUpdated()</b> method to obtain the result
	 */
	public void checkUpdateSuccess() {
		// The && short-circuits, so isUpdated runs only while the main activity is on top. A call
		// made while another activity is in front therefore does not use up the one-time success
		// result.
		if (checkForeground() && isUpdated()) {
			showUpdateSuccessPopWindow();
		}
	}

    /**
     * Get the information of app package
     * 
     * @return the package info of app
     */
    public Map<String,String> getPackageInfo() {
    	// If NameNotFoundException is thrown, the map comes back empty and get returns null for
    	// every key. Callers that concatenate the version name then show the text "null".
    	Map<String,String> info = new HashMap<String,String>();
    	PackageManager pManager = this.mContext.getPackageManager();
    	PackageInfo packageInfo;
		try {
			packageInfo = pManager.getPackageInfo(mContext.getPackageName(), 0);
	    	if(packageInfo!=null){
	    		String packageName = packageInfo.packageName;
	    		int versionCode = packageInfo.versionCode;
	    		String versionName = packageInfo.versionName;
	    		
	    		info.put(PG_NAME, packageName);
	    		info.put(PG_VERSION_CODE, String.valueOf(versionCode));
	    		info.put(PG_VERSION_NAME, versionName);
	    		Log.i(TAG, "---------------------------->getPackageInfo()-> packageName:"+packageName);
	    		Log.i(TAG, "---------------------------->getPackageInfo()-> versionCode:"+versionCode);
	    		Log.i(TAG, "---------------------------->getPackageInfo()-> versionName:"+versionName);
	    	}else{
	    		// Fallback values used when no PackageInfo is returned: empty strings for the
	    		// names and "-1" for the version code.
	    		info.put(PG_NAME, "");
	    		info.put(PG_VERSION_CODE, "-1");
	    		info.put(PG_VERSION_NAME, "");
	    		Log.e(TAG, "---------------------------->getPackageInfo()-> get info error");
	    	}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
    	return info;
    }
	
	/** 
	 * Whether available of external memory
	 * 
	 * @return true if available,otherwise false
	 */
	public static boolean isExternalMemoryAvailable() {   
        // Only the MEDIA_MOUNTED state counts as available, so storage mounted read-only is
        // reported as unavailable.
        return android.os.Environment.MEDIA_MOUNTED.equals(
        		android.os.Environment.getExternalStorageState());   
    }
	
	/** 
	 * Get the available internal memory size (unit:byte) 
	 *  
	 * @return The available internal memory size
	 */
    public static long getAvailableInternalMemorySize() {   
        // Free bytes are available blocks times block size. Both are held as long before the
        // multiply, so for example 1,000,000 blocks of 4096 bytes gives 4,096,000,000 without int
        // overflow.
        File path = Environment.getDataDirectory();   
        StatFs stat = new StatFs(path.getAbsolutePath());   
        long blockSize = stat.getBlockSize();   
        long availableBlocks = stat.getAvailableBlocks();   
        return availableBlocks * blockSize;   
    }   
    
    /** 
     * Get the total internal memory size (unit:byte) 
     *  
     * @return The total internal memory size
     */   
    public static long getTotalInternalMemorySize() {   
        // Total bytes are block count times block size, computed in long like the available size
        // above.
        File path = Environment.getDataDirectory();   
        StatFs stat = new StatFs(path.getAbsolutePath());   
        long blockSize = stat.getBlockSize();   
        long totalBlocks = stat.getBlockCount();   
        return totalBlocks * blockSize;   
    }  
    
    /** 
     * Get the available external memory size (unit:byte)<br /> 
     *  
     * @return The available external memory size
     */   
    public static long getAvailableExternalMemorySize() {   
        // Returns -1 when external storage is not mounted. checkFreeSpace then treats it as
        // smaller than any non-negative needed size.
        if (isExternalMemoryAvailable()) {   
            File path = Environment.getExternalStorageDirectory();   
            StatFs stat = new StatFs(path.getPath());   
            long blockSize = stat.getBlockSize();   
            long availableBlocks = stat.getAvailableBlocks();   
            return availableBlocks * blockSize;   
        } else {   
            return -1;   
        }   
    }   
  
    /** 
     * Get the total external memory size (unit:byte) 
     *  
     * @return The total external memory size
     */   
    public static long getTotalExternalMemorySize() {   
        // Same block arithmetic as above; gives -1 when external storage is unavailable.
        if (isExternalMemoryAvailable()) {   
            File path = Environment.getExternalStorageDirectory();   
            StatFs stat = new StatFs(path.getPath());   
            long blockSize = stat.getBlockSize();   
            long totalBlocks = stat.getBlockCount();   
            return totalBlocks * blockSize;   
        } else {   
            return -1;   
        }   
    } 
    
    /**
     * Close current PopupWindow
     */
    private void closePopWindow() {

		// A popup that was created but not yet shown, such as one whose show is still queued on
		// mHandler, is left alone here. The next show method simply overwrites the reference.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {

			mPopupWindow.dismiss();
			// Clearing the field makes any queued show runnable skip showing, because it checks
			// mPopupWindow for null before calling showAtLocation.
			mPopupWindow = null;
		}
	}
    
    /**
     *<br /> Begin to check whether the new version of software release or not            <br />
     *  show the current check status。<br />
     */
    public void showCheckingPopWindow() {
		// Each show method starts by closing the current popup, so only one upgrade popup is on
		// screen and tracked at a time.
		closePopWindow();
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(
				mContext).inflate(R.layout.up_checking, null);
		// Both dimensions use MATCH_PARENT, so the popup covers the whole window as an overlay.
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		blankPanel = (RelativeLayout) popLayout
				.findViewById(com.beltenor.base.R.string.sb_txt_title);
		popPanel = (LinearLayout) popLayout.findViewById(R.id.pop_panel);
		Button btnCancel = (Button) popLayout
				.findViewById(R.id.btn_cancel_up_checking);
		// All popup buttons share clickListener, which picks the action from the button's view id.
		btnCancel.setOnClickListener(clickListener);
		// Focusable, so the popup receives key input and its buttons can be navigated while it is
		// shown.
		mPopupWindow.setFocusable(true);
		// Shown at the top-left with no offset. The view found in the activity is passed only as
		// the parent for showAtLocation, which takes the window token from it.
		mPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(
				com.beltenor.base.R.string.pref_port_dialogtitle),
				Gravity.LEFT | Gravity.TOP, 0, 0);
	}
    
    /**
     * After the software upgrade to the local downloads, show whether execution of upgrade install
     */
    public void showDownloadCompletePopWindow() {
		closePopWindow();
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(
				mContext).inflate(R.layout.up_download_complete, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		blankPanel = (RelativeLayout) popLayout
				.findViewById(com.beltenor.base.R.string.sb_txt_title);
		popPanel = (LinearLayout) popLayout.findViewById(R.id.pop_panel);
		Button btnOK = (Button) popLayout
				.findViewById(R.id.btn_ok_up_download_complete);
		Button btnCancel = (Button) popLayout
				.findViewById(R.id.btn_cancel_up_download_complete);
		btnOK.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);
		mPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(
				com.beltenor.base.R.string.pref_port_dialogtitle),
				Gravity.LEFT | Gravity.TOP, 0, 0);
	}
    
    /**
     * Show the progress status in the process of downloading 
     */
    public void showDownloadingPopWindow() {

		closePopWindow();
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(
				mContext).inflate(R.layout.up_downloading, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		blankPanel = (RelativeLayout) popLayout
				.findViewById(com.beltenor.base.R.string.sb_txt_title);
		popPanel = (LinearLayout) popLayout.findViewById(R.id.pop_panel);
		lbUpdateCurrentProgress = (TextView) popLayout
				.findViewById(R.id.lb_update_current_progress);
		pbUpdateProgress = (ProgressBar) popLayout
				.findViewById(R.id.pb_update_progress);

		// The label starts as "0<unit>/<total>", where the total comes from formatSize. For
		// example, a reply size of 5,242,880 bytes shows total "5" plus the unit; with no reply
		// the total reads as 0.
		if (upgradeReply != null) {
			lbUpdateCurrentProgress.setText("0"
					+ ComUtils.getString(R.string.update_suffix) + "/"
					+ formatSize(upgradeReply.getSize()));
		} else {
			lbUpdateCurrentProgress.setText("0"
					+ ComUtils.getString(R.string.update_suffix) + "/0"
					+ ComUtils.getString(R.string.update_suffix));
		}
		pbUpdateProgress.setProgress(0);
		Button btnCancel = (Button) popLayout
				.findViewById(R.id.btn_cancel_up_downloading);
		btnCancel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);
		mPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(
				com.beltenor.base.R.string.pref_port_dialogtitle),
				Gravity.LEFT | Gravity.TOP, 0, 0);
	}
    
    /**
     * Show the upgrade info when find new software version to update
     */
    public void showFindNewVersionPopWindow() {

		closePopWindow();
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(
				mContext).inflate(R.layout.up_find_new_version, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		blankPanel = (RelativeLayout) popLayout
				.findViewById(com.beltenor.base.R.string.sb_txt_title);
		popPanel = (LinearLayout) popLayout.findViewById(R.id.pop_panel);
		Button btnOK = (Button) popLayout
				.findViewById(R.id.btn_update_up_find_new_version);
		Button btnCancel = (Button) popLayout
				.findViewById(R.id.btn_cancel_up_find_new_version);
		TextView currentVersionName = (TextView) popLayout
				.findViewById(R.id.lb_current_version_name);
		TextView lastedVersionName = (TextView) popLayout
				.findViewById(R.id.lb_lasted_version_name);
		TextView updateContent = (TextView) popLayout
				.findViewById(R.id.lb_update_content);

		if (upgradeReply != null) {

			Map<String, String> info = getPackageInfo();
			String versionName = info.get(PG_VERSION_NAME);
			currentVersionName.setText(ComUtils
					.getString(R.string.update_current_version) + versionName);
			lastedVersionName.setText(ComUtils
					.getString(R.string.update_new_version)
					+ upgradeReply.getVersionName());
			updateContent.setText(processDesc(upgradeReply.getDesc()));
		}
		btnOK.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);

		// The anchor view may not exist or may not be laid out yet, for example when this runs
		// during activity start-up. The runnable checks every 5 ms until the view exists with
		// nonzero width and height, then shows the popup.
		final Runnable showPopWindowRunnable = new Runnable() {

			@Override
			public void run() {

				if (((Activity) mContext).findViewById(com.beltenor.base.R.string.pref_port_dialogtitle) != null
						&& ((Activity) mContext)
								.findViewById(com.beltenor.base.R.string.pref_port_dialogtitle).getHeight() > 0
						&& ((Activity) mContext)
								.findViewById(com.beltenor.base.R.string.pref_port_dialogtitle).getWidth() > 0) {

					// Skips showing if closePopWindow cleared the field while the runnable was
					// waiting. It shows whatever popup the field points to when it runs.
					if (mPopupWindow != null) {
						mPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(com.beltenor.base.R.string.pref_port_dialogtitle), Gravity.LEFT
								| Gravity.TOP, 0, 0);
					}
					// Removes any other queued copy of this runnable once the popup has been
					// shown, which ends the retry loop.
					mHandler.removeCallbacks(this);
				} else {
					mHandler.postDelayed(this, 5);// retry until the anchor view is laid out
				}

			}
		};
		// A zero delay still defers the first attempt until after the current message on the main
		// looper has finished.
		mHandler.postDelayed(showPopWindowRunnable, 0);
	}
    
    /**
     * Version software has no new version to update
     */
    public void showNoNewVersionPopWindow() {
		closePopWindow();
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(
				mContext).inflate(R.layout.up_no_new_version, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		blankPanel = (RelativeLayout) popLayout
				.findViewById(com.beltenor.base.R.string.sb_txt_title);
		popPanel = (LinearLayout) popLayout.findViewById(R.id.pop_panel);
		Button btnCancel = (Button) popLayout
				.findViewById(R.id.btn_close_no_new_version);
		TextView currentVersionName = (TextView) popLayout
				.findViewById(R.id.lb_current_version_name);
		// The version name comes from getPackageInfo and is null if the package lookup failed.
		Map<String, String> info = getPackageInfo();
		String versionName = info.get(PG_VERSION_NAME);
		currentVersionName.setText(ComUtils
				.getString(R.string.update_current_version) + versionName);
		btnCancel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);
		mPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(com.beltenor.base.R.string.pref_port_dialogtitle),
				Gravity.LEFT | Gravity.TOP, 0, 0);
	}
    
    /**
     * Show the upgrade status when insufficient space
     */
    public void showNoSpacePopWindow() {

		closePopWindow();
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(
				mContext).inflate(R.layout.up_no_space, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		blankPanel = (RelativeLayout) popLayout
				.findViewById(com.beltenor.base.R.string.sb_txt_title);
		popPanel = (LinearLayout) popLayout.findViewById(R.id.pop_panel);
		Button btnRetry = (Button) popLayout
				.findViewById(R.id.btn_retry_up_no_space);
		Button btnCancel = (Button) popLayout
				.findViewById(R.id.btn_cancel_up_no_space);
		btnRetry.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);
		mPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(com.beltenor.base.R.string.pref_port_dialogtitle),
				Gravity.LEFT | Gravity.TOP, 0, 0);
	}
    
    /**
     * Prompt the user software update successful, the upgrade is complete
     */
    public void showUpdateSuccessPopWindow() {

		closePopWindow();
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(
				mContext).inflate(R.layout.up_update_success, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		blankPanel = (RelativeLayout) popLayout
				.findViewById(com.beltenor.base.R.string.sb_txt_title);
		popPanel = (LinearLayout) popLayout.findViewById(R.id.pop_panel);
		Button btnOK = (Button) popLayout
				.findViewById(R.id.btn_ok_up_update_success);
		TextView currentVersionName = (TextView) popLayout
				.findViewById(R.id.lb_current_version_name);
		Map<String, String> info = getPackageInfo();
		String versionName = info.get(PG_VERSION_NAME);
		currentVersionName.setText(ComUtils
				.getString(R.string.update_current_version) + versionName);
		btnOK.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);

		// Uses the same deferred show-and-retry loop as showFindNewVersionPopWindow, because this
		// popup is typically requested from onResume, possibly before the anchor view has been
		// laid out.
		final Runnable showPopWindowRunnable = new Runnable() {

			@Override
			public void run() {
				if (((Activity) mContext).findViewById(com.beltenor.base.R.string.pref_port_dialogtitle) != null
						&& ((Activity) mContext)
								.findViewById(com.beltenor.base.R.string.pref_port_dialogtitle).getHeight() > 0
						&& ((Activity) mContext)
								.findViewById(com.beltenor.base.R.string.pref_port_dialogtitle).getWidth() > 0) {

					if (mPopupWindow != null) {
						mPopupWindow.showAtLocation((View) ((Activity)mContext).findViewById(com.beltenor.base.R.string.pref_port_dialogtitle), Gravity.LEFT | Gravity.TOP, 0, 0);
					}
					
					mHandler.removeCallbacks(this);
				} else {
					mHandler.postDelayed(this, 5);
				}

			}
		};
		mHandler.postDelayed(showPopWindowRunnable, 0);
	}
    
    /**
     * The download fails. Prompt user to try again next time
     */
    public void showDownloadErrorWindow() {

		closePopWindow();
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(
				mContext).inflate(R.layout.up_download_error, null);
		mPopupWindow = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		blankPanel = (RelativeLayout) popLayout
				.findViewById(com.beltenor.base.R.string.sb_txt_title);
		popPanel = (LinearLayout) popLayout.findViewById(R.id.pop_panel);
		Button btnRetry = (Button) popLayout
				.findViewById(R.id.btn_retry_up_download_error);
		Button btnCancel = (Button) popLayout
				.findViewById(R.id.btn_cancel_up_download_error);
		btnRetry.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);
		mPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(com.beltenor.base.R.string.pref_port_dialogtitle),
				Gravity.LEFT | Gravity.TOP, 0, 0);
	}
    
    /**
     * Check the abnormal state of network. Prompt user to try again
     */
    public void showCheckingErrorWindow() {

		closePopWindow();
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(
				mContext).inflate(R.layout.up_net_error, null);
		mPopupWindow = new PopupWindow(popLayout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		blankPanel = (RelativeLayout) popLayout.findViewById(com.beltenor.base.R.string.sb_txt_title);
		popPanel = (LinearLayout) popLayout.findViewById(R.id.pop_panel);
		Button btnRetry = (Button) popLayout.findViewById(R.id.btn_retry_up_net_error);
		Button btnCancel = (Button) popLayout.findViewById(R.id.btn_cancel_up_net_error);
		btnRetry.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
		mPopupWindow.setFocusable(true);
		mPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(com.beltenor.base.R.string.pref_port_dialogtitle),
				Gravity.LEFT | Gravity.TOP, 0, 0);
	}
    
    /**
     * Dispatches on the clicked view's id; an id not listed here does nothing.
     */
    private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.btn_cancel_up_checking:
				checkingCancel();
				break;
			case R.id.btn_cancel_up_downloading:
				downloadingCancel();
				break;
			case R.id.btn_ok_up_download_complete:
				downloadCompleteOK();
				break;
			case R.id.btn_cancel_up_download_complete:
				downloadCompleteCancel();
				break;
			case R.id.btn_update_up_find_new_version:
				findNewVersionOK();
				break;
			case R.id.btn_cancel_up_find_new_version:
				findNewVersionCancel();
				break;
			case R.id.btn_retry_up_net_error:
				checkingErrorRetry();
				break;
			case R.id.btn_cancel_up_net_error:
				checkingErrorCancel();
				break;
			case R.id.btn_close_no_new_version:
				noNewVersionClose();
				break;
			case R.id.btn_retry_up_no_space:
				noSpaceRetry();
				break;
			case R.id.btn_cancel_up_no_space:
				noSpaceClose();
				break;
			case R.id.btn_ok_up_update_success:
				updateSuccessOK();
				break;
			case R.id.btn_retry_up_download_error:
				downloadErrorRetry();
				break;

			case R.id.btn_cancel_up_download_error:
				downloadErrorCancel();
				break;
			}
		}
	};
	
	/**
	 * Installs from the downloadPath chosen earlier by findNewVersionOK in this instance. If no
	 * path was chosen, installNewVersion returns without doing anything.
	 */
	private void downloadCompleteOK() {
		closePopWindow();
		String fileName = "HisenseNewVersion.apk";
		installNewVersion(fileName);
	}
	
	private void downloadCompleteCancel() {
		closePopWindow();
	}
	
	/**
	 * The order matters. Setting the flag first makes findSucess and findFailed ignore any result
	 * already queued. Flagging the thread stops it from posting a new one. Only then is the popup
	 * closed.
	 */
	private void checkingCancel() {

		isCancelChecking = true;
		cancelCheckThread();
		closePopWindow();
	}
	
	private void downloadingCancel() {
		// Aborts the current task. The popup closes later, when the listener's onAbort posts
		// MST_UPDATE_ABORT and cancelDownload runs.
		downloadManager.abortTask(taskName);
	}
	
	/**
	 * Chooses a download directory and either reuses a matching APK already there or starts a
	 * fresh download. Example: external storage mounted, a 30 MB update, 20 MB free externally and
	 * 100 MB free internally gives a download into the app's files directory. The reuse check
	 * looks only in the first directory chosen.
	 */
	private void findNewVersionOK() {
		if (upgradeReply != null) {

			int lastedVersionCode = upgradeReply.getVersionCode();

			if (isExternalMemoryAvailable()) {
				downloadPath = ComUtils.getRootPath() + "hisense/update/";
				String filePath = downloadPath + "HisenseNewVersion.apk";
				// The file is reused only if its version code equals the server's exactly. Any
				// other value, including -1 for a missing file, leads to a new download.
				if (lastedVersionCode == getVersionCode(filePath)) {
					showDownloadCompletePopWindow();
				} else {
					// Removes the old file under the chosen path before downloading, so no stale
					// APK with the same fixed name is left behind.
					deleteLocalFile();
					updateUrl = upgradeReply.getDownloadUrl();
					Log.i(TAG, "-------------------------->updateUrl:"
							+ updateUrl);
					// External storage is tried first. If it lacks room, the internal data
					// partition is tried before the no-space popup is shown.
					if (checkFreeSpace(upgradeReply.getSize(),
							getAvailableExternalMemorySize())) {
						initDownload();
					} else {
						if (checkFreeSpace(upgradeReply.getSize(),
								getAvailableInternalMemorySize())) {
							// Switching downloadPath here means the later install and any retry
							// read from the files directory.
							downloadPath = mContext.getFilesDir().getAbsolutePath() + "/";
							initDownload();
						} else {
							showNoSpacePopWindow();
						}
					}
				}

			} else {

				// Without external storage, only the app's internal files directory is considered.
				File file = mContext.getFilesDir();
				downloadPath = file.getAbsolutePath() + "/";
				String filePath = downloadPath + "HisenseNewVersion.apk";

				if (lastedVersionCode == getVersionCode(filePath)) {
					showDownloadCompletePopWindow();
				} else {
					deleteLocalFile();
					updateUrl = upgradeReply.getDownloadUrl();
					Log.i(TAG, "-------------------------->updateUrl:"
							+ updateUrl);
					if (checkFreeSpace(upgradeReply.getSize(),
							getAvailableInternalMemorySize())) {
						initDownload();
					} else {
						showNoSpacePopWindow();
					}
				}
			}
		}
	}
	
	/**
	 * Delete the APK file that has been downloaded but has not been installed
	 */
	private void deleteLocalFile() {
		// Builds the path from the current downloadPath, so this must run after findNewVersionOK
		// has set it. Only a regular file is deleted.
		String filePath = downloadPath + "HisenseNewVersion.apk";
		File file = new File(filePath);
		if (file != null && file.isFile()) {
			file.delete();
		}
	}
	
	private void findNewVersionCancel() {
		closePopWindow();
	}
	
	private void noNewVersionClose() {
		closePopWindow();
	}
	
	private void noSpaceRetry() {
		closePopWindow();
	}
	
	private void noSpaceClose() {
		closePopWindow();
	}
	
	private void updateSuccessOK() {
		closePopWindow();
	}
	
	private void downloadErrorRetry() {
		// Repeats the full storage, reuse and space decision rather than resuming. A file whose
		// version already matches the server version goes straight to the install prompt.
		findNewVersionOK();
	}
	
	private void downloadErrorCancel() {
		closePopWindow();
	}
	
	private void checkingErrorRetry() {
		// Shows the checking popup again before starting a new check thread; checkForNew resets
		// isCancelChecking, so the new result is shown.
		showCheckingPopWindow();
		checkForNew();
	}
	
	private void checkingErrorCancel() {
		closePopWindow();
	}
	
	/**
	 * Created without an explicit Looper, so it binds to the looper of the thread that constructs
	 * this object. That is why the instance must be built on the UI thread: every check and
	 * download callback reaches the popups through this handler.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ComConstants.MST_FIND_SUCCESS:
				findSucess();
				break;
			case ComConstants.MST_FIND_ERROR:
				findFailed();
				break;
			case ComConstants.MST_UPDATE_START:
				startDownload();
				break;
			case ComConstants.MST_UPDATE_ABORT:
				cancelDownload();
				break;
			case ComConstants.MST_UPDATE_COMPLETE:
				downloadComplete();
				break;
			case ComConstants.MST_UPDATE_PROGRESS:
				// The object is the {current, total} byte array that the download listener passes
				// to onUpdate.
				updateProgress((long[]) msg.obj);
				break;
			case ComConstants.MST_UPDATE_ERROR:
				downloadError();
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * A newer server version opens the new-version popup. An equal or older one shows the
	 * no-new-version popup only on manual checks. Example: installed 12 and server 13 shows the
	 * offer; server 12 on an automatic check shows nothing.
	 */
	private void findSucess() {

		if (!isCancelChecking && upgradeReply != null) {

			int currentVersionCode = getVersionCode();
			int lastedVersionCode = upgradeReply.getVersionCode();
			if (lastedVersionCode > currentVersionCode) {
				showFindNewVersionPopWindow();
			} else {
				if (isManual) {
					showNoNewVersionPopWindow();
				}
			}
		}
	}
	
	private void findFailed() {
		// A cancelled check shows no error, even if the failure was already queued before the user
		// cancelled.
		if (!isCancelChecking) {

			showCheckingErrorWindow();
		}
	}
	
	private void startDownload() {
		showDownloadingPopWindow();
	}
	
	private void cancelDownload() {
		closePopWindow();
	}
	
	private void downloadComplete() {
		showDownloadCompletePopWindow();
	}
	
	private void updateProgress(long[] progress) {
		long current = progress[0];
		// progress[0] is the number of bytes downloaded so far and progress[1] is the total; the
		// array must hold at least two elements.
		long total = progress[1];
		showUpdateProgress(current, total);
	}
	
	private void showUpdateProgress(long current, long total) {
		if (pbUpdateProgress != null) {
			// Percent is current over total times 100, computed in double. Example: 2,621,440 of
			// 5,242,880 gives 0.5 × 100 = 50. A zero total gives NaN or infinity, which the int
			// cast turns into 0 or Integer.MAX_VALUE.
			pbUpdateProgress.setProgress((int) (((double) current / total) * 100));
		}
		if (lbUpdateCurrentProgress != null) {
			lbUpdateCurrentProgress.setText(formatSize(current) + "/"
					+ formatSize(total));
		}

	}
	
	private void downloadError() {
		showDownloadErrorWindow();
	}
	
	/**
	 * Checking whether there is a new version of the app on the server
	 */
	public void checkForNew() {
		// Reset before the thread starts, so a result from this new check is not treated as
		// cancelled.
		isCancelChecking = false;
		checkThread = new CheckThread() {
			public void run() {
				String token = "";
				try {
					// Any Throwable thrown while fetching the token is treated the same as an
					// empty token.
					token = getAccessToken();
				} catch (Throwable e) {
					Log.i("llh", "________________________>catch");
				}
				// Without a token the check ends. The error popup is posted only for a manual
				// check that is still running while the main activity is on top, so automatic
				// checks fail silently.
				if ("".equals(token)) {
					Log.i("llh", "________________________>catch,token ");
					if (checkForeground() && isManual && !isDead) {
						mHandler.sendEmptyMessage(ComConstants.MST_FIND_ERROR);
					}
					return;
				}
				AppUpgradeReply reply = null;
				try {
					// getUpdateInfo also stores the reply in upgradeReply, which the UI thread
					// reads after MST_FIND_SUCCESS.
					reply = getUpdateInfo();
				} catch (Throwable e) {
				}

				// A null reply or a reply code of 1 is a failure; any other code counts as
				// success, and findSucess then compares the version codes.
				if (reply == null || 1 == reply.getReply()) {
					if (checkForeground() && isManual && !isDead) {
						mHandler.sendEmptyMessage(ComConstants.MST_FIND_ERROR);
					}

				} else {
					// Success is posted on automatic checks too, because findSucess must still
					// offer a newer version.
					if (checkForeground()  && !isDead) {
						mHandler.sendEmptyMessage(ComConstants.MST_FIND_SUCCESS);
					}
				}
			}
		};
		// Each call starts a new thread. A thread started by an earlier call is no longer held in
		// checkThread and keeps running unflagged.
		checkThread.start();
	}
	
	/**
	 * Cancellation only sets a flag. The thread still finishes its network calls and just skips
	 * posting its result.
	 */
	public void cancelCheckThread() {
		if (checkThread != null) {
			checkThread.setDead(true);
		}
	}
	
	private class CheckThread extends Thread {
		protected boolean isDead = false;
		public void setDead(boolean isDead) {
			this.isDead = isDead;
		}
	}
	
	
	
	
	/**
	 * @Description: Initialize the download threads for upgrading 
	 */
	private void initDownload() {
		
		// Uses the shared DownloadManager instance; each listener callback is turned into a
		// handler message so UI updates happen on the main thread.
		downloadManager = DownloadManager.getInstance();
		DownloadListener downloadListener = new DownloadListener() {

			public void onUpdate(AbsTask task, long[] progress) {
				Log.i(TAG, "------------------>onUpdate");
				Message msg = mHandler.obtainMessage();
				msg.what = ComConstants.MST_UPDATE_PROGRESS;
				msg.obj = progress;
				mHandler.sendMessage(msg);
			}

			// A stop event only logs; it does not change which popup is shown.
			public void onStop(AbsTask task) {
				Log.i(TAG, "------------------>onStop");
			}

			public void onStart(AbsTask task) {
				Log.i(TAG, "------------------>onStart");
				mHandler.sendEmptyMessage(ComConstants.MST_UPDATE_START);
			}

			public void onError(AbsTask task, DownloadException exception) {
				Log.i(TAG, "------------------>onError");
				mHandler.sendEmptyMessage(ComConstants.MST_UPDATE_ERROR);
			}

			public void onComplete(AbsTask task) {
				Log.i(TAG, "------------------>onComplete");
				mHandler.sendEmptyMessage(ComConstants.MST_UPDATE_COMPLETE);
			}

			public void onAbort(AbsTask task) {
				Log.i(TAG, "------------------>onAbort");
				mHandler.sendEmptyMessage(ComConstants.MST_UPDATE_ABORT);
			}

		};
		
		String fileName = "HisenseNewVersion.apk";
		// Always saves to the fixed file name under the chosen downloadPath, the same name that
		// findNewVersionOK, deleteLocalFile and downloadCompleteOK use.
		taskName = downloadManager.addTask(downloadListener, updateUrl,
				downloadPath, fileName);
		downloadManager.startTask(taskName);
	}
	
	/**
	 * @Description: installing new version
	 * 
	 * @param fileName File name
	 */
	private void installNewVersion(String fileName) {

		// Returns early when no download directory has been chosen yet in this instance.
		if (ComUtils.isEmpty(downloadPath) || ComUtils.isEmpty(fileName)) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File f;
		try {
			f = new File(downloadPath + fileName);
			ComUtils.makeReadable(f);
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}

		PackageInfo archiveInfo = mContext.getPackageManager()
				.getPackageArchiveInfo(f.getAbsolutePath(), 0);
		// The file must parse as an APK and declare this app's own package name; otherwise nothing
		// is launched.
		if (archiveInfo == null
				|| !mContext.getPackageName().equals(archiveInfo.packageName)) {
			Log.e(TAG, "------------------->installNewVersion: package mismatch");
			return;
		}

		// A file URI with the APK MIME type opens the system package installer; the activity is
		// finished right after the installer is started.
		Uri u = Uri.fromFile(f);
		i.setDataAndType(u, "application/vnd.android.package-archive");
		mContext.startActivity(i);
		((Activity) mContext).finish();
	}

	/**
	 * @Description: formatting file size.
	 * 
	 * @param size size in bytes
	 * @return formatted size with unit
	 *         "1M" for example
	 */
	private String formatSize(long size)
	{
		DecimalFormat dft = new DecimalFormat("#.##");
		// Converts bytes to binary megabytes with at most two decimals, then appends the unit
		// string. Examples: 1,572,864 gives "1.5" and 5,242,880 gives "5".
		double result = (double) size / (double) (1024 * 1024);
		String value = dft.format(result);
		return value + ComUtils.getString(R.string.update_suffix);
	}
	
	/**
	 * @Description: Check the free space.
	 * 
	 * @return <b>true</b> if free space is enough, otherwise <b>false</b>
	 *         
	 */
	private boolean checkFreeSpace(long needSize, long currentSize) {
		
		long longNeedSize = needSize;
		long longCurrentSize = currentSize;
		// Free space must be strictly greater than the size needed, so equal amounts count as too
		// little. A -1 from unavailable storage never passes for a non-negative size.
		if (longCurrentSize > longNeedSize) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * @Description: Check wether the foreground is the BeldeDorActivity
	 * 
	 * @return true if the foreground is the BeldeDorActivity, otherwise false
	 */
	private boolean checkForeground() {
		
		// Looks only at the most recent task, and its top activity must exactly match
		// CURRENT_ACTIVITY_CLASS_NAME. The check thread also calls this before posting any result.
		ActivityManager.RunningTaskInfo info = activityManager.getRunningTasks(1).get(0);
		
		 //Getting the name of the activity which you want to get currently.
	    ComponentName componentName = info.topActivity;
	    String curActivityName = componentName.getClassName();
	    if(CURRENT_ACTIVITY_CLASS_NAME.equals(curActivityName)) {
	    	return true;
	    } else {
	    	return false;
	    }
	}

	/**
	 * Get access token.
	 * @return the access token, or an empty string if it could not be obtained
	 */
	private String getAccessToken() {
		android.util.Log.i(TAG, "----------------------->getAccessToken()");

		// Gets a token in two steps. appAuth with the key and secret returns an app code. signon
		// with that code and the device id then returns the token. A reply code of 0 means success
		// at each step.
		HiSDKInfo sdkInfo = new HiSDKInfo();
		HiCloudAccountService hiCloudAccountService = HiCloudServiceFactory
				.getHiCloudAccountService(sdkInfo);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", APPKEY);
		params.put("appSecret", APPSECRET);
		AppCodeReply appReply = hiCloudAccountService.appAuth(params);
		if (null != appReply) {
			if (0 == appReply.getReply()) {
				/*
				 * successfully
				 */
				String appCode = appReply.getCode();
				Log.i(TAG, "----------------------->appCode obtained");
				HashMap<String, String> params2 = new HashMap<String, String>();
				String deviceId = DeviceConfig.getDeviceId(mContext);
				params2.put("appCode", appCode);
				// The sign-on request sends an empty login name and password along with the app
				// code and device id.
				params2.put("loginName", "");
				params2.put("password", "");
				params2.put("deviceId", deviceId);
				SignonReplyInfo reply2 = hiCloudAccountService.signon(params2);
				if (null != reply2) {
					if (0 == reply2.getReply()) {
						/*
						 * successfully
						 */
						accessToken = reply2.getToken();
						Log.i(TAG, "----------------------->Token obtained");
					} else {
						Log.e(TAG, "----------------------->ErrorCode:"
								+ reply2.getError().getErrorCode());
					}
				}

			}
		}

		// Returns the field rather than a local, so an earlier token is returned after a failed
		// call. If no call has ever succeeded, the result is the empty string that checkForNew
		// treats as failure.
		return accessToken;
	}
	
	/**
	 * Getting the upgrade info from the server
	 * 
	 * @return Upgrade info from the server
	 */
	private AppUpgradeReply getUpdateInfo() {
		// Asks the upgrade service about this app's own package, sending the cached token and a
		// language id with the request.
		Log.i(TAG, "----------------------->getUpdateInfo()");
		Map<String,String> info = getPackageInfo();
		String packageName = info.get(PG_NAME);
		HiSDKInfo sdkInfo = new HiSDKInfo();
		sdkInfo.setToken(accessToken);
		sdkInfo.setLanguageId(getLanguageId());
		UpgradeService upgradeService = HiCloudServiceFactory
				.getUpgradeService(sdkInfo);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appPkList", packageName);
		// Assigned on the check thread. The UI thread reads it only after the MST_FIND_SUCCESS
		// message has been handled.
		upgradeReply = upgradeService.checkAppUpgrade(params);
		return upgradeReply;
	}
	
	/**
	 * Getting the language id according to the applied language
	 * 
	 * @return language id
	 */
	private String getLanguageId() {

		String id;
		// Compared against the exact locale string "zh_CN". Any other locale, including "zh_TW" or
		// plain "zh", gives id "1".
		String lan = Locale.getDefault().toString();
		if ("zh_CN".equals(lan)) {
			id = "0";
		} else {
			id = "1";
		}
		return id;
	}
	/**
	 * Matched exactly and case-sensitively, so a variant such as "<br/>" is left in the text. It
	 * contains no regex metacharacters, so replaceAll treats it literally.
	 */
	private final String BR="<BR />";
	
	private String processDesc(String desc) {
		String newStr = "";
		// A null description becomes an empty string, so the new-version popup shows blank update
		// text.
		if (desc == null) {
			return newStr;
		} else {
			Log.i(TAG, "------------------->before desc:" + desc);
			newStr = new String(desc);
			newStr = newStr.replaceAll(BR, "\n");
			Log.i(TAG, "------------------->after desc:" + newStr);
		}

		return newStr;
	}
	
	/**
	 * Returns the directory findNewVersionOK first chooses: the update folder under the root path
	 * when external storage is mounted, otherwise the app's files directory, always ending in a
	 * slash.
	 */
	private String getFilePath() {
		
		String filePath;
		if (isExternalMemoryAvailable()) {
			filePath = ComUtils.getRootPath() + "hisense/update/";
		} else {

			File file = mContext.getFilesDir();
			filePath = file.getAbsolutePath() + "/";
		}
		return filePath;
	}
}
