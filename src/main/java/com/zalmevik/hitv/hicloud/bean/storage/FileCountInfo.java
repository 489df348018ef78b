/*
 * Extends BaseInfo with an int file type and an int file count. Both read 0 until set, so an unset
 * entry looks like type 0 with no files.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class FileCountInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int fileType;
	private int fileCount;

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public int getFileCount() {
		return fileCount;
	}

	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}
}
