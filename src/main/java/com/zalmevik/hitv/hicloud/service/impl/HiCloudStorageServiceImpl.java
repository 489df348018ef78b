/*
 * Implements the storage service as a set of thin remote calls: each public method picks an action
 * path, builds a request URL through one of the two assembleUrl overloads, sends it with
 * HttpHandler and hands the response text to a matching StorageParser method. Reads that carry
 * their arguments in the query string use GET with the caller's map encoded into the URL. Changes,
 * and the directory-detail read, use POST with the map as the form body and only the SDK default
 * parameters in the query. Every URL is built from the HiSDKInfo returned by getHiSDKInfo, and one
 * instance is shared through getInstance. Exceptions inside the parsing step are printed rather
 * than thrown, so callers must check for null.
 */
package com.zalmevik.hitv.hicloud.service.impl;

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
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.StorageParser;
import com.zalmevik.hitv.hicloud.service.HiCloudStorageService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HiCloudStorageServiceImpl extends HiCloudStorageService {
	
	/**
	 * Shared instance created lazily by getInstance; volatile so that the unlocked first null
	 * check sees a fully constructed object published by another thread.
	 */
	private static volatile HiCloudStorageService hiCloudStorageService;
	
	protected HiCloudStorageServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	protected void init(){
		super.init();
		getHiSDKInfo().setPrefix("api");
	}
	
	@Override
	protected String assembleUrl(String action){
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		
		StringBuilder defaultParam = new StringBuilder();
		defaultParam.append("language_id").append("=").append(hiSDKInfo.getLanguageId()).append("&")
					.append("appPakageName").append("=").append(hiSDKInfo.getPackageName()).append("&")
					.append("oauthToken").append("=").append(hiSDKInfo.getToken()).append("&")
					.append("format").append("=");
		// Format code "0" selects xml; any other value, including an empty string, selects json. A
		// null format throws NullPointerException here.
		if(hiSDKInfo.getFormat().equals("0")){
			defaultParam.append("xml");
		} else{
			defaultParam.append("json");
		}
		
		StringBuilder url = new StringBuilder();
		url.append("http://").append(hiSDKInfo.getDomainName()).append("/").
			append(hiSDKInfo.getPrefix()).append("/").append(action).append("?").
			append(defaultParam);
		
		return url.toString();
	}
	
	/**
	 * Builds the URL for GET actions: each map entry is written as key=value& ahead of the default
	 * parameters, so {k: "a b"} gives ?k=a+b&language_id=...&format=json. Entry order follows the
	 * map's iteration order, which for a HashMap is not fixed.
	 */
	@Override
	protected String assembleUrl(String action, Map<String, String> map){
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		
		StringBuilder defaultParam = new StringBuilder();
		defaultParam.append("language_id").append("=").append(hiSDKInfo.getLanguageId()).append("&")
					.append("appPakageName").append("=").append(hiSDKInfo.getPackageName()).append("&")
					.append("oauthToken").append("=").append(hiSDKInfo.getToken()).append("&")
					.append("format").append("=");
		if(hiSDKInfo.getFormat().equals("0")){
			defaultParam.append("xml");
		} else{
			defaultParam.append("json");
		}
		
		StringBuilder url = new StringBuilder();
		url.append("http://").append(hiSDKInfo.getDomainName()).append("/").
			append(hiSDKInfo.getPrefix()).append("/").append(action).append("?");
		// A null map yields the same URL as the one-argument overload.
		if(map != null){
			for (String key : map.keySet()) {
				String value = null;
				try {
					// Only values are URL-encoded as UTF-8; keys are appended as given, so they
					// must already be URL-safe.
					value = URLEncoder.encode(map.get(key), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				url.append(key).append("=").append(value).append("&");
			}
		}
		// The defaults always come last, so the & written after each map entry is always followed
		// by language_id and never left trailing.
		url.append(defaultParam);
		
		return url.toString();
	}
	
	/**
	 * Returns the single shared instance. The first call constructs it from hiSDKInfo, and later
	 * calls that find it already set pass the new hiSDKInfo to refresh instead. The second null
	 * check inside the lock stops two threads racing on the first call from constructing two
	 * instances.
	 */
	public static HiCloudStorageService getInstance(HiSDKInfo hiSDKInfo){
		if(hiCloudStorageService == null){
			synchronized (HiCloudStorageServiceImpl.class){
				if(hiCloudStorageService == null){
					hiCloudStorageService = new HiCloudStorageServiceImpl(hiSDKInfo);
				}
			}
		} else{
			hiCloudStorageService.refresh(hiSDKInfo);
		}
		
		return hiCloudStorageService;
	}
	
	/**
	 * GET action: the map becomes the query string and the response text is parsed into
	 * UploaderInfo.
	 */
	@Override
	public UploaderInfo getUploaderInfo(HashMap<String, String> map){
		UploaderInfo uploaderInfo = null;
		String action = "sys/uploaderIp";
		String url = assembleUrl(action, map);
		String xmlString = HttpHandler.httpGetString(url, null);
		try {
			uploaderInfo = StorageParser.getUploaderInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uploaderInfo;
	}
	
	/**
	 * POST action: the map is sent as the request body while the URL carries only the defaults.
	 * The parsed UploadMetaInfo is returned, or null if parsing throws.
	 */
	@Override
	public UploadMetaInfo saveUploadMetaInfo(HashMap<String, String> map){
		UploadMetaInfo uploadMetaInfo = null;
		String action = "file/upload_meta";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			uploadMetaInfo = StorageParser.saveUploadMetaInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return uploadMetaInfo;
	}
	
	/**
	 * The result is a StatusInfo parsed with getStatusInfo. The same parser serves the file and
	 * directory update, move and delete calls and most of the rubbish-bin calls below.
	 */
	@Override
	public StatusInfo deleteFile(HashMap<String, String> map){
		StatusInfo statusInfo = null;
		String action = "file/del";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}
	
	@Override
	public StatusInfo updateFileMetaData(HashMap<String, String> map){
		StatusInfo statusInfo = null;
		String action = "file/update";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}
	
	/**
	 * Lists a directory by GET and then post-processes the parsed list: each entry's picture URL
	 * is run through decodeXMLTag and written back into its FileBaseInfo.
	 */
	@Override
	public FileList getFileList(HashMap<String, String> map){
		FileList fileList = null;
		String action = "dir/content";
		String url = assembleUrl(action, map);
		String xmlString = HttpHandler.httpGetString(url, null);
		try {
			fileList = StorageParser.getFileList(xmlString);
			// Entries with no base info or no picture URL are left as parsed, and a null list of
			// entries skips the loop.
			if(fileList != null){
				if(fileList.getFileInfos() != null){
					for(FileInfo fileInfo : fileList.getFileInfos()){
						FileBaseInfo fileBaseInfo = fileInfo.getFileBaseInfo();
						if(fileBaseInfo != null){
							String filePicUrl = fileBaseInfo.getFilePicUrl();
							if(filePicUrl != null){
								filePicUrl = decodeXMLTag(filePicUrl);
								fileBaseInfo.setFilePicUrl(filePicUrl);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Because fileList is assigned before the loop, an exception raised while fixing
			// picture URLs still returns the parsed list, with only the entries before the failure
			// decoded.
			e.printStackTrace();
		}
		
		return fileList;
	}
	
	/**
	 * Search results use the same FileList parser and the same picture-URL decoding as
	 * getFileList; only the action path differs.
	 */
	@Override
	public FileList searchFileList(HashMap<String, String> map){
		FileList fileList = null;
		String action = "file/so";
		String url = assembleUrl(action, map);
		String xmlString = HttpHandler.httpGetString(url, null);
		try {
			fileList = StorageParser.getFileList(xmlString);
			if(fileList != null){
				if(fileList.getFileInfos() != null){
					for(FileInfo fileInfo : fileList.getFileInfos()){
						FileBaseInfo fileBaseInfo = fileInfo.getFileBaseInfo();
						if(fileBaseInfo != null){
							String filePicUrl = fileBaseInfo.getFilePicUrl();
							if(filePicUrl != null){
								filePicUrl = decodeXMLTag(filePicUrl);
								fileBaseInfo.setFilePicUrl(filePicUrl);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fileList;
	}
	
	@Override
	public DownUrlInfo obtainEffectiveUrl(HashMap<String, String> map){
		DownUrlInfo downUrlInfo = null;
		String action = "file/dlurl";
		String url = assembleUrl(action, map);
		String xmlString = HttpHandler.httpGetString(url, null);
		try {
			downUrlInfo = StorageParser.obtainEffectiveUrl(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return downUrlInfo;
	}
	
	@Override
	public FileCountInfo getFileCount(HashMap<String, String> map){
		FileCountInfo fileCountInfo = null;
		String action = "dir/content_count";
		String url = assembleUrl(action, map);
		String xmlString = HttpHandler.httpGetString(url, null);
		try {
			fileCountInfo = StorageParser.getFileCount(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fileCountInfo;
	}
	
	@Override
	public FileCountInfos getShareFileCounts(HashMap<String, String> map){
		FileCountInfos fileCountInfos = null;
		String action = "file/shared";
		String url = assembleUrl(action, map);
		String xmlString = HttpHandler.httpGetString(url, null);
		try {
			fileCountInfos = StorageParser.getSharedFileCounts(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fileCountInfos;
	}
	
	/**
	 * Unread-file counts are parsed with getSharedFileCounts, the same parser used by
	 * getShareFileCounts, so both results are built the same way.
	 */
	@Override
	public FileCountInfos getUnReadFileInfo(HashMap<String, String> map){
		FileCountInfos fileCountInfos = null;
		String action = "file/unreads";
		String url = assembleUrl(action, map);
		String xmlString = HttpHandler.httpGetString(url, null);
		try {
			fileCountInfos = StorageParser.getSharedFileCounts(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fileCountInfos;
	}
	
	/**
	 * The copy response is parsed into UpdateInfo rather than StatusInfo, and copyDir reuses this
	 * same parser.
	 */
	@Override
	public UpdateInfo copyFile(HashMap<String, String> map){
		UpdateInfo updateInfo = null;
		String action = "file/cp";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			updateInfo = StorageParser.copyFile(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return updateInfo;
	}
	
	@Override
	public StatusInfo moveFile(HashMap<String, String> map){
		StatusInfo statusInfo = null;
		String action = "file/mv";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}
	
	@Override
	public FileDetailInfo getFileDetail(HashMap<String, String> map){
		FileDetailInfo fileDetailInfo = null;
		String action = "file/info";
		String url = assembleUrl(action, map);
		String xmlString = HttpHandler.httpGetString(url, null);
		try {
			fileDetailInfo = StorageParser.getFileDetail(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fileDetailInfo;
	}

	@Override
	public UpdateInfo makeDir(HashMap<String, String> map) {
		UpdateInfo updateInfo = null;
		String action = "dir/mkdir";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			updateInfo = StorageParser.makeDir(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return updateInfo;
	}

	@Override
	public StatusInfo updateDirMetaData(HashMap<String, String> map) {
		StatusInfo statusInfo = null;
		String action = "dir/update";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}

	@Override
	public StatusInfo deleteDir(HashMap<String, String> map) {
		StatusInfo statusInfo = null;
		String action = "dir/del";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}

	/**
	 * Unlike the other detail reads, this one uses POST with the map as the body, so its arguments
	 * do not appear in the URL.
	 */
	@Override
	public DirInfo getDirDetail(HashMap<String, String> map) {
		DirInfo dirInfo = null;
		String action = "dir/info";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			dirInfo = StorageParser.getDirDetail(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dirInfo;
	}

	@Override
	public UpdateInfo copyDir(HashMap<String, String> map) {
		UpdateInfo updateInfo = null;
		String action = "dir/cp";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			updateInfo = StorageParser.copyFile(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return updateInfo;
	}

	@Override
	public StatusInfo moveDir(HashMap<String, String> map) {
		StatusInfo statusInfo = null;
		String action = "dir/mv";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}
	
	/**
	 * GET action whose response is parsed into DiskUsageInfo.
	 */
	@Override
	public DiskUsageInfo getDiskUsageInfo(HashMap<String, String> map){
		DiskUsageInfo diskUsageInfo = null;
		String action = "disk/du";
		String url = assembleUrl(action, map);
		String xmlString = HttpHandler.httpGetString(url, null);
		try {
			diskUsageInfo = StorageParser.getDiskUsageInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return diskUsageInfo;
	}
	
	/**
	 * The rubbish-bin listing shares the FileList parser and the picture-URL decoding with
	 * getFileList, including the partial result returned when an exception is raised inside the
	 * loop.
	 */
	@Override
	public FileList getRubbishFileList(HashMap<String, String> map){
		FileList fileList = null;
		String action = "rub/list";
		String url = assembleUrl(action, map);
		String xmlString = HttpHandler.httpGetString(url, null);
		try {
			fileList = StorageParser.getFileList(xmlString);
			if(fileList != null){
				if(fileList.getFileInfos() != null){
					for(FileInfo fileInfo : fileList.getFileInfos()){
						FileBaseInfo fileBaseInfo = fileInfo.getFileBaseInfo();
						if(fileBaseInfo != null){
							String filePicUrl = fileBaseInfo.getFilePicUrl();
							if(filePicUrl != null){
								filePicUrl = decodeXMLTag(filePicUrl);
								fileBaseInfo.setFilePicUrl(filePicUrl);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fileList;
	}
	
	/**
	 * The rubbish-bin actions from here on all use POST with the map as the body and return
	 * StatusInfo. They differ only in the action path they send.
	 */
	@Override
	public StatusInfo clearRubbish(HashMap<String, String> map){
		StatusInfo statusInfo = null;
		String action = "rub/clr";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}
	
	@Override
	public StatusInfo recoveryRubbish(HashMap<String, String> map){
		StatusInfo statusInfo = null;
		String action = "rub/recover";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}
	
	@Override
	public StatusInfo deleteRubbishFile(HashMap<String, String> map){
		StatusInfo statusInfo = null;
		String action = "rub/file_clr";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}
	
	@Override
	public StatusInfo recoveryRubbishFile(HashMap<String, String> map){
		StatusInfo statusInfo = null;
		String action = "rub/file_recover";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}
	
	public StatusInfo clearRubbishDir(HashMap<String, String> map){
		StatusInfo statusInfo = null;
		String action = "rub/dir_clr";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}
	
	/**
	 * Last of the rubbish-bin actions; as with the rest, a parse exception is printed and null is
	 * returned.
	 */
	@Override
	public StatusInfo recoveryRubbishDir(HashMap<String, String> map){
		StatusInfo statusInfo = null;
		String action = "rub/dir_recover";
		String url = assembleUrl(action);
		String xmlString = HttpHandler.httpPostString(url, null, map);
		try {
			statusInfo = StorageParser.getStatusInfo(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return statusInfo;
	}
}
