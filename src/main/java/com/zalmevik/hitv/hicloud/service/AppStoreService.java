/*
 * Base for the app-store client. init fills missing connection settings in the shared HiSDKInfo
 * with defaults and builds the path prefix and the fixed query suffix, and assembleUrl joins
 * protocol, host, prefix, action and parameters into a request URL. execute feeds a server reply
 * through an AppStoreDataParser in a fixed order. getServiceList shows the whole path: build the
 * URL, fetch it by HTTP GET, parse the body, then store the returned actions in HiSDKInfo; the
 * other app-store queries are abstract.
 */
package com.zalmevik.hitv.hicloud.service;

import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.appstore.AppCategoryListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppCommentsListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppDetailReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppGenreListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppStoreDataReply;
import com.zalmevik.hitv.hicloud.bean.appstore.CommonResultReply;
import com.zalmevik.hitv.hicloud.bean.appstore.HotwordsListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.PartnerListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.RecommendedListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.ServiceListReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.parser.appstore.ServiceListParser;
import com.zalmevik.hitv.hicloud.service.impl.AppStoreServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AppStoreService extends HiCloudService {

	protected AppStoreService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * Holds "/" plus the configured prefix; it is set by init, so assembleUrl needs init to have
	 * run first.
	 */
	StringBuffer prefixUrl;

	@Override
	protected void init() {
		// Defaults are written back into the shared HiSDKInfo, so every user of that object sees
		// them, and values already set are left as they are.
		if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName())) {
			getHiSDKInfo().setDomainName(System.getProperty("hicloud.domain", "api.appmarket.example:8080"));
		}
		if (SDKUtil.isEmpty(getHiSDKInfo().getPrefix())) {
			getHiSDKInfo().setPrefix("cgi-bin/appstore_index.fcgi?action=");
		}
		if (SDKUtil.isEmpty(getHiSDKInfo().getTvMode())) {
			getHiSDKInfo().setTvMode("HiPad");
		}
		if (SDKUtil.isEmpty(getHiSDKInfo().getOsVersion())) {
			getHiSDKInfo().setOsVersion("2.3");
		}
		if (SDKUtil.isEmpty(getHiSDKInfo().getOsType())) {
			getHiSDKInfo().setOsType("1");
		}
		prefixUrl = new StringBuffer();
		prefixUrl.append("/").append(getHiSDKInfo().getPrefix());
		// Appended to every URL that assembleUrl builds; language, time zone and token are taken
		// as they are, with no defaults.
		StringBuilder defaultParams = new StringBuilder();
		defaultParams.append("&language_id=")
				.append(getHiSDKInfo().getLanguageId()).append("&os_version=")
				.append(getHiSDKInfo().getOsVersion()).append("&os_type=")
				.append(getHiSDKInfo().getOsType()).append("&tv_mode=")
				.append(getHiSDKInfo().getTvMode()).append("&tm_zone=")
				.append(getHiSDKInfo().getTimeZone()).append("&token=")
				.append(getHiSDKInfo().getToken());
		setDefaultParameter(defaultParams);
	}

	protected String assembleUrl(String protocalType, String url,
			Map<String, String> params) {
		// An empty action gives an empty string instead of a URL.
		if (SDKUtil.isEmpty(url)) {
			return "";
		}
		StringBuffer strb = new StringBuffer(protocalType);
		// Only plain http uses the configured domain; any other protocol gets a fixed host with no
		// port.
		if (protocalType.equalsIgnoreCase("http://")) {
			strb.append(getHiSDKInfo().getDomainName());
		} else {
			strb.append("api.appmarket.example");
		}
		strb.append(prefixUrl);
		strb.append(url);
		if (params != null) {
			Iterator<Map.Entry<String, String>> iterator = params.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				strb.append("&").append(entry.getKey()).append("=")
						.append(entry.getValue());
			}
		}
		strb.append(getDefaultParameter());
		return strb.toString();
	}

	@Override
	protected String assembleUrl(String url) {
		return assembleUrl("http://", url, null);
	}

	@Override
	protected String assembleUrl(String url, Map<String, String> params) {
		return assembleUrl("http://", url, params);
	}

	public static AppStoreService getService(HiSDKInfo hiSDKInfo) {
		return AppStoreServiceImpl.getInstance(hiSDKInfo);
	}

	/**
	 * Data and encoding must be set before preParse and parse run; the returned reply is whatever
	 * the parser left in its result.
	 */
	protected AppStoreDataReply execute(AppStoreDataParser appstoreParser,
			String result) {
		appstoreParser.setData(result);
		appstoreParser.setEncode(getEncode());
		appstoreParser.preParse();
		appstoreParser.parse();
		return appstoreParser.getResult();
	}

	public ServiceListReply getServiceList() {
		Log.d("sdk_method", "getServiceList");
		String url = assembleUrl("AppStoreGetServiceList");
		// The raw body goes to the parser unchanged; an empty body makes ServiceListParser return
		// an empty reply.
		String result = HttpHandler.httpGetString(url, getEncode());
		AppStoreDataParser parser = new ServiceListParser();
		AppStoreDataReply appstoreReply = execute(parser, result);
		ServiceListReply reply = null;
		// A null parser result gives a null return.
		if (appstoreReply != null) {
			reply = (ServiceListReply) appstoreReply;
			// Only a status of "0" copies the actions into HiSDKInfo; any other status leaves the
			// stored actions unchanged.
			if (reply.getStatus().equals("0")) {
				getHiSDKInfo().setActions(reply.getActions());
			}
		}
		return reply;
	}

	/**
	 * Each abstract query below takes its request parameters as a string map and is implemented by
	 * the concrete service; the keys each one expects are not fixed here.
	 */
	public abstract PartnerListReply getPartners(HashMap<String, String> params);

	public abstract RecommendedListReply getRecommendedList(
			HashMap<String, String> params);

	public abstract AppListReply getRecommendedApps(HashMap<String, String> params);

	public abstract AppListReply getPresetApps(HashMap<String, String> params);

	public abstract AppListReply getNewarrivalApps(HashMap<String, String> params);

	public abstract HotwordsListReply getHotWords(HashMap<String, String> params);

	public abstract AppListReply getAppInfoFromWeb(HashMap<String, String> params);

	public abstract AppListReply getSearchResults(HashMap<String, String> params);

	public abstract AppCategoryListReply getAppCategories(
			HashMap<String, String> params);

	public abstract AppGenreListReply getGenres(HashMap<String, String> params);

	public abstract AppListReply getAppCategoryContent(
			HashMap<String, String> params);

	public abstract CommonResultReply getAppCategoryContentAmount(
			HashMap<String, String> params);

	public abstract AppCategoryListReply getAlbumList(HashMap<String, String> params);

	public abstract AppListReply getAlbumContent(HashMap<String, String> params);

	public abstract AppDetailReply getAppDetailInfo(
			HashMap<String, String> params);

	public abstract AppCommentsListReply getAppComments(
			HashMap<String, String> params);

	public abstract AppListReply getRelatedApps(HashMap<String, String> params);

	public abstract CommonResultReply commentApp(HashMap<String, String> params);

	public abstract CommonResultReply getCustomerGrade(
			HashMap<String, String> params);

	public abstract CommonResultReply gradeApp(HashMap<String, String> params);

	public abstract CommonResultReply orderApp(HashMap<String, String> params);

	public abstract AppListReply getAppInfoByPackageName(
			HashMap<String, String> params);

	public abstract AppListReply getAppUpgradeInfoByPackageName(
			HashMap<String, String> params);

	public abstract CommonResultReply reportInstallResult(
			HashMap<String, String> params);

	public abstract CommonResultReply checkPaymentPassword(
			HashMap<String, String> params);

	public abstract AppListReply getAppRanks(
			HashMap<String, String> params);
	
	public abstract AppListReply getAppLatestVersions(
			HashMap<String, String> params);
}
