/*
 * Defines the contract for saving and loading a task record, keyed by file name, and one record
 * per part, keyed by part name, with TaskInfo and PartsInfo as mutable public-field holders.
 */
package util.download.pers;

/**
 * <p>Title: AbsPersistence</p>
 * <p>Description: 持久化</p>
 */
public abstract class AbsPersistence {
	/**
	 * Defaults are empty strings and zeros; Config reads an empty fileName as no saved task.
	 */
	public static class TaskInfo{
		public String url="";
		public String filePath = "";
		public String fileName = "";
		public long fileSize = 0;
		public long downloadSize = 0;
		public String fileCheckSum = "";
		/**
		 * Number of parts; Config uses it to rebuild the part names fileName.part0 up to partsNum
		 * - 1.
		 */
		public int partsNum = 0;
		public TaskInfo() {};

		public TaskInfo(String fileName, long downloadSize) {
			this.fileName=fileName;
			this.downloadSize=downloadSize;
		}
		public TaskInfo(String url, String filePath, String fileName, long fileSize, long downloadSize,
				String fileCheckSum, int partsNum) {
			this.url=url;
			this.filePath=filePath;
			this.fileName=fileName;
			this.fileSize=fileSize;
			this.downloadSize=downloadSize;
			this.fileCheckSum=fileCheckSum;
			this.partsNum=partsNum;
		}
		
		
	}
	public static class PartsInfo{
		public String mPartsName = "";
		public long startPosition = 0;
		public long endPosition = 0;
		/**
		 * Next byte offset to fetch; Config counts a part done when it equals a nonzero
		 * endPosition.
		 */
		public long cruuentPosition = 0;
		
		public PartsInfo() {};
		public PartsInfo(String mPartsName, long cruuentPosition) {
			this.mPartsName=mPartsName;
			this.cruuentPosition=cruuentPosition;
		}
		public PartsInfo(String mPartsName, long startPosition, long endPosition, long cruuentPosition) {
			this.mPartsName=mPartsName;
			this.startPosition=startPosition;
			this.endPosition=endPosition;
			this.cruuentPosition=cruuentPosition;
		}
		
	}
	public abstract boolean saveTaskInfo(TaskInfo taskInfo);
	public abstract TaskInfo loadTaskInfo(String taskName);
	public abstract boolean savePartsInfo(PartsInfo partsInfo);
	public abstract PartsInfo loadPartsInfo(String partsName);
}
