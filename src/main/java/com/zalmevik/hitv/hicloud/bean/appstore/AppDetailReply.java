/*
 * Wraps one AppInfo as data beside AppStoreDataReply's fields; data is null until setData is
 * called.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppInfo;

import java.io.Serializable;

public class AppDetailReply extends AppStoreDataReply implements Serializable {

	private static final long serialVersionUID = 1L;
	private AppInfo data;

	public AppInfo getData() {
		return data;
	}

	public void setData(AppInfo data) {
		this.data = data;
	}
}
