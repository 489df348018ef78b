/*
 * Mixed counterpart of AdPlayList: BaseInfo's fields plus a list of MixedAdInfoList groups. The
 * list starts empty and is replaced by reference through setPlayList.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MixedAdPlayList extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<MixedAdInfoList> playList = new ArrayList<MixedAdInfoList>();

	public List<MixedAdInfoList> getPlayList() {
		return playList;
	}

	public void setPlayList(List<MixedAdInfoList> playList) {
		this.playList = playList;
	}
}
