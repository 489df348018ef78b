/*
 * Extends BaseInfo with an address and a port, both kept as strings. The port must be parsed
 * before any numeric use, and neither value is checked when set.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class UploaderInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String uploaderIP;
	private String uploaderPort;

	public String getUploaderIP() {
		return uploaderIP;
	}

	public void setUploaderIP(String uploaderIP) {
		this.uploaderIP = uploaderIP;
	}

	public String getUploaderPort() {
		return uploaderPort;
	}

	public void setUploaderPort(String uploaderPort) {
		this.uploaderPort = uploaderPort;
	}
}
