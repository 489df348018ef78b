/*
 * Checked exception that carries only a message; the public constants give the message texts for
 * connection, URL, file creation, directory and download failures.
 */
package util.download;

public class DownloadException extends Exception {
	
	public DownloadException(String message) {
		super(message);
	}
	private static final long serialVersionUID = -3460215004669293995L;
	public static final String MSG_CONNECTION_ERROR = "连接失败";
	public static final String MSG_URL_ERROR = "URL地址不正确";
	public static final String MSG_FILE_CREATE_ERROR = "文件创建失败";
	public static final String MSG_DIRS_CREATE_ERROR = "下载目录不存在";
	public static final String MSG_DOWNLOAD_ERROR = "下载失败";
}
