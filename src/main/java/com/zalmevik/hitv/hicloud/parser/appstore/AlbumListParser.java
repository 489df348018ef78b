/*
 * Turns an XML reply listing topics into an AppCategoryListReply in a single pass over pull-parser
 * events. Each start tag updates one of three things: the inherited error info, the total count,
 * or a field of the current AppCategory. Each closing TopicInfo element appends that entry to the
 * reply's list. The inherited endTag flag can stop the walk early. The reply is stored in result
 * on every path, including empty input and parse failures.
 */
package com.zalmevik.hitv.hicloud.parser.appstore;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.appstore.AppCategoryListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppCategory;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class AlbumListParser extends AppStoreDataParser {
	/**
	 * Holds the count and the collected entries; it is created once per parser instance and handed
	 * over as result.
	 */
	AppCategoryListReply reply = new AppCategoryListReply();
	/**
	 * The entry being filled between a TopicInfo start tag and its matching end tag.
	 */
	AppCategory albumInfo;

	final String listTag = "List";
	final String nodeTag = "TopicInfo";
	final String numberTag = "Num";
	final String topicIdTag = "TopicId";
	final String topicNameTag = "TopicName";
	final String topicAppNumTag = "TopicAppNum";
	final String topicPictureUrlTag = "TopicPictureUrl";
	final String topicIconUrlTag = "TopicIconUrl";
	
	@Override
	public void parse() {
		// Empty input skips parsing entirely and yields the reply as it stands, with no error
		// recorded.
		if (SDKUtil.isEmpty(data)) {
			result = reply;
			return;
		}
		Reader reader = null;
		XmlPullParser parser = null;
		try {
			parser = Xml.newPullParser();
			reader = new StringReader(data);
			parser.setInput(reader);
			int event = parser.getEventType();

			// The walk stops at the end of the document, or earlier once endTag is set by a zero
			// count or by closing List or root.
			while (event != XmlPullParser.END_DOCUMENT && !endTag) {
				temp = "";
				switch (event) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equalsIgnoreCase("root")) {
					} else if (name.equalsIgnoreCase("error_code")) {
						// nextText leaves the parser on this element's end tag, so the next() at
						// the bottom steps past it and leaf end tags never reach the END_TAG case.
						temp = parser.nextText();
						temp = temp != null ? temp.trim() : "";
						errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
						errorInfo.setErrorCode(temp);
					} else if (name.equalsIgnoreCase("error_name")) {
						temp = parser.nextText();
						temp = temp != null ? temp.trim() : "";
						errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
						errorInfo.setErrorName(temp);
					} else if (name.equalsIgnoreCase(numberTag)) {
						temp = parser.nextText();
						if (!SDKUtil.isEmpty(temp)) {
							reply.setTotalCount(Integer.parseInt(temp));
						}
						// A count of zero, as in <Num>0</Num>, ends parsing at once, so any
						// TopicInfo entries that follow are not read.
						if (reply.getTotalCount() == 0) {
							endTag = true;
						}
					} else if (!name.equalsIgnoreCase(listTag)) {
						if (name.equalsIgnoreCase(nodeTag)) {
							albumInfo = new AppCategory();
							// Album topics get type "2", while the category parser stores "1" in
							// the same field.
							albumInfo.setCategoryType("2");
							startElementFlag = true;
						}
					}

					// Field tags are applied only after a TopicInfo start tag has created
					// albumInfo.
					if (startElementFlag) {
						if (name.equalsIgnoreCase(topicIdTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								// A non-numeric id such as "abc" throws NumberFormatException; the
								// catch below records an error and keeps the entries already
								// added.
								albumInfo.setCategoryId(Long.parseLong(temp));
							}
						} else if (name.equalsIgnoreCase(topicNameTag)) {
							temp = parser.nextText();
							temp = temp != null ? temp.trim() : "";
							albumInfo.setCategoryName(temp);
						} else if (name.equalsIgnoreCase(topicPictureUrlTag)) {
							temp = parser.nextText();
							temp = temp != null ? temp.trim() : "";
							albumInfo.setCategoryPromotionPic(temp);
						} else if (name.equalsIgnoreCase(topicIconUrlTag)) {
							temp = parser.nextText();
							temp = temp != null ? temp.trim() : "";
							albumInfo.setCategoryIcon(temp);
						} else if (name.equals(topicAppNumTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								albumInfo.setAppCount(Integer.parseInt(temp));
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String endName = parser.getName();
					if (endName.equalsIgnoreCase(nodeTag)) {
						// Appends the finished entry, then clears the flag so that tags between
						// entries do not write into it.
						reply.getList().add(albumInfo);
						startElementFlag = false;
					} else if (endName.equalsIgnoreCase(listTag)) {
						endTag = true;
					} else if (endName.equalsIgnoreCase("root")) {
						endTag = true;
					}
					break;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DataParser", "error in parse data");
			// An error code or name already read from the reply is kept instead of being replaced
			// by the generic message.
			if (errorInfo == null) {
				errorInfo = new ErrorInfo();
				errorInfo.setErrorName("error in parse data");
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("DataParser", "error in parse data");
				}
			}
		}

		result = reply;
	}

}
