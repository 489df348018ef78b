/*
 * Turns a partner list reply into a PartnerListReply that holds the StoreNum total and one Partner
 * per StoreType element, and records error_code and error_name in the shared error info. Each
 * StoreType start tag creates a new Partner and sets the element flag. TypeId, TypeName and
 * TypePic then fill it, and the StoreType end tag appends it and clears the flag. The loop ends at
 * the StoreTypes or root end tag, on a zero count, or at the end of the document, and result is
 * set to the reply after success or failure.
 */
package com.zalmevik.hitv.hicloud.parser.appstore;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.appstore.PartnerListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.entity.Partner;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

/**
 * 返回xml文件的解析类
 */
public class PartnerListParser extends AppStoreDataParser {
	final String listTag = "StoreTypes"; //列表的标签
	final String nodeTag = "StoreType";  // list中的每个item的标签
	final String numberTag = "StoreNum";
	final String typeIdTag = "TypeId";
	final String typeNameTag = "TypeName";
	final String typePicTag = "TypePic";

	/**
	 * Created once in the constructor, so repeated parse calls append to the same list.
	 */
	PartnerListReply reply;
	/**
	 * The item being filled; it is replaced at each StoreType start.
	 */
	Partner partner;

	public PartnerListParser(){
		reply = new PartnerListReply();
	}
	@Override
	public void parse() {
		Reader reader = null;
		// Empty input sets result to the untouched reply and reads nothing.
		if(SDKUtil.isEmpty(data)){
			result = reply;
		}else{
			try{
				XmlPullParser xmlDoc = Xml.newPullParser();//首先引入pull解析器
				reader = new StringReader(data);
				xmlDoc.setInput(reader);
				int eventId = xmlDoc.getEventType();
				String tag;
				while(eventId != xmlDoc.END_DOCUMENT && !endTag){
					temp = "";
					switch(eventId){
					case XmlPullParser.START_TAG:
						tag = xmlDoc.getName();
						if(!(tag.equalsIgnoreCase("root"))){//临时值，可能不存在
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
							if(tag.equalsIgnoreCase(numberTag)){
								temp = xmlDoc.nextText();
								temp = temp != null ? temp.trim() : ""; 
								if(!SDKUtil.isEmpty(temp)){
									// StoreNum is trimmed before parsing; a non-number throws and
									// ends the parse in the catch.
									reply.setTotalCount(Integer.parseInt(temp));
								}
								// A zero count stops the loop before any StoreType is read.
								if(reply.getTotalCount() == 0){//解析结束
									endTag = true;
								}
								break;
							}
							if(!tag.equalsIgnoreCase(listTag)){//临时值，可能不存在
								if(tag.equalsIgnoreCase(nodeTag)){
									partner = new Partner();
									startElementFlag = true;
									break;
								}
							}
						}
						// Field tags are read only between a StoreType start and its end; the same
						// tags outside an item are ignored.
						if(startElementFlag){
							if(tag.equalsIgnoreCase(typeIdTag)){
								// TypeId text is trimmed. A non-number makes
								// parseLong throw and ends the whole parse through the catch
								// below.
								temp = xmlDoc.nextText();
								temp = temp != null ? temp.trim() : ""; 
								if(!SDKUtil.isEmpty(temp)){
									partner.setPartnerId(Long.parseLong(temp));
								}
								break;
							}
							if(tag.equalsIgnoreCase(typeNameTag)){
								temp = xmlDoc.nextText();
								temp = temp != null ? temp.trim() : ""; 
								// Name and picture are stored as trimmed text, which is the empty
								// string when blank.
								partner.setPartnerName(temp);
								break;
							}
							if(tag.equalsIgnoreCase(typePicTag)){
								temp = xmlDoc.nextText();
								temp = temp != null ? temp.trim() : ""; 
								partner.setPartnerPic(temp);
								break;
							}
						}
						break;
					case XmlPullParser.END_TAG:
						tag = xmlDoc.getName();
						if(tag.equalsIgnoreCase(nodeTag)){  
							// Example:
							// <StoreType><TypeId>3</TypeId><TypeName>A</TypeName></StoreType>
							// appends a Partner with id 3, name "A" and no picture set.
							reply.getList().add(partner);
							startElementFlag = false;
						}else if(tag.equalsIgnoreCase(listTag)){	
							endTag = true;
						}else if(tag.equalsIgnoreCase("root")){
							endTag = true;
						}
						break;
					}//end switch
					eventId = xmlDoc.next();
				}//end while
			}catch(Exception e) {  
				e.printStackTrace();  
				Log.e("DataParser", "error in parse data");  
				// Any error_name read from the reply is overwritten with the generic message,
				// while an error code already read is kept.
				errorInfo = errorInfo == null ? new ErrorInfo() : errorInfo;
				errorInfo.setErrorName("error in parse data");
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
			// Set even after an exception, so partners appended before the failure are returned.
			result = reply;
		}
	}



}
