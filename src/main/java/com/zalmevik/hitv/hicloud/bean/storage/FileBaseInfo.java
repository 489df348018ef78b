/*
 * Serializable holder, used as FileInfo's file part, for a meta string, a type string and a
 * picture URL.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

public class FileBaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The field and its accessors are spelled fielMeta. Renaming it changes the getter and setter
	 * names and the serialized field name.
	 */
	private String fielMeta;
	private String fileType;
	private String filePicUrl;

	public String getFielMeta() {
		return fielMeta;
	}

	public void setFielMeta(String fielMeta) {
		this.fielMeta = fielMeta;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFilePicUrl() {
		return filePicUrl;
	}

	public void setFilePicUrl(String filePicUrl) {
		this.filePicUrl = filePicUrl;
	}
}
