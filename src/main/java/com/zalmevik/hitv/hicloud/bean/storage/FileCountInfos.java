/*
 * Wraps a list of FileCountInfo on top of BaseInfo. The list starts empty and is handed out and
 * replaced by reference, so edits made through the getter change this bean.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileCountInfos extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<FileCountInfo> fileCountInfos = new ArrayList<FileCountInfo>();

	public List<FileCountInfo> getFileCountInfos() {
		return fileCountInfos;
	}

	public void setFileCountInfos(List<FileCountInfo> fileCountInfos) {
		this.fileCountInfos = fileCountInfos;
	}
}
