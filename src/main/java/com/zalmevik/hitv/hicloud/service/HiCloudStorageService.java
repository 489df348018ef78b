/*
 * Declares the cloud storage calls: upload setup and metadata, file and directory copy, move,
 * delete, detail and metadata updates, listings, searches, counts, download URLs, disk usage, and
 * the rubbish bin with its clear, delete and recovery calls. Every call takes a single HashMap of
 * request parameters. getService returns what HiCloudStorageServiceImpl.getInstance builds for the
 * HiSDKInfo. With no init override, this class fills no defaults into it.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DirInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DiskUsageInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DownUrlInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileBaseInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileCountInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileCountInfos;
import com.zalmevik.hitv.hicloud.bean.storage.FileDetailInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileList;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UpdateInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploadMetaInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploaderInfo;
import com.zalmevik.hitv.hicloud.service.impl.HiCloudStorageServiceImpl;

import java.util.HashMap;

public abstract class HiCloudStorageService extends HiCloudService {

	protected HiCloudStorageService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	public static HiCloudStorageService getService(HiSDKInfo hiSDKInfo) {
		return HiCloudStorageServiceImpl.getInstance(hiSDKInfo);
	}

	public abstract UploaderInfo getUploaderInfo(HashMap<String, String> map);

	public abstract UploadMetaInfo saveUploadMetaInfo(HashMap<String, String> map);

	public abstract StatusInfo deleteFile(HashMap<String, String> map);

	public abstract StatusInfo updateFileMetaData(HashMap<String, String> map);

	public abstract FileList getFileList(HashMap<String, String> map);

	public abstract FileList searchFileList(HashMap<String, String> map);

	public abstract DownUrlInfo obtainEffectiveUrl(HashMap<String, String> map);

	public abstract FileCountInfo getFileCount(HashMap<String, String> map);

	/**
	 * The shared-file and unread counts both return FileCountInfos, while getFileCount returns a
	 * single FileCountInfo.
	 */
	public abstract FileCountInfos getShareFileCounts(HashMap<String, String> map);

	public abstract FileCountInfos getUnReadFileInfo(HashMap<String, String> map);

	/**
	 * Copies answer with UpdateInfo, as makeDir does, while moves, deletes and metadata updates
	 * answer with StatusInfo.
	 */
	public abstract UpdateInfo copyFile(HashMap<String, String> map);

	public abstract StatusInfo moveFile(HashMap<String, String> map);

	/**
	 * Files and directories have distinct detail types: FileDetailInfo here and DirInfo from
	 * getDirDetail.
	 */
	public abstract FileDetailInfo getFileDetail(HashMap<String, String> map);

	public abstract UpdateInfo makeDir(HashMap<String, String> map);

	public abstract StatusInfo updateDirMetaData(HashMap<String, String> map);

	public abstract StatusInfo deleteDir(HashMap<String, String> map);

	public abstract DirInfo getDirDetail(HashMap<String, String> map);

	public abstract UpdateInfo copyDir(HashMap<String, String> map);

	public abstract StatusInfo moveDir(HashMap<String, String> map);

	public abstract DiskUsageInfo getDiskUsageInfo(HashMap<String, String> map);

	/**
	 * The rubbish listing returns the same FileList type as getFileList and searchFileList.
	 */
	public abstract FileList getRubbishFileList(HashMap<String, String> map);

	public abstract StatusInfo clearRubbish(HashMap<String, String> map);

	public abstract StatusInfo recoveryRubbish(HashMap<String, String> map);

	public abstract StatusInfo deleteRubbishFile(HashMap<String, String> map);

	public abstract StatusInfo recoveryRubbishFile(HashMap<String, String> map);

	public abstract StatusInfo recoveryRubbishDir(HashMap<String, String> map);
}
