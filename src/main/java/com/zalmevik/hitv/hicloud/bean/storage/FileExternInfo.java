/*
 * Serializable holder, used as FileInfo's extern part, for one share flag kept as a string rather
 * than a boolean.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

public class FileExternInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String shareFlag;

	public String getShareFlag() {
		return shareFlag;
	}

	public void setShareFlag(String shareFlag) {
		this.shareFlag = shareFlag;
	}
}
