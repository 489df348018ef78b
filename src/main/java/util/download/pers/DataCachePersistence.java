package util.download.pers;

/**
 * <p>Title: DataCachePersistence</p>
 * <p>Description: 使用内存缓存进行持久化数据缓存</p>
 */
public class DataCachePersistence extends AbsPersistence {
	@Override
	public boolean saveTaskInfo(TaskInfo taskInfo) {
		// The record of the task named by its fileName is overwritten.
		DataCacheStruct persistence=DataCache.getTempPersistence(taskInfo.fileName);
		persistence.setTaskInfo(taskInfo);
		return true;
	}

	@Override
	public TaskInfo loadTaskInfo(String taskName) {
		// A task with no saved record gets a fresh one with an empty fileName.
		DataCacheStruct persistence=DataCache.getTempPersistence(taskName);
		System.out.println("--------------******************------------->persistence.fileName:"+persistence.fileName);
		return new TaskInfo(persistence.getUrl(), persistence.getFilePath(), persistence.getFileName(), persistence.getFileSize(), persistence.getDownloadSize(), persistence.getFileCheckSum(), persistence.getPartsNum());
	}

	@Override
	public boolean savePartsInfo(PartsInfo partsInfo) {
		DataCacheStruct persistence=DataCache.getTempPersistence(taskName(partsInfo.mPartsName));
		// The finished flag is derived from positions by the same rule as Config: a non-zero end
		// that has been reached.
		boolean isFinish  = (partsInfo.endPosition != 0L && (partsInfo.endPosition-partsInfo.cruuentPosition)==0L);
		persistence.setParts(new Parts(partsInfo.mPartsName, partsInfo.startPosition, partsInfo.endPosition,
				partsInfo.cruuentPosition, isFinish));
		return true;
	}

	@Override
	public PartsInfo loadPartsInfo(String partsName) {
		DataCacheStruct persistence=DataCache.getTempPersistence(taskName(partsName));
		// The result is used without a null check, so the part must have been saved under this
		// name first.
		Parts parts=persistence.getParts(partsName);
		return new PartsInfo(parts.getmPartsName(), parts.getStartPosition(), parts.getEndPosition(), parts.getCruuentPosition());
	}

	/** The task a part belongs to: parts are named fileName + ".part" + i. */
	private static String taskName(String partsName) {
		return partsName.substring(0, partsName.lastIndexOf(".part"));
	}
}
