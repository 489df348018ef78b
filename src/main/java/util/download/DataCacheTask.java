/*
 * Completes AbsTask for the data-cache persistence. Progress from each part is added to the shared
 * Config and saved as task and part records. On error, abort or completion the temp persistence
 * entry for the file is cleared, and completion also moves the .tmp file onto the final name.
 */
package util.download;

import java.io.File;

import util.download.pers.AbsPersistence;
import util.download.pers.DataCache;
import util.download.pers.DataCachePersistence;
import util.download.pers.Parts;

/**
 * 内存缓存任务类
 */
public class DataCacheTask extends AbsTask {
	/**
	 * Replaces rather than extends the base hook, so neither the ERROR state nor the control
	 * thread's error flag is set here.
	 */
	@Override
	protected void preError() {
		DataCache.setTempPersistence(fileName, null);
	}

	@Override
	protected void preComplete() {		
		DataCache.setTempPersistence(fileName, null);
		// Any existing file with the final name is deleted first so that the renamed temp file can
		// take its place.
		File file = new File(filePath + fileName);
		if (file != null)
		{
			if (file.isFile())
			{
				file.delete();
			}
		}
		
		File saveFile = new File(filePath + fileName + ".tmp");
		saveFile.renameTo(new File(filePath + fileName));
	}

	@Override
	protected void preAbort() {
		DataCache.setTempPersistence(fileName, null);
	}

	@Override
	public synchronized void updateConfig(String partsName, long size) {// 更新
		// Synchronized on the task, so concurrent calls for different parts do not interleave
		// their updates. For example, a part at position 1000 receiving 512 bytes moves to 1512,
		// and the total downloaded size grows by 512.
		DataCachePersistence persistence = (DataCachePersistence) config
				.getPersistence();
		Parts parts = (Parts) config.getParts().get(partsName);
		parts.setCruuentPosition(parts.getCruuentPosition() + size);
		config.setDownloadSize(config.getDownloadSize() + size);

		AbsPersistence.TaskInfo taskInfo = new AbsPersistence.TaskInfo(config.getUrl(), config.getFilePath(),
				config.getFileName(), config.getFileSize(),
				config.getDownloadSize(), config.getFileCheckSum(),
				config.getPartsNum());
		persistence.saveTaskInfo(taskInfo);
		AbsPersistence.PartsInfo partsInfo = new AbsPersistence.PartsInfo(partsName,
				parts.getStartPosition(), parts.getEndPosition(),
				parts.getCruuentPosition());
		persistence.savePartsInfo(partsInfo);
	}

}
