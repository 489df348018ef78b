/*
 * Holds compile-time values shared across the app: package and archive names with the relative
 * folders they sit in, broadcast action strings, integer codes for handler messages and feature
 * choices, keys for intent extras, preference entries and list-row maps, and drawable and color
 * resource IDs. Nothing here has behavior; callers compare incoming codes against these values, so
 * two fields with the same number cannot be told apart once sent. String flags such as "1" and "0"
 * must be compared with equals, not ==. Changing a key string makes data saved or sent under the
 * old key unreadable.
 */
package com.BeldeDor.util;

import com.beltenor.base.R;

/**
 * Shared intent keys, message codes, preference names and resource IDs. Icon fields take IDs from
 * both com.beltenor.base.R and com.BeldeDor.HDPhone.R, so each image lives in whichever
 * resource set its line names.
 */
public class ComConstants	
{	
	/**
	 * Package name of the base library whose R class, imported above, supplies many of the icon
	 * IDs below.
	 */
	public static final String IGRS_BASE_PACKAGE = "com.beltenor.base";							//base
	/**
	 * Archive name only, with no folder; join it to IGRS_BASE_PATH to get its relative path.
	 */
	public static final String IGRS_BASE_NAME = "pad_LWS_demo_2.0.1.9908_IgrsBase_release_173.apk";//base
	
	/**
	 * Relative folder ending in a slash, so a file name can be appended by plain string
	 * concatenation, for example IGRS_BASE_PATH + IGRS_BASE_NAME.
	 */
	public static final String IGRS_BASE_PATH = "hisense/base/";							//base	
	/**
	 * Same trailing-slash form, so UPDATE_VERSION_NAME can be appended to it the same way.
	 */
	public static final String HISENSE_UPDATE_DIRS = "hisense/update/";						//common

	/**
	 * Each package constant here is paired with the archive file name on the line after it.
	 */
	public static final String AIWI_PACKAGE = "com.Galterex.AiwiMobile";
	public static final String AIWI_BASE_NAME = "aiwi_free_v1.5.9_000_final.apk";
	
	public static final String DEVICE_SERVICE_PACKAGE = "com.dorbeNex";
	public static final String DEVICE_LIST_SERVICE_NAME = "DorbeNex_3002.apk";
	
	public static final String UPDATE_VERSION_NAME = "HisenseNewVersion.apk";
	
	/**
	 * Same text as the platform's Intent.ACTION_SCREEN_OFF, which the system delivers only to
	 * receivers registered at runtime.
	 */
	public static final String BC_ACTION_SCREEN_OFF = "android.intent.action.SCREEN_OFF";
	/**
	 * The four custom actions come in START/STOP and ON/OFF pairs; sender and receiver must use
	 * the identical string.
	 */
	public static final String BC_ACTION_TRANS_SCREEN_START = "com.BeldeDor.ACTION_TRANS_SCREEN_START";
	public static final String BC_ACTION_TRANS_SCREEN_STOP = "com.BeldeDor.ACTION_TRANS_SCREEN_STOP";
	public static final String BC_ACTION_PAD2TV_ON = "com.BeldeDor.ACTION_MULTI_PAD2TV_ON";
	public static final String BC_ACTION_PAD2TV_OFF = "com.BeldeDor.ACTION_MULTI_PAD2TV_OFF";
	
	//msg type
	public static final int MSG_INIT = 0x0;
	/**
	 * MSG_INIT above is 0 and this is 1; MSG_TYPE_CLOSE below reuses 0.
	 */
	public static final int MSG_INIT_COMPLETED = 0x01;
		
	/**
	 * Shares the value 0 with MSG_INIT, so a value of 0 alone does not say which of the two was
	 * meant.
	 */
	public static final int MSG_TYPE_CLOSE = 0x00;
	public static final int MSG_TYPE_RETRAS = 0x04;
	 
	/**
	 * Value 9, the one number that the MST_ codes below skip between 8 and 10.
	 */
	public static final int MSG_AIWI_START_OVER = 0x09;
	
	//timeout
	public static final int CLOSE_TIMEOUT = 10 * 1000;

	//time 
	public static final int TIME_SOURCE_DELAY = 2000;
	/**
	 * TIME_SOURCE_DELAY is four times this value and TIME_PAD2TV_CLOSE_DELAY eight times.
	 */
	public static final int TIME_TARGET_DELAY = 500;
	public static final int TIME_PAD2TV_CLOSE_DELAY = 4000;
	
	//thread timeout
	public static final int THREAD_TIMEOUT = 180;
	
	//thread pool
	public static final int MAX_THREAD_POOL = 10;
	/**
	 * Equal to MAX_THREAD_POOL, so a ThreadPoolExecutor given both as core and maximum size keeps
	 * a fixed 10 threads.
	 */
	public static final int MIN_THREAD_POOL = 10;
	
	//hid
	public static final String HID_ACTIVITY_ID = "hidActivityId";
	public static final String HID_CURRENT_FLAG = "hidCurrentFlag";
	public static final String HID_SELECTED_FLAG = "hidSelectedFlag";
	public static final String HID_SOURCE_INDEX = "hidSourceIndex";
	/**
	 * HID_SELECTED_FLAG and HID_SELECTED_FLG are different strings, so a value put under one is
	 * not found under the other.
	 */
	public static final String HID_SELECTED_FLG = "hidSelectedFlg";
	public static final String HID_PLUS_DATA = "hidPlusData";
	public static final String HID_FILE_TYPE = "hidFileType";
	public static final String HID_FILE_URL = "hidFileUrl";
	public static final String HID_FILE_PATH = "hidFilePath";
	public static final String HID_FILE_SIZE = "hidFileSize";
		
	/**
	 * These status codes run 1 to 8 and then 10, so a switch over them has no case for 9.
	 */
	public static final int MST_PREPARED_GET_DEVICES_LIST = 1;
	public static final int MST_GET_DEVICES_LIST_OVER = 2;
	public static final int MST_FIND_SUCCESS = 3;
	public static final int MST_UPDATE_ERROR = 4;
	public static final int MST_UPDATE_START = 5;
	public static final int MST_UPDATE_ABORT = 6;
	public static final int MST_UPDATE_COMPLETE = 7;
	public static final int MST_UPDATE_PROGRESS = 8;
	public static final int MST_FIND_ERROR = 10;
	
	//player
	public static final int MSG_PLAYER_TYPE_PREPARE_START = 50;
	/**
	 * Each PREPARE step has a pair: the even number starts it and the next odd number reports it
	 * done, for example 54 SOURCE then 55 SOURCE_OVER.
	 */
	public static final int MSG_PLAYER_TYPE_PREPARE_START_OVER = 51;
	public static final int MSG_PLAYER_TYPE_PREPARE_STOP = 52;
	public static final int MSG_PLAYER_TYPE_PREPARE_STOP_OVER = 53;
	public static final int MSG_PLAYER_TYPE_PREPARE_SOURCE = 54;
	public static final int MSG_PLAYER_TYPE_PREPARE_SOURCE_OVER = 55;
	public static final String PLAYER_TYPE = "playerType";

	//intent
	public static final String TV_IP = "TVIp";
	/**
	 * Extra keys are case-sensitive, so "TVIp" must be matched exactly.
	 */
	public static final String TV_NAME = "TVName";
	
	//source
	public static final String SOURCE_NAME = "sourceName";
	public static final String SOURCE_VALUE = "sourceValue";
	
	//multi		
	public static final String MULTI_SHARE_PREFERENCES = "Hisense_SP";
	
	/**
	 * Entry name inside the MULTI_SHARE_PREFERENCES file; renaming either string makes previously
	 * stored values unreachable.
	 */
	public static final String MULTI_SHARE_PREFERENCES_APP_VERSION_CODE = "currentVersionCode";

	public static final String APP_TYPE = "appType";
	/**
	 * Unqualified R is the base library's class and the qualified one is the phone app's; several
	 * fields reuse base images whose names differ from the field, for example AV_ICON points at
	 * lan_devices_manage.
	 */
	public static final int BOX_ICON = R.drawable.online;
	public static final int TV_ICON = com.BeldeDor.HDPhone.R.drawable.tv_icon;
	public static final int TV_2_ICON = com.BeldeDor.HDPhone.R.drawable.tv_icon2;
	public static final int USB_ICON = com.BeldeDor.HDPhone.R.drawable.usb;
	public static final int DTV_ICON = com.BeldeDor.HDPhone.R.drawable.dtv;
	/**
	 * AV_ICON, ATV_ICON, AV1_ICON and AV2_ICON come from the base library set, while the HDMI,
	 * VGA, YPBPR, DMP, DTV and USB icons come from the app set.
	 */
	public static final int AV_ICON = R.drawable.lan_devices_manage;
	public static final int ATV_ICON = R.drawable.lan;
	public static final int AV1_ICON = R.drawable.lan_pre;
	public static final int AV2_ICON = R.drawable.login;
	public static final int HDMI1_ICON = com.BeldeDor.HDPhone.R.drawable.hdmi1;
	public static final int HDMI2_ICON = com.BeldeDor.HDPhone.R.drawable.hdmi2;
	public static final int HDMI3_ICON = com.BeldeDor.HDPhone.R.drawable.hdmi3;
	public static final int VGA_ICON = com.BeldeDor.HDPhone.R.drawable.vga;
	public static final int YPBPR_ICON = com.BeldeDor.HDPhone.R.drawable.ypbpr;
	public static final int DMP_ICON = com.BeldeDor.HDPhone.R.drawable.dmp;
	/**
	 * ARROW_ICON also comes from the base library set, unlike the source icons just above it.
	 */
	public static final int ARROW_ICON = R.drawable.jpg;
	
	public static final int RADIO_ICON = com.BeldeDor.HDPhone.R.drawable.radio_icon;
	public static final int RADIO_SELECTED_ICON = com.BeldeDor.HDPhone.R.drawable.radio_selected_icon;
	public static final int LIST_ITEM_SELECTED_BG = com.BeldeDor.HDPhone.R.drawable.list_item_selected_bg;
	public static final int GALLERY_ITEM_SELECTED_BG = com.BeldeDor.HDPhone.R.drawable.gallery_item_selected_bg;
	public static final int VIDEO_LOADING_ICON = com.BeldeDor.HDPhone.R.drawable.loading_pic;
	public static final int VIDEO_DEFAULT_ICON = com.BeldeDor.HDPhone.R.drawable.video_default_2;
	public static final int MUSIC_DEFAULT_ICON = com.BeldeDor.HDPhone.R.drawable.music_default_2;
	public static final int IMAGE_DEFAULT_ICON = com.BeldeDor.HDPhone.R.drawable.pic_default_2;
	public static final int TVS_ITEM_BD = com.BeldeDor.HDPhone.R.drawable.tvs_item_bg;
	public static final int TVS_ITEM_SELECTED_BG = com.BeldeDor.HDPhone.R.drawable.tvs_item_selected_bg;	
	public static final int SELECT_ITME_BG_1 = com.BeldeDor.HDPhone.R.drawable.select_tv_bg;		
	/**
	 * These two are color resource IDs, not ARGB values; resolve them through Resources before
	 * painting text with them.
	 */
	public static final int ITEM_FONT_COLOR = com.BeldeDor.HDPhone.R.color.font_color_black;
	public static final int ITEM_FONT_SELECTED_COLOR = com.BeldeDor.HDPhone.R.color.font_color_white;
	
	//source icon
	public static final String AV1_ICON_INDEX = "video1";
	/**
	 * Each *_ICON_INDEX string pairs by name with the *_ICON field of the same prefix, for example
	 * HDMI1_ICON_INDEX "hdmi1" with HDMI1_ICON; matching is case-sensitive.
	 */
	public static final String AV2_ICON_INDEX = "video2";
	public static final String ATV_ICON_INDEX = "atv";
	public static final String DTV_ICON_INDEX = "dtv";
	public static final String VGA_ICON_INDEX = "vga";
	public static final String HDMI1_ICON_INDEX = "hdmi1";
	public static final String HDMI2_ICON_INDEX = "hdmi2";
	public static final String HDMI3_ICON_INDEX = "hdmi3";
	public static final String YPBPR_ICON_INDEX = "ypbpr";
	public static final String DMP_ICON_INDEX = "dmp";

	//pad2tv,tv2pad,control mind
	public static final String APP_TYPE_TV2PAD = "1";
	/**
	 * These are strings, not ints: APP_TYPE_CONTROL_BY_MIND is "2" and CONTROL_BY_MIND below is 2,
	 * so converting between them needs Integer.parseInt or String.valueOf.
	 */
	public static final String APP_TYPE_CONTROL_BY_MIND = "2";
	public static final String APP_TYPE_ALL = "3";
	public static final String APP_TYPE_NONE = "4";
	
	public static final int APP_BUTTON_ON = R.drawable.corp_name;
	public static final int APP_BUTTON_OFF = R.drawable.close;
	
	/**
	 * APP_BUTTON_BG and APP_ARROW_ICON both point at auto_login, so changing that image changes
	 * both.
	 */
	public static final int APP_BUTTON_BG = R.drawable.auto_login;
	public static final int APP_TV_2_PAD_ICON = R.drawable.igrs;
	public static final int APP_PAD_2_TV_ICON = R.drawable.change_account;
	public static final int APP_DETAIL_ICON_CLOSE = R.drawable.bottombg;
	public static final int APP_DETAIL_ICON_OPEN = R.drawable.button_indicator_next;
	
	//pad2tv data
	public static final int PAD_2_TV = 0;
	/**
	 * PAD_2_TV and TV_2_PAD are 0 and 1, and the feature codes below continue from 2 to 8, so all
	 * nine values are distinct.
	 */
	public static final int TV_2_PAD = 1;
	
	/**
	 * -1 lies outside the 0 to 3 range of the other TV_ codes, so it does not collide with TV_710.
	 */
	public static final int TV_NONE = -1;
	public static final int TV_710 = 0;
	public static final int TV_770 = 1;
	public static final int TV_560 = 2;
	public static final int TV_000 = 3;
	
	//pad2tv and tv2pad,cloud share,aiwi
	public static final int DEVICES_NUM = 3;	
	public static final int SOURCE_NUM = 5;
	
	public static final int CONTROL_BY_MIND = 2;
	public static final int CLOUD_SHARE = 3;
	public static final int REMOTE_CONTROL = 4;
	public static final int HELP = 5;
	public static final int GAME_CONTROL = 6;
	public static final int AIWI_CONTROL = 7;
	public static final int CONVERGENCE = 8;

	/**
	 * APP_CONTROL_BY_MIND and APP_GAME_CONTROL share bind_diveces, so the two features show the
	 * same icon.
	 */
	public static final int APP_CONTROL_BY_MIND = R.drawable.bind_diveces;
	public static final int APP_CLOUD_SHARE_ICON = R.drawable.basebg;
	public static final int APP_REMOTE_CONTROL_ICON = R.drawable.friends;
	public static final int APP_HELP_ICON = R.drawable.blackbg;
	public static final int APP_GAME_CONTROL = R.drawable.bind_diveces;
	public static final int APP_AIWI_CONTROL = R.drawable.aotu_connect_lan;
	public static final int APP_CONVERGENCE_ICON = R.drawable.information;
	public static final int APP_ARROW_ICON = R.drawable.auto_login;
	
	public static final int APP_THUMB_ICON_CLOSE = R.drawable.head;
	public static final int APP_THUMB_ICON_OPEN = R.drawable.ic_menu_preferences;
	
	public static final int STAR_HALF_ICON = com.BeldeDor.HDPhone.R.drawable.star_half;
	public static final int STAR_EMPTY_ICON = com.BeldeDor.HDPhone.R.drawable.star_empty;
	public static final int STAR_FULL_ICON = com.BeldeDor.HDPhone.R.drawable.star_full;
	
	//animation
	public static final int ANIM_DURING_TIME = 780;	
	public static final int VELOCITY = 1500;
	
	//pad2tv set preference
	public static final String SP_PAD2TV_VOICE = "spPad2TvVoice";
	public static final int PAD2TV_VOICE_STATE_NO = 0;
	public static final int PAD2TV_VOICE_STATE_YES = 1;
	public static final String SP_PAD2TV_QUALITY = "spPad2TvQuality";
	/**
	 * Quality levels step by 2 (LOW 2, MIDDLE 4, HIGHT 6), so a value read back can be checked
	 * against these three exactly.
	 */
	public static final int PAD2TV_QUALITY_LOW = 2;
	public static final int PAD2TV_QUALITY_MIDDLE = 4;
	public static final int PAD2TV_QUALITY_HIGHT = 6;
	
	/**
	 * Plain lowercase strings; a type read from elsewhere must match exactly, so "Video" does not
	 * equal FLIE_TYPE_VIDEO.
	 */
	public static final String FLIE_TYPE_VIDEO = "video";
	public static final String FLIE_TYPE_PIC = "pic";
	public static final String FLIE_TYPE_MUSIC = "music";
	
	/**
	 * Flags are the text "1" and "0"; any other string, including null, equals neither.
	 */
	public static final String SUPPORT_PAD2TV_TRUE = "1";
	public static final String SUPPORT_PAD2TV_FALSE = "0";
	
	public static final int POP_WINDOW_TEST_DELAY = 5;
	
	//hisense tv apk
	public static final String IGRS_FILE_TYPE_APK = "application/vnd.android.package-archive";
	
	public static final String SELECT_FLAG_TRUE = "1";
	public static final String SELECT_FLAG_FALSE = "0";
	
	
	/**
	 * Row-data keys; a value stored in a map under one of these strings is found only by the
	 * identical string.
	 */
	public static final String LIST_ITEM = "listItem";	
	public static final String IMG_DEVICE_ICON = "imgDeviceIcon";
	public static final String IMG_DEVICE_STATE = "imgDeviceState";
	public static final String IMG_ARROW_ICON = "imgArrowIcon";
	public static final String LB_TV_NAME = "lbTvName";
	public static final String LB_TV_PLUS = "lbTvPlus";
	public static final String LB_TV_INDEX = "lbTvIndex";
	public static final String LB_SOURCE_NAME = "lbSourceName";
	public static final String LB_TITLE = "lbTitle";
	public static final String LB_DESC = "lbDesc";
	public static final String LB_PIC_NAME = "lbPicName";
	public static final String LB_DIR_NAME = "lbDirName";
	
	public static final String LB_TVS_NAME = "lbTvsName";
	public static final String LB_DEVICES_NAME = "lbDevicesName";	
	public static final String IMG_TV_ICON = "imgTvIcon";
	public static final String IMG_SOURCE_ICON = "imgSourceIcon";
	public static final String IMG_RADIO_ICON = "imgRadioIcon";
	
	//timer time
	public static final int CANTROL_PANEL_CANCEL_TIME = 3000;
	
	/**
	 * Tag that ZipUtil passes to Log while extracting archives.
	 */
	public static final String SX_TAG = "sx_tag";
}
