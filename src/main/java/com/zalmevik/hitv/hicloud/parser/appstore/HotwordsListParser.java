/*
 * Reads a hot-word reply into a HotwordsListReply: keyCount sets the total, each non-empty
 * searchKey text is appended as a string, and error_code and error_name go into the shared error
 * info. parse loops over pull-parser events until the searchKeyinfo or root end tag, a zero count,
 * or the end of the document. It then sets result to the reply, also after a failure. Each word is
 * a single text element, so no item object or element flag is needed.
 */
package com.zalmevik.hitv.hicloud.parser.appstore;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.appstore.HotwordsListReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

/**
 * 
 * 返回应用热词列表应答消息的xml文件解析类
 */
public class HotwordsListParser extends AppStoreDataParser {
	final String listTag = "searchKeyinfo";  //热词列表节点
	final String nodeTag = "searchKey";   //单个热词节点
	final String numberTag = "keyCount";    //热词总数节点
	
	/**
	 * Created once in the constructor, so every call to parse appends to the same list.
	 */
	HotwordsListReply reply;
	
	public HotwordsListParser(){
		reply = new HotwordsListReply();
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
						if(!tag.equalsIgnoreCase("root")){  //临时值，有可能不存在
							if(tag.equalsIgnoreCase("error_code")){
								temp = xmlDoc.nextText();
								temp = temp != null ? temp.trim() : ""; 
								// Created on first use and reused, so both error tags fill one
								// ErrorInfo.
								errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
								errorInfo.setErrorCode(temp);
								break;
							}
							if(tag.equalsIgnoreCase("error_name")){
								temp = xmlDoc.nextText();
								temp = temp != null ? temp.trim() : ""; 
								errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
								errorInfo.setErrorName(temp);
								break;
							}
							// keyCount text is trimmed. A non-number makes
							// parseInt throw and ends the parse through the catch below.
							if(tag.equalsIgnoreCase(numberTag)){   //热词总数字段
								temp = xmlDoc.nextText();
								temp = temp != null ? temp.trim() : "";
								if(!SDKUtil.isEmpty(temp)){
									reply.setTotalCount(Integer.parseInt(temp));
								}
								// A zero count stops the loop before any searchKey is read; the
								// list size is never checked against the count.
								if(reply.getTotalCount() == 0){//解析结束
									endTag = true;
								}
								break;
							}
							if(!tag.equalsIgnoreCase(listTag)){//临时值，可能不存在,如果tag不为searchKeyinfo
								if(tag.equalsIgnoreCase(nodeTag)){  //tag为searchKey
									// nextText consumes the searchKey end tag, so for a plain text
									// node the END_TAG branch for searchKey below is never
									// reached.
									temp = xmlDoc.nextText();  //获取searchKey节点下的值
									temp = temp != null ? temp.trim() : "";  
									// Blank words are dropped; for example, "  " trims to "" and
									// is skipped.
									if(!SDKUtil.isEmpty(temp)){
										reply.getList().add(temp);  //加入热词列表
									}
								}
							}
						}
						break;
					case XmlPullParser.END_TAG:
						tag = xmlDoc.getName();
						if(tag.equalsIgnoreCase(nodeTag)){  //若结束tag为searchKey,暂时没有任何操作

						}else if(tag.equalsIgnoreCase(listTag)){ //若结束tag为searchKeyinfo
							// The loop ends here, so any later tags are ignored.
							endTag = true;
						}else if(tag.equalsIgnoreCase("root")){
							endTag = true;
						}
						break;
					}
					eventId = xmlDoc.next();
				}//end while
	        }catch(Exception e) {  
	        	e.printStackTrace();  
	            Log.e("DataParser", "error in parse data");  
	            // An error name already read from the reply is kept; only a parse with no such
	            // name gets the generic one.
	            if(errorInfo == null){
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
			// Set even after an exception, so the words collected before the failure are returned.
			result = reply;
		}
	}
	
	

}
