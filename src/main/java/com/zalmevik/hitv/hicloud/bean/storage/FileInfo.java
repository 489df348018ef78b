/*
 * Describes one stored object: id, meta id, type and folder id as strings, plus nested file,
 * folder and extern records and a list of FileMediaInfo. The nested records start null and may
 * stay unset. Readers must therefore null-check getFileBaseInfo, getFolderBaseInfo and
 * getFileExternInfo. The media list starts as an empty ArrayList.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String objectId;
	private String objectMetaId;
	/**
	 * objectType is opaque text. The class does not use it to choose between the file and folder
	 * records, so either, both or neither may be present.
	 */
	private String objectType;
	private String folderId;
	private FileBaseInfo fileBaseInfo;
	private FolderBaseInfo folderBaseInfo;
	private FileExternInfo fileExternInfo;
	/**
	 * Shared by reference with callers. A null passed to setMediaInfos replaces the empty default.
	 */
	private List<FileMediaInfo> mediaInfos = new ArrayList<FileMediaInfo>();

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getObjectMetaId() {
		return objectMetaId;
	}

	public void setObjectMetaId(String objectMetaId) {
		this.objectMetaId = objectMetaId;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public FileBaseInfo getFileBaseInfo() {
		return fileBaseInfo;
	}

	public void setFileBaseInfo(FileBaseInfo fileBaseInfo) {
		this.fileBaseInfo = fileBaseInfo;
	}

	public FolderBaseInfo getFolderBaseInfo() {
		return folderBaseInfo;
	}

	public void setFolderBaseInfo(FolderBaseInfo folderBaseInfo) {
		this.folderBaseInfo = folderBaseInfo;
	}

	public FileExternInfo getFileExternInfo() {
		return fileExternInfo;
	}

	public void setFileExternInfo(FileExternInfo fileExternInfo) {
		this.fileExternInfo = fileExternInfo;
	}

	public List<FileMediaInfo> getMediaInfos() {
		return mediaInfos;
	}

	public void setMediaInfos(List<FileMediaInfo> mediaInfos) {
		this.mediaInfos = mediaInfos;
	}
}
