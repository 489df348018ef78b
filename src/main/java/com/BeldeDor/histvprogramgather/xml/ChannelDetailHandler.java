/*
 * Fills one ProgramInfo, the one given to the constructor, with a program's details, channel data
 * and cast list from a SAX stream. No ProgramInfo is created here: every program and channel leaf
 * writes straight into that object, so a document holding several programs leaves the last value
 * of each field. Only CastInfo elements create objects; each is filled by castId, castRole and
 * castName and appended when its end tag arrives.
 */
package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.CastInfo;
import com.BeldeDor.histvprogramgather.model.GenreInfo;
import com.BeldeDor.histvprogramgather.model.ProgramInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ChannelDetailHandler extends DefaultHandler {

	ProgramInfo root_ChannelDetail = null;
	GenreInfo GenreInfo =null;
	CastInfo CastInfo = null;
	List<GenreInfo> GenreInfos = null;
	/**
	 * Holds every cast member in document order; the same list is set on the program again after
	 * each CastInfo closes.
	 */
	List<CastInfo> CastInfos = new ArrayList<CastInfo>();
	StringBuilder sb = new StringBuilder();
	String tagName;
	public ChannelDetailHandler(ProgramInfo root_ChannelDetail) {
		this.root_ChannelDetail = root_ChannelDetail;
	}
 
	//当解析到xml文件开头的时候被调用，一般用来初始化数据结构 
	@Override
	public void startDocument() throws SAXException {
		System.out.println("...........startDocument...........");
	}

 
	//当解析到xml文件结尾的时候被调用
	@Override
	public void endDocument() throws SAXException {
		System.out.println("...........endDocument...........");
	}

 
	//tag在xml中的一对开头，如果有命名空间。uri指的是空间
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		sb.setLength(0);//清空字符长度
		tagName = localName;
		
		if(localName.equals("CastInfo"))
			CastInfo = new CastInfo();
	}
	
	@Override
	public void characters(char[] ch,int start,int length){
	    sb.append(ch, start, length);
	}

 
	//tag在xml中的一对结尾
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String value = sb.toString();
		
		// tagName is non-null only on a leaf's end tag, since each end tag clears it. Cast leaves
		// need an open CastInfo, because the field is null before the first one.
		if (null != tagName) {
			if("programId".equals(tagName)){
				root_ChannelDetail.setprogramId(value); 
			}
			else if ("programName".equals(tagName)) {  
				root_ChannelDetail.setprogramName(value);
			}
			else if ("programPosterURL".equals(tagName)) {  
				root_ChannelDetail.setprogramPosterURL(value);
			}
			else if ("programStarttime".equals(tagName)) {  
				root_ChannelDetail.setprogramStarttime(value);
			}
			else if ("programEndtime".equals(tagName)) {  
				root_ChannelDetail.setprogramEndtime(value);
			}
			else if ("serialNum".equals(tagName)) {  
				// serialNum, castId and castRole are parsed with parseInt, so empty or non-numeric
				// text throws NumberFormatException.
				root_ChannelDetail.setserialNum(Integer.parseInt(value));
			}
			else if ("programDesc".equals(tagName)) {  
				root_ChannelDetail.setprogramDesc(value); 
			}
			else if ("castId".equals(tagName)) {  
				CastInfo.setcastId(Integer.parseInt(value));
			}
			else if ("castRole".equals(tagName)) {  
				CastInfo.setcastRole(Integer.parseInt(value));
			}
			else if ("castName".equals(tagName)) {  
				CastInfo.setcastName(value);
			}
			else if ("channelName".equals(tagName)) {  
				root_ChannelDetail.setchannelName(value); 
			}
			else if ("channelLogoImageURL".equals(tagName)) {  
				root_ChannelDetail.setchannelLogoImageURL(value);
			}
		}
		tagName = null;
		
		if(localName.equals("CastInfo")){
			CastInfos.add(CastInfo);
			root_ChannelDetail.setCastInfos(CastInfos);
		}
	}
}
