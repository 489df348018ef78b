package util.download.pers;

import util.download.util.ComUtils;

/**
 * <p>Title: DataCache</p>
 * <p>Description: 缓存下载数据</p>
 */
public class DataCache {
	/**
	 * One record is shared by the whole process, so every task reads and writes the same cached
	 * data.
	 */
	private volatile static DataCacheStruct persistence=null;
	
	public static synchronized DataCacheStruct getTempPersistence(){
		if(persistence==null){
			// The fresh record has an empty fileName, which makes Config treat the next task as a
			// first download.
			persistence = new DataCacheStruct("", "", "", 0, 0, "", 0);
		}
		return persistence;
	}
	
	public static void setTempPersistence(DataCacheStruct dataCacheStruct){
		ComUtils.printLog("*************************setTempPersistence()**************************");
		persistence=dataCacheStruct;
	}
}
