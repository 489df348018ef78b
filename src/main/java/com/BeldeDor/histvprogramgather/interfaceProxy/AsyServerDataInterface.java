/*
 * Signs in to a cloud account service on a background thread, fetches the service list and parses
 * it into the shared static mServiceList. Results reach the caller only as Handler messages: what
 * 1 for success and 2 for failure from the init path, and codes 11 to 21 from the data requests.
 * Those data requests carry the reply under "relValus" and the request key under "requestKey". The
 * get...Data methods run on the caller's thread and read the static serviceTV and mServiceList, so
 * init must have succeeded first. Because these fields are static, every instance sees the last
 * successful init.
 */
package com.BeldeDor.histvprogramgather.interfaceProxy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.BeldeDor.histvprogramgather.model.ServiceListInfo;
import com.BeldeDor.histvprogramgather.xml.XmlConverterServiceList;
import com.BeldeDor.util.Log;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.ChcaService;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

public class AsyServerDataInterface
{
	private final static String TAG = "AsyServerDataInterface";
	
	/**
	 * Stays null until a successful signon builds it, and is replaced on each later success; every
	 * instance and every data request goes through it.
	 */
	private static ChcaService serviceTV = null;
	/**
	 * Starts as an empty ServiceListInfo and is replaced only by createServivceListDataFromXml; it
	 * supplies the action and ListKey values each request sends.
	 */
	private static ServiceListInfo mServiceList = new ServiceListInfo();
	/**
	 * Holds the token from the last successful signon; it is set into the HiSDKInfo before the
	 * ChcaService is built.
	 */
	private static String token;
	private XmlConverterServiceList mXmlServiceList = null;
	/**
	 * Called by init instead of parsing when the TYPE entry is not "init"; if it is null, that
	 * path sends no message at all.
	 */
	private OnInitFinished mListener;
	
	public void setOnInitFinished(OnInitFinished listener){
		mListener = listener;
	}
	
	/**
	 * The arguments are copied into finals so the anonymous thread can capture them. The method
	 * returns at once, and the outcome arrives later as a message on the handler's thread.
	 */
	public void initEPGServer(Context mContext, Handler mHandler, Map<String, String> parameter)
	{
		final Handler handler = mHandler;
		final Map<String, String> hashMap = parameter;
		final Context context = mContext;
		
		Thread thread = new Thread()
		{
			public void run() 
			{
				// Runs the blocking network calls off the caller's thread.
				init(context, handler, hashMap);
			}
		};
        thread.start();
	}
	
	/**
	 * Three steps in a fixed order: appAuth yields an app code, signon trades it for a token, and
	 * the token builds the shared ChcaService. An exception in any step, a non-zero reply or a
	 * null result sends what 2.
	 */
	public void init(Context context, Handler mHandler, Map<String, String> parameter)
	{
		Log.w(TAG, "init");
		String myAppKey = "YOUR_APP_KEY"; 
		String myAppSecret = "YOUR_APP_SECRET"; 
		String name = "";
		String passwd = ""; 
		
		// The same info object serves the account service here and, once the token is set into it,
		// the ChcaService.
		HiSDKInfo info = new HiSDKInfo();
		HiCloudAccountService service = HiCloudServiceFactory.getHiCloudAccountService(info);
		
		HashMap<String, String> map = new HashMap<String, String>();
		AppCodeReply reply = null;
		
		map.put("appKey", myAppKey);
		map.put("appSecret", myAppSecret);
		
		// Catching Throwable also traps Errors; each failing step sends what 2 and returns, so one
		// call sends at most one failure message.
		try {
			reply = service.appAuth(map);
		} catch (Throwable e) {
			sendMsg(context, mHandler, 2, "", "");
			return ;
		}
		
		Log.i(TAG, "init server function get token11");
		// A reply code of 0 means the app was authenticated; a null reply counts as a failure.
		if (null != reply && 0 == reply.getReply()) 
		{
			
			Log.i(TAG, "init server function get token22");
			HashMap<String, String> hashMap = new HashMap<String, String>();
	
			SignonReplyInfo result = null;
			String deviceId = DeviceConfig.getDeviceId(context);
			String appCode = reply.getCode();
			
			hashMap.put("appCode", appCode);
			hashMap.put("loginName", name);		
			hashMap.put("password", passwd);
			hashMap.put("deviceId", deviceId);
			
	
			Log.i(TAG, "init server function get token33");
			try {
			    
				result = service.signon(hashMap);
			} catch (Throwable e) {
				sendMsg(context, mHandler, 2, "", "");
				return ;
			}
				
			Log.i(TAG, "init server function get token44");
			
			if (result != null) 
			{
				if (0 == result.getReply()) 
				{  
					Log.i(TAG, "init server function get token55");
					
					// The token is kept in the static field so later instances share it.
					token = result.getToken();
					Log.i(TAG, "Token received");
					
					info.setToken(token);
					info.setFilterFlag("1");
					info.setLanguageId("0");
					info.setTimeZone("8");
					info.setTvMode("Hicloud");
					
					// The shared service is rebuilt on each successful init, so requests made
					// afterwards use the new token.
					serviceTV = HiCloudServiceFactory.getChcaService(info);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("servicecode", "CHCA");
					
					Log.i(TAG, "use token to get service factoey");
					
					String relValue = null;
					try {
						relValue = serviceTV.getServiceList(params);
					} catch (Throwable e) {
						sendMsg(context, mHandler, 2, "", "");
						return ;
					}
					
					// A null service list counts as a failure, the same as an exception.
					if (relValue == null) 
					{
						sendMsg(context, mHandler, 2, "", "");
					}
					else
					{
						// When TYPE is "init", the reply is parsed and what 1 or 2 is sent. Any
						// other TYPE, for example "refresh", keeps the old mServiceList and only
						// calls the listener.
						if (parameter.get("TYPE").equals("init"))
							createServivceListDataFromXml(context, relValue, mHandler);
						else if(mListener != null){
							mListener.onFinished();
						}
					
					}
					
				}
				else
				{
					// The error object is read only on a non-zero reply code.
					Log.i(TAG, "ErrorCode>>>" + result.getError().getErrorCode());
					sendMsg(context, mHandler, 2, "", "");
				}
			}
			else
			{
				Log.i(TAG, "result is null");
				sendMsg(context, mHandler, 2, "", "");
			}
		}
		else
		{
			Log.i(TAG, "init server function get token service.appAuth error");
			sendMsg(context, mHandler, 2, "", "");
		}
	}
	
	/**
	 * Replaces the shared mServiceList with the parsed reply. It sends what 1 when the parsed
	 * error code is null and what 2 otherwise. If parsing throws, what 2 is sent and mServiceList
	 * keeps its old value.
	 */
	public void createServivceListDataFromXml(Context context, String rel, Handler mHandler)
	{
		try
		{
			mXmlServiceList = new XmlConverterServiceList();		
			
			// The static field is replaced before the error check, so a reply that carries an
			// error code still replaces the list.
			mServiceList =  mXmlServiceList.converter(rel);			
			  
			Log.i(TAG, "errorCode-----------------=" + mServiceList.geterror_code());
			if ( mServiceList.geterror_code() == null) 
			{
				sendMsg(context, mHandler, 1, "", "");
			}
			else
			{
				sendMsg(context, mHandler, 2, "", "");
			}
			
		}
		catch (Throwable t)
		{
			sendMsg(context, mHandler, 2, "", "");
			return ;
		}
	} 
	
	/**
	 * Every get...Data method below needs a prior successful init, because the action and ListKey
	 * values come from mServiceList and the call goes through serviceTV. A null or empty param map
	 * sends nothing, and so does an exception from the call (getAllThirdChannelData sends a null reply).
	 */
	public void  getChannelListInfoData(Handler HotHandler, Map<String, String> param)
	{
		String relValue = null;
		
		if (param != null && !param.isEmpty()) 
		{
			// The cast requires the caller to pass a HashMap. The action is put into the caller's
			// own map, so the caller sees that entry afterwards.
			HashMap<String, String> params = (HashMap<String, String>) param;
			params.put("action", mServiceList.getGetChannelListInfo());
			try {
				relValue = serviceTV.getChannelListInfo(params);
			} catch (Throwable e) {
				return ;
			}
			
			// Echoes the caller's REQUESTKEY so the receiver can match this reply to its request.
			sendMsg(HotHandler, 13, relValue, param.get("REQUESTKEY"));
		}
	}
	
	public void  getCategoryListData(Handler HotHandler, Map<String, String> param)
	{
		String relValue = null;
		
		if (param != null && !param.isEmpty()) 
		{
			HashMap<String, String> params = (HashMap<String, String>) param;
			
			params.put("action", mServiceList.getGetCategoryList());
			try {
				relValue = serviceTV.getCategoryList(params);
			} catch (Throwable e) {
				return ;
			}
			
			// Unlike the other list requests, this one sends an empty request key.
			sendMsg(HotHandler, 12, relValue, "");
		}
	}
	
	public void  getSearchListData(Handler HotHandler, Map<String, String> param)
	{
		String relValue = null;
		
		if (param != null && !param.isEmpty()) 
		{
			HashMap<String, String> params = (HashMap<String, String>) param;
			
			// Search uses the program-list action, and ListKey selects which list the server
			// returns.
			params.put("action", mServiceList.getGetProgramList());
			params.put("ListKey", mServiceList.getSearchList());
			
			try {
				relValue = serviceTV.getSearchList(params);
			} catch (Throwable e) {
				return; 
			}
			
			sendMsg(HotHandler, 18, relValue, param.get("REQUESTKEY"));
		}
	}
	
	public void  getCategoryContentListData(Handler HotHandler, Map<String, String> param)
	{
		String relValue = null;
		
		if (param != null && !param.isEmpty()) 
		{
			HashMap<String, String> params = (HashMap<String, String>) param;
			
			params.put("action", mServiceList.getGetProgramList());
			params.put("ListKey", mServiceList.getCategoryContentList());
			
			try {
				// Calls the same service method as getPromotionListData; the two differ only in
				// ListKey and in sending what 17 rather than 15.
				relValue = serviceTV.getPromotionList(params);
			} catch (Throwable e) {
				return ;
			}
			
			sendMsg(HotHandler, 17, relValue, param.get("REQUESTKEY"));
		}
	}
	
	public void  getPromotionListData(Handler HotHandler, Map<String, String> param)
	{
		// This is the only request method that logs when the param map is null or empty.
		Log.w(TAG, "getPromotionListData");
			String relValue = null;
		if (param != null && !param.isEmpty()) 
		{
			HashMap<String, String> params = (HashMap<String, String>) param;
			
			params.put("action", mServiceList.getGetProgramList());
			params.put("ListKey", mServiceList.getPromotionList());
			
			try {
				relValue = serviceTV.getPromotionList(params);
			} catch (Throwable e) {
				return  ;
			} 
			 
			sendMsg(HotHandler, 15, relValue, param.get("REQUESTKEY"));
		}
		else
			Log.w(TAG, "param is null");
	}
	
	public void  getTopicContentListData(Handler HotHandler, Map<String, String> param)
	{
		String relValue = null;
		
		if (param != null && !param.isEmpty()) 
		{
			HashMap<String, String> params = (HashMap<String, String>) param;
			
			params.put("action", mServiceList.getGetProgramList());
			params.put("ListKey", mServiceList.getTopicContentList());
			
			try {
				relValue = serviceTV.getTopicContentList(params);
			} catch (Throwable e) {
				return ;
			}
			
			sendMsg(HotHandler, 16, relValue, param.get("REQUESTKEY"));
		}
	}
	
	public void  getDiffChannelProgListData(Handler HotHandler, Map<String, String> param)
	{
		String relValue = null;
		
		if (param != null && !param.isEmpty()) 
		{
			HashMap<String, String> params = (HashMap<String, String>) param;
			
			params.put("action", mServiceList.getGetProgramList());
			params.put("ListKey", mServiceList.getDiffChannelProgList());
			
			try {
				relValue = serviceTV.getDiffChannelProgList(params) ;
			} catch (Throwable e) {
				return ;
			}
			
			sendMsg(HotHandler, 19, relValue, param.get("REQUESTKEY"));
		}
	}
	
	public void  getRelatedChannelProgListData(Handler HotHandler, Map<String, String> param)
	{
		String relValue = null;
		
		if (param != null && !param.isEmpty()) 
		{
			HashMap<String, String> params = (HashMap<String, String>) param;
			
			params.put("action", mServiceList.getGetProgramList());
			params.put("ListKey", mServiceList.getRelatedChannelProgList());
			
			try {
				relValue = serviceTV.getRelatedChannelProgList(params);
			} catch (Throwable e) {
				return ;
			}
			
			sendMsg(HotHandler, 20, relValue, param.get("REQUESTKEY"));
		}
	}
	
	public void  getChannelProgListData(Handler HotHandler, Map<String, String> param)
	{	
		String relValue = null;
		
		if (param != null && !param.isEmpty()) 
		{
			HashMap<String, String> params = (HashMap<String, String>) param;
			
			params.put("action", mServiceList.getGetProgramList());
			params.put("ListKey", mServiceList.getChannelProgList());
			
			try {
				relValue = serviceTV.getChannelProgList(params);
			} catch (Throwable e) {
				return ;
			}
			
			sendMsg(HotHandler, 14, relValue, param.get("REQUESTKEY"));
		}
	}
	
	public void getChannelInfoData(String PROGRAMGID, Handler HotHandler)
	{
		String relValue = null;
		// A fresh map is built here, so this request needs no param check. It goes through
		// getChannelProgList with the detail action and the program id, and sends what 21.
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("action", mServiceList.getGetProgDetailInfo());
		params.put("prog_id", PROGRAMGID);
		
		try {
			relValue = serviceTV.getChannelProgList(params);
		} catch (Throwable e) {
			return;
		}
		
		sendMsg(HotHandler, 21, relValue, "");		
	}
	
	public void getAllThirdChannelData(Handler HotHandler)
	{
		String relValue = null;
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("action", mServiceList.getGetAllThirdChannelInfo());
		
		try {
			relValue = serviceTV.getAllThirdChannelInfo(params);
		} catch (Throwable e) {
			// Unlike the other requests, a failure here still sends what 11, with a null reply, so
			// the receiver always hears back.
			sendMsg(HotHandler, 11, null, "");
			return ;
		}
		
		sendMsg(HotHandler, 11, relValue, "");
	}
	
	
	/**
	 * Sends what 10, with the status under "tokenStatus" in place of "requestKey".
	 */
	public void sendInitmsg(Handler handler, String tokenStatus, String relValus)
	{
		Message msg = new Message();
		msg.what = 10;
		Bundle bundle = new Bundle();
		bundle.putString("tokenStatus", tokenStatus);
		bundle.putString("relValus", relValus);
		msg.setData(bundle);
		
		handler.sendMessage(msg);
	}
	
	/**
	 * The reply string goes under "relValus"; a RequestHandler built with that key reads it back.
	 */
	private void sendMsg(Handler handler, int msgType, String relValus, String requestKey)
	{
		Message msg = new Message();
		msg.what = msgType;
		Bundle bundle = new Bundle();
		bundle.putString("requestKey", requestKey);
		bundle.putString("relValus", relValus);
		msg.setData(bundle);
		
		handler.sendMessage(msg);
	}
	
	/**
	 * Puts the Context in msg.obj, so the receiver of what 1 or 2 gets the Context that init was
	 * given.
	 */
	private void sendMsg(Context context, Handler handler, int msgType, String relValus, String requestKey)
	{
		Message msg = new Message();
		msg.what = msgType;
		msg.obj = context;
		Bundle bundle = new Bundle();
		bundle.putString("requestKey", requestKey);
		bundle.putString("relValus", relValus);
		msg.setData(bundle);
		
		handler.sendMessage(msg);
	}
}
