/*
 * Top level of the ad play list: BaseInfo's status and error fields plus a list of AdInfoList
 * groups, each group holding its own AdInfo entries.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdPlayList extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<AdInfoList> playList = new ArrayList<AdInfoList>();

	public List<AdInfoList> getPlayList() {
		return playList;
	}

	public void setPlayList(List<AdInfoList> playList) {
		this.playList = playList;
	}
}
