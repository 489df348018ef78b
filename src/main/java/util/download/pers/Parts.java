package util.download.pers;

/**
 * <p>Title: Parts</p>
 * <p>Description: 分块文件配置信息</p>
 */
public class Parts {
	/** 分块文件名称 */
	private String mPartsName = "";
	/** 分块文件起始位置 */
	private long startPosition = 0;
	/** 分块文件结束位置 */
	private long endPosition = 0;
	/** 分块文件当前位置 */
	private long cruuentPosition = 0;
	/** 分块文件是否完成 */
	private boolean isFinish = false;
	
	public Parts(){
		
	}
	
	/**
	 * <p>Title: Parts</p>
	 * <p>Description: </p>
	 * @param mPartsName
	 * @param startPosition
	 * @param endPosition
	 * @param cruuentPosition
	 * @param isFinish
	 */
	public Parts(String mPartsName, long startPosition, long endPosition,
			long cruuentPosition, boolean isFinish) {
		// A part covers startPosition up to endPosition, which is the next part's start.
		// cruuentPosition is the next byte to write, and isFinish is stored as given, not derived
		// from positions.
		this.mPartsName=mPartsName;
		this.startPosition=startPosition;
		this.endPosition=endPosition;
		this.cruuentPosition=cruuentPosition;
		this.isFinish=isFinish;
	}

	/**
	 * 返回自己的属性：mPartsName
	 * @return
	 */
	public String getmPartsName() {
		return mPartsName;
	}

	/**
	 * 设置自己的属性：mPartsName
	 * @param mPartsName
	 */
	public void setmPartsName(String mPartsName) {
		this.mPartsName = mPartsName;
	}

	/**
	 * 返回自己的属性：startPosition
	 * @return
	 */
	public long getStartPosition() {
		return startPosition;
	}

	/**
	 * 设置自己的属性：startPosition
	 * @param startPosition
	 */
	public void setStartPosition(long startPosition) {
		this.startPosition = startPosition;
	}

	/**
	 * 返回自己的属性：endPosition
	 * @return
	 */
	public long getEndPosition() {
		return endPosition;
	}

	/**
	 * 设置自己的属性：endPosition
	 * @param endPosition
	 */
	public void setEndPosition(long endPosition) {
		this.endPosition = endPosition;
	}

	/**
	 * 返回自己的属性：cruuentPosition
	 * @return
	 */
	public long getCruuentPosition() {
		return cruuentPosition;
	}

	/**
	 * 设置自己的属性：cruuentPosition
	 * @param cruuentPosition
	 */
	public void setCruuentPosition(long cruuentPosition) {
		// There is no range check; values outside start..end are stored as given.
		this.cruuentPosition = cruuentPosition;
	}

	/**
	 * 返回自己的属性：isFinish
	 * @return
	 */
	public boolean isFinish() {
		return isFinish;
	}

	/**
	 * 设置自己的属性：isFinish
	 * @param isFinish
	 */
	public void setFinish(boolean isFinish) {
		// The persisted part info has no finished field, so loads recompute it from positions, and
		// DownloadThread sets it after a complete run.
		this.isFinish = isFinish;
	}

	
}
