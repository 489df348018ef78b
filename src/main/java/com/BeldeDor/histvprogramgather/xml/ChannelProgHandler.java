/*
 * Parses a program list into ProgramInfo objects carrying name, channel id and logo, start and end
 * time and serial number, plus error fields, and stores them on the RootSearch passed in. A
 * ProgramInfo start tag creates the object that the following leaf tags fill. Its end tag appends
 * the object to one list that is set on the root again each time.
 */
package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.ProgramInfo;
import com.BeldeDor.histvprogramgather.model.RootSearch;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ChannelProgHandler extends DefaultHandler {
	
	RootSearch root_ChannelProg = null;
	ProgramInfo ProgramInfo = null;
	ArrayList<ProgramInfo> ProgramInfos = new ArrayList<ProgramInfo>();
	StringBuilder sb = new StringBuilder();
	String tagName;
	public ChannelProgHandler(RootSearch root_ChannelProg) {
		this.root_ChannelProg = root_ChannelProg;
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
		
		if(localName.equals("ProgramInfo")) {
			ProgramInfo = new ProgramInfo();
		}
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
		
		// tagName is non-null only at a leaf's end tag. For example, <serialNum>3</serialNum> sets
		// 3 and clears tagName, so the enclosing ProgramInfo end tag skips this chain and only
		// stores the object.
		if (null != tagName) {
			if("programName".equals(tagName)) {
				ProgramInfo.setprogramName(value);
			}
			else if ("channelId".equals(tagName)) {
				ProgramInfo.setchannelId(value);
			}
			else if ("channelLogoImageURL".equals(tagName)) {
				ProgramInfo.setchannelLogoImageURL(value);
			}
			else if ("programStarttime".equals(tagName)) {
				ProgramInfo.setprogramStarttime(value);
			}
			else if ("programEndtime".equals(tagName)) {
				ProgramInfo.setprogramEndtime(value);
			}
			else if ("error_code".equals(tagName)) {
				root_ChannelProg.seterror_code(value);
			}
			else if ("error_name".equals(tagName)) {
				root_ChannelProg.seterror_name(value);
			}
			else if ("serialNum".equals(tagName)) {
				// Empty or non-numeric serialNum text throws NumberFormatException out of the
				// handler.
				ProgramInfo.setserialNum(Integer.parseInt(value));
			}
		}
		tagName = null;
		if(localName.equals("ProgramInfo")){
			ProgramInfos.add(ProgramInfo);
			root_ChannelProg.setprogramInfos(ProgramInfos);
		}
	}
}
