/*
 * Element of DiskUsageInfo's list: a file type string and a long usage value, which reads 0 until
 * set.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

public class MemoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fileType;
	private long typeUsed;

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public long getTypeUsed() {
		return typeUsed;
	}

	public void setTypeUsed(long typeUsed) {
		this.typeUsed = typeUsed;
	}
}
