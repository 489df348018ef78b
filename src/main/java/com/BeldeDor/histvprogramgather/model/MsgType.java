/*
 * Integer codes placed in Message.what so a Handler can tell results apart; InitDataManager sends
 * AUTHORIZATION_OK, AUTHORIZATION_NG and CATEGORY_OK. The values run from 1 to 25 with no gaps or
 * repeats, so a switch on them stays unambiguous.
 */
package com.BeldeDor.histvprogramgather.model;

public class MsgType {
	public static final int AUTHORIZATION_OK = 1;//正常
	public static final int AUTHORIZATION_NG = 2;//异常
	public static final int EGPINFO_OK       = 3;//EGP        
	public static final int EGPINFO_NG       = 4;
	/**
	 * The message carrying this code holds its list in the Bundle under the key "categoryList".
	 */
	public static final int CATEGORY_OK		 = 5;
    public static final int SERVER_DATE_OK	 = 6;//服务器时间
    public static final int SERVER_DATE_NG	 = 7;
	public static final int DTV_STATUS_ON	 = 8;//服务器开启和关闭
	public static final int DTV_STATUS_OFF	 = 9;
	
	//TV端交互信息
	public static final int SRTVER_INIT_TOKEN	       = 10;
	/**
	 * A Handler sees only the int, so any new code must avoid every value already used in this
	 * class.
	 */
	public static final int SRTVER_INIT_CHANNEL        = 11;
	public static final int SRTVER_INIT_CATEGORY       = 12;
	public static final int SRTVER_CHANNEL_LIST        = 13;
	public static final int SRTVER_CHANNEL_ONE_INFO    = 14;
	public static final int SRTVER_HOT_LIST            = 15;
	public static final int SRTVER_HOT_INFO            = 16;
	public static final int SRTVER_CATEGORY_LIST       = 17;
	public static final int SRTVER_CATEGORY_SEARCH_LIST= 18;
	public static final int SRTVER_CATEGORY_DIFF_LIST  = 19; 
	public static final int SRTVER_CATEGORY_RELATED_LIST   = 20; 
	public static final int SRTVER_CATEGORY_INFO       = 21;
	
	//EPG服务器业务信息
	public static final int EPG_SERVER_CHANNEL_LIST_OK = 22;
	
	/**
	 * For EPG
	 */
	public static final int CATEGORY_EPG_SERVER_NG         = 23;//业务接口返回错误
	public static final int TV_EPG_VERSION_OK              = 24;//EPG版本
	public static final int TV_EPG_LIST_OK                 = 25;//节目单
	
}
