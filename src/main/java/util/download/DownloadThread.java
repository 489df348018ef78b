/*
 * Downloads one byte range of a file, named by partsName, into the shared temporary file. The
 * constructor copies url, path, name and the part map from the task's Config, then starts an
 * anonymous worker thread at once; the DownloadThread object itself is never started. The worker
 * sends a Range request from the part's current position to its end, writes what it reads at that
 * offset and reports each chunk to the task. Its volatile flags let the ControlThread poll the
 * finished, error and stopped states, and stopOrAbort disconnects the live connection to cut a
 * blocked read short.
 */
package util.download;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import util.download.pers.Config;
import util.download.pers.Parts;
import util.download.util.ComUtils;

/**
 * 下载线程类
 * 
 */
public class DownloadThread extends Thread {
	
	private AbsTask mTask = null;
	
	private Config config = null;
	private String partsName = "";
	
	private String url = "";
	private String filePath = "";
	private String fileName = "";

	private volatile boolean isFinished = false;// 是否完成
	private volatile boolean isError = false;// 是否有异常发生
	private volatile boolean isStopOrAbore = false;// 是否停止或中止

	private Map<String, Parts> parts = null;

	private volatile URL downURL = null;
	private volatile HttpURLConnection conn = null;
	private InputStream inputStream = null;

	// 控制线程
	ControlThread controlThread = null;

	/**
	 * @param controlThread
	 * @param mTask
	 * @param partsName
	 *            子线程标识
	 */
	public DownloadThread(ControlThread controlThread, AbsTask mTask, String partsName) {
		// This names the unstarted DownloadThread; inside the worker, this.getName() returns the
		// worker's own default name instead.
		super(partsName);
		
		this.mTask = mTask;
		this.partsName = partsName;
		this.controlThread = controlThread;
		// setParams must run before startThread, since the worker reads parts, url and paths as
		// soon as it starts.
		setParams();
		startThread();
	}

	// 配置参数初始化
	private void setParams() {
		config = mTask.getConfig();
		filePath = config.getFilePath();
		fileName = config.getFileName();
		url = config.getUrl();

		parts = config.getParts();
	}

	/**
	 * 是否完成
	 * 
	 * @return
	 */
	public boolean isFinished() {
		return isFinished;
	}

	/**
	 * 是否异常
	 * 
	 * @return
	 */
	public boolean isError() {
		return isError;
	}

	// 异常处理
	private void setError() {
		isError = true;
		setNull();
	}

	// 空处理
	private void setNull() {
		if (downURL != null) {
			downURL = null;
		}
		if (conn != null) {
			conn = null;
		}

	}

	/**
	 * 停止
	 */
	public void stopOrAbort() {
		isStopOrAbore = true;
		// Reading the volatile field once keeps a concurrent setNull from turning it null between
		// the check and the disconnect.
		HttpURLConnection current = conn;
		if (current != null) {
			current.disconnect();
		}
		setNull();
	}

	/**
	 * 是否停止
	 * 
	 * @return
	 */
	public boolean isStopOrAbore() {
		return isStopOrAbore;
	}

	// 线程开启
	private void startThread() {

		new Thread() {
			@Override
			public void run() {

				Parts dbParts = parts.get(partsName);
				ComUtils.printLog("-------------------------------------------------------->thread " + this.getName()
						+ " isFinished:" + dbParts.isFinish());

				// A part already finished, as on resume, counts as done without opening any
				// connection.
				if (dbParts.isFinish()) {
					isFinished = true;
					return;
				}

				URL targetURL = null;
				HttpURLConnection connection = null;
				try {
					targetURL = new URL(url);
					downURL = targetURL;
				} catch (MalformedURLException e) {
					e.printStackTrace();
					setError();
					return;
				}

				try {
					connection = (HttpURLConnection) targetURL.openConnection();
					conn = connection;
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					connection.setRequestProperty("Range",
							"bytes=" + dbParts.getCruuentPosition() + "-" + dbParts.getEndPosition());
					connection.setRequestProperty("Connection", "Keep-Alive");
					inputStream = connection.getInputStream();
					// When resuming mid-range, a 200 reply carries the whole file from byte 0, and
					// writing it at the part's offset would put the wrong bytes there, so only 206
					// is accepted.
					if (dbParts.getCruuentPosition() > 0
							&& connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
						throw new IOException("range request not honoured");
					}

				} catch (Exception e) {
					ComUtils.printLog("-------------------------------------------------------->thread:" + this.getName()
							+ "->conn ERROR");
					e.printStackTrace();
					// A failure caused by stopOrAbort disconnecting is not reported as an error.
					if (!isStopOrAbore) {
						setError();
					}
					try {
						if (inputStream != null) {
							inputStream.close();
							inputStream = null;
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					return;
				}

				if (isStopOrAbore) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					inputStream = null;
					connection.disconnect();
					setNull();
					return;
				}

				// 每次读取的字节个数
				byte[] buf = new byte[1024];
				RandomAccessFile saveFile = null;

				try {
					// 本地保存文件对象，RandomAccessFile可以对文件任何位置的读写访问，因此可通过seek方法来指定Range，实现多线程下载
					saveFile = new RandomAccessFile(filePath + fileName + ".tmp", "rw");

					saveFile.seek(dbParts.getCruuentPosition());

					// 跳出循环的条件
					while (!controlThread.isStopOrAbort() && !controlThread.isError() && !isError && !isStopOrAbore
							&& dbParts.getCruuentPosition() < dbParts.getEndPosition()) {
						long byteRead = inputStream.read(buf);
						// Clamps the last chunk to the range: at position 1000 with end 1500, a
						// 1024-byte read writes only 500 bytes.
						if (dbParts.getCruuentPosition() + byteRead > dbParts.getEndPosition()) {
							byteRead = dbParts.getEndPosition() - dbParts.getCruuentPosition();
						}
						saveFile.write(buf, 0, (int)byteRead);
						// Bytes are recorded only while the task is running. The worker never
						// moves dbParts' position itself, so the loop test and the clamp see
						// progress only if updateConfig records it in that same Parts object.
						if (mTask.getTaskState() == AbsTask.STATE_RUNNING) {
							mTask.updateConfig(partsName, byteRead);
						}
					}

					// Copying the control thread's stop into the own flag keeps the check below
					// from marking the part finished.
					if (controlThread.isStopOrAbort()) {
						isStopOrAbore = true;
					}

					if (!(isError || isStopOrAbore)) {
						isFinished = true;
						dbParts.setFinish(true);
					}
				} catch (Exception e) {
					ComUtils.printLog("-------------------------------------------------------->thread:" + this.getName()
							+ "->down ERROR");
					e.printStackTrace();
					if (!isStopOrAbore) {
						setError();
					}
				} finally {
					try {
						setNull();
						if (inputStream != null) {
							inputStream.close();
							inputStream = null;
						}
						if (saveFile != null) {
							saveFile.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();

	}
}
