/*
 * Turns an XML reply string into an AppListReply that holds the AppNum total and one AppInfo per
 * AppVersion element, and records any error_code and error_name in the shared error info. parse
 * reads pull-parser events in one pass. An AppVersion start tag opens a fresh AppInfo and sets the
 * element flag, child tags then fill that object, and the matching end tag appends it to the reply
 * list and clears the flag. The loop stops at the list or root end tag, or when the count is zero,
 * and result is set to the reply even after a failure.
 */
package com.zalmevik.hitv.hicloud.parser.appstore;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.appstore.AppListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppInfo;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class AppVersionListParser extends AppStoreDataParser {
	final String listTag = "AppVersions"; 
	/**
	 * nodeTag and appVersionTag hold the same name, so one tag means "open an item" when no item
	 * is open and "version text" inside an item.
	 */
	final String nodeTag = "AppVersion";
	final String numberTag = "AppNum";
	final String appIdTag = "Appid";
	final String appVersionTag = "AppVersion";
	final String appVersionCodeTag = "appVersionCode";
	final String appSizeTag = "AppSize";
	
	/**
	 * Created once in the constructor, so every call to parse appends to the same list.
	 */
	AppListReply reply;
	/**
	 * The item being filled; it is replaced at each item start and appended at its end tag.
	 */
	AppInfo appInfo;
	
	public AppVersionListParser(){
		reply = new AppListReply();
	}
	@Override
	public void parse() {
		Reader reader = null;
		// Empty input sets result to the untouched reply and reads nothing.
		if(SDKUtil.isEmpty(data)){
			result = reply;
		}else{
			try{
				XmlPullParser xmlDoc = Xml.newPullParser();
				reader = new StringReader(data);
				xmlDoc.setInput(reader);
				int eventId = xmlDoc.getEventType();
				String tag;
				while(eventId != xmlDoc.END_DOCUMENT && !endTag){
					temp = "";
					switch(eventId){
					case XmlPullParser.START_TAG:
						tag = xmlDoc.getName();
						if(!(tag.equalsIgnoreCase("root"))){//临时值，可能不存在
							if(tag.equalsIgnoreCase("error_code")){
								temp = xmlDoc.nextText();
								temp = temp != null ? temp.trim() : ""; 
								// Created on first use and then reused, so error_code and
								// error_name land in one ErrorInfo whichever comes first.
								errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
								errorInfo.setErrorCode(temp);
								break;
							}
							if(tag.equalsIgnoreCase("error_name")){
								temp = xmlDoc.nextText();
								temp = temp != null ? temp.trim() : ""; 
								errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
								errorInfo.setErrorName(temp);
								break;
							}
							// The AppNum text is parsed without trimming; a non-number makes
							// parseInt throw and ends the parse in the catch, keeping the items
							// read so far.
							if(tag.equalsIgnoreCase(numberTag)){
								temp = xmlDoc.nextText();
								if(!SDKUtil.isEmpty(temp)){
									reply.setTotalCount(Integer.parseInt(temp));
								}
								// A zero count stops the loop at once, so no items after it are
								// read.
								if(reply.getTotalCount() == 0){//解析结束
									endTag = true;
								}
								break;
							}
							if(!tag.equalsIgnoreCase(listTag)){//临时值，可能不存在
								// Example: for
								// <AppVersion><Appid>7</Appid><AppVersion>1.2</AppVersion></AppVersion>
								// the outer tag opens an item, and the inner tag, seen while the
								// flag is set, skips this branch and is read below as version
								// "1.2".
								if(tag.equalsIgnoreCase(nodeTag) && !startElementFlag){
									appInfo = new AppInfo();
									startElementFlag = true;
									break;
								}
							}
						}
						if(startElementFlag){
							if(tag.equalsIgnoreCase(appIdTag)){
								temp = xmlDoc.nextText();
								if(!SDKUtil.isEmpty(temp)){
									appInfo.setId(Long.parseLong(temp));
								}
								break;
							}
							if(tag.equalsIgnoreCase(appVersionTag)){
								temp = xmlDoc.nextText();
								temp = temp != null ? temp.trim() : ""; 
								appInfo.setVersion(temp);
								break;
							}
							if(tag.equalsIgnoreCase(appVersionCodeTag)){
								temp = xmlDoc.nextText();
								if(!SDKUtil.isEmpty(temp)){
									appInfo.setVersionCode(Integer.parseInt(temp));
								}
								break;
							}
							
							if(tag.equalsIgnoreCase(appSizeTag)){
								temp = xmlDoc.nextText();
								if(!SDKUtil.isEmpty(temp)){
									appInfo.setPackageSize(Long.parseLong(temp));
								}
							}
						}
						break;
					case XmlPullParser.END_TAG:
						tag = xmlDoc.getName();
						if(tag.equalsIgnoreCase(nodeTag)){  
							// nextText consumes the inner AppVersion end tag, so only the outer
							// end tag reaches here and the item is added once.
							reply.getList().add(appInfo);
							startElementFlag = false;
						}else if(tag.equalsIgnoreCase(listTag)){	
							endTag = true;
						}else if(tag.equalsIgnoreCase("root")){
							endTag = true;
						}
						break;
					}//end switch
					eventId = xmlDoc.next();
				}//end while
	        }catch(Exception e) {  
	        	e.printStackTrace();  
	            Log.e("DataParser", "error in parse data");  
			// An error name already read from the reply is kept; only a parse with no such name
			// gets the generic one.
			if (errorInfo == null) {
				errorInfo = new ErrorInfo();
				errorInfo.setErrorName("error in parse data");
			}
	        }finally{
	        	if(reader != null){
	        		try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
						Log.e("DataParser", "error in parse data");  
					}
	        	}
	        }
			// Set after success or failure, so callers get whatever items were collected before an
			// exception.
			result = reply;
		}
	}
	
	

}
