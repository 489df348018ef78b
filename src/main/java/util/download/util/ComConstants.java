/*
 * Fixed limits and settings for the download code: at most 5 tasks and 5 threads, part and
 * temporary file suffixes, a 1024 write buffer, two 10000 timeouts, a 1000 update interval and 3
 * reconnects.
 */
package util.download.util;

public class ComConstants {
	/** 最大下载任务数 */
	public static final int MAX_TASK_NUM = 5;
	/** 最大下载线程数 */
	public static final int MAX_THREAD_NUM = 5;
	/** 临时断点结尾 */
	public static final String PARTS_END_STR = ".part";
	/** 临时文件后缀 */
	public static final String FILE_TEMP_STR = ".tmp";
	/** 写入缓存大小 */
	public static final int BUFFER_SIZE = 1024;
	/** 获取文件头连接超时 */
	public static final int CONNECTION_TIMEOUT = 10000;
	/** 读取文件进度超时 */
	public static final int READ_TIMEOUT = 10000;
	/** 下载任务更新间隔时间长度 */
	public static final int UPDATE_DELAY = 1000;
	/** 超时重连次数 */
	public static final int RE_CONNECT_TIMES = 3;
}
