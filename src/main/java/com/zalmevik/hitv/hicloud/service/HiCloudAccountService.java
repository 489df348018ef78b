/*
 * Declares the account calls of the cloud: app authorization, registration and sign-on, name and
 * email checks, passwords, tokens and logout, profile data, deposits, balance, charge and bill
 * listings, blog and phone bindings, and app payment. getService returns what
 * HiCloudAccountServiceImpl.getInstance builds for the given HiSDKInfo. Most calls come in pairs,
 * one with typed arguments and one with a HashMap of request parameters. The HiCloudService
 * constructor runs init, so the domain is filled in before any call can be made.
 */
package com.zalmevik.hitv.hicloud.service;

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
import com.zalmevik.hitv.hicloud.service.impl.HiCloudAccountServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;

public abstract class HiCloudAccountService extends HiCloudService {

	protected HiCloudAccountService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * Nothing is cached at this level; whether repeated calls share one instance depends on
	 * HiCloudAccountServiceImpl.getInstance.
	 */
	public static HiCloudAccountService getService(HiSDKInfo hiSDKInfo) {
		return HiCloudAccountServiceImpl.getInstance(hiSDKInfo);
	}

	@Override
	protected void init() {
		if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName())) {
			getHiSDKInfo().setDomainName(System.getProperty("hicloud.domain", "gateway.vendor.example:8080"));
		}
	}

	public abstract AppCodeReply appAuth(String appKey, String appSecret);

	public abstract AppCodeReply appAuth(HashMap<String, String> map);

	/**
	 * Takes an email on top of signon's arguments; both calls return a SignonReplyInfo.
	 */
	public abstract SignonReplyInfo register(String appCode, String deviceId, String loginName, String password, String email);

	public abstract SignonReplyInfo register(HashMap<String, String> map);

	public abstract SignonReplyInfo signon(String appCode, String deviceId, String loginName, String password);

	public abstract SignonReplyInfo signon(HashMap<String, String> map);

	public abstract ReplyInfo validateUserName(String token, String userName);

	public abstract ReplyInfo validateUserName(HashMap<String, String> map);

	public abstract ReplyInfo validateEmail(String token, String email);

	public abstract ReplyInfo validateEmail(HashMap<String, String> map);

	public abstract ReplyInfo validateNickName(String token, String nickName);

	public abstract ReplyInfo validateNickName(HashMap<String, String> map);

	public abstract ReplyInfo findPassword(String token, String loginName, String email);

	public abstract ReplyInfo findPassword(HashMap<String, String> map);

	public abstract ReplyInfo modifyPassword(String token, String oldPassword, String newPassword);

	public abstract ReplyInfo modifyPassword(HashMap<String, String> map);

	/**
	 * Comes in two forms, one taking a token and one taking none. The same holds for the picture
	 * list, customer info, balance, order-password status, blog status and phone list calls.
	 */
	public abstract SignonReplyInfo refreshToken(String token);

	public abstract SignonReplyInfo refreshToken();

	public abstract ReplyInfo logout(String token, String deviceId);

	public abstract ReplyInfo logout(HashMap<String, String> map);

	public abstract PicList getCustomerPicList(String token);

	public abstract PicList getCustomerPicList();

	public abstract CustomerInfo getCustomerInfo(String token);

	public abstract CustomerInfo getCustomerInfo();

	/**
	 * Has only the map form, so the fields to change travel as parameter names and values.
	 */
	public abstract ReplyInfo updateCustomerInfo(HashMap<String, String> map);

	/**
	 * amount is a double here, as in bankCardDeposit and appPay, and each of the three returns a
	 * BillReply.
	 */
	public abstract BillReply phoneCardDeposit(String token, String cardNumber, String cardPwd, double amount);

	public abstract BillReply phoneCardDeposit(HashMap<String, String> map);

	public abstract BillReply bankCardDeposit(String token, String cardNumber, String cellPhone, String idCardType, String idNumber, double amount);

	public abstract BillReply bankCardDeposit(HashMap<String, String> map);

	/**
	 * Paged by offset and pageSize within a span given as long startDate and endDate values.
	 */
	public abstract ChargeListReply getChargeList(String token, long startDate, long endDate, int rechargeType, int offset, int pageSize);

	public abstract ChargeListReply getChargeList(HashMap<String, String> map);

	public abstract BalanceReply getBalance(String token);

	public abstract BalanceReply getBalance();

	public abstract OrderPasswordStatus getOrderPasswordStatus(String token);

	public abstract OrderPasswordStatus getOrderPasswordStatus();

	public abstract ReplyInfo modifyOrderPassword(String token, int type, String oldPwd, String newPwd);

	public abstract ReplyInfo modifyOrderPassword(HashMap<String, String> map);

	public abstract BillListReply getBillList(String token, long startDate, long endDate, int offset, int pageSize);

	public abstract BillListReply getBillList(HashMap<String, String> map);

	/**
	 * Paged like getBillList, except that offset is a long here while pageSize stays an int.
	 */
	public abstract BillDetailReply getBillDetail(String token, long billingCycleCode, long offset, int pageSize, int accountItemId);

	public abstract BillDetailReply getBillDetail(HashMap<String, String> map);

	/**
	 * Unlike its neighbours, this call has no map form, so callers must pass the typed arguments.
	 */
	public abstract BillDetailReply getBillDetailByDate(String token, long startDate, long endDate, int objectType, int offset, int pageSize);

	public abstract BlogStatusReply getBlogBindStatus(String token);

	public abstract BlogStatusReply getBlogBindStatus();

	public abstract GetUriReply getUri(String token, int blogId, String callBackPath);

	public abstract GetUriReply getUri(HashMap<String, String> map);

	public abstract ReplyInfo bindBlog(String token, int blogId, String verifyCode, String requestToken, String requestSecret);

	public abstract ReplyInfo bindBlog(HashMap<String, String> map);

	public abstract ReplyInfo unbindBlog(String token, int blogId);

	public abstract ReplyInfo unbindBlog(HashMap<String, String> map);

	public abstract ReplyInfo getPhoneCaptcha(String token, String phoneNum, int bindType);

	public abstract ReplyInfo getPhoneCaptcha(HashMap<String, String> map);

	public abstract ReplyInfo bindPhoneNumber(String token, String phoneNum, String nickName, String checkCode);

	public abstract ReplyInfo bindPhoneNumber(HashMap<String, String> map);

	public abstract ReplyInfo modifyPhoneNumberBind(String token, String oldPhoneNum, String newPhoneNum, String nickName, String checkCode);

	public abstract ReplyInfo modifyPhoneNumberBind(HashMap<String, String> map);

	public abstract PhoneListReply getPhoneNumberList(String token);

	public abstract PhoneListReply getPhoneNumberList();

	public abstract ReplyInfo unbindPhoneNumber(String token, String phoneNum);

	public abstract ReplyInfo unbindPhoneNumber(HashMap<String, String> map);

	/**
	 * appId is a long while the other identifiers are strings; the map form carries all of them as
	 * strings.
	 */
	public abstract BillReply appPay(String token, String merchantCode, String payId, long appId, double amount, String payPassword, String remarks);

	public abstract BillReply appPay(HashMap<String, String> map);
}
