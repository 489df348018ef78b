/*
 * Implements the persistence contract without storing anything: both save methods return false and
 * both load methods return null.
 */
package util.download.pers;

/**
 * <p>Title: DBPersistence</p>
 * <p>Description: 使用数据库存储持久化数据</p>
 */
public class DBPersistence extends AbsPersistence {

	@Override
	public boolean saveTaskInfo(TaskInfo taskInfo) {
		return false;
	}

	@Override
	public TaskInfo loadTaskInfo(String taskName) {
		return null;
	}

	@Override
	public boolean savePartsInfo(PartsInfo partsInfo) {
		return false;
	}

	@Override
	public PartsInfo loadPartsInfo(String partsName) {
		return null;
	}

}
