/*
 * Account, billing, payment, phone and blog-binding calls to a remote gateway, served by one
 * lazily created singleton built around a HiSDKInfo. Most operations have a convenience overload
 * that packs its arguments into a HashMap and hands it to a map overload. The map overload falls
 * back to the token stored in HiSDKInfo when the map has none, stamps the shared request fields
 * through setSystemParameters, builds a URL with one of the assembleUrl variants, and sends a GET
 * or POST through HttpHandler. The XML answer goes to the matching AccountParser method; an
 * IOException from parsing is printed and the method returns null. Sign-on alone sends a signature
 * mixed from MD5 digests of the password, login name and timestamp instead of the password.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.BalanceReply;
import com.zalmevik.hitv.hicloud.bean.account.BillDetailReply;
import com.zalmevik.hitv.hicloud.bean.account.BillListReply;
import com.zalmevik.hitv.hicloud.bean.account.BillReply;
import com.zalmevik.hitv.hicloud.bean.account.BlogStatusReply;
import com.zalmevik.hitv.hicloud.bean.account.ChargeListReply;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.GetUriReply;
import com.zalmevik.hitv.hicloud.bean.account.OrderPasswordStatus;
import com.zalmevik.hitv.hicloud.bean.account.PhoneListReply;
import com.zalmevik.hitv.hicloud.bean.account.PicList;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.AccountParser;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.util.AESUtil;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Map overloads write into the map they are given (token, request fields, encrypted or converted
 * values, removed password), so a caller that reuses one map across calls carries those entries
 * into the next request.
 */
public class HiCloudAccountServiceImpl extends HiCloudAccountService {

	/**
	 * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
	 * constructed object.
	 */
	private static volatile HiCloudAccountService service = null;
	/**
	 * Key and IV passed to every AESUtil.Encrypt call in this class: the app secret in appAuth,
	 * and the password and email in register.
	 */
	private static String AES_KEY = "YOUR_AES_KEY_16B";
	private static String AES_IV = "YOUR_AES_IV_16BY";
	/**
	 * Map key under which the access token travels; the map overloads read this key to decide
	 * whether to fall back to the token held by HiSDKInfo.
	 */
	private static String TOKEN = "accessToken";

	/**
	 * Protected so instances come from getInstance; the HiSDKInfo given here supplies the token,
	 * domain name and language id read throughout the class.
	 */
	protected HiCloudAccountServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * Double-checked locking: only the first call creates the instance, so the hiSDKInfo argument
	 * of any later call is ignored and the object built from the first one is returned.
	 */
	public static HiCloudAccountService getInstance(HiSDKInfo hiSDKInfo) {
		if (service == null) {
			synchronized (HiCloudAccountServiceImpl.class) {
				if (service == null) {
					service = new HiCloudAccountServiceImpl(hiSDKInfo);
				}
			}
		}

		return service;
	}

	@Override
	public AppCodeReply appAuth(String appKey, String appSecret) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appKey", appKey);
		map.put("appSecret", appSecret);
		return this.appAuth(map);
	}

	/**
	 * The app secret is AES-encrypted and written back into the caller's map before the request
	 * fields are added, so the map ends up holding the ciphertext. The POST to aaa/app_signon
	 * passes false as the last httpPostString argument, as register, signon, refreshToken and
	 * appPay do.
	 */
	@Override
	public AppCodeReply appAuth(HashMap<String, String> map) {
		String url = null;
		AppCodeReply reply = null;
		String secret = map.get("appSecret");
		AESUtil util = new AESUtil();
		secret = util.Encrypt(secret, AES_KEY, AES_IV);
		map.put("appSecret", secret);
		setSystemParameters(map);
		url = this.assembleUrl("aaa/app_signon");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map, false);
		try {
			reply = AccountParser.parseAppAuth(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public SignonReplyInfo register(String appCode, String deviceId,
			String loginName, String password, String email) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appCode", appCode);
		map.put("loginName", loginName);
		map.put("password", password);
		map.put("email", email);
		map.put("deviceId", deviceId);
		return this.register(map);
	}

	/**
	 * Request fields are stamped first, then a subscriberType is derived from the device id, and
	 * the password and email are replaced by their AES ciphertext before the POST to
	 * cam/user/register.
	 */
	@Override
	public SignonReplyInfo register(HashMap<String, String> map) {
		String url = null;
		SignonReplyInfo reply = null;
		setSystemParameters(map);
		String deviceId = map.get("deviceId");
		String password = map.get("password");
		String email = map.get("email");
		AESUtil aesUtil = new AESUtil();
		String type = getSubscriberType(deviceId);
		map.put("subscriberType", type);
		password = aesUtil.Encrypt(password, AES_KEY, AES_IV);
		map.put("password", password);
		email = aesUtil.Encrypt(email, AES_KEY, AES_IV);
		map.put("email", email);
		url = this.assembleUrl("cam/user/register");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map, false);
		try {
			reply = AccountParser.parseSignon(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * Maps characters 3 to 5 (zero-based, end exclusive) of the device id to a subscriber type
	 * code. Null ids, short ids and unlisted segments give "99". Example: "ABC006XYZ" has segment
	 * "006" and gives "6"; segment "003" gives "9", not "3".
	 */
	private String getSubscriberType(String deviceId) {
		String type = "99";
		// The test is length > 6, so an id of exactly six characters, whose segment at 3..5 would
		// exist, still ends with "99".
		if (null != deviceId && deviceId.length() > 6) {
			String t = deviceId.substring(3, 6);
			if ("006".equalsIgnoreCase(t)) {
				type = "6";
			} else if ("007".equalsIgnoreCase(t)) {
				type = "7";
			} else if ("008".equalsIgnoreCase(t)) {
				type = "8";
			} else if ("003".equalsIgnoreCase(t)) {
				type = "9";
			} else if ("010".equalsIgnoreCase(t)) {
				type = "10";
			} else {
				type = "99";
			}
		}
		return type;
	}

	@Override
	public SignonReplyInfo signon(String appCode, String deviceId,
			String loginName, String password) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appCode", appCode);
		map.put("loginName", loginName);
		map.put("password", password);
		map.put("deviceId", deviceId);
		return this.signon(map);
	}

	/**
	 * Sign-on without sending the password: a signature derived from loginName, the timeStamp and
	 * the password is posted to aaa/signon together with a serviceType taken from the device id.
	 */
	@Override
	public SignonReplyInfo signon(HashMap<String, String> map) {
		String url = null;
		SignonReplyInfo reply = null;
		// setSystemParameters must run before the timeStamp read below, because that value is
		// mixed into the signature; without it the read gives null and getSignOnSignature returns
		// an empty string.
		setSystemParameters(map);
		String deviceId = map.get("deviceId");
		String loginName = map.get("loginName");
		String password = map.get("password");
		String term_times = map.get("timeStamp");
		String signature = getSignOnSignature(loginName, term_times, password);
		map.put("signature", signature);
		// The clear password is dropped after signing, so only the signature is posted; the
		// caller's map loses its password entry.
		map.remove("password");
		// The same device-id rule used by register fills serviceType here.
		String type = getSubscriberType(deviceId);
		map.put("serviceType", type);
		map.put("signonType", "0");
		url = this.assembleUrl("aaa/signon");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map, false);
		try {
			reply = AccountParser.parseSignon(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo validateUserName(String token, String userName) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("loginName", userName);
		return this.validateUserName(map);
	}

	/**
	 * Token fallback: a missing or null accessToken entry is replaced by the HiSDKInfo token. The
	 * convenience overload stores its argument even when null, so passing a null token there also
	 * reaches this fallback. The check tests null only, so an empty string is sent as is.
	 */
	@Override
	public ReplyInfo validateUserName(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		// All map entries, including the request fields just added, are URL-encoded into the query
		// string of this GET.
		url = this.assembleUrl("cam/user/validate_loginName", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo validateEmail(String token, String email) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("email", email);
		return this.validateEmail(map);
	}

	/**
	 * Same token fallback and GET query pattern as validateUserName, aimed at validate_email.
	 */
	@Override
	public ReplyInfo validateEmail(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/user/validate_email", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo validateNickName(String token, String nickName) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("nickName", nickName);
		return this.validateNickName(map);
	}

	/**
	 * Same pattern again, aimed at validate_nickname with the nickName entry.
	 */
	@Override
	public ReplyInfo validateNickName(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/user/validate_nickname", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo findPassword(String token, String loginName, String email) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("loginName", loginName);
		map.put("email", email);
		return this.findPassword(map);
	}

	/**
	 * Unlike the validate calls, the map is posted as a form body to the https variant of
	 * assembleUrl, whose host is fixed rather than read from HiSDKInfo.
	 */
	@Override
	public ReplyInfo findPassword(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/user/retrieve_pin", true);
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo modifyPassword(String token, String oldPassword,
			String newPassword) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("oldPwd", oldPassword);
		map.put("newPwd", newPassword);
		return this.modifyPassword(map);
	}

	/**
	 * Forces type to "1" after the token fallback, overwriting any caller value.
	 * modifyOrderPassword posts to the same cam/user/change_pwd action but keeps the caller's type
	 * and uses the plain http URL.
	 */
	@Override
	public ReplyInfo modifyPassword(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		map.put("type", "1");
		setSystemParameters(map);
		url = this.assembleUrl("cam/user/change_pwd", true);
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * Builds its own map around the given token with no null fallback; the reply is parsed with
	 * the same parser as sign-on.
	 */
	@Override
	public SignonReplyInfo refreshToken(String token) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		setSystemParameters(map);
		String url = this.assembleUrl("aaa/refresh_token");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map, false);
		SignonReplyInfo reply = null;
		try {
			reply = AccountParser.parseSignon(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * Refreshes the token currently held in HiSDKInfo by passing it to the overload above.
	 */
	@Override
	public SignonReplyInfo refreshToken() {
		String token = this.getHiSDKInfo().getToken();
		return this.refreshToken(token);
	}

	/**
	 * Posts through the four-argument httpPostString with the flag false, while the map overload
	 * below uses the three-argument form, so the two logout paths do not send the same way.
	 */
	@Override
	public ReplyInfo logout(String token, String deviceId) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("deviceId", deviceId);
		setSystemParameters(map);
		String url = this.assembleUrl("aaa/logout");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map, false);
		ReplyInfo reply = null;
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * No deviceId is added here; only the caller's entries plus the token and request fields are
	 * posted.
	 */
	@Override
	public ReplyInfo logout(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("aaa/logout");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * GET of cam/user/get_customer_pics with only the token and request fields in the query.
	 */
	@Override
	public PicList getCustomerPicList(String token) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		setSystemParameters(map);
		String url = this.assembleUrl("cam/user/get_customer_pics", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		PicList reply = null;
		try {
			reply = AccountParser.parseGetCustomerPicList(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public PicList getCustomerPicList() {
		String token = this.getHiSDKInfo().getToken();
		return this.getCustomerPicList(token);
	}

	/**
	 * queryType is fixed at "0"; the map is local to this call, so nothing is written into a
	 * caller's data.
	 */
	@Override
	public CustomerInfo getCustomerInfo(String token) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("queryType", "0");
		setSystemParameters(map);
		String url = this.assembleUrl("cam/user/get_customer_info", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		CustomerInfo reply = null;
		try {
			reply = AccountParser.parseGetCustomerInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public CustomerInfo getCustomerInfo() {
		String token = this.getHiSDKInfo().getToken();
		return this.getCustomerInfo(token);
	}

	/**
	 * Only a map overload exists: the caller chooses which profile fields to send, and this method
	 * adds the token fallback and request fields before the https POST.
	 */
	@Override
	public ReplyInfo updateCustomerInfo(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/user/update_customer", true);
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BillReply phoneCardDeposit(String token, String cardNumber,
			String cardPwd, double amount) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("cardNumber", cardNumber);
		map.put("cardPwd", cardPwd);
		// Concatenation uses Double.toString, so 12.5 travels as "12.5" and large values such as
		// 1.0E7 as "1.0E7"; parseDouble in the map overload accepts both forms.
		map.put("amount", amount + "");
		return this.phoneCardDeposit(map);
	}

	@Override
	public BillReply phoneCardDeposit(HashMap<String, String> map) {
		String url = null;
		BillReply reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		// 支付金额转换为单位为厘的长整型
		String amount = map.get("amount");
		// amount arrives as a decimal string and becomes an integer count of thousandths;
		// longValue truncates toward zero, so "12.5" becomes 12500 and "0.0015" becomes 1. A
		// non-numeric value makes parseDouble throw NumberFormatException, which is not caught
		// here. A missing amount is left out of the request.
		if (null != amount) {
			amount = new Double(Double.parseDouble(amount) * 1000).longValue()
					+ "";
			map.put("amount", amount);
		}

		url = this.assembleUrl("cam/user/deposit_phone_card", true);
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseCardDeposit(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BillReply bankCardDeposit(String token, String cardNumber,
			String cellPhone, String idCardType, String idNumber, double amount) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("cardNumber", cardNumber);
		map.put("cellPhone", cellPhone);
		map.put("idCardType", idCardType);
		map.put("idNumber", idNumber);
		map.put("amount", amount + "");
		return this.bankCardDeposit(map);
	}

	/**
	 * Same token fallback and amount conversion as phoneCardDeposit, posted to
	 * deposit_phone_speech with the card holder's phone and identity fields, and parsed by the
	 * same parser.
	 */
	@Override
	public BillReply bankCardDeposit(HashMap<String, String> map) {
		String url = null;
		BillReply reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		// 支付金额转换为单位为厘的长整型
		String amount = map.get("amount");
		if (null != amount) {
			amount = new Double(Double.parseDouble(amount) * 1000).longValue()
					+ "";
			map.put("amount", amount);
		}
		url = this.assembleUrl("cam/user/deposit_phone_speech", true);
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseCardDeposit(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ChargeListReply getChargeList(String token, long startDate,
			long endDate, int rechargeType, int offset, int pageSize) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("startDate", new StringBuilder(String.valueOf(startDate))
				.toString());
		map.put("endDate", new StringBuilder(String.valueOf(endDate))
				.toString());
		map.put("rechargeType", new StringBuilder(String.valueOf(rechargeType))
				.toString());
		map.put("offset", new StringBuilder(String.valueOf(offset)).toString());
		map.put("pageSize", new StringBuilder(String.valueOf(pageSize))
				.toString());
		return this.getChargeList(map);
	}

	/**
	 * queryType, processStatus and opType are forced to "0", overriding any caller values, before
	 * the query string is built.
	 */
	@Override
	public ChargeListReply getChargeList(HashMap<String, String> map) {
		String url = null;
		ChargeListReply reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		map.put("queryType", "0");
		map.put("processStatus", "0");
		map.put("opType", "0");
		setSystemParameters(map);
		url = this.assembleUrl("cam/user/get_customer_recharge", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		try {
			reply = AccountParser.parseGetChargeList(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * balanceType is fixed at "2" for this GET; the no-argument overload below supplies the
	 * HiSDKInfo token.
	 */
	@Override
	public BalanceReply getBalance(String token) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("balanceType", "2");
		setSystemParameters(map);
		String url = this.assembleUrl("cam/user/get_balance", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		BalanceReply reply = null;
		try {
			reply = AccountParser.parseGetBalance(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BalanceReply getBalance() {
		String token = this.getHiSDKInfo().getToken();
		return this.getBalance(token);
	}

	/**
	 * GET of cam/user/get_subscription_pin carrying only the token and request fields.
	 */
	@Override
	public OrderPasswordStatus getOrderPasswordStatus(String token) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		setSystemParameters(map);
		String url = this.assembleUrl("cam/user/get_subscription_pin", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		OrderPasswordStatus reply = null;
		try {
			reply = AccountParser.parseOrderPasswordStatus(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public OrderPasswordStatus getOrderPasswordStatus() {
		String token = this.getHiSDKInfo().getToken();
		return this.getOrderPasswordStatus(token);
	}

	@Override
	public ReplyInfo modifyOrderPassword(String token, int type, String oldPwd,
			String newPwd) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("type", new StringBuilder(String.valueOf(type)).toString());
		map.put("oldPwd", oldPwd);
		map.put("newPwd", newPwd);
		return this.modifyOrderPassword(map);
	}

	/**
	 * The type entry comes from the caller here, which is what separates this call from
	 * modifyPassword on the same action.
	 */
	@Override
	public ReplyInfo modifyOrderPassword(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/user/change_pwd");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BillListReply getBillList(String token, long startDate,
			long endDate, int offset, int pageSize) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("startDate", new StringBuilder(String.valueOf(startDate))
				.toString());
		map.put("endDate", new StringBuilder(String.valueOf(endDate))
				.toString());
		map.put("offset", new StringBuilder(String.valueOf(offset)).toString());
		map.put("pageSize", new StringBuilder(String.valueOf(pageSize))
				.toString());
		return this.getBillList(map);
	}

	/**
	 * queryType is forced to "0" over any caller value before the GET to get_bill.
	 */
	@Override
	public BillListReply getBillList(HashMap<String, String> map) {
		String url = null;
		BillListReply reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		map.put("queryType", "0");
		setSystemParameters(map);
		url = this.assembleUrl("cam/user/get_bill", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		try {
			reply = AccountParser.parseGetBillListReply(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BillDetailReply getBillDetail(String token, long billingCycleCode,
			long offset, int pageSize, int accountItemId) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("billingCycleCode", new StringBuilder(
				String.valueOf(billingCycleCode)).toString());
		map.put("offset", new StringBuilder(String.valueOf(offset)).toString());
		map.put("pageSize", new StringBuilder(String.valueOf(pageSize))
				.toString());
		map.put("accountItemId", new StringBuilder(
				String.valueOf(accountItemId)).toString());
		return this.getBillDetail(map);
	}

	/**
	 * queryType is added after setSystemParameters but before assembleUrl, so it still reaches the
	 * query string; what matters is that every entry is in the map before the URL is built.
	 */
	@Override
	public BillDetailReply getBillDetail(HashMap<String, String> map) {
		String url = null;
		BillDetailReply reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		map.put("queryType", "0");
		url = this.assembleUrl("cam/user/get_account_detail", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		try {
			reply = AccountParser.parseGetBillDetailReply(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * No map overload and no token fallback: the date range, objectType and paging go straight
	 * into a GET of get_bill_detail, and the reply shares the parser used by getBillDetail.
	 */
	@Override
	public BillDetailReply getBillDetailByDate(String token, long startDate,
			long endDate, int objectType, int offset, int pageSize) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("startDate", new StringBuilder(String.valueOf(startDate))
				.toString());
		map.put("endDate", new StringBuilder(String.valueOf(endDate))
				.toString());
		map.put("objectType",
				new StringBuilder(String.valueOf(objectType)).toString());
		map.put("offset", new StringBuilder(String.valueOf(offset)).toString());
		map.put("pageSize", new StringBuilder(String.valueOf(pageSize))
				.toString());
		map.put("queryType", "0");
		setSystemParameters(map);
		String url = this.assembleUrl("cam/user/get_bill_detail", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		BillDetailReply reply = null;
		try {
			reply = AccountParser.parseGetBillDetailReply(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * GET of cam/share/get_list; the no-argument overload below supplies the HiSDKInfo token.
	 */
	@Override
	public BlogStatusReply getBlogBindStatus(String token) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		setSystemParameters(map);
		String url = this.assembleUrl("cam/share/get_list", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		BlogStatusReply reply = null;
		try {
			reply = AccountParser.parseGetBlogStatusReply(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BlogStatusReply getBlogBindStatus() {
		String token = this.getHiSDKInfo().getToken();
		return this.getBlogBindStatus(token);
	}

	@Override
	public GetUriReply getUri(String token, int blogId, String callBackPath) {
		// The blog id travels under the key mblogId in getUri, bindBlog and unbindBlog.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("mblogId", new StringBuilder(String.valueOf(blogId)).toString());
		map.put("callBackPath", callBackPath);
		return this.getUri(map);
	}

	/**
	 * Posts the blog id and callBackPath to cam/share/get_uri over plain http and parses the
	 * answer into a GetUriReply.
	 */
	@Override
	public GetUriReply getUri(HashMap<String, String> map) {
		String url = null;
		GetUriReply reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/share/get_uri");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseGetUriReply(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo bindBlog(String token, int blogId, String verifyCode,
			String requestToken, String requestSecret) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("mblogId", new StringBuilder(String.valueOf(blogId)).toString());
		map.put("verifyCode", verifyCode);
		map.put("requestToken", requestToken);
		map.put("requestSecret", requestSecret);
		return this.bindBlog(map);
	}

	/**
	 * Posts the verifyCode, requestToken and requestSecret supplied by the caller to
	 * cam/share/bind over plain http.
	 */
	@Override
	public ReplyInfo bindBlog(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/share/bind");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo unbindBlog(String token, int blogId) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("mblogId", new StringBuilder(String.valueOf(blogId)).toString());
		return this.unbindBlog(map);
	}

	@Override
	public ReplyInfo unbindBlog(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/share/unbind");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo getPhoneCaptcha(String token, String phoneNum,
			int bindType) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("phoneNum", phoneNum);
		map.put("bindType", new StringBuilder(String.valueOf(bindType))
				.toString());
		return this.getPhoneCaptcha(map);
	}

	/**
	 * Phone code request is a GET, so phoneNum and bindType are carried URL-encoded in the query
	 * string.
	 */
	@Override
	public ReplyInfo getPhoneCaptcha(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/mobile/get_mobile_code", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo bindPhoneNumber(String token, String phoneNum,
			String nickName, String checkCode) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("phoneNum", phoneNum);
		map.put("nickName", nickName);
		map.put("checkCode", checkCode);
		return this.bindPhoneNumber(map);
	}

	/**
	 * Posts phoneNum, nickName and checkCode to cam/mobile/bind_mobile over plain http.
	 */
	@Override
	public ReplyInfo bindPhoneNumber(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/mobile/bind_mobile");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo modifyPhoneNumberBind(String token, String oldPhoneNum,
			String newPhoneNum, String nickName, String checkCode) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("oldPhoneNum", oldPhoneNum);
		map.put("newPhoneNum", newPhoneNum);
		map.put("nickName", nickName);
		map.put("checkCode", checkCode);
		return this.modifyPhoneNumberBind(map);
	}

	/**
	 * Posts both the old and new phone numbers with the checkCode to cam/mobile/update_mobile.
	 */
	@Override
	public ReplyInfo modifyPhoneNumberBind(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/mobile/update_mobile");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public PhoneListReply getPhoneNumberList(String token) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		setSystemParameters(map);
		String url = this.assembleUrl("cam/mobile/get_mobile_list", map);
		String xml = HttpHandler.httpGetString(url, "UTF-8");
		PhoneListReply reply = null;
		try {
			reply = AccountParser.parseGPhoneListReply(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public PhoneListReply getPhoneNumberList() {
		String token = this.getHiSDKInfo().getToken();
		return this.getPhoneNumberList(token);
	}

	@Override
	public ReplyInfo unbindPhoneNumber(String token, String phoneNum) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("phoneNum", phoneNum);
		return this.unbindPhoneNumber(map);
	}

	/**
	 * Posts the phone number to the cam/share/unbind_mobile action, not to a cam/mobile action.
	 */
	@Override
	public ReplyInfo unbindPhoneNumber(HashMap<String, String> map) {
		String url = null;
		ReplyInfo reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		setSystemParameters(map);
		url = this.assembleUrl("cam/share/unbind_mobile");
		String xml = HttpHandler.httpPostString(url, "UTF-8", map);
		try {
			reply = AccountParser.parseReplyInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BillReply appPay(String token, String merchantCode, String payId,
			long appId, double amount, String payPassword, String remarks) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(TOKEN, token);
		map.put("merchantCode", merchantCode);
		map.put("payId", payId);
		map.put("appId", new StringBuilder(String.valueOf(appId)).toString());
		// String.valueOf(2.5) gives "2.5", which the map overload turns into 2500.
		map.put("amount", new StringBuilder(String.valueOf(amount)).toString());
		map.put("payPassword", payPassword);
		map.put("remarks", remarks);
		return this.appPay(map);
	}

	/**
	 * Adds moneyType "1" and converts amount like the deposit calls, then posts to aaa/micropay
	 * over the https URL with the flag false. setSystemParameters is not called here, so no
	 * version, timeStamp, format or languageId entries are added.
	 */
	@Override
	public BillReply appPay(HashMap<String, String> map) {
		String url = null;
		BillReply reply = null;
		String token = map.get(TOKEN);
		if (null == token) {
			token = this.getHiSDKInfo().getToken();
			map.put(TOKEN, token);
		}
		map.put("moneyType", "1");
		// 支付金额转换为单位为厘的长整型
		String amount = map.get("amount");
		if (null != amount) {
			amount = new Double(Double.parseDouble(amount) * 1000).longValue()
					+ "";
			map.put("amount", amount);
		}
		url = this.assembleUrl("aaa/micropay", true);
		String xml = HttpHandler.httpPostString(url, "UTF-8", map, false);
		try {
			reply = AccountParser.parseCardDeposit(xml);
		} catch (IOException e) {
			e.printStackTrace();
			// Unlike the other catch blocks, this one returns at once; reply is null at this point
			// either way.
			return null;
		}

		// A parsed reply always leaves with signatureVerified set to "0".
		if (reply != null)

			reply.setSignatureVerified("0");
		return reply;

	}

	/**
	 * Adds version, timeStamp, format and languageId, overwriting caller values under those keys,
	 * and returns the same map. timeStamp is whole seconds: 1234567890123 ms becomes "1234567890".
	 */
	private HashMap<String, String> setSystemParameters(
			HashMap<String, String> map) {
		map.put("version", "1.0");
		long timeStamp = System.currentTimeMillis() / 1000;
		map.put("timeStamp", new StringBuilder(String.valueOf(timeStamp))
				.toString());
		map.put("format", "0");
		String lan = this.getHiSDKInfo().getLanguageId();
		map.put("languageId", lan);
		return map;
	}

	@Override
	public final String assembleUrl(String action) {
		return assembleUrl(action, false);
	}
	
	public final String assembleUrl(String action, boolean https) {
		String url = "";

		if (TextUtils.isEmpty(action)) {
		} else {
			String host=this.getHiSDKInfo().getDomainName();
			if(https==true){
				host="gateway.vendor.example";
			}
			url = "http://"+ host + "/"+ action;			
			if(https==true){
				url="https://"+url.substring(7);
			}
		}
		return url;
	}

	@Override
	protected final String assembleUrl(String action, Map<String, String> map) {
		String url = "";
		String param = "";
		if (TextUtils.isEmpty(action)) {
		} else {
			url += "http://";
			String domain = this.getHiSDKInfo().getDomainName();
			if (!TextUtils.isEmpty(domain)) {
				url += domain;
			} else {
				url += System.getProperty("hicloud.domain", "gateway.vendor.example:8080");
			}
			url += "/" + action + "?";

			for (String key : map.keySet()) {
				// 取出参数数据
				String nameValue = map.get(key);
				try {
					// A null value is sent as an empty parameter, key=, rather than being left
					// out.
					if (null == nameValue) {
						nameValue = "";
					} else {
						// UTF-8 encoding turns spaces into "+" and reserved characters into %XX
						// escapes; if the encoding were rejected, the raw value would be used.
						nameValue = URLEncoder.encode(nameValue, "UTF-8");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				param += key + "=" + nameValue + "&";
			}
			url += param;
		}
		return url;
	}

	/**
	 * Returns "" unless all three inputs are non-empty. Otherwise the 16-byte MD5 of the password
	 * is the key, the 16-byte MD5 of loginName joined directly to the timestamp is the data, and
	 * the 16 mixed bytes are rendered by SDKUtil.byte2string. Example: login "bob" at timeStamp
	 * "1234567890" hashes the string "bob1234567890".
	 */
	private static String getSignOnSignature(String loginName,
			String term_times, String password) {
		String signature = "";
		if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(term_times)
				&& !TextUtils.isEmpty(password)) {
			byte[] cookie2 = md5Encode(password);
			byte[] cookie3 = md5Encode(loginName + term_times);
			byte[] cookie4 = rc4_crypt(cookie2, cookie3);
			signature = SDKUtil.byte2string(cookie4);
		}
		return signature;
	}

	/**
	 * Hashes the bytes of the string in the platform default charset; an empty or null input, or a
	 * runtime without MD5, gives null. The only caller passes non-empty strings, having checked
	 * them first.
	 */
	private static byte[] md5Encode(String pwd) {
		byte[] result = null;
		if (!TextUtils.isEmpty(pwd)) {
			byte[] pwdbytes = pwd.getBytes();
			MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
				md.update(pwdbytes);
				result = md.digest();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Seeds a 256-entry state from pwd, then for each data byte moves x up by one, adds S[x] into
	 * y, and XORs the byte with S[(S[x] + S[y]) % 256]. The state is not changed inside this loop;
	 * data is overwritten in place and the same array is returned.
	 */
	private static byte[] rc4_crypt(byte[] pwd, byte[] data) {
		char[] S = new char[256];
		int x = 0;
		int y = 0;
		// pwd must be non-empty, because rc4_init indexes key[i % Len] and a length of zero would
		// divide by zero; the MD5 key used here is 16 bytes.
		rc4_init(S, pwd, pwd.length);
		for (int i = 0; i < data.length; i++) {
			x = (x + 1) % 256;
			y = (S[x] + y) % 256;
			int t = (S[x] + S[y]) % 256;
			int k = S[t];
			data[i] = (byte) (data[i] ^ k);
		}
		return data;
	}

	/**
	 * Size of the state and scratch arrays in rc4_init, and the modulus for the index j.
	 */
	private static final int S_BOX_LEN = 256;

	/**
	 * Fills S with 0..255, repeats the key cyclically into k, then for i from 0 to 255 swaps S[i]
	 * with S[j], where j adds S[i] and k[i] modulo 256; S stays a permutation of 0..255. A
	 * negative key byte such as -128 widens to char 65408, and 65408 % 256 = 128, so j moves as if
	 * the byte were unsigned.
	 */
	private static void rc4_init(char[] S, byte[] key, int Len) {
		int j = 0;
		int i = 0;
		char[] k = new char[S_BOX_LEN];
		// S为256个数组，k为上面的临时数组
		for (i = 0; i < S_BOX_LEN; i++) {
			S[i] = (char) i;
			k[i] = (char) key[i % Len];
		}
		for (i = 0; i < S_BOX_LEN; i++) {
			j = (S[i] + j + k[i]) % S_BOX_LEN;
			// swap实现密钥初始化
			char tmp = S[i];
			S[i] = S[j];
			S[j] = tmp;
		}
	}

	/**
	 * Adds nothing to the base initialisation and only delegates to it.
	 */
	@Override
	public void init() {
		super.init();
	}

}
