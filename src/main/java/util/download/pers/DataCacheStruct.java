/*
 * Holds one download task's record in memory, together with its parts keyed by part name. The task
 * fields come from AbsPersistence.TaskInfo and are read through getters. setTaskInfo overwrites
 * all seven fields the constructor takes and leaves the stored parts untouched.
 */
package util.download.pers;

import java.util.HashMap;

/**
 * <p>Title: DataCacheStruct</p>
 * <p>Description: 内存中的任务信息和分块信息</p>
 */
public class DataCacheStruct extends AbsPersistence.TaskInfo {
	/** 分块信息，按分块名称保存 */
	private HashMap<String, Parts> parts = new HashMap<String, Parts>();

	public DataCacheStruct(String url, String filePath, String fileName, long fileSize, long downloadSize,
			String fileCheckSum, int partsNum) {
		super(url, filePath, fileName, fileSize, downloadSize, fileCheckSum, partsNum);
	}

	public String getUrl() {
		return url;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public long getDownloadSize() {
		return downloadSize;
	}

	public String getFileCheckSum() {
		return fileCheckSum;
	}

	public int getPartsNum() {
		return partsNum;
	}

	public void setTaskInfo(AbsPersistence.TaskInfo taskInfo) {
		url = taskInfo.url;
		filePath = taskInfo.filePath;
		fileName = taskInfo.fileName;
		fileSize = taskInfo.fileSize;
		downloadSize = taskInfo.downloadSize;
		fileCheckSum = taskInfo.fileCheckSum;
		partsNum = taskInfo.partsNum;
	}

	/**
	 * A part whose name matches one already stored replaces it, and a null part fails at
	 * getmPartsName.
	 */
	public void setParts(Parts p) {
		parts.put(p.getmPartsName(), p);
	}

	/**
	 * Returns null for a name that was never stored.
	 */
	public Parts getParts(String partsName) {
		return parts.get(partsName);
	}
}
