/*
 * Holds the completed, error and stop-or-abort flags that AbsTask's polling loop reads, while
 * stop, abort and preError set them from other threads.
 */
package util.download;

/**
 * 控制线程 描述: 此类是下载任务的主线程，负责启动各个分片的子线程
 */
public class ControlThread extends Thread {

	private boolean isCompleted = false;
	private boolean isError = false;
	private boolean isStopOrAbort = false;
	private String threadName = "";//线程名

	public ControlThread(String threadName, boolean isCompleted,
			boolean isError, boolean isStopOrAbort) {
		super(threadName);
		this.threadName = threadName;
		this.isCompleted = isCompleted;
		this.isError = isError;
		this.isStopOrAbort = isStopOrAbort;
	}

	public boolean isCompleted() {
		return isCompleted;
	}

	public void setCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	public boolean isError() {
		return isError;
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public boolean isStopOrAbort() {
		return isStopOrAbort;
	}

	public void setStopOrAbort(boolean isStopOrAbort) {
		this.isStopOrAbort = isStopOrAbort;
	}

	public ControlThread(String threadName) {
		this(threadName, false, false, false);
	}

	public String getThreadName() {
		return threadName;
	}

	/**
	 * Changes only this field; the Thread's own name passed to super in the constructor stays as
	 * it was.
	 */
	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}
}
