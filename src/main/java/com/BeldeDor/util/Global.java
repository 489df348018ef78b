/*
 * Holds app-wide message codes, help-screen indices and keyboard types, plus four helpers that
 * announce multi-screen state by broadcast and one network check. Each broadcast method builds an
 * intent with its own action, adds FLAG_ACTIVITY_NEW_TASK and sends it through the application
 * context only when His_MultiScreenApplication.getAppContext() is non-null; otherwise nothing is
 * sent and no error is raised. The static flags and opertor_index are shared by every caller in
 * the process.
 */
package com.BeldeDor.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.BeldeDor.His_MultiScreenApplication;

public class Global {
	/**
	 * 定义了Debug信息开关，true是打开，false是关闭
	 */
	public static final boolean PROGRAM_DEBUG = false;
	
	/**
	 * define resource friendly update
	 */
	public static final int RESOURCE_FRIENDLY_UPDATE =0x0A;
	/**
	 * 0xC8, 0xC9 and 0xCA are 200, 201 and 202.
	 */
	public static final int EPG_CHANNEL_RESPONSE=0xC8;
	public static final int EPG_DETAIL_RESPONSE=0xC9;
	public static final int EPG_CHANNEL_LIST_RESPONSE=0xCA;
	
	/**
	 * define default remote control device
	 */
	public static volatile int opertor_index=0;
	
	/**
	 * define lunxun mode,mark runninng
	 */
	public static boolean isrun_lunxunmind=false;
	public static boolean isrunlunxun_tv2pad = false;
	
	public static final String HELP_TRANS="help_trans";
	public static final int HELP_TRANS_WEL = 1;
    public static final int HELP_TRANS_CLOUD = 2;
    public static final int HELP_TRANS_CONTROL = 3;
    public static final int HELP_TRANS_MIND = 4;
    public static final int HELP_TRANS_2PAD = 5;
    public static final int HELP_TRANS_TVSHOW = 6;
    
    /**
     * 0x0A here equals RESOURCE_FRIENDLY_UPDATE, so a handler receiving both cannot separate them
     * by value.
     */
    public static final int SERVICE_CONNECT_FAILURE=0x0A;
    /**
     * 0x14 to 0x16 below are 20 to 22.
     */
    public static final int SERVICE_CONNECT_SUCCESS=0x14;
    public static final int FULL_ADDRESS_PATH=0x15;
    public static final int LOCAL_DEVICE_LIST_REFRESH=0x16;
    /**
     * 0x3e9 is 1001 and Select 0x3ea is 1002.
     */
    public static final int Launcher=0x3e9;
    public static final int Select=0x3ea;
    
    public static final String FORMWHERE = "fromwhere";
    /*
     * 发送广播-开始
     */
    public static void sendBroadcast_on() {
    	Intent intent = new Intent("android.intent.action.MultiScreen_On");  
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A call made before the application context exists drops the broadcast without any error.
		if(His_MultiScreenApplication.getAppContext()!=null){
			His_MultiScreenApplication.getAppContext().sendBroadcast(intent);
		}
    	
    	
	}    
    
    /*
     * 发送广播-结束
     */
    public static void sendBroadcast_off() {
    	Intent intent = new Intent("android.intent.action.MultiScreen_Off");  
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if(His_MultiScreenApplication.getAppContext()!=null){
			His_MultiScreenApplication.getAppContext().sendBroadcast(intent);
		}
    	
    	
	}
    
    /*
     * 发送广播-加载结束
     */
    public static void sendBroadcast_over() {
    	Log.i("devlog", "发送loadingover");
    	Intent intent = new Intent("android.intent.action.MultiScreen_Over");  
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if(His_MultiScreenApplication.getAppContext()!=null){
			His_MultiScreenApplication.getAppContext().sendBroadcast(intent);
		}
    	
    	
	}
    
    /*
     * 发送广播-收到关闭应用指令
     */
    public static void sendBroadcast_off_little() {
    	Log.i("devlog", "发送结束应用");
    	Intent intent = new Intent("android.intent.action.MultiScreen_Over_little");  
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if(His_MultiScreenApplication.getAppContext()!=null){
			His_MultiScreenApplication.getAppContext().sendBroadcast(intent);
		}
    	
    	
	}
    
    /** 检测网络连接是否存在并且可用 */
    public static boolean isNetworkAvailable(Context context) {
    	// Returns true as soon as any network reports CONNECTED; a null manager, a null list or no
    	// connected entry give false, and a null context throws NullPointerException.
    	ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						
						return true;
					}
				}
			}
			
		}
	    return false;
	}
    
    public static final int IGRS_RET_OK = 2000;
	public static final int IGRS_RET_FAIL = 2001;
	
	/*
	 * EditText的输入类型
	 */
	public static final int KEYBOARD_WORDS = 1;//普通输入框
	public static final int KEYBOARD_WORDSUP = 2;//输入密码
	public static final int KEYBOARD_NUM1 =3;//数字输入框,如验证码
	public static final int KEYBOARD_NUM2 = 4;//数字输入框，如电话，手机
	
	public static final String selectTV = "px2000";
}
