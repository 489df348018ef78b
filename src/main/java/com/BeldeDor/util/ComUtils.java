/*
 * Static helpers for an Android app that works with networked TV devices. They check connectivity
 * and prompt for Wi-Fi settings, build alert and progress dialogs, parse a device list from an XML
 * string into DeviceTypeVO objects, build the feature menu rows for the selected device, and copy
 * bundled APK assets to storage before launching the system installer. Shared state lives in
 * static fields, chiefly one DeviceTypeVO held for the whole process: setCurrentDevice fills that
 * object, and getAppData reads and changes its flags. Resource strings come through getString,
 * which needs the application context from His_MultiScreenApplication to be set. Installing
 * follows a fixed order: read the asset, write it out, make it world-readable, then start the
 * installer activity.
 */
package com.BeldeDor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.BeldeDor.His_MultiScreenApplication;
import com.beltenor.base.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ComUtils {	
	/**
	 * The single device object shared across the process. setCurrentDevice writes into it instead
	 * of replacing it, so any reference obtained from getCurrentDevice stays current.
	 */
	private static DeviceTypeVO currentDevice =new DeviceTypeVO();
	/**
	 * Set through setPad2tvState and read by isPad2TvPlaying; nothing else in this class changes
	 * it.
	 */
	private static boolean pad2tvState=false;
	private static boolean isPrepared = false;
	/**
	 * These flags are public and mutable, so any class may change them directly without a setter.
	 */
	public static boolean isStoping=false;
	public static int currentQuality=4;
	public static int currentVoiceState=0;
	public static boolean isControlByMindInit=false;
	
	/**
	 * Returns the empty string instead of failing when the application context or its resources
	 * are not yet available, so callers never get null from this method.
	 */
	public static String getString(int i){
		String s="";
		Context c=His_MultiScreenApplication.getAppContext();
		if(c!=null){
			Resources r=c.getResources();
			if(r!=null)
				s=r.getString(i);
		}
		return s;
	}

	public static boolean isPrepared() {
		return isPrepared;
	}

	public static void setPrepared(boolean isPrepared) {
		ComUtils.isPrepared = isPrepared;
	}

	public static void setPad2tvState(boolean pad2tvState) {
		ComUtils.pad2tvState = pad2tvState;
	}
	public static boolean isPad2TvPlaying(){
		return pad2tvState;
	}
	/**
	 * Counts any network type, not only Wi-Fi. The first entry in the CONNECTED state makes the
	 * result true; a missing service or a null array gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return false;

		NetworkInfo[] info = cm.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Returns true when some network is connected. Otherwise it shows the settings prompt and
	 * returns false, so callers should stop their network work on false. The if/else only forwards
	 * isKillSelf to the panel.
	 */
	public static boolean checkWIFI(final Context context,String title,boolean isKillSelf){
		boolean status=false;
		if(!isNetworkAvailable(context)){
			if(isKillSelf)
				showSettingPanel(context,title,true);
			else
				showSettingPanel(context,title,false);
		}else
			status=true;
		return status;
	}
	public static boolean checkWIFI(final Context context,String title){
		return checkWIFI(context,title,false);
	}
	/**
	 * Builds and shows a non-cancelable prompt, so the user has to pick one of the two buttons.
	 * The positive button opens the system Wi-Fi settings with NO_HISTORY, so that screen is
	 * dropped from the back stack once left. With isKillSelf, either button ends the current
	 * process right after dismissing; on the negative path the kill happens only when a dialog is
	 * passed in.
	 */
	private static void showSettingPanel(final Context context,String title,final boolean isKillSelf){
		Resources resource=context.getResources();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(resource.getString(R.id.loginLayout));
		builder.setCancelable(false);
		builder.setPositiveButton(resource.getString(R.id.usr_name),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								android.provider.Settings.ACTION_WIFI_SETTINGS);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						context.startActivity(intent);
						if(dialog!=null)
							dialog.dismiss();
						if(isKillSelf){
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					}
				});
		builder.setNegativeButton(resource.getString(R.id.descLabel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(dialog!=null){
							dialog.dismiss();
							if(isKillSelf)
								android.os.Process.killProcess(android.os.Process
										.myPid());
						}
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	

	/**
	 * Creates the dialog but does not show it; the caller must call show(). Each button is added
	 * only when its listener is non-null, so with both null the dialog has no buttons and, being
	 * non-cancelable, can only be closed by code.
	 */
	public static AlertDialog showDialog(Context context,String title,String msg,final DialogInterface.OnClickListener positiveListener,final DialogInterface.OnClickListener negativeListener){
		Resources res=context.getResources();
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(msg);
		alertDialog.setCancelable(false);
		if(positiveListener!=null)
			alertDialog.setPositiveButton(res.getString(R.id.pwd),positiveListener );
		if(negativeListener!=null)
			alertDialog.setNegativeButton(res.getString(R.id.descLabel),negativeListener);
		AlertDialog dialog = alertDialog.create();
		return dialog;
	
	}
	/**
	 * Resolves both resource ids to text and delegates to the string overload, so the same button
	 * rules apply.
	 */
	public static AlertDialog showDialog(Context context,int titleId,int msgId,final DialogInterface.OnClickListener positiveListener,final DialogInterface.OnClickListener negativeListener){
		Resources res=context.getResources();
		return showDialog(context,res.getString(titleId),res.getString(msgId),positiveListener,negativeListener);
		
	
	}
	/**
	 * Returns a non-cancelable, determinate horizontal progress dialog that is not yet shown, with
	 * a single button wired to negativeListener. The caller sets max and progress and calls
	 * show().
	 */
	public static ProgressDialog getProgressDialog(Context context,int titleId,final DialogInterface.OnClickListener negativeListener){
		Resources res=context.getResources();
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(res.getString(titleId));
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setIndeterminate(false);
		progressDialog.setButton(res.getString(R.id.descLabel),negativeListener); 
		return progressDialog;
	}

	/**
	 * Copies a file from the APK assets into memory in 1024-byte chunks until read returns -1. The
	 * finally block closes the asset stream on success and on error alike, and any IOException
	 * reaches the caller.
	 */
	public static byte[] readFile(Context context,String filename) throws IOException{
		InputStream is = context.getAssets().open(filename);
		try {
		byte[] b = new byte[1024];

		ByteArrayOutputStream out = new ByteArrayOutputStream();

		int len;
		while ((len = is.read(b)) != -1) { 
			out.write(b, 0, len); 
		} 
		byte[] content = out.toByteArray(); 
		return content;
		} finally {
			is.close();
		}
	}
	/**
	 * Creates the target directory tree when it is missing, then writes data to path/filename,
	 * replacing any existing contents. The stream is closed in finally.
	 */
	public static void saveToSdCard(String path,String filename,byte[] data) throws IOException{
		String sdCardPath = path;
		File logFileDir=new File(sdCardPath);
		if(!logFileDir.exists())
			logFileDir.mkdirs();
		File file = new File(sdCardPath,filename); 
		FileOutputStream fos = new FileOutputStream(file); 
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
	}
	/**
	 * Collects every installed package name and checks membership. A null package list leaves the
	 * name list empty, which gives false.
	 */
	public static boolean checkInstall(Context context,String packageName){
		List<PackageInfo> pinfo= context.getPackageManager().getInstalledPackages(0);
		List<String> pName=new ArrayList<String>();
		if(pinfo!=null){
			for(int i=0;i<pinfo.size();i++){
				String pn=pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		boolean installed=pName.contains(packageName);
		Log.i("sx_tag", "--------------------->check installed:"+installed);
		return installed;
	}
	
	/**
	 * Returns -1 when the name is null, empty or not installed. The loop does not stop at a match,
	 * so if the same name appeared twice the last entry's version would win.
	 */
	public static int getVersionCode(Context context,String packageName){
		int versionCode=-1;
		if(!ComUtils.isEmpty(packageName)){
			List<PackageInfo> pinfo= context.getPackageManager().getInstalledPackages(0);

			if(pinfo!=null){
				for(int i=0;i<pinfo.size();i++){
					PackageInfo info=pinfo.get(i);
					String pn=info.packageName;
					if(packageName.equals(pn)){
						versionCode=info.versionCode;
					}
				}
			}
		}
		return versionCode;
	}
	
	/**
	 * Parses the digits between the last underscore and the last ".apk", so "Player_57.apk" gives
	 * 57. Without an underscore the start index is 0, so "57.apk" also gives 57. A name without
	 * ".apk", or with non-digits there, makes substring or parseInt throw; the exception is
	 * swallowed and the result stays -1.
	 */
	public static int getVersionCode(String fileName){
		int versionCode=-1;
		if(!ComUtils.isEmpty(fileName)){
			try {
				versionCode=Integer.parseInt(fileName
						.substring(fileName.lastIndexOf("_") + 1,
								fileName.lastIndexOf(".apk")));
			} catch (Exception e) {
			}
		}
		return versionCode;
	}
	
	/**
	 * An update is needed when the package is not installed at all, or when the version in the
	 * file name is higher than the installed one. For example, installed 40 with "Player_57.apk"
	 * gives true, while installed 57 gives false.
	 */
	public static boolean needUpdate(Context context,String packageName,String fileName){
		int localVersionCode=getVersionCode(context,packageName);

		int fileVersionCode=getVersionCode(fileName);
		Log.i("sx_tag", "[Local]--------------------->Igrs/DLS->versionCode:"+localVersionCode);
		Log.i("sx_tag", "[File]--------------------->Igrs/DLS->versionCode:"+fileVersionCode);
		boolean update=(!checkInstall(context,packageName))||(fileVersionCode>localVersionCode);
		Log.i("sx_tag", "--------------------->need update:"+update);
		return update;

	}
	
    /**
     * The resource-id form uses the short duration, while the string form below uses the long one.
     */
    public static void toast(Context context,int tip) {
        String str = context.getResources().getString(tip).toString();
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
    
    public static void toast(Context context,String tip) {
        Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
    }
     
    
    /**
     * Unlike isEmpty, this one trims first, so "  " counts as empty here but not in isEmpty.
     */
    public static boolean checkEmpty(String str){
    	return str==null||"".equals(str.trim());
    }
    public static String nullToEmpty(String str){
    	return str==null?"":str;
    }
    
    /**
     * Falls back to the localized no-introduction text for null or "" input. A whitespace-only
     * string is kept, because isEmpty does not trim.
     */
    public static String nullToDesc(String str){
    	String desc=getString(com.BeldeDor.HDPhone.R.string.cloudshare_no_brief_introduction);
    	if(!ComUtils.isEmpty(str))
    		desc=str;
    	return desc;
    }

    /**
     * Parses XML whose root holds Device elements, reading each child's trimmed text; a missing
     * child yields null. Type codes map to flags: tv2padtype "1" sets tv-to-pad support only, "2"
     * or "3" set mind support only, anything else sets neither. gamectrltype "3" sets both smart
     * and aiwi control, "2" aiwi only, "1" smart only. The other coded fields are true only for
     * exactly "1". Null or empty input returns an empty list.
     */
    public static List<DeviceTypeVO> getDeviceListFromServer(String str){
		List<DeviceTypeVO> list = new ArrayList<DeviceTypeVO>();
		// 反馈的设备有效*
		if(str!=null&&!"".equals(str)){
			try {
				Log.i("sx_tag", "**************Server返回设备字符串：***************"
						+ str);
				SAXReader reader = new SAXReader();
				// external entities resolve to nothing
				reader.setEntityResolver(new EntityResolver() {
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				// The whole string is read before the loop starts, so a DocumentException here
				// leaves the list empty rather than partly filled.
				Document doc = reader.read(new StringReader(str));
				Element rootElt = doc.getRootElement(); // 获取根节点
				// Only direct children of the root named Device are visited; other elements under
				// the root are ignored.
				Iterator iter = rootElt.elementIterator("Device"); 
				while (iter.hasNext()) {
					DeviceTypeVO d=new DeviceTypeVO();
					Element recordEle = (Element) iter.next();
					String alias = recordEle.elementTextTrim("alias");
					String ip = recordEle.elementTextTrim("ip");
					String type = recordEle.elementTextTrim("type");
					String sourceinfo = recordEle.elementTextTrim("sourceinfo");
					String playertype = recordEle.elementTextTrim("playertype");
					String screenswitch = recordEle.elementTextTrim("screenswitch");
					String irsupport = recordEle.elementTextTrim("irsupport");
					String tv2padtype = recordEle.elementTextTrim("tv2padtype");
					String pad2tvtype = recordEle.elementTextTrim("pad2tvtype");
					String igrstype=recordEle.elementTextTrim("igrstype");
					String remotectrltype = recordEle.elementTextTrim("remotectrltype");
					String inputmethodtype=recordEle.elementTextTrim("inputmethodtype");
					String tvconvergencetype = recordEle.elementTextTrim("tvconvergencetype");
					String gamectrltype=recordEle.elementTextTrim("gamectrltype");
					String voicectrltype=recordEle.elementTextTrim("voicectrltype");
					Log.i("sx_tag", "**************================alias=================：***************"+alias);
					Log.i("sx_tag", "**************ip：***************"+ip);
					Log.i("sx_tag", "**************type：***************"+type);
					Log.i("sx_tag", "**************sourceinfo：***************"+sourceinfo);
					Log.i("sx_tag", "**************playertype：***************"+playertype);
					Log.i("sx_tag", "**************screenswitch：***************"+screenswitch);
					Log.i("sx_tag", "**************irsupport：***************"+irsupport);
					Log.i("sx_tag", "**************tv2padtype：***************"+tv2padtype);
					Log.i("sx_tag", "**************pad2tvtype：***************"+pad2tvtype);
					Log.i("sx_tag", "**************igrstype：***************"+igrstype);
					Log.i("sx_tag", "**************remotectrltype：***************"+remotectrltype);
					Log.i("sx_tag", "**************inputmethodtype：***************"+inputmethodtype);
					Log.i("sx_tag", "**************tvconvergencetype：***************"+tvconvergencetype);
					Log.i("sx_tag", "**************gamectrltype：***************"+gamectrltype);
					Log.i("sx_tag", "**************voicectrltype：***************"+voicectrltype);
					d.setName(alias);
					d.setIp(ip);
					d.setType(type);
					// sourceinfo is a semicolon-separated list of name:value pairs, split by
					// getSourceDespMap.
					d.setSourceDesp(ComUtils.getSourceDespMap(sourceinfo));
					d.setPlayerType(playertype);
					d.setScreenSupport(screenswitch);
					d.setIrSupported(irsupport);
					d.setAppType(tv2padtype);
					d.setPad2tvtype(pad2tvtype);
					// Codes "2" and "3" produce the same flags here.
					if("3".equals(tv2padtype)){
						d.setTv2PadSupport(false);
						d.setMindSupport(true);
					}else if("2".equals(tv2padtype)){
						d.setTv2PadSupport(false);
						d.setMindSupport(true);
					}else if("1".equals(tv2padtype)){
						d.setTv2PadSupport(true);
						d.setMindSupport(false);
					}else{
						d.setTv2PadSupport(false);
						d.setMindSupport(false);
					}
					
					if("1".equals(pad2tvtype))
						d.setPad2TvSupport(true);
					else
						d.setPad2TvSupport(false);
					if("1".equals(igrstype))
						d.setIgrsDevice(true);
					else
						d.setIgrsDevice(false);
					if("1".equals(remotectrltype))
						d.setRemoteControlEnchancementSupport(true);
					else
						d.setRemoteControlEnchancementSupport(false);
					if("1".equals(inputmethodtype))
						d.setNewInputMethodSupport(true);
					else
						d.setNewInputMethodSupport(false);
					if("1".equals(tvconvergencetype))
						d.setTvConvergenceSupport(true);
					else
						d.setTvConvergenceSupport(false);
					if("1".equals(voicectrltype))
						d.setVoiceControlSupport(true);
					else
						d.setVoiceControlSupport(false);
					if("3".equals(gamectrltype)){
						d.setSmartControlSupport(true);
						d.setAiwiControlSupport(true);
					}
					else if("2".equals(gamectrltype)){
						d.setSmartControlSupport(false);
						d.setAiwiControlSupport(true);
					}
					else if("1".equals(gamectrltype)){
						d.setSmartControlSupport(true);
						d.setAiwiControlSupport(false);
					}
					else{
						d.setSmartControlSupport(false);
						d.setAiwiControlSupport(false);
					}
					list.add(d);
				}

			} catch (DocumentException e) {
				e.printStackTrace();
			}
		}else{
			list=new ArrayList<DeviceTypeVO>();
		}
		return list;
	}

	/**
	 * Splits on ";" and then on ":" into maps keyed sourceName and sourceValue, so "HDMI1:5;DTV:2"
	 * gives two maps. An item without a colon throws ArrayIndexOutOfBounds, which is caught
	 * outside the loop. As a result "a:1;b;c:3" keeps only the a entry and drops everything from
	 * the bad item on.
	 */
	private static List<Map<String,String>> getSourceDespMap(String str) {
		String split_3=";";
		String split_4=":";
		String SOURCE_NAME="sourceName";
		String SOURCE_VALUE="sourceValue";
		ArrayList<Map<String,String>> sourceDesp = new ArrayList<Map<String,String>>();
		if(str!=null&&!"".equals(str)){
			try {
				String[] splitStrArray=str.split(split_3);
				for(int i=0;i<splitStrArray.length;i++){
					String[] splitDetailSource=splitStrArray[i].split(split_4);
					HashMap<String,String> map=new HashMap<String,String>();
					map.put(SOURCE_NAME, splitDetailSource[0]);
					map.put(SOURCE_VALUE, splitDetailSource[1]);
					sourceDesp.add(map);
					Log.i("sx_tag", "********"+SOURCE_NAME+i+"*********"+splitDetailSource[0]);
					Log.i("sx_tag", "********"+SOURCE_VALUE+i+"*********"+splitDetailSource[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else
			sourceDesp= new ArrayList<Map<String,String>>();
		return sourceDesp;
	}
	/**
	 * Matching is case-insensitive on the lower-cased name. Null, empty and unknown names all get
	 * the ypbpr drawable.
	 */
	public static int getSourceIcon(String name){
		int defaultResId = com.BeldeDor.HDPhone.R.drawable.ypbpr;
		if(name!=null&&!"".equals(name)){
			String n=name.toLowerCase();
			if(n.equals("atv")){
				defaultResId=R.drawable.lan;
			} else if(n.equals("dtv")){
				defaultResId =com.BeldeDor.HDPhone.R.drawable.dtv;
			} else if(n.equals("video1")){
				defaultResId= R.drawable.lan_pre;
			} else if(n.equals("video2")){
				defaultResId= R.drawable.login;
			} else if(n.equals("ypbpr")){
				defaultResId= com.BeldeDor.HDPhone.R.drawable.ypbpr;
			} else if(n.equals("hdmi1")){
				defaultResId= com.BeldeDor.HDPhone.R.drawable.hdmi1;
			} else if(n.equals("hdmi2")){
				defaultResId= com.BeldeDor.HDPhone.R.drawable.hdmi2;
			} else if(n.equals("hdmi3")){
				defaultResId= com.BeldeDor.HDPhone.R.drawable.hdmi3;
			} else if(n.equals("vga")){
				defaultResId= com.BeldeDor.HDPhone.R.drawable.vga;
			} else if(n.equals("dmp")){
				defaultResId= com.BeldeDor.HDPhone.R.drawable.dmp;
			} 
		}
		return defaultResId;
	}
	/**
	 * Replaces five known source names, matched case-insensitively, with their localized labels.
	 * Other names come back unchanged, and null becomes "".
	 */
	public static String transformFormat(String str){
		if(str!=null){
			if("atv".equals(str.toLowerCase()))
				str=ComUtils.getString(com.BeldeDor.HDPhone.R.string.ATV_ICON_INDEX_CN);
			else if("dtv".equals(str.toLowerCase()))
				str=ComUtils.getString(com.BeldeDor.HDPhone.R.string.DTV_ICON_INDEX_CN);
			else if("video1".equals(str.toLowerCase()))
				str=ComUtils.getString(com.BeldeDor.HDPhone.R.string.AV1_ICON_INDEX_CN);
			else if("video2".equals(str.toLowerCase()))
				str=ComUtils.getString(com.BeldeDor.HDPhone.R.string.AV2_ICON_INDEX_CN);
			else if("ypbpr".equals(str.toLowerCase()))
				str=ComUtils.getString(com.BeldeDor.HDPhone.R.string.YPBPR_ICON_INDEX_CN);
		}else
			str="";
		return str;
	}

	/**
	 * Builds the rows for the feature list. Each row is a map holding an icon, a state icon, a
	 * title, a description and the hidActivityId the caller uses to pick the screen. Remote
	 * control (4) and convergence (8) come first, and cloud share (3) is added unconditionally in
	 * the middle. The other rows depend on the shared device's flags, except help (5), which
	 * helpFlg adds last.
	 */
	public static ArrayList<Map<String, Object> > getAppData(int devicesType,boolean helpFlg,String  pad2tvSupportFlg) {
		DeviceTypeVO currentDevice=getCurrentDevice();
		// These writes go to the shared device object, so they persist after this call and are
		// seen by every later reader of getCurrentDevice.
		currentDevice.setPad2TvSupport(false);
		currentDevice.setSmartControlSupport(false);
		ArrayList<Map<String, Object>> mDate = new ArrayList<Map<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();		
		map.put("imgDeviceIcon", R.drawable.friends);
		map.put("imgDeviceState", R.drawable.auto_login);
		map.put("lbTitle", ComUtils.getString(com.BeldeDor.HDPhone.R.string.TITLE_REMOTE_CONTROL));
		map.put("lbDesc", ComUtils.getString(com.BeldeDor.HDPhone.R.string.DESC_REMOTE_CONTROL));
		map.put("hidActivityId", 4);
		mDate.add(map);

		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("imgDeviceIcon", R.drawable.information);
		map1.put("imgDeviceState", R.drawable.auto_login);
		map1.put("lbTitle", ComUtils.getString(com.BeldeDor.HDPhone.R.string.TITLE_CONVERGENCE));
		map1.put("lbDesc", ComUtils.getString(com.BeldeDor.HDPhone.R.string.DESC_CONVERGENCE));
		map1.put("hidActivityId", 8);
		mDate.add(map1);

		if(currentDevice.isPad2TvSupport()){
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("imgDeviceIcon", R.drawable.change_account);
			map2.put("imgDeviceState", R.drawable.close);
			map2.put("lbTitle", ComUtils.getString(com.BeldeDor.HDPhone.R.string.TITLE_PAD_2_TV));
			map2.put("lbDesc", ComUtils.getString(com.BeldeDor.HDPhone.R.string.DESC_PAD_2_TV));
			map2.put("hidActivityId", 0);
			mDate.add(map2);
		}
		if(currentDevice.isTv2PadSupport()){
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("imgDeviceIcon", R.drawable.igrs);
			map2.put("imgDeviceState", R.drawable.auto_login);
			map2.put("lbTitle", ComUtils.getString(com.BeldeDor.HDPhone.R.string.TITLE_TV_2_PAD));
			map2.put("lbDesc", ComUtils
					.getString(com.BeldeDor.HDPhone.R.string.DESC_TV_2_PAD));
			map2.put("hidActivityId", 1);
			mDate.add(map2);
		}
		if(currentDevice.isMindSupport()){
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("imgDeviceIcon", R.drawable.bind_diveces);
			map2.put("imgDeviceState", R.drawable.auto_login);
			map2.put("lbTitle", ComUtils
					.getString(com.BeldeDor.HDPhone.R.string.TITLE_CONTROL_BY_MIND));
			map2.put("lbDesc", ComUtils
					.getString(com.BeldeDor.HDPhone.R.string.DESC_CONTROL_BY_MIND));
			map2.put("hidActivityId", 2);
			mDate.add(map2);
		}
		
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("imgDeviceIcon", R.drawable.basebg);
		map2.put("imgDeviceState", R.drawable.auto_login);
		map2.put("lbTitle", ComUtils
				.getString(com.BeldeDor.HDPhone.R.string.TITLE_CLOUD_SHARE));
		map2.put("lbDesc", ComUtils
				.getString(com.BeldeDor.HDPhone.R.string.DESC_CLOUD_SHARE));
		map2.put("hidActivityId", 3);
		mDate.add(map2);
		
		if(currentDevice.isSmartControlSupport()){
			HashMap<String, Object> map3 = new HashMap<String, Object>();
			map3.put("imgDeviceIcon", R.drawable.bind_diveces);
			map3.put("imgDeviceState", R.drawable.auto_login);
			map3.put("lbTitle", ComUtils.getString(com.BeldeDor.HDPhone.R.string.TITLE_GAME_CONTROL));
			// This row reuses the mind-control description text.
			map3.put("lbDesc", ComUtils.getString(com.BeldeDor.HDPhone.R.string.DESC_CONTROL_BY_MIND));
			map3.put("hidActivityId", 6);
			mDate.add(map3);
		}
		if(currentDevice.isAiwiControlSupport()){
			HashMap<String, Object> map3 = new HashMap<String, Object>();
			map3.put("imgDeviceIcon", R.drawable.aotu_connect_lan);
			map3.put("imgDeviceState", R.drawable.auto_login);
			map3.put("lbTitle", ComUtils.getString(com.BeldeDor.HDPhone.R.string.TITLE_AIWI_CONTROL));
			map3.put("lbDesc", ComUtils.getString(com.BeldeDor.HDPhone.R.string.DESC_AIWI_CONTROL));
			map3.put("hidActivityId", 7);
			mDate.add(map3);
		}

		if(helpFlg){
			HashMap<String, Object> map5 = new HashMap<String, Object>();
			map5.put("imgDeviceIcon", R.drawable.blackbg);
			map5.put("imgDeviceState", R.drawable.auto_login);
			map5.put("lbTitle", ComUtils.getString(com.BeldeDor.HDPhone.R.string.TITLE_HELP));
			map5.put("lbDesc", ComUtils
					.getString(com.BeldeDor.HDPhone.R.string.DESC_HELP));
			map5.put("hidActivityId", 5);
			mDate.add(map5);
		}
		
		return mDate;
	}
	public static DeviceTypeVO getCurrentDevice() {
		return currentDevice;
	}

	/**
	 * Delegates to setValue on the held object, leaving the static reference unchanged.
	 */
	public static void setCurrentDevice(DeviceTypeVO currentDevice) {
		ComUtils.currentDevice.setValue(currentDevice);
	}
	/**
	 * The broadcast is skipped silently when the application context has not been set; the stop
	 * broadcast below follows the same rule.
	 */
	public static void sendPad2TvStartBroadcast(){
		Log.i("sx_tag", "------------------------------------->send start pad2tv broadcast");
        Intent intent_start = new Intent("com.BeldeDor.ACTION_TRANS_SCREEN_START");
        intent_start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(His_MultiScreenApplication.getAppContext()!=null)
        	His_MultiScreenApplication.getAppContext().sendBroadcast(intent_start);
	}
	public static void sendPad2TvStopBroadcast(){
		Log.i("sx_tag", "------------------------------------->send stop pad2tv broadcast");
        Intent intent_stop = new Intent("com.BeldeDor.ACTION_TRANS_SCREEN_STOP");
        intent_stop.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(His_MultiScreenApplication.getAppContext()!=null)
        	His_MultiScreenApplication.getAppContext().sendBroadcast(intent_stop);
	}
	/**
	 * Targets the hisense/base/ folder under external storage, the same subfolder the
	 * four-argument installApk appends to its path.
	 */
	public static void deleteDirs(){
		String filePath=ComUtils.getRootPath()+"hisense/base/";
		File file = new File(filePath);
		ComUtils.deleteFile(file);
	}
	/**
	 * Recurses into directories and deletes only regular files; the directories themselves,
	 * including the starting one, are left in place. The log line is written for every existing
	 * entry visited, directories included.
	 */
	private static void deleteFile(File file){
		if(file==null||!file.exists())
			return ;
		Log.e("sx_tag", "--------------------->file:"+file.getAbsolutePath()+" deleted!");
		if(file.isFile())
			file.delete();
		else if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        }
	}
	/**
	 * Clears the files in the app's private files directory, where the three-argument installApk
	 * stores its copy.
	 */
	public static void deleteDirs(Context context){
	  File filesDir = context.getFilesDir();
	  String filePath=filesDir.getAbsolutePath()+"/";
	  File f= new File(filePath);
	  ComUtils.deleteFile(f);
	}
 
	/**
	 * Makes the file world-readable (chmod 644) and waits for chmod to end, so that the package
	 * installer, running as another process, can read it.
	 */
	static void makeReadable(File file) throws IOException, InterruptedException {
		Process p = Runtime.getRuntime().exec("chmod 644 "+file.getAbsolutePath());
		// Closing the child's standard input signals that no input follows. The other two streams
		// are closed after the process exits to release the pipes.
		p.getOutputStream().close();
		p.waitFor();
		p.getInputStream().close();
		p.getErrorStream().close();
	}

	/**
	 * Shows the tip toast first, then appends hisense/base/ to filePath, copies the asset of the
	 * same name there, makes it readable and opens the package installer for it. Any failure in
	 * copying or chmod is logged and ends the method before the installer starts, though the toast
	 * has already appeared.
	 */
	public static void installApk(Context context,int tipId,String filePath,String fileName){
		ComUtils.toast(context, ComUtils.getString(tipId));
		filePath=filePath+"hisense/base/";
		Log.i("sx_tag", "[/SDCard]--------------------->filePath:"+filePath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File file;
		try {
			ComUtils.saveToSdCard( filePath,fileName, ComUtils.readFile(context, fileName));
			
			file = new File( filePath+fileName);

			makeReadable(file);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The URI has to point at the path written above, filePath plus fileName, for the
		// installer to find the copy.
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);


	}

	/**
	 * Same flow as the other overload, but the copy goes to the app's private files directory
	 * through openFileOutput with MODE_PRIVATE. makeReadable then opens it to other processes so
	 * the installer can read it.
	 */
	public static void installApk(Context context,int tipId,String fileName){
		ComUtils.toast(context, ComUtils.getString(tipId));
		File filesDir = context.getFilesDir();
		String filePath=filesDir.getAbsolutePath()+"/";
		Log.i("sx_tag", "[/Data]------------------>filesDir:"+filePath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		InputStream fis = null;
		try {
			fis = context.getAssets().open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		byte[] b = new byte[1024];

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			int len;
			while ((len = fis.read(b)) != -1) {
				out.write(b, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			if(out!=null)
				try {
					out.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			try {
				fis.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return;
		}
		byte[] content = out.toByteArray();

		FileOutputStream fos = null;
		// openFileOutput writes into getFilesDir(), which is why the path built above from
		// filesDir matches the file created here.
		try {
			fos = context.openFileOutput(fileName,Context.MODE_PRIVATE);
			fos.write(content);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}finally{
			if(fos!=null)
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if(fis!=null)
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		File file = new File(filePath+fileName);
		try {
			makeReadable(file);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	public static boolean isSDCardAvailable(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	/**
	 * The returned path ends with a slash, so callers append subfolder names directly.
	 */
	public static String getRootPath(){
		File file=Environment.getExternalStorageDirectory();
		return file.getAbsolutePath()+"/";
	}

	public static boolean isEmpty(String str) {
		return str==null||"".equals(str);
	}
	/**
	 * Logs the absolute path of every entry in the private files directory, for debugging.
	 */
	public static void fileList(Context context){
		Log.i("sx_tag", "[/Data]------------------>fileList()");
		File filesDir = context.getFilesDir();
		String filePath=filesDir.getAbsolutePath()+"/";
		File f= new File(filePath);
		File[] files = f.listFiles();
		for(int i=0;i<files.length;i++){
			Log.i("sx_tag", "[/Data]------------------>files's file:"+files[i].getAbsolutePath());
		}
	}
	/**
	 * The context must be an Activity, since the focused view is taken from it. Nothing happens
	 * when no view has focus.
	 */
	public static void hideSoftKeyBoard(Context c){
		if(c!=null){
			InputMethodManager m = (InputMethodManager)c.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(m!=null){
				View v=((Activity) c).getCurrentFocus();
				if(v!=null)
					m.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	/**
	 * Appends the last two characters of serviceName to the localized prefix, so "Living-TV01"
	 * gives the prefix plus "01". Null input returns null, and a substring exception is only
	 * logged.
	 */
	public static String transShowName(String serviceName){
		String temp=null;
		if(serviceName==null)
			return null;
		try {
			temp=serviceName.substring(serviceName.length()-2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ComUtils.getString(com.BeldeDor.HDPhone.R.string.namefront)+temp;
	}

}
