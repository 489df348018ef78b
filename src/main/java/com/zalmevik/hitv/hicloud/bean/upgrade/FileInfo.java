/*
 * Serializable holder for one file offered in an upgrade: its type, download URL, checksum, name,
 * size and version. Each field is set and read through a plain getter and setter, with no checks.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import java.io.Serializable;

public class FileInfo implements Serializable {

	/**
	 * Kept at 1 so that Java serialization accepts stored instances while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int type;
	private String dowloadUrl;
	private String checkSum;
	private String name;
	/**
	 * An int, so the largest size it can hold is 2147483647.
	 */
	private int size;
	private String version;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDowloadUrl() {
		return dowloadUrl;
	}

	public void setDowloadUrl(String dowloadUrl) {
		this.dowloadUrl = dowloadUrl;
	}

	public String getCheckSum() {
		return checkSum;
	}

	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
