/*
 * Parses the XML string in the inherited data field into an AppListReply that holds one AppInfo
 * per AppList element, and stores it in the inherited result field. One pull-parser loop handles
 * everything: error_code and error_name fill the shared errorInfo, AppNum sets the total count,
 * and the leaf elements inside each AppList are copied onto the current AppInfo. The inherited
 * flags endTag and startElementFlag control the loop. endTag stops the loop early.
 * startElementFlag gates field reading to the inside of an AppList element.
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

public class AppListParser extends AppStoreDataParser {
	
	/**
	 * Element names are compared with equalsIgnoreCase, so the payload's letter case need not
	 * match these constants.
	 */
	final String listTag = "AppLists",
			nodeTag = "AppList",
			numberTag = "AppNum",
			appIdTag = "AppId",
			appGradeTag = "AppGrade",
			appNameTag = "AppName",
			AppPictureUrlTag = "AppPictureUrl",
			appDeveloperTag = "AppDeveloper",
			appCommentsNumTag = "AppCommentsNum",
			appDownloadNumTag = "AppDownloadNum",
			appLastUpdateDateTag = "AppLastUpdateDate",
			appVersionTag = "AppVersion",
			appPriceTag = "AppPrice",
			appPriceItemidTag = "AppPriceItemid",
			appStoretypeTag = "AppStoretype",
			appPackageNameTag = "AppPackageName",
			appRelatedPicTag = "AppRelatedPic",
			appOrderedStatusTag = "AppOrderedStatus",
			appVersionCodeTag = "appVersionCode",
			genreTypeTag = "genre_type",
			appDownLoadUrlTag = "AppDownLoadUrl",
			appGenreTag = "appGenre",
			appSizeTag = "appSize";
	
	/**
	 * Created at each AppList start tag and added to the reply at its end tag. It is null until
	 * the first AppList opens.
	 */
	AppInfo appInfo;
	/**
	 * Built once per parser object, so a second parse call on the same instance adds to the same
	 * list.
	 */
	AppListReply reply = new AppListReply();
	@Override
	public void parse() {
	// Empty input gives the reply unchanged and leaves errorInfo as it was.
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
		// The loop ends at the end of the document or as soon as a branch sets endTag, and
		// everything after that point is ignored.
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
						// nextText returns the element's text and leaves the parser on that
						// element's end tag, so the END_TAG case below never sees closing tags of
						// leaf elements.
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
						// The count text is passed to parseInt untrimmed. For example,
						// <AppNum>12</AppNum> sets 12 and parsing continues, while
						// <AppNum>0</AppNum> sets 0 and stops the loop before any AppList is read.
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
					// This also runs in the same event as the AppList start tag; that name matches
					// no field below, so nothing is read there. Field tags outside an AppList
					// element are skipped.
					if(startElementFlag)
					{
						if(localName.equalsIgnoreCase(appIdTag))
						{
							// Numeric fields skip empty text and keep the AppInfo default. Text
							// that doesn't parse throws NumberFormatException, which ends the
							// whole parse in the catch block, with entries completed earlier
							// already in the reply.
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp))
								appInfo.setId(Long.parseLong(temp));
						}
						else if(localName.equalsIgnoreCase(appGradeTag))
						{
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp))
								appInfo.setGrade(Integer.parseInt(temp));
						}
						else if(localName.equalsIgnoreCase(appNameTag))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							appInfo.setName(temp);
						}
						else if(localName.equalsIgnoreCase(AppPictureUrlTag))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							appInfo.setPictureUrl(temp);
						}
						else if(localName.equalsIgnoreCase(appDeveloperTag))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							appInfo.setDeveloper(temp);
						}
						else if(localName.equalsIgnoreCase(appCommentsNumTag))
						{
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp))
								appInfo.setCommentsNumber(Long.parseLong(temp));
						}
						else if(localName.equalsIgnoreCase(appDownloadNumTag))
						{
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp))
								appInfo.setDownloadNumber(Long.parseLong(temp));
						}
						else if(localName.equalsIgnoreCase(appLastUpdateDateTag))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							appInfo.setLastUpdateDate(temp);
						}
						else if(localName.equalsIgnoreCase(appVersionTag))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							appInfo.setVersion(temp);
						}
						else if(localName.equalsIgnoreCase(appPriceTag))
						{
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp))
								appInfo.setPrice(Long.parseLong(temp));
						}
						else if(localName.equalsIgnoreCase(appPriceItemidTag))
						{
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp))
								appInfo.setPriceItemId(Integer.parseInt(temp));
						}
						else if(localName.equalsIgnoreCase(appOrderedStatusTag))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							appInfo.setOrderdStatus(temp);
						}
						else if(localName.equalsIgnoreCase(appStoretypeTag))
						{
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp))
								appInfo.setStoreType(Integer.parseInt(temp));
						}
						else if(localName.equalsIgnoreCase(appPackageNameTag))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							appInfo.setPackageName(temp);
						}
						else if(localName.equalsIgnoreCase(appRelatedPicTag))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							// Each AppRelatedPic element appends one entry, so screenshots keep
							// document order and duplicates.
							appInfo.getScreenShots().add(temp);
						}
						else if(localName.equalsIgnoreCase(appVersionCodeTag))
						{
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp))
								appInfo.setVersionCode(Integer.parseInt(temp));
						}
						else if(localName.equalsIgnoreCase(genreTypeTag)
								|| localName.equalsIgnoreCase(appGenreTag))
						{
							// Both genre element names feed the same list.
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							appInfo.getGenres().add(temp);
						}
						else if(localName.equalsIgnoreCase(appDownLoadUrlTag))
						{
							temp = parser.nextText();
							temp = temp!=null?temp.trim():"";
							appInfo.setDownloadUrl(temp);
						}
						else if(localName.equalsIgnoreCase(appSizeTag))
						{
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp))
								appInfo.setPackageSize(Long.parseLong(temp));
						}
					}
					break;
				case XmlPullParser.END_TAG:
					localName = parser.getName();
					if(localName.equalsIgnoreCase(nodeTag))
					{
						// An entry is only added at its closing tag, so an entry cut short by an
						// exception is not in the list.
						reply.getList().add(appInfo);
						startElementFlag = false;
					}
					else if(localName.equalsIgnoreCase(listTag))
					{
						// Closing AppLists or root ends the loop without waiting for the end of
						// the document.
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
			// A failure is logged and set as the reply's ErrorInfo when the server sent none.
			e.printStackTrace();
			Log.e("DataParser","error in parse data");
			// An error the server already reported is kept in preference to the generic parse
			// message.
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
		// Set even after an exception, so callers get the partial list together with errorInfo.
		result=reply;
	}
	}

}
