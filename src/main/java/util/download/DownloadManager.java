/*
 * Keeps one shared registry of download tasks keyed by file name. addTask fills in a missing url,
 * path and name, builds a task from ComUtils, gives it the listener and this manager, and returns
 * the key. The start, stop, abort, remove and query methods look a task up by that key and act on
 * it. getInstance must run first, since it also creates the static map that every other method
 * uses.
 */
package util.download;

import java.util.HashMap;
import java.util.UUID;

import util.download.util.ComUtils;

public class DownloadManager {
	private static HashMap<String, AbsTask> taskList = null;// 任务列表
	private static DownloadManager manager = null;// 下载任务管理器
	private int maxTaskNum = 5;// 最多下载任务个数

	// 单例化类
	private DownloadManager() {
	}

	public static DownloadManager getInstance() {
		if (manager == null) {
			manager = new DownloadManager();
			taskList = new HashMap<String, AbsTask>();
		}
		return manager;
	}

	/**
	 * 新增下载任务
	 * 
	 * @param listener
	 * @return 文件名称，如果达到最多下载任务数量时，则返回空字符串("")
	 */
	public String addTask(AbsTask.DownloadListener listener, String url, String filePath, String fileName) {
		// At the cap of five tasks the empty string is returned, which every lookup method below
		// rejects as an ID.
		if (taskList.size() >= maxTaskNum) {
			return "";
		}

		// 下载地址
		if (url == null) {
			url = "";
		}

		// 下载文件路径全面（不以"\"或"/"结尾则自动追加"\"或"/"）
		if (filePath == null) {
			filePath = "";
		}
		// Backslash is checked first: "C:\dl" becomes "C:\dl\", "/tmp/dl" becomes "/tmp/dl/", and
		// a path with no separator, such as "dl", is left as is.
		if (filePath.indexOf("\\") != -1 && !filePath.endsWith("\\")) {
			filePath += "\\";
		} else if (filePath.indexOf("/") != -1 && !filePath.endsWith("/")) {
			filePath += "/";
		}

		// 下载文件名称
		if (fileName == null || "".equals(fileName)) {
			if ("".equals(url)) {
				fileName = UUID.randomUUID().toString();
			} else {
				fileName = url.substring(url.lastIndexOf("/") + 1);
				if ("".equals(fileName)) {
					fileName = UUID.randomUUID().toString();
				}
			}
		}

		ComUtils.printLog(
				"-------------------------->processed url:" + url + ",filePath:" + filePath + ",fileName:" + fileName);

		// 创建下载任务
		if (taskList.containsKey(fileName)) {
			return fileName;
		} else {
			AbsTask task = ComUtils.getTaskType();
			task.setTaskParams(url, filePath, fileName);
			task.setListener(listener);
			task.setManager(this);

			taskList.put(fileName, task);// 放入任务列表
			return fileName;
		}
	}

	/**
	 * 开始下载任务
	 * 
	 * @param fileID
	 */
	public boolean startTask(String fileID) {
		if (fileID == null || "".equals(fileID)) {
			return false;
		} else {
			AbsTask task = taskList.get(fileID);
			if (task != null) {
				// A running task is left alone, and the call still returns true.
				if (task.getTaskState() != AbsTask.STATE_RUNNING) {
					task.startTask();
				}
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 中止下载任务
	 * 
	 * @param fileID
	 */
	public boolean abortTask(String fileID) {
		if (fileID == null || "".equals(fileID)) {
			return false;
		} else {
			AbsTask task = taskList.get(fileID);
			if (task != null) {
				task.abort();
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 停止下载任务
	 * 
	 * @param fileID
	 */
	public boolean stopTask(String fileID) {
		if (fileID == null || "".equals(fileID)) {
			return false;
		} else {
			AbsTask task = taskList.get(fileID);
			if (task != null) {
				task.stop();
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 删除任务
	 * 
	 * @param fileID
	 */
	public synchronized void removeTask(String fileID) {
		if (!(fileID == null || "".equals(fileID))) {
			taskList.remove(fileID);
		}
	}

	/**
	 * 查询是否存在任务
	 * 
	 * @param fileID
	 */
	public boolean hasTask(String fileID) {
		return (fileID == null || "".equals(fileID)) ? false : taskList.containsKey(fileID);
	}
}
