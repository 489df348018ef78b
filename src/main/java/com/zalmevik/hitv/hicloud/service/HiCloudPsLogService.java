/*
 * Declares the reporting calls of the log service: registration, heartbeats, single and batched
 * behavior reports, app and terminal reports, and fetching a strategy. Every call takes only a
 * HashMap of request parameters. getService returns what HiCloudPsLogServiceImpl.getInstance
 * builds for the HiSDKInfo.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.HeartbeatInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.PsRegisterInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.ReportLogInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.StrategyInfo;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.service.impl.HiCloudPsLogServiceImpl;

import java.util.HashMap;

public abstract class HiCloudPsLogService extends HiCloudService {

	protected HiCloudPsLogService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	public static HiCloudPsLogService getService(HiSDKInfo hiSDKInfo) {
		return HiCloudPsLogServiceImpl.getInstance(hiSDKInfo);
	}

	public abstract PsRegisterInfo psRegister(HashMap<String, String> map);

	public abstract HeartbeatInfo reportHeartbeat(HashMap<String, String> map);

	/**
	 * Behavior, batch behavior and app reports all answer with the storage package's StatusInfo.
	 */
	public abstract StatusInfo reportBehavior(HashMap<String, String> map);

	public abstract StatusInfo reportBatchBehavior(HashMap<String, String> map);

	public abstract StatusInfo reportApp(HashMap<String, String> map);

	public abstract StrategyInfo getStrategy(HashMap<String, String> map);

	public abstract ReportLogInfo reportTerminal(HashMap<String, String> map);
}
