/*
 * Holds an int file count and a list of FileInfo on top of BaseInfo. The count is set separately
 * from the list, so it may report a total larger than the entries held, for example 50 with 10 in
 * the list.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileList extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int fileCount;
	private List<FileInfo> fileInfos = new ArrayList<FileInfo>();

	public int getFileCount() {
		return fileCount;
	}

	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}

	public List<FileInfo> getFileInfos() {
		return fileInfos;
	}

	public void setFileInfos(List<FileInfo> fileInfos) {
		this.fileInfos = fileInfos;
	}
}
