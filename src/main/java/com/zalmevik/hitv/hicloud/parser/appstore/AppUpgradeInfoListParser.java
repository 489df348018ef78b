/*
 * Parses the XML string in the inherited data field into an AppListReply with one AppInfo per
 * AppInfo element, carrying version, release notes, size, update flag, package, price and genres,
 * then stores it in the inherited result field. The loop and its flags work like the app list
 * parser: error elements fill errorInfo, and appCount sets the total and stops parsing at zero.
 * Fields are read only between an AppInfo start tag and its end tag. Closing AppInfos or root ends
 * the loop.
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

public class AppUpgradeInfoListParser extends AppStoreDataParser {
	/**
	 * Matched with equalsIgnoreCase. Here the list count element is appCount and the item element
	 * is AppInfo.
	 */
	final String listTag = "AppInfos",
			nodeTag = "AppInfo",
			numberTag = "appCount",
			appIdTag = "appId",
			appVersionTag = "AppVersion",
			appVersionCodeTag = "appVersionCode",
			appReleasenotesTag = "appReleasenotes",
			appSizeTag = "appSize",
			appUpdateFlagTag = "appUpdateFlag",
			appPackageNameTag="packageName",
			genreTypeTag = "genre_type",
			appGenreTag = "appGenre",
			appPriceTag="AppPrice";
	
	/**
	 * The entry being filled. It is replaced at each AppInfo start tag and added to the reply at
	 * its end tag.
	 */
	AppInfo appInfo;
	AppListReply reply = new AppListReply();
	
	@Override
	public void parse() {
		// Empty input returns the reply with no entries and leaves errorInfo untouched.
		if(SDKUtil.isEmpty(data))
		{
			result=reply;
		}
		else{
			Reader xmlStream = null;
			XmlPullParser parser;
			try
			{
			parser = Xml.newPullParser();
			xmlStream= new StringReader(data);
			parser.setInput(xmlStream);
			int eventType=parser.getEventType();
			// Runs until the end of the document or until endTag is set by a zero count or a
			// closing list or root tag.
			while(eventType!=XmlPullParser.END_DOCUMENT && !endTag){
				temp="";
				String localName;
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						localName = parser.getName();
						if(localName.equalsIgnoreCase("error_code"))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							errorInfo = errorInfo==null?new ErrorInfo():errorInfo;
							errorInfo.setErrorCode(temp);
						}
						else if(localName.equalsIgnoreCase("error_name"))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							errorInfo = errorInfo==null?new ErrorInfo():errorInfo;
							errorInfo.setErrorName(temp);
						}
						else if(localName.equalsIgnoreCase(numberTag))
						{
							// For example, <appCount>0</appCount> sets the total to 0 and ends the
							// loop before any AppInfo element is read.
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp))
							{
								reply.setTotalCount(Integer.parseInt(temp));
							}
							if(reply.getTotalCount()==0)
							{
								endTag = true;
							}
						}
						else if(localName.equalsIgnoreCase(listTag))
						{
							// list wrapper element, nothing to read
						}
						else if(localName.equalsIgnoreCase(nodeTag))
						{
							appInfo = new AppInfo();
							startElementFlag = true;
						}
						// Field names are only checked inside an AppInfo element, so a stray appId
						// outside one is ignored.
						if(startElementFlag)
						{
							if(localName.equalsIgnoreCase(appIdTag))
							{
								temp = parser.nextText();
								if(!SDKUtil.isEmpty(temp))
									appInfo.setId(Long.parseLong(temp));
							}
							else if(localName.equalsIgnoreCase(appVersionTag))
							{
								temp = parser.nextText();
								temp = temp!=null?temp.trim():"";
								appInfo.setVersion(temp);
							}
							else if(localName.equalsIgnoreCase(appVersionCodeTag))
							{
								temp = parser.nextText();
								if(!SDKUtil.isEmpty(temp))
									appInfo.setVersionCode(Integer.parseInt(temp));
							}
							else if(localName.equalsIgnoreCase(appReleasenotesTag))
							{
								temp = parser.nextText();
								temp = temp!=null?temp.trim():"";
								appInfo.setReleasenote(temp);
							}
							else if(localName.equalsIgnoreCase(appSizeTag))
							{
								temp = parser.nextText();
								if(!SDKUtil.isEmpty(temp))
									appInfo.setPackageSize(Long.parseLong(temp));
							}
							else if(localName.equalsIgnoreCase(appUpdateFlagTag))
							{
								// The update flag text is stored as the upgrade type. Empty text
								// leaves the default, and non-numeric text throws into the catch
								// block.
								temp = parser.nextText();
								if(!SDKUtil.isEmpty(temp))
									appInfo.setUpgradeType(Integer.parseInt(temp));
							}
							else if(localName.equalsIgnoreCase(appPackageNameTag))
							{
								temp = parser.nextText();
								temp = temp!=null?temp.trim():"";
								appInfo.setPackageName(temp);
							}
							else if(localName.equalsIgnoreCase(appPriceTag))
							{
								temp = parser.nextText();
								if(!SDKUtil.isEmpty(temp))
									appInfo.setPrice(Long.parseLong(temp));
							}
							else if(localName.equalsIgnoreCase(genreTypeTag)
									|| localName.equalsIgnoreCase(appGenreTag))
							{
								temp = parser.nextText();
								temp = temp!=null?temp.trim():"";
								appInfo.getGenres().add(temp);
							}
						}
						break;
					case XmlPullParser.END_TAG:
						localName = parser.getName();
						if(localName.equalsIgnoreCase(nodeTag))
						{
							// Entries are added only when their closing tag is reached.
							reply.getList().add(appInfo);
							startElementFlag = false;
						}
						else if(localName.equalsIgnoreCase(listTag))
						{
							endTag = true;
						}
						else if(localName.equalsIgnoreCase("root"))
						{
							endTag = true;
						}
						break;
				}
				eventType = parser.next();
			}
			
			} catch (Exception e)
			{
				// The failure is logged and set as the reply's ErrorInfo when the server sent none.
				e.printStackTrace();
				Log.e("DataParser","error in parse data");
				// A server-reported error takes precedence over the generic parse message.
				if (errorInfo == null) {
					errorInfo = new ErrorInfo();
					errorInfo.setErrorName("error in parse data");
				}
			}finally{
				if (xmlStream != null) {
					try {
						xmlStream.close();
					} catch (IOException e) {
						e.printStackTrace();
						Log.e("DataParser","error in parse data");
					}
				}
			}
			// Assigned even after an exception, so entries parsed before the failure are returned
			// alongside errorInfo.
			result=reply;
		}
	}

}
