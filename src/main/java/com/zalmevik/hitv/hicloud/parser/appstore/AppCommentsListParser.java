/*
 * Turns an XML reply holding a list of app comments into an AppCommentsListReply using one forward
 * pass of pull-parser events. A start tag of a comment element creates a new AppComments, and the
 * leaf tags that follow fill its id, text, author, date and vote counts. The closing tag of the
 * comment element appends the object to the reply list. Error tags populate the inherited
 * errorInfo, and a zero comment count or a closing list or root element sets endTag to stop early.
 * Whatever was collected is published through result.
 */
package com.zalmevik.hitv.hicloud.parser.appstore;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.appstore.AppCommentsListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppComments;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class AppCommentsListParser extends AppStoreDataParser {

	/**
	 * Closing this element ends parsing; opening it does nothing.
	 */
	final String listTag = "CommentLists";
	final String nodeTag = "CommentList";
	final String numberTag = "comments_num";
	final String commentIdTag = "commentid";
	final String commentContentTag = "commentcontent";
	final String createdByTag = "createdby";
	final String createdDateTag = "createddate";
	final String thumbsUpTag = "ThumbsUp";
	final String thumbsDownTag = "ThumbsDown";
	
	/**
	 * Receives the comment count and each finished comment; returned via result.
	 */
	AppCommentsListReply reply = new AppCommentsListReply();
	/**
	 * The comment being filled; only valid after a CommentList start tag.
	 */
	AppComments appComments;

	@Override
	public void parse() {
		// No input means no parsing and no error info; callers get the reply with nothing read
		// into it.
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

			// The loop runs until the end of the document or until endTag is set by a zero count
			// or a closing list or root tag.
			while (event != XmlPullParser.END_DOCUMENT && !endTag) {
				temp = "";
				switch (event) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equalsIgnoreCase("root")) {
					} else if (name.equalsIgnoreCase("error_code")) {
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
						// Read as an int, so a count such as "12" becomes 12 and a non-numeric
						// value ends parsing through the catch.
						temp = parser.nextText();
						if (!SDKUtil.isEmpty(temp)) {
							reply.setTotalCount(Integer.parseInt(temp));
						}
						// Zero comments ends the walk here; entries after the count tag are not
						// examined.
						if (reply.getTotalCount() == 0) {
							endTag = true;
						}
					} else if (!name.equalsIgnoreCase(listTag)) {
						if (name.equalsIgnoreCase(nodeTag)) {
							appComments = new AppComments();
							startElementFlag = true;
						}
					}

					// Without this flag appComments would still be unset, so field tags outside a
					// CommentList are ignored.
					if (startElementFlag) {
						if (name.equalsIgnoreCase(commentIdTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								appComments.setCommentId(Long.parseLong(temp));
							}
						} else if (name.equalsIgnoreCase(commentContentTag)) {
							temp = parser.nextText();
							temp = temp != null ? temp.trim() : "";
							appComments.setCommentContent(temp);
						} else if (name.equalsIgnoreCase(createdByTag)) {
							temp = parser.nextText();
							temp = temp != null ? temp.trim() : "";
							appComments.setCreatedBy(temp);
						} else if (name.equalsIgnoreCase(createdDateTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								// The date is taken as a plain long number and stored without
								// conversion.
								appComments.setCreatedDate(Long.parseLong(temp));
							}
						} else if (name.equalsIgnoreCase(thumbsUpTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								// Vote counts are parsed as long; an empty tag leaves the field as
								// AppComments sets it by default.
								appComments.setThumbsUp(Long.parseLong(temp));
							}
						}  else if (name.equalsIgnoreCase(thumbsDownTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								appComments.setThumbsDown(Long.parseLong(temp));
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String endName = parser.getName();
					if (endName.equalsIgnoreCase(nodeTag)) {
						// Each closing CommentList adds one entry, so two comments yield two list
						// items in document order.
						reply.getList().add(appComments);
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
			// Keeps any error_code or error_name already parsed and only supplies a generic name
			// when nothing else explains the failure.
			if (errorInfo == null) {
				errorInfo = new ErrorInfo();
				errorInfo.setErrorName("error in parse data");
			}
		} finally {
			// The reader is closed even after a failure; a close error is only logged.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("DataParser", "error in parse data");
				}
			}
		}

		// The reply is assigned after the finally block, so a failed parse still returns the
		// comments added before the error.
		result = reply;
	}

}
