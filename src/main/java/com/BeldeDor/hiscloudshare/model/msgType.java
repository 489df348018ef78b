/*
 * Integer codes placed in Message.what, with QiYiManager using codes 9 to 13. Every value from 1
 * to 15 is distinct, so a receiver can tell each message kind apart.
 */
package com.BeldeDor.hiscloudshare.model;

public class msgType {
	//including HisenseCloudShare
	public static final int DeviceList = 1;	
	public static final int MediaList = 2;
	public static final int ChannelList = 3;
	public static final int ClassifyList = 4;
	public static final int MediaInfoList = 5;
	public static final int MediaDetail = 6;
	public static final int MediaPlayList = 7;
	public static final int SearchMediaList = 8;
	//including QiYi
	public static final int QiyiChannelList = 9;
	public static final int QiyiMediaList= 10;
	public static final int QiyiAlbumMediaList= 11;
	public static final int QiyiRecomList= 12;
	public static final int QiyigeneralSearch= 13;
	public static final int LocalDevice= 14;
	public static final int SetShareDir= 15;

}
