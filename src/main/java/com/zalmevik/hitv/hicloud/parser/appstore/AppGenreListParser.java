/*
 * Reads an XML genre list response from the inherited data string into an AppGenreListReply.
 * GenreNum sets the reply's total count and ends parsing at once when it is zero; each Genre start
 * opens an AppGenre that Genreid and GenreName fill, and each Genre end appends it to the reply's
 * list. A closing Genres or root tag stops the loop, and error_code and error_name fill the
 * inherited errorInfo.
 */
package com.zalmevik.hitv.hicloud.parser.appstore;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.appstore.AppGenreListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppGenre;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class AppGenreListParser extends AppStoreDataParser {

	final String listTag = "Genres";
	final String nodeTag = "Genre";
	final String numberTag = "GenreNum";
	final String genreIdTag = "Genreid";
	final String genreNameTag = "GenreName";

	/**
	 * Returned through result on empty input, on success and after a caught failure.
	 */
	AppGenreListReply reply = new AppGenreListReply();
	/**
	 * Current entry; replaced at each Genre start and appended, as that same object, at its end.
	 */
	AppGenre appGenre;
	@Override
	public void parse() {
		if (SDKUtil.isEmpty(data)) {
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
			while (event != XmlPullParser.END_DOCUMENT && !endTag) {
				temp = "";
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tag = parser.getName();
					if (!tag.equalsIgnoreCase("root")) {
						if (tag.equalsIgnoreCase("error_code")) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							if (errorInfo == null) {
								errorInfo = new ErrorInfo();
							}
							errorInfo.setErrorCode(temp);
						} else if (tag.equalsIgnoreCase("error_name")) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							if (errorInfo == null) {
								errorInfo = new ErrorInfo();
							}
							errorInfo.setErrorName(temp);
						} else if (tag.equalsIgnoreCase(numberTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								reply.setTotalCount(Integer.parseInt(temp));
							}
							// nothing to read when the list is empty
							if (reply.getTotalCount() == 0) {
								// The loop exits after the next event fetch, leaving the list
								// empty; a positive count such as 3 lets parsing continue, and the
								// list length comes from the Genre elements actually present, not
								// from this count.
								endTag = true;
							}
						} else if (tag.equalsIgnoreCase(listTag)) {
							// list container, its entries are handled below
						} else if (tag.equalsIgnoreCase(nodeTag)) {
							appGenre = new AppGenre();
							startElementFlag = true;
						}
					}
					// Genre ids and names are read only between a Genre start and end; nextText
					// consumes these leaf tags, so the END_TAG case sees only container elements.
					if (startElementFlag) {
						if (tag.equalsIgnoreCase(genreIdTag)) {
							temp = parser.nextText();
							if (!SDKUtil.isEmpty(temp)) {
								appGenre.setGenreId(Long.parseLong(temp));
							}
						} else if (tag.equalsIgnoreCase(genreNameTag)) {
							temp = parser.nextText();
							temp = (temp != null ? temp.trim() : "");
							appGenre.setGenreName(temp);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					tag = parser.getName();
					if (tag.equalsIgnoreCase(nodeTag)) {
						// Two Genre elements give two list entries in document order.
						reply.getList().add(appGenre);
						startElementFlag = false;
					}else if (tag.equalsIgnoreCase(listTag)) {
						endTag = true;
					}else if(tag.equalsIgnoreCase("root")) {
						endTag = true;
					}
					break;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			// Failures are logged and set as the reply's ErrorInfo when the server sent none.
			e.printStackTrace();
			Log.e("DataParser", "error in parse data");
			if (errorInfo == null) {
				errorInfo = new ErrorInfo();
				errorInfo.setErrorName("error in parse data");
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("DataParser", "error in parse data");
				}
			}
		}
		// Set after success and failure alike, so callers check errorInfo to tell them apart.
		result = reply;
	}
}
