/*
 * Holds one download's settings and its map of parts, filled from a persistence store when built.
 * If the store has no task under this file name, initConfig splits fileSize into partsNum
 * contiguous ranges and saves each part and then the task record. Otherwise it reloads every field
 * and part from the store, replacing the constructor's values. DownloadThread reads url, path,
 * name and the part map from here.
 */
package util.download.pers;

import java.util.HashMap;
import java.util.Map;

import util.download.util.ComUtils;

/**
 * <p>Title: Config</p>
 * <p>Description: 配置参数</p>
 */
public class Config {
	/** 下载链接 */
	private String url = "";
	/** 本地保存目录 */
	private String filePath = "";
	/** 本地保存文件名称 */
	private String fileName = "";
	/** 文件大小 */
	private long fileSize = 0;
	/** 已下载文件大小 */
	private long downloadSize = 0;
	/** 文件校验和 */
	private String fileCheckSum = "";
	/** 下载分段个数 */
	private int partsNum = 0;
	/** 分块文件配置信息 */
	private Map<String, Parts> parts = null;
	/**持久化实例*/
	private AbsPersistence persistence=null;
	
	
	/**
	 * <p>Title: Config</p>
	 * <p>Description: </p>
	 * @param url 下载链接
	 * @param filePath 本地保存目录
	 * @param fileName 本地保存文件名称
	 * @param fileSize 文件大小
	 * @param fileCheckSum 文件校验和
	 * @param partsNum 下载分段个数
	 * @param persistence 持久化实例
	 */
	public Config(String url, String filePath, String fileName, long fileSize,
			String fileCheckSum, int partsNum, AbsPersistence persistence) {

		this.url = url;
		this.filePath = filePath;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.fileCheckSum = fileCheckSum;
		this.partsNum = partsNum;
		this.persistence = persistence;
		// Runs at the end of construction, so persistence must already be set; a null store fails
		// here.
		initConfig();
	}

	/**
	 * 初始化配置参数，如果未取得持久化数据时，则视为首次下载进行初始化，
	 * 并通过持久化实例保存；如果取得持久化数据，则视为断点续传，重新设置相关参数。
	 */
	public void initConfig() {
		System.out.println(
				"=================================initConfig()===============================");
		boolean isFirstFlg = false;
		// 判断是否首次下载
		if ("".equals(persistence.loadTaskInfo(this.fileName).fileName)) {
			isFirstFlg = true;
		}
		if (isFirstFlg) {
			ComUtils.printLog("-------------------------------------------->initConfig() FIRST");
			long totalSize = fileSize;
			int blockNum = partsNum;

			long calcTotalSize = 0;
			long calcBlockSize = 0;
			long[] blockSizeArray = new long[blockNum];
			// Integer division; a partsNum of zero throws ArithmeticException here. With fileSize
			// 10 and 3 parts, blockSize is 3.
			long blockSize = totalSize / blockNum;
			// 分块目的为多线程下载，所以需要计算每个文件块的起始和结束位置便于通过RandomAccessFile类定位
			for (int i = 0; i < blockNum; i++) {
				if (i < blockNum - 1) {
					calcBlockSize = blockSize;
					ComUtils.printLog("----------------->calc blockSize" + i + ":" + calcBlockSize);
				} else {
					// The last block takes the remainder: 10 - 2 * 3 = 4, so the sizes are 3, 3
					// and 4.
					calcBlockSize = totalSize - (blockNum - 1) * blockSize;
					ComUtils.printLog("----------------->calc blockSize" + i + ":" + calcBlockSize);
				}
				calcTotalSize += calcBlockSize;
				// Stores running totals, so the array holds each block's end offset: [3, 6, 10].
				blockSizeArray[i] = calcTotalSize;
			}
			ComUtils.printLog("----------------->calcTotalSize:" + calcTotalSize);

			HashMap<String, Parts> partsMap = new HashMap<String, Parts>();
			// 分块信息
			for (int i = 0; i < partsNum; i++) {
				long startPosition = 0;
				if (i > 0)
					startPosition = blockSizeArray[i - 1];
				// Parts are named fileName.part0, .part1 and so on; the resume branch rebuilds the
				// same names, so both branches must agree.
				String partsFileName = fileName + ".part" + i;
				// A new part's current position equals its start, and it is not finished.
				Parts parts = new Parts(partsFileName, startPosition, blockSizeArray[i],
						startPosition, false);
				partsMap.put(partsFileName, parts);
				AbsPersistence.PartsInfo partsInfo = new AbsPersistence.PartsInfo(parts.getmPartsName(), parts.getStartPosition(),
						parts.getEndPosition(), parts.getCruuentPosition());
				persistence.savePartsInfo(partsInfo);
			}
			this.parts = partsMap;
			
			// The task is saved after its parts, with downloadSize 0.
			AbsPersistence.TaskInfo taskInfo=new AbsPersistence.TaskInfo(url, filePath, fileName, fileSize, 0, fileCheckSum, partsNum);
			persistence.saveTaskInfo(taskInfo);
		} else {
			ComUtils.printLog("-------------------------------------------->initConfig() NOT FIRST");
			AbsPersistence.TaskInfo taskInfo = persistence.loadTaskInfo(this.fileName);
			HashMap<String, Parts> partsMap = new HashMap<String, Parts>();
			// Stored values overwrite the constructor arguments, so a different url, fileSize or
			// partsNum passed in is ignored on resume.
			url = taskInfo.url;
			filePath = taskInfo.filePath;
			fileName = taskInfo.fileName;
			fileSize = taskInfo.fileSize;
			downloadSize = taskInfo.downloadSize;
			fileCheckSum = taskInfo.fileCheckSum;
			partsNum = taskInfo.partsNum;
			for (int i = 0; i < partsNum; i++) {
				String partsName = fileName + ".part" + i;
				AbsPersistence.PartsInfo partsInfo = persistence.loadPartsInfo(partsName);
				// With end 10 and current 10 the part is finished; a part whose end is 0, as with
				// an empty file, never is.
				boolean isFinish  = (partsInfo.endPosition != 0L && (partsInfo.endPosition-partsInfo.cruuentPosition)==0L);
				Parts parts = new Parts(partsName, partsInfo.startPosition, partsInfo.endPosition, partsInfo.cruuentPosition,
						isFinish);
				partsMap.put(partsName, parts);
			}
			this.parts = partsMap;
		}
	}

	/**
	 * 返回自己的属性：url
	 * 
	 * @return
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 设置自己的属性：url
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 返回自己的属性：filePath
	 * 
	 * @return
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * 设置自己的属性：filePath
	 * 
	 * @param filePath
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * 返回自己的属性：fileName
	 * 
	 * @return
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 设置自己的属性：fileName
	 * 
	 * @param fileName
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * 返回自己的属性：fileSize
	 * 
	 * @return
	 */
	public long getFileSize() {
		return fileSize;
	}

	/**
	 * 设置自己的属性：fileSize
	 * 
	 * @param fileSize
	 */
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * 返回自己的属性：fileCheckSum
	 * 
	 * @return
	 */
	public String getFileCheckSum() {
		return fileCheckSum;
	}

	/**
	 * 设置自己的属性：fileCheckSum
	 * 
	 * @param fileCheckSum
	 */
	public void setFileCheckSum(String fileCheckSum) {
		this.fileCheckSum = fileCheckSum;
	}

	/**
	 * 返回自己的属性：partsNum
	 * 
	 * @return
	 */
	public int getPartsNum() {
		return partsNum;
	}

	/**
	 * 设置自己的属性：partsNum
	 * 
	 * @param partsNum
	 */
	public void setPartsNum(int partsNum) {
		this.partsNum = partsNum;
	}

	/**
	 * 返回自己的属性：parts
	 * 
	 * @return
	 */
	public Map<String, Parts> getParts() {
		// Returns the live map, not a copy; DownloadThread marks its Parts finished through it.
		return parts;
	}

	/**
	 * 设置自己的属性：parts
	 * 
	 * @param parts
	 */
	public void setParts(Map<String, Parts> parts) {
		this.parts = parts;
	}

	/**
	 * 返回自己的属性：downloadSize
	 * 
	 * @return
	 */
	public long getDownloadSize() {
		return downloadSize;
	}

	/**
	 * 设置自己的属性：downloadSize
	 * 
	 * @param downloadSize
	 */
	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}

	public AbsPersistence getPersistence() {
		return this.persistence;
	}

	public void setPersistence(AbsPersistence persistence) {
		this.persistence = persistence;
	}

}
