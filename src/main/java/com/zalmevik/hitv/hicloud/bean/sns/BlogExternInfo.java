/*
 * Serializable holder, referenced from BlogInfo, for a collection flag and a source string.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class BlogExternInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 when never set, because it is a primitive int.
	 */
	private int collectionFlag;
	private String comeFrom;

	public int getCollectionFlag() {
		return collectionFlag;
	}

	public void setCollectionFlag(int collectionFlag) {
		this.collectionFlag = collectionFlag;
	}

	public String getComeFrom() {
		return comeFrom;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}
}
