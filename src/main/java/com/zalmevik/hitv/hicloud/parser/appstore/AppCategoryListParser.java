/*
 * Turns an XML reply listing app categories into an AppCategoryListReply. It uses the same single
 * event loop as the topic parser. Start tags fill the inherited error info, the category count, or
 * the current AppCategory. The end of each category element adds the entry to the reply's list.
 * Parsing stops at the end of the document, when the count is zero, or when the categorys or root
 * element closes. The reply becomes result whether parsing succeeded, failed or was skipped.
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

public class AppCategoryListParser extends AppStoreDataParser {

	/**
	 * Accumulates the count and the entries; returned through result after parse.
	 */
	AppCategoryListReply reply = new AppCategoryListReply();
	/**
	 * The category currently being filled; it is replaced at each category start tag.
	 */
	AppCategory appCategory;

	final String listTag = "categorys";
	final String nodeTag = "category";
	final String numberTag = "category_num";
	final String errorCodeTag = "error_code";
	final String errorNameTag = "error_name";
	final String categoryIdTag = "categoryid";
	final String categoryNameTag = "categoryname";
	final String categoryIconTag = "categoryicon";
	final String categoryPromotionPicTag = "categorypromotionPic";

	@Override
	public void parse() {
		// With no data there is nothing to parse, so the reply, still holding no entries, is
		// returned directly.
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

			// The inherited endTag flag is the only way to leave the loop before END_DOCUMENT.
			while (event != XmlPullParser.END_DOCUMENT && !endTag) {
				// Cleared on each event so a text value from an earlier tag is not reused.
				temp = "";
				switch (event) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equalsIgnoreCase("root")) {
					} else if (name.equalsIgnoreCase(errorCodeTag)) {
						// Trims the text so surrounding whitespace in the reply does not end up in
						// the error code.
						temp = parser.nextText();
						temp = temp != null ? temp.trim() : "";
						errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
						errorInfo.setErrorCode(temp);
					} else if (name.equalsIgnoreCase(errorNameTag)) {
						temp = parser.nextText();
						temp = temp != null ? temp.trim() : "";
						errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
						errorInfo.setErrorName(temp);
					} else if (name.equalsIgnoreCase(numberTag)) {
						temp = parser.nextText();
						if (!SDKUtil.isEmpty(temp)) {
							reply.setTotalCount(Integer.parseInt(temp));
						}
						// For example, <category_num>0</category_num> sets endTag, leaving the
						// list empty even if category elements follow.
						if (reply.getTotalCount() == 0) {
							endTag = true;
						}
					} else if (!name.equalsIgnoreCase(listTag)) {
						if (name.equalsIgnoreCase(nodeTag)) {
							appCategory = new AppCategory();
							// Type "1" marks a plain category; the topic parser uses "2" in the
							// same field.
							appCategory.setCategoryType("1");
							startElementFlag = true;
						}
					}

					// Set by the category start tag just above, so the element's own start tag
					// passes through here without matching any field.
					if (startElementFlag) {
						if (name.equalsIgnoreCase(categoryIdTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								// The id must be a whole number within long range; otherwise the
								// exception ends the loop in the catch below.
								appCategory.setCategoryId(Long.parseLong(temp));
							}
						} else if (name.equalsIgnoreCase(categoryNameTag)) {
							temp = parser.nextText();
							temp = temp != null ? temp.trim() : "";
							appCategory.setCategoryName(temp);
						} else if (name.equalsIgnoreCase(categoryIconTag)) {
							temp = parser.nextText();
							temp = temp != null ? temp.trim() : "";
							appCategory.setCategoryIcon(temp);
						} else if (name.equalsIgnoreCase(categoryPromotionPicTag)) {
							temp = parser.nextText();
							temp = temp != null ? temp.trim() : "";
							appCategory.setCategoryPromotionPic(temp);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String endName = parser.getName();
					if (endName.equalsIgnoreCase(nodeTag)) {
						// Only a closing category element commits the entry, so a category cut off
						// mid-document is never added.
						reply.getList().add(appCategory);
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
			// A server-supplied error is kept; the generic name is set only when none was read.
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

		// Reached after success, a caught failure or an early stop, so callers always get the
		// partially or fully filled reply.
		result = reply;
	}

}
