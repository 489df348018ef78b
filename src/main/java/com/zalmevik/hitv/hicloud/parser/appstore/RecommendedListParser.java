/*
 * Turns an XML recommendation reply into a RecommendedListReply by walking pull-parser events
 * once. Error tags fill the shared errorInfo, the Num tag sets the total count, and each
 * ObjectInfo element becomes one RecommendedInfo. That entry is filled from its child tags and
 * appended when the element closes. The loop stops at the document end, at the close of List or
 * root, or when the count is zero, and result ends up holding reply even after a failure.
 */
package com.zalmevik.hitv.hicloud.parser.appstore;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.appstore.RecommendedListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.entity.RecommendedInfo;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class RecommendedListParser extends AppStoreDataParser {
	final String listTag = "List";
	final String nodeTag = "ObjectInfo";
	final String numberTag = "Num";

	final String objectIdTag = "ObjectId";
	final String objectTypeTag = "ObjectType";
	final String objectNameTag = "ObjectName";
	final String objectPictureUrlTag = "ObjectPictureUrl";

	RecommendedListReply reply;
	/**
	 * Entry being filled right now; it is replaced on each ObjectInfo start tag and added to the
	 * reply's list on the matching end tag.
	 */
	RecommendedInfo recommendedInfo;

	public RecommendedListParser() {
		super();
		reply = new RecommendedListReply();
	}

	@Override
	public void parse() {
		// Empty input yields the freshly built, empty reply rather than null.
		if (SDKUtil.isEmpty(data)) {
			result = reply;
			return;
		}
		String name = null;
		Reader source = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			source = new StringReader(data);
			parser.setInput(source);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT && !endTag) {
				// Cleared on each event so a value read for one tag cannot carry over into the
				// next.
				temp = "";
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equalsIgnoreCase("root")) {
						break;
					}
					if (name.equalsIgnoreCase("error_code")) {
						temp = parser.nextText();
						temp = (temp != null) ? temp.trim() : "";
						errorInfo = (errorInfo == null) ? new ErrorInfo()
								: errorInfo;
						errorInfo.setErrorCode(temp);
						break;
					}
					if (name.equalsIgnoreCase("error_name")) {
						temp = parser.nextText();
						temp = (temp != null) ? temp.trim() : "";
						errorInfo = (errorInfo == null) ? new ErrorInfo()
								: errorInfo;
						errorInfo.setErrorName(temp);
						break;
					}
					if (name.equalsIgnoreCase(numberTag)) {
						temp = parser.nextText();
						if (!SDKUtil.isEmpty(temp)) {
							reply.setTotalCount(Integer.parseInt(temp));
						}
						// A count of zero ends parsing at once, so <Num>0</Num> returns a reply
						// with no entries even if ObjectInfo elements follow.
						if (reply.getTotalCount() == 0) {
							endTag = true;
						}
						break;
					}
					if (name.equalsIgnoreCase(listTag)) {
						break;
					}
					// No break here: the ObjectInfo tag itself matches none of the child tags
					// below and falls through to the final break, while child tags reach the field
					// checks only once a node has opened.
					if (name.equalsIgnoreCase(nodeTag)) {
						recommendedInfo = new RecommendedInfo();
						startElementFlag = true;
					}
					if (startElementFlag) {
						if (name.equalsIgnoreCase(objectIdTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								recommendedInfo.setId(Long.parseLong(temp));
							}
							break;
						}
						if (name.equalsIgnoreCase(objectTypeTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								recommendedInfo.setRecommendedType(Integer
										.parseInt(temp));
							}
							break;
						}
						if (name.equalsIgnoreCase(objectNameTag)) {
							temp = parser.nextText();
							temp = (temp != null) ? temp.trim() : "";
							recommendedInfo.setName(temp);
							break;
						}
						if (name.equalsIgnoreCase(objectPictureUrlTag)) {
							temp = parser.nextText();
							temp = (temp != null) ? temp.trim() : "";
							recommendedInfo.setPictureUrl(temp);
							break;
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if (name.equalsIgnoreCase(nodeTag)) {
						reply.getList().add(recommendedInfo);
						startElementFlag = false;
					} else if (name.equalsIgnoreCase(listTag)) {
						endTag = true;
					} else if (name.equalsIgnoreCase("root")) {
						endTag = true;
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DataParser", "error in parse data");
			if (errorInfo == null) {
				errorInfo = new ErrorInfo();
				errorInfo.setErrorName("error in parse data");
			}
		} finally {
			if (source != null) {
				try {
					source.close();
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("DataParser", "error in parse data");
				}
			}
		}
		result = reply;
	}
}
