/*
 * Turns an XML app-detail response held in the inherited data string into one AppDetailReply using
 * an Android pull parser. The loop walks events in document order: error_code and error_name fill
 * the inherited errorInfo, an appinfo start tag opens a new AppInfo and raises startElementFlag,
 * and each later leaf tag is matched case-insensitively to one AppInfo field. The closing appinfo
 * tag stores the record in the reply and stops the loop through the inherited endTag. The reply
 * object is created with the parser instance and handed out through result at the end of parse.
 */
package com.zalmevik.hitv.hicloud.parser.appstore;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.appstore.AppDetailReply;
import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppInfo;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class AppDetailParser extends AppStoreDataParser {

	/**
	 * Element that wraps the single app record; its start begins field capture and its end hands
	 * the record to the reply.
	 */
	final String nodeTag = "appinfo";
	
	/**
	 * Leaf element names read inside appinfo; every comparison uses equalsIgnoreCase, so the
	 * server's letter case need not match these constants.
	 */
	final String appIdTag = "AppId";
	final String engineVersionTag = "AppEngineVersion";
	final String appGradeTag = "AppGrade";
	final String appNameTag = "AppName";
	final String AppPictureUrlTag = "AppPosterPicUrl";
	final String appDeveloperTag = "AppDeveloper";
	final String appCommentsNumTag = "AppCommentsNum";
	final String appDownloadNumTag = "AppDownloadNum";
	final String appLastUpdateDateTag = "AppLastUpdateDate";
	final String appVersionTag = "AppVersion";

	final String appPriceTag = "AppPrice";
	final String appPriceItemidTag = "AppPriceItemid";
	final String appStoreTypeTag = "AppStoreType";
	final String appPackageNameTag = "AppPackageName";
	final String appPasswordFlagTag = "OrderPassWordFlag";
	final String appOrderedStatusTag = "AppOrderedStatus";
	final String appSizeTag = "AppSize";
	final String appMemorySizeTag = "AppMSize";
	final String appInstalledSizeTag = "AppulDirSize";
	final String appCmdTag = "AppCmd";
	final String appDescTag = "AppDesc";
	final String appDownloadUrlTag = "AppDownLoadUrl";

	/**
	 * Only the inner AppRelatedPic entries are matched; the AppRelatedPics container falls through
	 * every branch with no action.
	 */
	final String relatedPicListTag = "AppRelatedPics";
	final String relatedPicNodeTag = "AppRelatedPic";

	/**
	 * As with pictures, only each genre_type entry is read, and the genre_types container matches
	 * no branch.
	 */
	final String genreListTag = "genre_types";
	final String genreNodeTag = "genre_type";

	final String paymentFlagTag = "AppPaymentFlag";

	/**
	 * Returned through result even when parsing fails or finds no appinfo, in which case its data
	 * is never set.
	 */
	AppDetailReply reply = new AppDetailReply();
	/**
	 * Current record, non-null only after an appinfo start tag; the field branches below
	 * dereference it, so they rely on that tag having raised startElementFlag first.
	 */
	AppInfo appInfo;

	@Override
	public void parse() {
		// Empty or null input yields the empty reply without touching errorInfo.
		if (TextUtils.isEmpty(data)) {
			result = reply;
			return;
		}

		XmlPullParser parser = null;
		StringReader reader = null;
		try {
			parser = Xml.newPullParser();
			reader = new StringReader(data);
			parser.setInput(reader);
			int event = parser.getEventType();

			String tag = "";
			// The loop ends at document end or once endTag is raised by a closing appinfo or root,
			// so content after the record is never read.
			while (event != XmlPullParser.END_DOCUMENT && !endTag) {
				// Cleared on each event so a value from an earlier tag never carries over.
				temp = "";
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tag = parser.getName();					
					// The root wrapper is skipped; any other start tag may be an error field or
					// the record start.
					if((!tag.equalsIgnoreCase("root")) ) {
						if (tag.equalsIgnoreCase("error_code")) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							if(errorInfo == null) {
								errorInfo = new ErrorInfo();
							}
							errorInfo.setErrorCode(temp);
						} else if (tag.equalsIgnoreCase("error_name")) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							if(errorInfo == null) {
								errorInfo = new ErrorInfo();
							}
							errorInfo.setErrorName(temp);
						} else if(tag.equalsIgnoreCase(nodeTag)) {
							appInfo = new AppInfo();
							startElementFlag = true;
						}
					}
					// Checked after the block above, so the appinfo start tag itself also reaches
					// this chain and matches nothing. nextText reads the element's text and leaves
					// the parser on its end tag, which is why leaf tags never reach the END_TAG
					// case.
					if (startElementFlag) {
						if (tag.equalsIgnoreCase(appIdTag)) {
							temp = parser.nextText();
							// Numeric fields are set only when text is present; text that
							// Long.parseLong or Integer.parseInt rejects throws
							// NumberFormatException, which the catch below turns into a parse
							// error, leaving the fields read so far on appInfo but not stored in
							// the reply.
							if(!SDKUtil.isEmpty(temp)) {
								appInfo.setId(Long.parseLong(temp.trim()));
							}
						} else if(tag.equalsIgnoreCase(engineVersionTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appInfo.setEngineVersion(temp);
						} else if (tag.equalsIgnoreCase(appGradeTag)) {
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp)) {
								appInfo.setGrade(Integer.parseInt(temp.trim()));
							}
						} else if (tag.equalsIgnoreCase(appNameTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appInfo.setName(temp);
						} else if (tag.equalsIgnoreCase(appVersionTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appInfo.setVersion(temp);
						} else if (tag.equalsIgnoreCase(appDeveloperTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appInfo.setDeveloper(temp);
						} else if (tag.equalsIgnoreCase(appCommentsNumTag)) {
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp)) {
								appInfo.setCommentsNumber(Long.parseLong(temp));
							}
						} else if (tag.equalsIgnoreCase(appDownloadNumTag)) {
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp)) {
								appInfo.setDownloadNumber(Long.parseLong(temp));
							}
						} else if (tag.equalsIgnoreCase(appLastUpdateDateTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appInfo.setLastUpdateDate(temp);
						} else if (tag.equalsIgnoreCase(appPriceTag)) {
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp)) {
								appInfo.setPrice(Long.parseLong(temp));
							}
						} else if (tag.equalsIgnoreCase(appPriceItemidTag)) {
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp)) {
								appInfo.setPriceItemId(Integer.parseInt(temp));
							}
						} else if (tag.equalsIgnoreCase(appPasswordFlagTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							// Only the exact text "0" after trimming gives false; "1", "2" or an
							// empty element all give true.
							appInfo.setPasswordFlag(!temp.equals("0"));
						} else if (tag.equalsIgnoreCase(appStoreTypeTag)) {
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp)) {
								appInfo.setStoreType(Integer.parseInt(temp));
							}
						} else if (tag.equalsIgnoreCase(appOrderedStatusTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appInfo.setOrderdStatus(temp);
						} else if (tag.equalsIgnoreCase(appSizeTag)) {
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp)) {
								appInfo.setPackageSize(Long.parseLong(temp));
							}
						} else if (tag.equalsIgnoreCase(appMemorySizeTag)) {
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp)) {
								appInfo.setMemorySize(Long.parseLong(temp));
							}
						} else if (tag.equalsIgnoreCase(appInstalledSizeTag)) {
							temp = parser.nextText();
							if(!SDKUtil.isEmpty(temp)) {
								appInfo.setInstalledSize(Long.parseLong(temp));
							}
						} else if (tag.equalsIgnoreCase(appCmdTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appInfo.setCommand(temp);
						} else if (tag.equalsIgnoreCase(appDescTag)) {
							temp = parser.nextText();
								temp = (temp != null ? temp.trim() : "");
								appInfo.setDescription(temp);
						} else if (tag.equalsIgnoreCase(AppPictureUrlTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appInfo.setPictureUrl(temp);
						} else if (tag.equalsIgnoreCase(appDownloadUrlTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appInfo.setDownloadUrl(temp);
						} else if (tag.equalsIgnoreCase(relatedPicNodeTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							// Each non-empty AppRelatedPic appends one screenshot URL, so three
							// entries give a list of three in document order.
							if (!SDKUtil.isEmpty(temp)) {
								appInfo.getScreenShots().add(temp);
							}
						} else if (tag.equalsIgnoreCase(genreNodeTag)) {
							temp = parser.nextText();
							// Genre text is added untrimmed; only a null or zero-length value is
							// skipped.
							if (temp != null && !temp.equals("")) {
								appInfo.getGenres().add(temp);
							}
						} else if (tag.equalsIgnoreCase(appPackageNameTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appInfo.setPackageName(temp);
						} else if (tag.equalsIgnoreCase(paymentFlagTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							// Same rule as the password flag: anything but "0" counts as set.
							appInfo.setPaymentFlag(!temp.equals("0"));
						}
					}
					break;
				case XmlPullParser.END_TAG:
					tag = parser.getName();
					if (tag.equalsIgnoreCase(nodeTag)) {
						// Hands the finished record to the reply; endTag then stops the loop
						// before any later element is read.
						reply.setData(appInfo);					
						endTag = true;
						startElementFlag = false;
					}else if(tag.equalsIgnoreCase("root")) {
						endTag = true;
					}
					break;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			// Errors are logged and set as the reply's ErrorInfo when the server sent none.
			e.printStackTrace();
			Log.e("DataParser", "error in parse data");
			if (errorInfo == null) {
				errorInfo = new ErrorInfo();
				errorInfo.setErrorName("error in parse data");
			}
		} finally {
			// reader is null only if the failure came before it was built.
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("DataParser", "error in parse data");
				}
			}
		}
		// Runs after success and after a caught failure alike, so callers get this reply on both
		// paths and check errorInfo to tell them apart.
		result = reply;
	}
}
