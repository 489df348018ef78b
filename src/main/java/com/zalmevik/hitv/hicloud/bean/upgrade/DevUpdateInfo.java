/*
 * Carries a device upgrade description: flag, type, version text, description and the list of
 * files to fetch. The file list setter keeps the caller's list reference and the getter returns
 * that same reference, so changes made through either side are seen by both.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import java.io.Serializable;
import java.util.List;

public class DevUpdateInfo implements Serializable {
	private static final long serialVersionUID = -2595529649397706230L;
	private int updateFlag;  // 升级标志
	private int updateType; // 升级类型
	private String version; // 版本号
	private String desc;	// 描述
	/**
	 * Stays null until setFileList is called, so readers must handle a missing list.
	 */
	private List<FileInfo> fileList; // 升级文件信息列表
	
	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}
	
	public int getUpdateFlag() {
		return this.updateFlag;
	}
	
	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public int getUpdateType() {
		return this.updateType;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return this.version;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return this.desc;
	}
	
	public void setFileList(List<FileInfo> fileList) {
		this.fileList = fileList;
	}

	public List<FileInfo> getFileList() {
		return this.fileList;
	}
}
