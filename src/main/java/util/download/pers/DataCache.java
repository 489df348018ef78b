package util.download.pers;

import java.util.HashMap;

import util.download.util.ComUtils;

/**
 * <p>Title: DataCache</p>
 * <p>Description: 缓存下载数据</p>
 */
public class DataCache {
	/**
	 * One record per task, keyed by the task's file name, so tasks running at once keep their own
	 * cached data.
	 */
	private static HashMap<String, DataCacheStruct> persistence=new HashMap<String, DataCacheStruct>();
	
	public static synchronized DataCacheStruct getTempPersistence(String taskName){
		if(persistence.get(taskName)==null){
			// The fresh record has an empty fileName, which makes Config treat the task as a
			// first download.
			persistence.put(taskName, new DataCacheStruct("", "", "", 0, 0, "", 0));
		}
		return persistence.get(taskName);
	}
	
	public static synchronized void setTempPersistence(String taskName, DataCacheStruct dataCacheStruct){
		ComUtils.printLog("*************************setTempPersistence()**************************");
		if(dataCacheStruct==null){
			persistence.remove(taskName);
		}else{
			persistence.put(taskName, dataCacheStruct);
		}
	}
}
