/*
 * Reads a flat XML reply into a CommonResultReply and records error_code and error_name in the
 * shared error info. parse walks the start tags and stores the trimmed text of each known tag,
 * ignoring nesting. It stops at the root end tag or at the end of the document, and result is set
 * to the reply in every case.
 */
package com.zalmevik.hitv.hicloud.parser.appstore;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.appstore.CommonResultReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class CommonResultParser extends AppStoreDataParser {
	final String resultTag = "result"; 
	final String filterResultTag = "filterresult";
	final String appNumTag = "AppNum";
	final String appScoreTag = "AppScore";
	
	/**
	 * Created once in the constructor, so repeated parse calls write into the same reply.
	 */
	CommonResultReply reply;
	
	public CommonResultParser(){
		reply = new CommonResultReply();
	}
	@Override
	public void parse() {
		Reader reader = null;
		// Empty input sets result to the untouched reply and reads nothing.
		if(SDKUtil.isEmpty(data)){
			result = reply;
		}else{
			try{
				XmlPullParser xmlDoc = Xml.newPullParser();
				reader = new StringReader(data);
				xmlDoc.setInput(reader);
				int eventId = xmlDoc.getEventType();
				String tag;
				while(eventId != xmlDoc.END_DOCUMENT && !endTag){
					temp = "";
					switch(eventId){
					case XmlPullParser.START_TAG:
						tag = xmlDoc.getName();
						if(tag.equalsIgnoreCase("error_code")){
							temp = xmlDoc.nextText();
							temp = temp != null ? temp.trim() : ""; 
							// Created on first use and reused, so both error tags fill one
							// ErrorInfo.
							errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
							errorInfo.setErrorCode(temp);
						}else if(tag.equalsIgnoreCase("error_name")){
							temp = xmlDoc.nextText();
							temp = temp != null ? temp.trim() : ""; 
							errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
							errorInfo.setErrorName(temp);
						}else if(tag.equalsIgnoreCase(resultTag)){
							// result, AppNum and AppScore all write the same result field, so when
							// several are present the last one in the document wins; for example,
							// <result>ok</result><AppNum>5</AppNum> leaves "5".
							temp = xmlDoc.nextText();
							temp = temp != null ? temp.trim() : ""; 
							reply.setResult(temp);
						}else if(tag.equalsIgnoreCase(filterResultTag)){
							temp = xmlDoc.nextText();
							temp = temp != null ? temp.trim() : ""; 
							// filterresult is the only tag stored in the op result field.
							reply.setOpResult(temp);
						}else if(tag.equalsIgnoreCase(appNumTag)){
							temp = xmlDoc.nextText();
							temp = temp != null ? temp.trim() : ""; 
							reply.setResult(temp);
						}else if(tag.equalsIgnoreCase(appScoreTag)){
							temp = xmlDoc.nextText();
							temp = temp != null ? temp.trim() : ""; 
							reply.setResult(temp);
						}
						break;
					case XmlPullParser.END_TAG:
						tag = xmlDoc.getName();
						// The loop ends here, so anything after the root end tag is not read.
						if(tag.equalsIgnoreCase("root")){
							endTag = true;
						}
						break;
					}//end switch
					eventId = xmlDoc.next();
				}//end while
	        }catch(Exception e) {  
	        	e.printStackTrace();  
	            Log.e("DataParser", "error in parse data");  
			// An error name already read from the reply is kept; only a parse with no such name
			// gets the generic one.
			if (errorInfo == null) {
				errorInfo = new ErrorInfo();
				errorInfo.setErrorName("error in parse data");
			}
	        }finally{
	        	if(reader != null){
	        		try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
						Log.e("DataParser", "error in parse data");  
					}
	        	}
	        }
			// Set even after an exception, so fields read before the failure are kept.
			result = reply;
		}
	}
	
	

}
