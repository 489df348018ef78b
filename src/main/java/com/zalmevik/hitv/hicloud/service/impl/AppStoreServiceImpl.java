/*
 * Wraps each app-store server call in the same steps: log the method name, look up the endpoint
 * name in the SDK info's action map, build a URL, send the request, and let execute run a response
 * parser over the raw text. Reads send their parameters in the query string over GET, while the
 * POST methods build the URL from the action alone and put the parameters in the request body.
 * execute returns a generic AppStoreDataReply, which each method downcasts to its parser's type,
 * or null when execute gives null. A single shared instance is refreshed with new SDK info on
 * later getInstance calls.
 */
package com.zalmevik.hitv.hicloud.service.impl;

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
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.appstore.AlbumListParser;
import com.zalmevik.hitv.hicloud.parser.appstore.AppCategoryListParser;
import com.zalmevik.hitv.hicloud.parser.appstore.AppCommentsListParser;
import com.zalmevik.hitv.hicloud.parser.appstore.AppDetailParser;
import com.zalmevik.hitv.hicloud.parser.appstore.AppGenreListParser;
import com.zalmevik.hitv.hicloud.parser.appstore.AppListParser;
import com.zalmevik.hitv.hicloud.parser.appstore.AppUpgradeInfoListParser;
import com.zalmevik.hitv.hicloud.parser.appstore.AppVersionListParser;
import com.zalmevik.hitv.hicloud.parser.appstore.CommonResultParser;
import com.zalmevik.hitv.hicloud.parser.appstore.HotwordsListParser;
import com.zalmevik.hitv.hicloud.parser.appstore.PartnerListParser;
import com.zalmevik.hitv.hicloud.parser.appstore.RecommendedListParser;
import com.zalmevik.hitv.hicloud.service.AppStoreService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;

public class AppStoreServiceImpl extends AppStoreService {

	/**
	 * Not volatile; the shown code reads and writes it only inside the synchronized getInstance.
	 */
	private static AppStoreService service = null;

	protected AppStoreServiceImpl(HiSDKInfo info) {
		super(info);
	}

	/**
	 * Being static synchronized, the method already holds the class lock, and the inner block
	 * takes the same lock again, which Java allows. The first caller's info creates the instance;
	 * later callers' info goes to refresh.
	 */
	public static synchronized AppStoreService getInstance(HiSDKInfo info) {
		if (service == null) {
			synchronized (AppStoreServiceImpl.class) {
				if (service == null) {
					service = new AppStoreServiceImpl(info);
				}
			}
		} else {
			service.refresh(info);
		}
		return service;
	}

	@Override
	public AppListReply getSearchResults(HashMap<String, String> params) {
		Log.d("sdk_method", "getSearchResults");
		String rawStr = HttpHandler.httpPostString(
				assembleUrl(getHiSDKInfo().getActions().get("AppSearchList")), getEncode(),
				params);
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppListParser(), rawStr);
		// When execute returns null, null is returned. The cast relies on AppListParser producing
		// an AppListReply; any other subtype would throw ClassCastException.
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public AppListReply getRecommendedApps(HashMap<String, String> params) {
		Log.d("sdk_method", "getRecommendedApps");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("AppPromotion"), params), getEncode());
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppListParser(), rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public AppListReply getAppRanks(HashMap<String, String> params) {
		Log.d("sdk_method", "getAppRanks");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("AppTopdown"), params), getEncode());
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppListParser(), rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public AppListReply getNewarrivalApps(HashMap<String, String> params) {
		Log.d("sdk_method", "getNewarrivalApps");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("AppNewArrival"), params), getEncode());
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppListParser(), rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public AppListReply getRelatedApps(HashMap<String, String> params) {
		Log.d("sdk_method", "getRelatedApps");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("GetRelatedApp"), params), getEncode());
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppListParser(), rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public CommonResultReply gradeApp(HashMap<String, String> params) {
		Log.d("sdk_method", "gradeApp");
		String rawStr = HttpHandler.httpPostString(
				assembleUrl(getHiSDKInfo().getActions().get("GradeLevel")), getEncode(),
				params);
		CommonResultReply detail = null;
		AppStoreDataReply reply = execute(new CommonResultParser(), rawStr);
		if (reply != null) {
			detail = (CommonResultReply) reply;
			// An empty result from the server is replaced with "1", so whenever a reply exists the
			// caller sees a non-empty result.
			if (SDKUtil.isEmpty(detail.getResult())) {
				detail.setResult("1");
			}
		}
		return detail;
	}

	@Override
	public CommonResultReply commentApp(HashMap<String, String> params) {
		Log.d("sdk_method", "commentApp");
		String rawStr = HttpHandler.httpPostString(
				assembleUrl(getHiSDKInfo().getActions().get("Comments")),
				getEncode(), params);
		CommonResultReply detail = null;
		AppStoreDataReply reply = execute(new CommonResultParser(), rawStr);
		if (reply != null) {
			detail = (CommonResultReply) reply;
			if (SDKUtil.isEmpty(detail.getResult())) {
				detail.setResult("1");
			}
		}
		return detail;
	}

	@Override
	public AppCommentsListReply getAppComments(HashMap<String, String> params) {
		Log.d("sdk_method", "getAppComments");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("FetchComments"), params), getEncode());
		AppCommentsListReply detail = null;
		AppStoreDataReply reply = execute(new AppCommentsListParser(), rawStr);
		if (reply != null) {
			detail = (AppCommentsListReply) reply;
		}
		return detail;
	}

	@Override
	public AppCategoryListReply getAppCategories(HashMap<String, String> params) {
		Log.d("sdk_method", "getAppCategories");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("AppCategory"), params), getEncode());
		AppCategoryListReply detail = null;
		AppStoreDataReply reply = execute(new AppCategoryListParser(), rawStr);
		if (reply != null) {
			detail = (AppCategoryListReply) reply;
		}
		return detail;
	}

	@Override
	public AppListReply getAppCategoryContent(HashMap<String, String> params) {
		Log.d("sdk_method", "getAppCategoryContent");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("AppCatContent"), params), getEncode());
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppListParser(), rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public CommonResultReply getAppCategoryContentAmount(
			HashMap<String, String> params) {
		Log.d("sdk_method", "getAppCategoryContentAmount");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("AppCatContentTotal"), params), getEncode());
		CommonResultReply detail = null;
		AppStoreDataReply reply = execute(new CommonResultParser(), rawStr);
		if (reply != null) {
			detail = (CommonResultReply) reply;
		}
		return detail;
	}

	@Override
	public AppDetailReply getAppDetailInfo(HashMap<String, String> params) {
		Log.d("sdk_method", "getAppDetailInfo");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("AppInfo"), params), getEncode());
		AppDetailReply detail = null;
		AppStoreDataReply reply = execute(new AppDetailParser(), rawStr);
		if (reply != null) {
			detail = (AppDetailReply) reply;
		}
		return detail;
	}

	@Override
	public AppListReply getAppLatestVersions(HashMap<String, String> params) {
		Log.d("sdk_method", "getAppLatestVersions");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("AppVersionInfo"), params), getEncode());
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppVersionListParser(), rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public CommonResultReply orderApp(HashMap<String, String> params) {
		Log.d("sdk_method", "orderApp");
		String rawStr = HttpHandler.httpPostString(
				assembleUrl(
						"https://",
						(String) getHiSDKInfo().getActions().get("OrderApp"),
						null), getEncode(), params);
		CommonResultReply detail = null;
		AppStoreDataReply reply = execute(new CommonResultParser(), rawStr);
		if (reply != null) {
			detail = (CommonResultReply) reply;
		}
		return detail;
	}

	@Override
	public CommonResultReply checkPaymentPassword(HashMap<String, String> params) {
		Log.d("sdk_method", "checkPaymentPassword");
		// convertflag marks params whose password was already encrypted, so passing the same map
		// again, for example on a retry, does not encrypt it twice. The caller's map is changed in
		// place: password is replaced and convertflag=1 is added, and both are sent to the server.
		if (params.get("convertflag") == null) {
			String password = params.get("password");
			password = SDKUtil.encryptData(0, password,
					"YOUR_PAYMENT_KEY");
			params.put("password", password);
			params.put("convertflag", "1");
		}
		String rawStr = HttpHandler.httpPostString(
				assembleUrl((String) getHiSDKInfo().getActions().get("CheckPayMentPassWord")),
				getEncode(), params);
		CommonResultReply detail = null;
		AppStoreDataReply reply = execute(new CommonResultParser(), rawStr);
		if (reply != null) {
			detail = (CommonResultReply) reply;
			// As with gradeApp, an empty result defaults to "1".
			if (SDKUtil.isEmpty(detail.getResult())) {
				detail.setResult("1");
			}
		}
		return detail;
	}

	@Override
	public AppGenreListReply getGenres(HashMap<String, String> params) {
		Log.d("sdk_method", "getGenres");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("GetAllGenres"), params), getEncode());
		AppGenreListReply detail = null;
		AppStoreDataReply reply = execute(new AppGenreListParser(), rawStr);
		if (reply != null) {
			detail = (AppGenreListReply) reply;
		}
		return detail;
	}

	@Override
	public PartnerListReply getPartners(HashMap<String, String> params) {
		Log.d("sdk_method", "getPartners");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("GetParter"), params), getEncode());
		PartnerListReply detail = null;
		AppStoreDataReply reply = execute(new PartnerListParser(), rawStr);
		if (reply != null) {
			detail = (PartnerListReply) reply;
		}
		return detail;
	}

	@Override
	public CommonResultReply getCustomerGrade(HashMap<String, String> params) {
		Log.d("sdk_method", "getCustomerGrade");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("FetchGradeLevel"), params), getEncode());
		CommonResultReply detail = null;
		AppStoreDataReply reply = execute(new CommonResultParser(), rawStr);
		if (reply != null) {
			detail = (CommonResultReply) reply;
			if (SDKUtil.isEmpty(detail.getResult())) {
				detail.setResult("1");
			}
		}
		return detail;
	}

	@Override
	public AppListReply getAppInfoByPackageName(HashMap<String, String> params) {
		Log.d("sdk_method", "getAppInfoByPackageName");
		String rawStr = HttpHandler.httpPostString(
				assembleUrl(getHiSDKInfo().getActions().get("GetAppPackageInfo")),
				getEncode(), params);
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppUpgradeInfoListParser(),
				rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public RecommendedListReply getRecommendedList(HashMap<String, String> params) {
		Log.d("sdk_method", "getRecommendedList");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("GetAppMixedPromotionList"), params), getEncode());
		RecommendedListReply detail = null;
		AppStoreDataReply reply = execute(new RecommendedListParser(), rawStr);
		if (reply != null) {
			detail = (RecommendedListReply) reply;
		}
		return detail;
	}

	@Override
	public AppCategoryListReply getAlbumList(HashMap<String, String> params) {
		Log.d("sdk_method", "getAlbumList");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("GetAppTopicList"), params), getEncode());
		AppCategoryListReply detail = null;
		AppStoreDataReply reply = execute(new AlbumListParser(), rawStr);
		if (reply != null) {
			detail = (AppCategoryListReply) reply;
		}
		return detail;
	}

	@Override
	public AppListReply getAlbumContent(HashMap<String, String> params) {
		Log.d("sdk_method", "getAlbumContent");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("GetAppTopicContent"), params), getEncode());
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppListParser(), rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public HotwordsListReply getHotWords(HashMap<String, String> params) {
		Log.d("sdk_method", "getHotWords");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("GetHotSearchKey"), params), getEncode());
		HotwordsListReply detail = null;
		AppStoreDataReply reply = execute(new HotwordsListParser(), rawStr);
		if (reply != null) {
			detail = (HotwordsListReply) reply;
		}
		return detail;
	}

	@Override
	public AppListReply getPresetApps(HashMap<String, String> params) {
		Log.d("sdk_method", "getPresetApps");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("GetAppPreset"), params), getEncode());
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppListParser(), rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public AppListReply getAppUpgradeInfoByPackageName(
			HashMap<String, String> params) {
		Log.d("sdk_method", "getAppUpgradeInfoByPackageName");
		String rawStr = HttpHandler.httpPostString(
				assembleUrl(getHiSDKInfo().getActions().get("GetAppDlURL")),
				getEncode(), params);
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppListParser(), rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public AppListReply getAppInfoFromWeb(HashMap<String, String> params) {
		Log.d("sdk_method", "getAppInfoFromWeb");
		String rawStr = HttpHandler.httpGetString(
				assembleUrl(getHiSDKInfo().getActions().get("GetAppInfoFromWeb"), params), getEncode());
		AppListReply detail = null;
		AppStoreDataReply reply = execute(new AppListParser(), rawStr);
		if (reply != null) {
			detail = (AppListReply) reply;
		}
		return detail;
	}

	@Override
	public CommonResultReply reportInstallResult(HashMap<String, String> params) {
		Log.d("sdk_method", "reportInstallResult");
		String rawStr = HttpHandler.httpPostString(
				assembleUrl(getHiSDKInfo().getActions().get("GetOperationOfAppFromWeb")),
				getEncode(), params);
		CommonResultReply detail = null;
		AppStoreDataReply reply = execute(new CommonResultParser(), rawStr);
		if (reply != null) {
			detail = (CommonResultReply) reply;
			if (SDKUtil.isEmpty(detail.getResult())) {
				detail.setResult("1");
			}
		}
		return detail;
	}
}
