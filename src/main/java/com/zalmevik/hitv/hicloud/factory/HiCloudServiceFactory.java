/*
 * Gives out the SDK's service objects through static getters, one per service. Each takes the
 * common HiSDKInfo built at SDK start-up and hands it to that service class's own static
 * getService, returning whatever that call returns. None of them throws on a missing HiSDKInfo: a
 * null argument skips getService and comes back as null, so callers must build HiSDKInfo first and
 * null-check the service they get. Whether repeated calls share an instance depends on each
 * getService.
 */
package com.zalmevik.hitv.hicloud.factory;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.AdEngineService;
import com.zalmevik.hitv.hicloud.service.AppStoreService;
import com.zalmevik.hitv.hicloud.service.ChcaService;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.service.HiCloudPsLogService;
import com.zalmevik.hitv.hicloud.service.HiCloudSNSService;
import com.zalmevik.hitv.hicloud.service.HiCloudStorageService;
import com.zalmevik.hitv.hicloud.service.LauncherService;
import com.zalmevik.hitv.hicloud.service.SsService;
import com.zalmevik.hitv.hicloud.service.UpgradeService;

/**
 * 业务工厂类
 */
public class HiCloudServiceFactory {

	/**
	 * app store service
	 * 
	 * @param sdkInfo
	 *            sdk初始化时的公共参数
	 * @return AppStoreService 提供获取应用市场数据的方法
	 */
	public static AppStoreService getAppStoreService(HiSDKInfo sdkInfo) {
		// Starting from null is what lets a null sdkInfo reach the return without calling
		// AppStoreService.
		AppStoreService appStoreService = null;
		if (sdkInfo != null) {
			appStoreService = AppStoreService.getService(sdkInfo);
		}
		return appStoreService;
	}

    /**
     * PS日志上报service
     * 
     * @param sdkInfo
     *            sdk初始化时的公共参数
     * @return HiCloudPsLogService 提供数据上报的方法
     */
    public static HiCloudPsLogService getHiCloudPsLogService(HiSDKInfo sdkInfo) {
        // With a null sdkInfo the caller gets null here, not a logging service, and must check
        // before reporting.
        HiCloudPsLogService ps = null;
        if (sdkInfo != null) {
            ps = HiCloudPsLogService.getService(sdkInfo);
        }
        return ps;
    }
    
	/**
	 * sns service
	 * 
	 * @param sdkInfo
	 *            sdk初始化时的公共参数
	 * @return HiCloudSNSService
	 */
	public static HiCloudSNSService getHiCloudSNSService(HiSDKInfo sdkInfo) {
		// Null in, null out; otherwise the SNS service from its own factory method.
		HiCloudSNSService sns = null;
		if (sdkInfo != null) {
			sns = HiCloudSNSService.getService(sdkInfo);
		}
		return sns;
	}

	/**
	 * Hisense Cloud 网盘Service
	 * 
	 * @param sdkInfo
	 *            sdk初始化时的公共参数
	 * @return CloudStorageService 提供常见的网盘操作方法
	 */
	public static HiCloudStorageService getCloudStorageService(
			HiSDKInfo sdkInfo) {
		// Same guard for the cloud storage service: getService only runs with a non-null sdkInfo.
		HiCloudStorageService cs = null;
		if (sdkInfo != null) {
			cs = HiCloudStorageService.getService(sdkInfo);
		}
		return cs;
	}
	
	/**
	 * ChcaService 娱乐中心
	 * 
	 * @param sdkInfo
	 *      		  sdk初始化时的公共参数
	 * @return ChcaService 提供常见的娱乐中心方法
	 */
	public static ChcaService getChcaService(HiSDKInfo sdkInfo) {
		// ChcaService.getService is never called with null; a null sdkInfo returns null.
		ChcaService cs = null;
		if (sdkInfo != null) {
			cs = ChcaService.getService(sdkInfo);
		}
		return cs;
	}
	
	/**
	 * Ss service
	 *
	 * @param sdkInfo
	 * 			sdk初始化时的公共参数
	 * @return SsService
	 */
	public static SsService getSsService(HiSDKInfo sdkInfo){
		// A null sdkInfo leaves ss null and returns it unchanged.
		SsService ss = null;
		if(sdkInfo != null){
			ss = SsService.getService(sdkInfo);
		}
		return ss;
	}
	
	/**
	 * Launcher service getter with the same guard: null sdkInfo gives null, otherwise
	 * LauncherService.getService(sdkInfo).
	 */
	public static LauncherService getLauncherService(HiSDKInfo sdkInfo) {
		LauncherService launcherService = null;
		if (sdkInfo != null) {
			launcherService = LauncherService.getService(sdkInfo);
		}
		return launcherService;
	}
	
	/**
	 * Ad engine service getter; getService runs only when sdkInfo is present.
	 */
	public static AdEngineService getAdEngineService(HiSDKInfo sdkInfo) {
		AdEngineService adEngineService = null;
		if (sdkInfo != null) {
			adEngineService = AdEngineService.getService(sdkInfo);
		}
		return adEngineService;
	}

	/**
	 * Upgrade service getter; returns null for a null sdkInfo.
	 */
	public static UpgradeService getUpgradeService(HiSDKInfo sdkInfo) {
		UpgradeService upgradeService = null;
		if (sdkInfo != null) {
			upgradeService = UpgradeService.getService(sdkInfo);
		}
		return upgradeService;
	}

    /**
     * Account service getter, following the same null-in, null-out rule as the others.
     */
    public static HiCloudAccountService getHiCloudAccountService(HiSDKInfo sdkInfo) {
        HiCloudAccountService accountService = null;
        if (sdkInfo != null) {
            accountService = HiCloudAccountService.getService(sdkInfo);
        }
        return accountService;
    }
}
