/*
 * Declares the upgrade checks for the device and for apps, each callable with typed arguments or
 * with a HashMap of parameters. getService returns what UpgradeServiceImpl.getInstance builds for
 * the HiSDKInfo.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DevUpgradeReply;
import com.zalmevik.hitv.hicloud.service.impl.UpgradeServiceImpl;

import java.util.HashMap;

public abstract class UpgradeService extends HiCloudService {

	protected UpgradeService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	public static UpgradeService getService(HiSDKInfo hiSDKInfo) {
		return UpgradeServiceImpl.getInstance(hiSDKInfo);
	}

	/**
	 * The typed form takes the token, version and type, all as Strings.
	 */
	public abstract DevUpgradeReply checkDevUpgrade(String token, String ver, String type);

	public abstract DevUpgradeReply checkDevUpgrade(HashMap<String, String> params);

	public abstract AppUpgradeReply checkAppUpgrade(String token, String sApp);

	public abstract AppUpgradeReply checkAppUpgrade(HashMap<String, String> params);
}
