/*
 * Groups AdInfo entries under one adCode string; AdPlayList holds a list of these groups.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdInfoList implements Serializable {

	private static final long serialVersionUID = 1L;
	private String adCode;
	/**
	 * Created empty, so getAdInfoList returns a usable list until a setter passes null.
	 */
	private List<AdInfo> adInfoList = new ArrayList<AdInfo>();

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public List<AdInfo> getAdInfoList() {
		return adInfoList;
	}

	public void setAdInfoList(List<AdInfo> adInfoList) {
		this.adInfoList = adInfoList;
	}
}
