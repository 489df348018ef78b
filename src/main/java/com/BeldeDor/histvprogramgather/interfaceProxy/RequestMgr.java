/*
 * Fetches TV program data from a server by request code and turns the XML reply into data for a
 * callback. request shows a loading dialog, then on a new thread reads the "REQUEST" entry of the
 * parameter map. It stores the matching XML converter and asks AsyServerDataInterface to fetch the
 * data for the given Handler. parserMgr later runs that stored converter on the reply, passes the
 * result to the callback and closes the dialog, so it must follow the request whose reply it
 * parses. reRequest re-initialises the EPG server and repeats the request once that finishes.
 */
package com.BeldeDor.histvprogramgather.interfaceProxy;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.BeldeDor.histvprogramgather.util.ActivityManager;
import com.BeldeDor.histvprogramgather.util.AppStatus;
import com.BeldeDor.histvprogramgather.util.LoadingDialog;
import com.BeldeDor.histvprogramgather.xml.XmlConverterBase;
import com.BeldeDor.histvprogramgather.xml.XmlConverterChnnlList;
import com.BeldeDor.histvprogramgather.xml.XmlConverterChnnlProgList;
import com.BeldeDor.histvprogramgather.xml.XmlConverterDiffChnnlProg;
import com.BeldeDor.histvprogramgather.xml.XmlConverterProgCategDetail;
import com.BeldeDor.histvprogramgather.xml.XmlConverterProgCategory;
import com.BeldeDor.histvprogramgather.xml.XmlConverterPromotion;
import com.BeldeDor.histvprogramgather.xml.XmlConverterRelatedChnnlProg;
import com.BeldeDor.histvprogramgather.xml.XmlConverterSearch;
import com.BeldeDor.histvprogramgather.xml.XmlConverterTopicContent;

import java.util.Map;

public class RequestMgr {
	
	/**
	 * Set by the worker thread in request and read by parserMgr; a second request made before the
	 * first reply is parsed replaces it.
	 */
	private XmlConverterBase mXmlConverter = null;

	private AsyServerDataInterface mServerDataInterface = null;
	
	private Context mContext = null;
	
	private String mStrRequest = null;
	
	private LoadingDialog mLoadingDlg = null;
	
	private static final String TAG = "RequestMgr"; 
	
	/**
	 * Codes matched against the integer value of the "REQUEST" parameter. Initialize (-1) has no
	 * case in request, so it falls to default and does nothing.
	 */
	public static class RequestType {
		public static final int Initialize	 = -1;
		//①轮播图
		public static final int Promotion	 = 0;
		//②话题内容
		public static final int TopicContent = 1;
		//③频道更多
		public static final int DiffChnnlProg = 2;
		//④关联频道节目
		public static final int RelatedChnnlProg = 3;
		//⑤分类题材列表
		public static final int CategContent = 4;
		//⑥频道列表
		public static final int ChnnlList	 = 5;
		//⑦频道节目单
		public static final int ChnnlProg	 = 6;
		//⑧搜索
		public static final int Search = 7;
		//⑨分类列表
		public static final int CategList = 8;
		
	}
	
	public RequestMgr(Context context){
		mContext = context;
		mLoadingDlg = new LoadingDialog(context);
		mServerDataInterface = new AsyServerDataInterface();
	}
	
	public void reRequest(final Map<String, String> param, final Handler handler)
	{
		Log.w(TAG, "reRequest");
		param.put("TYPE", "");
		// The listener is registered before initEPGServer starts, so it is in place when
		// initialisation finishes. It reuses the same map, so the repeated request sends TYPE as
		// an empty string.
		mServerDataInterface.setOnInitFinished(new OnInitFinished() {
			
			@Override
			public void onFinished() {
				 request(param,handler);
			}
		});
		mServerDataInterface.initEPGServer(mContext,AppStatus.getServerHandler(), param);
	}
	
	public void request(final Map<String, String> param, final Handler handler){
		
		// The dialog is shown on the caller's thread before the worker starts, and stays up until
		// closeDialog runs, which parserMgr does after parsing.
		loadingDialog();
	
		Thread thread = new Thread() {
			@Override
			public void run() {
				mStrRequest = param.get("REQUEST");
				Log.w(TAG, mStrRequest);
				// parseInt runs on the worker thread; a missing or non-numeric value throws there.
				// "6" selects ChnnlProg, while a code such as "9" reaches default, so no converter
				// is stored and nothing is fetched.
				switch (Integer.parseInt(mStrRequest)) {
					case RequestType.Promotion: {
						mXmlConverter = new XmlConverterPromotion(mContext);
						mServerDataInterface.getPromotionListData(handler, param);
						break;
					}
					case RequestType.TopicContent: {
						mXmlConverter = new XmlConverterTopicContent(mContext);
						mServerDataInterface.getTopicContentListData(handler, param);
						break;
					}
					case RequestType.DiffChnnlProg: {
						mXmlConverter = new XmlConverterDiffChnnlProg(mContext);
						mServerDataInterface.getDiffChannelProgListData(handler, param);
						break;
					}
					case RequestType.RelatedChnnlProg: {
						mXmlConverter = new XmlConverterRelatedChnnlProg(mContext);
						mServerDataInterface.getRelatedChannelProgListData(handler, param);
						break;
					}
					case RequestType.CategContent: {
						mXmlConverter = new XmlConverterProgCategDetail(mContext);
						mServerDataInterface.getCategoryContentListData(handler, param);
						break;
					}
					case RequestType.ChnnlList: {
						mXmlConverter = new XmlConverterChnnlList(mContext);
						mServerDataInterface.getChannelListInfoData(handler, param);
						break;
					}
					case RequestType.ChnnlProg: {
						mXmlConverter = new XmlConverterChnnlProgList(mContext);
						mServerDataInterface.getChannelProgListData(handler, param);
						break;
					}
					
					case RequestType.Search: {
						mXmlConverter = new XmlConverterSearch(mContext);
						mServerDataInterface.getSearchListData(handler, param);
						break;
					}
					
					case RequestType.CategList: {
						mXmlConverter = new XmlConverterProgCategory(mContext);
						mServerDataInterface.getCategoryListData(handler, param);
						break;
					}
					default:
						break;
				}
			}
		};
		thread.start();
	}
	
	
	public void parserMgr(String xmlString, XmlDataCallback callback) {
		// The conversion uses the converter from the most recent request, so xmlString must be the
		// reply to that request type.
		callback.xmlData(mXmlConverter.converter(xmlString));
		closeDialog();
	}
	
	public void loadingDialog()
	{
		mLoadingDlg.loadingDialog();
		ActivityManager.getInstance().setLoadingDialog(mLoadingDlg);
	}
	
	public void closeDialog()
	{
		// Closes whichever dialog ActivityManager currently holds, which may have been registered
		// by another RequestMgr; nothing happens if none is held.
		if (null != ActivityManager.getInstance().getLoadingDialog()) {
			ActivityManager.getInstance().getLoadingDialog().overLoading();
		}
	}


}
