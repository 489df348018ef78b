/*
 * Extends BaseInfo with the details of one file: an int type, plus a size, a location, three time
 * values and an upload method, all as strings. Each accessor passes its value through unchanged,
 * with no parsing or validation.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class FileDetailInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int fileType;
	/**
	 * The size is a string even though fileType is an int, so it needs parsing before any
	 * arithmetic.
	 */
	private String fileSize;
	private String fileLocation;
	/**
	 * The time fields are unparsed strings. Comparing them as text orders them correctly only if
	 * the filler uses a fixed-width format with the most significant part first.
	 */
	private String createTime;
	private String updateTime;
	private String uploadMethod;
	private String uploaderTime;

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileLocation() {
		return fileLocation;
	}

	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUploadMethod() {
		return uploadMethod;
	}

	public void setUploadMethod(String uploadMethod) {
		this.uploadMethod = uploadMethod;
	}

	public String getUploaderTime() {
		return uploaderTime;
	}

	public void setUploaderTime(String uploaderTime) {
		this.uploaderTime = uploaderTime;
	}
}
