/*
 * Supplies the download code's task and persistence objects and copies an HTTP response's header
 * fields into an ordered map for printing to standard output.
 */
package util.download.util;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import util.download.AbsTask;
import util.download.DataCacheTask;
import util.download.pers.AbsPersistence;
import util.download.pers.DataCachePersistence;

public class ComUtils {

	/**
	 * Each call builds a new DataCacheTask.
	 */
	public static AbsTask getTaskType(){
		return new DataCacheTask();
	}
	
	public static AbsPersistence getPersistenceType(){
		return new DataCachePersistence();
	}
	
	/**
	 * 获取HTTP回应报文头信息
	 */
	public static Map<String, String> getHttpResponseHeader(HttpURLConnection connection) {
		// Insertion order keeps the fields in the order the connection reports them; a null
		// connection returns this map empty.
		Map<String, String> header = new LinkedHashMap<String, String>();
		if (connection != null) {
			int i = 0;
			String mine;
			// A null field value marks the end of the headers and stops the loop.
			while ((mine = connection.getHeaderField(i)) != null) {
				// The status line's null key is stored as a map key; a repeated key, such as
				// Set-Cookie, keeps only its last value.
				header.put(connection.getHeaderFieldKey(i), mine);
				i++;
			}
		}
		return header;
	}

	/**
	 * 输出回应报文header信息
	 */
	public static void printResponseHeader(HttpURLConnection connection) {
		if (connection != null) {
			Map<String, String> header = getHttpResponseHeader(connection);
			for (Map.Entry<String, String> entry : header.entrySet()) {
				// A null key prints as "key:,value:" followed by the status line.
				String key = entry.getKey() != null ? entry.getKey() : "";
				printLog("key:" + key + ",value:" + entry.getValue());
			}
		}
	}
	
	public static void printLog(String log) {
		System.out.println(log);
	}
}
