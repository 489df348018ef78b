/*
 * Extends BaseInfo with total, used and free sizes as longs, plus a list of MemoryInfo entries,
 * one per file type. The three totals are set separately. Nothing checks that used plus free
 * equals total, or that the list's typeUsed values add up to used.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiskUsageInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private long memTotal;
	private long memUsed;
	private long memFree;
	private List<MemoryInfo> memoryInfos = new ArrayList<MemoryInfo>();

	public long getMemTotal() {
		return memTotal;
	}

	public void setMemTotal(long memTotal) {
		this.memTotal = memTotal;
	}

	public long getMemUsed() {
		return memUsed;
	}

	public void setMemUsed(long memUsed) {
		this.memUsed = memUsed;
	}

	public long getMemFree() {
		return memFree;
	}

	public void setMemFree(long memFree) {
		this.memFree = memFree;
	}

	public List<MemoryInfo> getMemoryInfos() {
		return memoryInfos;
	}

	public void setMemoryInfos(List<MemoryInfo> memoryInfos) {
		this.memoryInfos = memoryInfos;
	}
}
