/*
 * Serializable holder, used as FileInfo's folder part, for a folder meta string, a folder type
 * string and a folder picture URL. It mirrors FileBaseInfo's three fields, and all three start
 * null.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

public class FolderBaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String folderMeta;
	private String folderType;
	private String folderPicUrl;

	public String getFolderMeta() {
		return folderMeta;
	}

	public void setFolderMeta(String folderMeta) {
		this.folderMeta = folderMeta;
	}

	public String getFolderType() {
		return folderType;
	}

	public void setFolderType(String folderType) {
		this.folderType = folderType;
	}

	public String getFolderPicUrl() {
		return folderPicUrl;
	}

	public void setFolderPicUrl(String folderPicUrl) {
		this.folderPicUrl = folderPicUrl;
	}
}
