/*
 * Reads a service-list XML reply into a ServiceListReply whose actions map links each tag name
 * inside FunctionUrl to its trimmed text. Error tags fill errorInfo, a FunctionUrl start tag
 * switches collection on, and its closing tag or the root closing tag stops the loop. result holds
 * reply whether parsing ends normally, early or on an exception.
 */
package com.zalmevik.hitv.hicloud.parser.appstore;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.appstore.ServiceListReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class ServiceListParser extends AppStoreDataParser {
	final String functionsTag = "FunctionUrl";

	ServiceListReply reply;

	public ServiceListParser() {
		super();
		reply = new ServiceListReply();
	}

	@Override
	public void parse() {
		// Empty input returns the empty reply instead of null.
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
				temp = "";
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equalsIgnoreCase("error_code")) {
						temp = parser.nextText();
						temp = (temp != null) ? temp.trim() : "";
						errorInfo = (errorInfo == null) ? new ErrorInfo()
								: errorInfo;
						errorInfo.setErrorCode(temp);
					} else if (name.equalsIgnoreCase("error_name")) {
						temp = parser.nextText();
						temp = (temp != null) ? temp.trim() : "";
						errorInfo = (errorInfo == null) ? new ErrorInfo()
								: errorInfo;
						errorInfo.setErrorName(temp);
					} else if (name.equalsIgnoreCase(functionsTag)) {
						startElementFlag = true;
					}
					// Inside FunctionUrl any start tag other than FunctionUrl itself becomes a
					// key, so <FunctionUrl><Search>u</Search></FunctionUrl> stores Search mapped
					// to u.
					if (startElementFlag && !name.equalsIgnoreCase(functionsTag)) {
						temp = parser.nextText();
						temp = (temp != null) ? temp.trim() : "";
						reply.getActions().put(name, temp);
						break;
					}
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if (name.equalsIgnoreCase("root")) {
						endTag = true;
						break;
					}
					// Only the first FunctionUrl block is read, because closing it ends the loop.
					if (name.equalsIgnoreCase(functionsTag)) {
						startElementFlag = false;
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
