/*
 * Lazily created singleton facade through which callers post device and media results. It builds
 * one each of MediaManager, DeviceManager, LeShiManager and QiYiManager and forwards each call to
 * one of them. registerMediaHandler hands the same Handler to all four, so that one Handler
 * receives every message and must tell them apart by their what codes. Overloads of addChannel,
 * addMediaInfo and addSearchMedia pick the manager from the argument type.
 */
package com.BeldeDor.hiscloudshare.model;

import android.os.Handler;

import com.BeldeDor.Igrs.letv.LetvChannelList;
import com.BeldeDor.Igrs.letv.LetvClassifyList;
import com.BeldeDor.Igrs.letv.LetvMedia;
import com.BeldeDor.Igrs.letv.LetvMediaDetail;
import com.BeldeDor.Igrs.letv.LetvMediaPlayList;
import com.BeldeDor.Igrs.qiyi.QiyiChannelList;
import com.BeldeDor.Igrs.qiyi.QiyiClassifySearch;
import com.BeldeDor.Igrs.qiyi.QiyiNormalSearch;
import com.BeldeDor.Igrs.qiyi.QiyiPlayList;
import com.BeldeDor.Igrs.qiyi.QiyiRecommendList;

import java.util.ArrayList;
import java.util.List;

public final class ModelInterface{
	/**
	 * Created on the first Instance call and kept from then on.
	 */
	private static ModelInterface m_instance = null;
	private MediaManager m_mediaInfo;
	private DeviceManager m_deviceInfo;
	private LeShiManager m_leShiInfo;
	private QiYiManager m_QiYiInfo;
	
	/**
	 * Every call after the first returns the same object, so its managers and their handler
	 * registration are shared by all callers.
	 */
	public static ModelInterface Instance() {
		if (m_instance == null)
			m_instance = new ModelInterface();
			
		return m_instance;
	}
	
	private ModelInterface() {
		m_mediaInfo = new MediaManager();
		m_deviceInfo = new DeviceManager();
		m_leShiInfo = new LeShiManager();
		m_QiYiInfo = new QiYiManager();
	}

	// 注册处理消息的handler
	public void registerMediaHandler(Handler handler) {
		// Call this before any add method: DeviceManager and LeShiManager drop the data they are
		// given while their handler is null.
		m_mediaInfo.registerHandler(handler);
		m_deviceInfo.registerHandler(handler);
		m_leShiInfo.registerHandler(handler);
		m_QiYiInfo.registerHandler(handler);
	}
	
	/*********************************************************************************************************
	 * 设备相关消息
	 */
	public void addDevice(ArrayList<DeviceInfo> DeviceList) {
		m_deviceInfo.addDevice(DeviceList);
	}
	
	public void addLocalDevice(DeviceInfo mlocalInfo) {
		m_deviceInfo.addLocalDevice(mlocalInfo);
	}
	
	/*********************************************************************************************************
	 * leshi相关消息
	 */
	public void addChannel(List<LetvChannelList> channelList) {
		m_leShiInfo.addChannel(channelList);
	}
	
	public void addClassify(List<LetvClassifyList> classifyList) {
		m_leShiInfo.addClassify(classifyList);
	}
	
	public void addMediaInfo(List<LetvMedia> mediaInfoList, int tag) {
		m_leShiInfo.addMediaInfo(mediaInfoList, tag);
	}
	
	public void addMediaDetail(LetvMediaDetail mediaDetail) {
		m_leShiInfo.addMediaDetail(mediaDetail);
	}
	
	public void addMediaPlay(LetvMediaDetail mediadetai_leshi, List<LetvMediaPlayList> mediaPlayList) {
		m_leShiInfo.addMediaPlay(mediadetai_leshi,mediaPlayList);
	}
	
	public void addSearchMedia(List<LetvMedia> searchMediaList,int tag) {
		m_leShiInfo.addSearchMedia(searchMediaList, tag);
	}
	
	/*********************************************************************************************************
	 * qiyi相关消息
	 */
	public void addChannel(QiyiChannelList channelList) {
		// The QiyiChannelList argument selects this overload and QiYiManager, while a List
		// argument selects the one that goes to LeShiManager.
		m_QiYiInfo.addChannel(channelList);
	}
	
	public void addMediaInfo(QiyiClassifySearch classifySearch, int tag) {
		m_QiYiInfo.addMediaInfo(classifySearch, tag);
	}
	
	public void addAlbumMedia(QiyiPlayList playList ,String desc, String score) {
		m_QiYiInfo.addAlbumMedia( playList ,desc,score);
	}
	public void addRecomMedia(QiyiRecommendList recommendList) {
		m_QiYiInfo.addRecomMedia( recommendList);
	}
	public void addSearchMedia(QiyiNormalSearch normalSearch, int tag) {
		m_QiYiInfo.addSearchMedia(normalSearch,tag);
	}
	public void setShareDir(String shareDir) {
		// Share directory updates go through DeviceManager and reach the Handler as what 15.
		m_deviceInfo.setShareDir(shareDir);
	}
	 
}
