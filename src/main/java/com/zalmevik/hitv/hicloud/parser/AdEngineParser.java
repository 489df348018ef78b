/*
 * Turns ad-engine XML replies into play-list beans with an XmlPullParser, one method for the plain
 * format and one for the mixed format. Both walk the events once: the document start creates the
 * result with defaults, each plist start opens a group and a fresh ad list, each item start builds
 * one ad from its attributes, and the matching end tags add the ad to its group and the group to
 * the result. error_code, error_name and signatureServer elements set the status, error info and
 * signature result along the way.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.adengine.AdInfo;
import com.zalmevik.hitv.hicloud.bean.adengine.AdInfoList;
import com.zalmevik.hitv.hicloud.bean.adengine.AdPlayList;
import com.zalmevik.hitv.hicloud.bean.adengine.MixedAdInfo;
import com.zalmevik.hitv.hicloud.bean.adengine.MixedAdInfoList;
import com.zalmevik.hitv.hicloud.bean.adengine.MixedAdPlayList;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AdEngineParser {

	/**
	 * Returns null for null or empty input. XML errors are printed and set status "1", and a
	 * partly built list may come back.
	 */
	public static AdPlayList getAdPlayList(String xmlStr) throws IOException {

		if (TextUtils.isEmpty(xmlStr)) {
			return null;
		}

		AdPlayList adPlayList = null;
		List<AdInfoList> adInfoLists = null;
		AdInfoList adInfoList = null;
		List<AdInfo> adInfos = null;
		AdInfo adInfo = null;
		ErrorInfo errorInfo = null;

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// Defaults are status "0" and signature "1"; error_code (or a parse error) and
					// signatureServer overwrite them.
					adPlayList = new AdPlayList();
					adPlayList.setStatus("0");
					adPlayList.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					// 解析程序item属性
					if ("plist".equalsIgnoreCase(xmlPullParser.getName())) {
						// The outer list is created only at the first plist, so it stays null in a
						// reply without any plist.
						if (adInfoLists == null) adInfoLists = new ArrayList<AdInfoList>();// 获取程序列表
						adInfoList = new AdInfoList();// 程序
						// The group code is read by position, from the first attribute of plist,
						// whatever that attribute is named.
						adInfoList.setAdCode(xmlPullParser
								.getAttributeValue(0));// 设置程序名称
						adInfos = new ArrayList<AdInfo>();// 广告列表
					} else if ("item".equalsIgnoreCase(xmlPullParser.getName())) {
						adInfo = new AdInfo();// 获取广告列表
						// Item attributes are read by position 0 to 4: id, index, duration, play
						// mode, URL. For example an item with attributes "x", "2", "15", "1", "u"
						// gives id "x", index 2, duration 15, play mode 1 and URL "u"; a
						// non-numeric or missing value throws an unchecked exception that leaves
						// the method.
						adInfo.setAdId(xmlPullParser.getAttributeValue(0));// 设置广告Id
						adInfo.setAdIndex(Integer.parseInt(xmlPullParser
								.getAttributeValue(1)));
						adInfo.setDuration(Long.parseLong(xmlPullParser
								.getAttributeValue(2)));
						adInfo.setPlayMode(Integer.parseInt(xmlPullParser
								.getAttributeValue(3)));
						adInfo.setAdUrl(xmlPullParser.getAttributeValue(4));
					} else if ("error_code".equalsIgnoreCase(xmlPullParser
							.getName())) {
						if (errorInfo == null) {
							errorInfo = new ErrorInfo();
						}
						// Any error_code sets status "1", but the error info is attached to the
						// result only when error_name is read.
						adPlayList.setStatus("1");
						// nextText moves the parser to the element's end tag, which the END_TAG
						// case ignores because it only reacts to item and plist.
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("error_name".equalsIgnoreCase(xmlPullParser
							.getName())) {
						// The ErrorInfo is shared with error_code, which may come before or after.
						if (errorInfo == null) {
							errorInfo = new ErrorInfo();
						}
						errorInfo.setErrorName(xmlPullParser.nextText());
						adPlayList.setErrorInfo(errorInfo);
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						adPlayList.setSignatureVerified(xmlPullParser
								.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("item".equalsIgnoreCase(xmlPullParser.getName())) {
						// Relies on each item sitting inside a plist, whose start tag created
						// adInfos.
						adInfos.add(adInfo);
					} else if ("plist".equalsIgnoreCase(xmlPullParser.getName())) {
						// A plist with no items still gets its empty list, so groups never hold a
						// null list from this path.
						adInfoList.setAdInfoList(adInfos);
						adInfoLists.add(adInfoList);
					}
					break;
				default:
					break;
				}
				// An IOException from reading is not caught here and goes to the caller, unlike
				// XML errors.
				eventType = xmlPullParser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// Groups closed before the error are already in adInfoLists and are attached below; a
			// group still open when the error hits is dropped.
			adPlayList.setStatus("1");
		}
		// Skipped when no plist was seen, so the result keeps whatever play list AdPlayList starts
		// with.
		if (adInfoLists != null) {
			adPlayList.setPlayList(adInfoLists);
		}

		return adPlayList;
	}

	/**
	 * Same walk as getAdPlayList, with the mixed attribute layout and a named adcode lookup.
	 */
	public static MixedAdPlayList getMixedAdPlayList(String xmlStr)
			throws IOException {

		if (TextUtils.isEmpty(xmlStr)) {
			return null;
		}

		MixedAdPlayList mixedAdPlayList = null;
		List<MixedAdInfoList> mixedAdInfoLists = null;
		MixedAdInfoList mixedAdInfoList = null;
		List<MixedAdInfo> mixedAdInfos = null;
		MixedAdInfo mixedAdInfo = null;
		ErrorInfo errorInfo = null;

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlStr));
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					mixedAdPlayList = new MixedAdPlayList();
					mixedAdPlayList.setStatus("0");
					mixedAdPlayList.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					// 解析程序item属性
					if ("plist".equalsIgnoreCase(xmlPullParser.getName())) {
						if (mixedAdInfoLists == null) mixedAdInfoLists = new ArrayList<MixedAdInfoList>();// 获取程序列表
						mixedAdInfoList = new MixedAdInfoList();// 程序
						mixedAdInfoList.setAdCode(xmlPullParser
								.getAttributeValue(null, "adcode"));// 设置程序名称
						mixedAdInfoList
								.setAdPositionOwner(xmlPullParser
										.getAttributeValue(1));
						mixedAdInfos = new ArrayList<MixedAdInfo>();// 广告列表
					} else if ("item".equalsIgnoreCase(xmlPullParser.getName())) {
						mixedAdInfo = new MixedAdInfo();// 获取广告列表
						// Seven attributes by position: id, media class, offset, index, duration,
						// play mode, URL; media class and offset take positions 1 and 2, so the
						// plain-format order does not carry over.
						mixedAdInfo.setAdId(xmlPullParser.getAttributeValue(0));// 设置广告Id
						mixedAdInfo.setAdMediaClass(Integer
								.parseInt(xmlPullParser.getAttributeValue(1)));
						mixedAdInfo.setOffset(Integer.parseInt(xmlPullParser
								.getAttributeValue(2)));
						mixedAdInfo.setAdIndex(Integer.parseInt(xmlPullParser
								.getAttributeValue(3)));
						mixedAdInfo.setDuration(Long.parseLong(xmlPullParser
								.getAttributeValue(4)));
						mixedAdInfo.setPlayMode(Integer.parseInt(xmlPullParser
								.getAttributeValue(5)));
						mixedAdInfo.setAdUrl(xmlPullParser.getAttributeValue(6));
					} else if ("error_code".equalsIgnoreCase(xmlPullParser
							.getName())) {
						if (errorInfo == null) {
							errorInfo = new ErrorInfo();
						}
						// As in the plain format, status turns "1" on error_code alone; error_name
						// is what attaches the error info.
						mixedAdPlayList.setStatus("1");
						errorInfo.setErrorCode(xmlPullParser.nextText());
					} else if ("error_name".equalsIgnoreCase(xmlPullParser
							.getName())) {
						if (errorInfo == null) {
							errorInfo = new ErrorInfo();
						}
						errorInfo.setErrorName(xmlPullParser.nextText());
						mixedAdPlayList.setErrorInfo(errorInfo);
					} else if ("signatureServer".equalsIgnoreCase(xmlPullParser
							.getName())) {
						mixedAdPlayList.setSignatureVerified(xmlPullParser
								.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("item".equalsIgnoreCase(xmlPullParser.getName())) {
						mixedAdInfos.add(mixedAdInfo);
					} else if ("plist".equalsIgnoreCase(xmlPullParser.getName())) {
						mixedAdInfoList.setAdInfo(mixedAdInfos);
						mixedAdInfoLists.add(mixedAdInfoList);
					}
					break;
				default:
					break;
				}
				eventType = xmlPullParser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// Groups finished before the XML error are still set on the result below.
			mixedAdPlayList.setStatus("1");
		}
		if (mixedAdInfoLists != null) {
			mixedAdPlayList.setPlayList(mixedAdInfoLists);
		}

		return mixedAdPlayList;
	}

}
