/*
 * Runs one HTTP download as a task that subclasses extend through the pre and after hooks and
 * updateConfig. start sets the state, notifies the listener and launches a control thread. That
 * thread learns the content length, presizes a .tmp file and stores a Config with five parts. It
 * then starts one DownloadThread per part and polls them every second until all are done or one
 * fails. stop and abort flag and interrupt the control thread; errors and completion remove the
 * task from the manager by file name and report to the listener.
 */
package util.download;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

import util.download.pers.AbsPersistence;
import util.download.pers.Config;
import util.download.util.ComUtils;

/**
 * 任务抽象类 描述: 此类为下载任务，负责其中的核心下载逻辑
 */
public abstract class AbsTask {
	public static final int STATE_NONE = -1;// 无效状态
	public static final int STATE_PREPARED = 0;// 准备好
	public static final int STATE_RUNNING = 1;// 运行
	public static final int STATE_STOPPED = 2;// 停止
	public static final int STATE_ERROR = 3;// 运行错误
	public static final int STATE_FINISHED = 4;// 完成

	private DownloadManager manager;// 任务管理器

	protected Config config = null;

	private DownloadListener listener = null;

	protected String url = "";
	protected String filePath = "";
	protected String fileName = "";

	/**
	 * Set to RUNNING by start, STOPPED by stop, NONE by abort, FINISHED by complete and ERROR by
	 * the base preError.
	 */
	private int taskState = STATE_NONE;

	private URL downURL = null;// 下载用地址

	private HttpURLConnection conn = null;// 下载用连接

	/**
	 * Created anew on each start; stop, abort and the base preError dereference it, so they need
	 * start to have run first.
	 */
	private ControlThread controlThread = null;// 主线程

	/**
	 * 设置任务参数
	 */
	public void setTaskParams(String url, String filePath, String fileName) {
		this.url = url;
		this.filePath = filePath;
		this.fileName = fileName;
	}

	public int getTaskState() {
		return taskState;
	}

	public void setTaskState(int taskState) {
		this.taskState = taskState;
	}

	public String getFileName() {
		return fileName;
	}

	public void setManager(DownloadManager manager) {
		this.manager = manager;
	}

	public synchronized Config getConfig() {
		return this.config;
	}

	public synchronized void setConfig(Config config) {
		this.config = config;
	}

	/**
	 * 事件开始前预处理，protected保护子类进行扩展
	 */
	protected void preStart() {

	}

	protected void preStop() {

	}

	protected void preAbort() {

	}

	/**
	 * A subclass that overrides this without calling super skips both the ERROR state and the
	 * control thread's error flag.
	 */
	protected void preError() {
		this.taskState = AbsTask.STATE_ERROR;
		this.controlThread.setError(true);
	}

	protected void preComplete() {

	}

	/**
	 * 事件开始后处理，protected保护子类进行扩展
	 */
	protected void afterStart() {

	}

	protected void afterStop() {

	}

	protected void afterAbort() {

	}

	protected void afterError() {

	}

	protected void afterComplete() {

	}

	/**
	 * 工作主线程
	 */
	private boolean startMainThread() {
		// A random UUID keeps thread names distinct across tasks.
		String threadName = UUID.randomUUID().toString();

		controlThread = new ControlThread(threadName) {
			@Override
			public void run() {
				File dir = new File(filePath);
				if (dir != null && !dir.exists()) {
					dir.mkdirs();
				}// 创建目录
				// If mkdirs fails or the path names an existing file, the task errors out before
				// any network work.
				if (dir != null && !dir.isDirectory()) {
					throwError("下载目录不存在");
					return;
				}
				int partsNum = 5;// 分片的线程数量
				try {// url不正确
					downURL = new URL(url);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					throwError("URL地址不正确");
					return;
				}
				long fileSize = 0L;
				try {
					conn = (HttpURLConnection) downURL.openConnection();
					conn.setConnectTimeout(10 * 1000);
					conn.setReadTimeout(10 * 1000);
					conn.setRequestProperty("Connection", "Keep-Alive");
					ComUtils.printResponseHeader(conn);
					// getContentLength gives -1 when the server sends no length, and that is
					// treated as a failed connection, while a length of 0 carries on; no error is
					// reported when the failure came from stop or abort.
					fileSize = conn.getContentLength();
					if (fileSize < 0L) {
						if (!isStopOrAbort()) {
							throwError("连接失败");
						}
						setNull();
						return;
					} else {
						ComUtils
								.printLog("==============================startMainThread()======================================");
						// The probe connection is closed on success too, since it only served to
						// learn the size.
						setNull();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (!isStopOrAbort()) {
						throwError("连接失败");
					}
					setNull();
					return;
				}
				if (isStopOrAbort())
					return;
				ComUtils
						.printLog("-------------------------->download fileSize:"
								+ fileSize);

				// filePath is joined to file names as a plain string, so it must end with a
				// separator: filePath /sdcard/dl/ with fileName a.apk gives /sdcard/dl/a.apk.tmp.
				File saveFile = new File(filePath
						+ fileName + ".tmp");
				RandomAccessFile randomAccessSaveFile = null;
				try {
					randomAccessSaveFile = new RandomAccessFile(saveFile, "rw");
					// Sets the temp file to the full download size before any part starts; the
					// file is closed again right away.
					randomAccessSaveFile.setLength(fileSize);
				} catch (Exception e) {
					e.printStackTrace();
					if (!isStopOrAbort()) {
						throwError("文件创建失败");
					}
					return;
				} finally {
					if (randomAccessSaveFile != null) {
						try {
							randomAccessSaveFile.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// 持久化方式
				AbsPersistence persistence = ComUtils.getPersistenceType();

				// The checksum is the fixed text checkSum and the part count is fixed at 5, so
				// threads for a.apk.part0 to a.apk.part4 are started.
				Config config = new Config(url, filePath, fileName, fileSize,
						"checkSum", partsNum, persistence);

				setConfig(config);

				int mPartsNum = config.getPartsNum();// 分片个数

				ArrayList<DownloadThread> downloadThreadList = new ArrayList<DownloadThread>(
						mPartsNum);// 分片对象列表

				for (int i = 0; i < mPartsNum; i++) {
					String partsFileName = fileName + ".part" + i;
					DownloadThread downloadThread = new DownloadThread(this,
							AbsTask.this, partsFileName);// 由控制线程、任务类、分片名构造下载线程
					downloadThread.start();
					downloadThreadList.add(downloadThread);
				}

				// Each pass assumes completion, and any part that is neither finished nor stopped
				// clears it; a part error is noticed only on such a part. The loop ends when a
				// pass finds every part finished or stopped, or when the error flag gets set.
				while ((!isCompleted()) && (!isError())) {
					setCompleted(true);
					for (int i = 0; i < mPartsNum; i++) {
						DownloadThread downloadThread = downloadThreadList
								.get(i);
						if ((!downloadThread.isFinished())
								&& (!downloadThread.isStopOrAbore())) {
							setCompleted(false);// 只要有一个线程在运行，未完成标志就为false
							if (downloadThread.isError()) {
								ComUtils.printLog("--------------------------------------->thread"
										+ i + ":ERROR");
								setError(true);// 有一个线程发生错误，错误标志就会被置为true
							}
						}
					}
					// Progress goes out as a two-element array holding the downloaded size and
					// then the total size from the shared Config.
					if ((!isStopOrAbort()) && (!isError()) && (listener != null)) {
						listener.onUpdate(AbsTask.this,
								new long[] { config.getDownloadSize(),
										config.getFileSize() });
					}
					try {
						Thread.sleep(1000);// 控制线程休眠毫秒数
					} catch (InterruptedException e) {
						// stop and abort interrupt this sleep; setting the flag again here makes
						// the checks below skip both the error and the completion report.
						setStopOrAbort(true);
						e.printStackTrace();
					}
				}
				if ((isError()) && (!isStopOrAbort())) {// 运行过程中出了问题，报错
					throwError("下载失败");
				}
				if ((isCompleted()) && (!isStopOrAbort()) && (!isError()))// 完成
					complete();
			}

		};
		controlThread.start();// 运行主任务

		return true;
	}

	/**
	 * 伴随错误抛出异常
	 */
	private void throwError(String msg) {
		// The manager drops the task before the listener hears of the error; the state change
		// comes from preError.
		preError();
		if (manager != null) {
			manager.removeTask(fileName);// 管理器移除该任务
		}
		if (listener != null) {
			listener.onError(this, new DownloadException(msg));
		}
		afterError();
	}

	/**
	 * 资源回收清空
	 */
	private void setNull() {
		// Disconnects the connection and drops the references.
		if (downURL != null) {
			downURL = null;
		}
		if (conn != null) {
			conn.disconnect();
			conn = null;
		}
	}

	public boolean start() {
		preStart();
		taskState = STATE_RUNNING;
		if (listener != null) {
			listener.onStart(this);
		}
		boolean result = startMainThread();
		afterStart();
		return result;
	}

	public boolean stop() {
		preStop();
		taskState = STATE_STOPPED;
		// Disconnecting and interrupting wake a control thread that is blocked on the size probe
		// or in its one-second sleep.
		controlThread.setStopOrAbort(true);// 设置为放弃或停止的状态，直接中断循环以退出
		if (conn != null)
			conn.disconnect();// 断开连接
		controlThread.interrupt();// 休眠的线程中断
		if (listener != null) {
			listener.onStop(this);// 任务停止
		}
		afterStop();
		return true;
	}

	public boolean abort() {
		preAbort();
		// Abort resets the state to NONE and, unlike stop, also removes the task from the manager.
		taskState = AbsTask.STATE_NONE;
		controlThread.setStopOrAbort(true);// 设置为放弃或停止的状态，直接中断循环以退出
		if (conn != null)
			conn.disconnect();// 断开连接
		controlThread.interrupt();// 休眠的线程中断
		if (listener != null) {
			listener.onAbort(this);
		}
		if (manager != null) {
			manager.removeTask(fileName);// 管理器移除该任务
		}
		afterAbort();
		return true;
	}

	/**
	 * 更新配置信息
	 */
	protected abstract void updateConfig(String fileName, long size);

	/**
	 * 下载结束方法
	 */
	private void complete() {
		preComplete();
		taskState = AbsTask.STATE_FINISHED;
		if (manager != null)
			manager.removeTask(fileName);
		if (listener != null)
			listener.onComplete(this);
		afterComplete();
	}

	public void setListener(DownloadListener Listener) {
		this.listener = Listener;
	}

	/**
	 * Runs start with the listener and manager already set on this task.
	 */
	public boolean startTask() {
		setListener(listener);
		setManager(manager);
		return start();
	}

	/**
	 * 描述: 任务状态监听
	 */
	public static interface DownloadListener {
		public abstract void onComplete(AbsTask task);// 完成

		public abstract void onUpdate(AbsTask task, long[] downloadSizeAndFileSize);// 更新

		public abstract void onStart(AbsTask task);// 开始

		public abstract void onStop(AbsTask task);// 停止

		public abstract void onAbort(AbsTask task);// 终止

		public abstract void onError(AbsTask task, DownloadException de);// 错误
	}
}
