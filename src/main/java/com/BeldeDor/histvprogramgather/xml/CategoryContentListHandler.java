/*
 * Parses a program list into ProgramInfo objects and error fields, and stores both on the
 * RootSearch passed in. Each start tag clears the text buffer and records the tag, and a
 * ProgramInfo start tag creates a fresh object for the following leaf tags to fill. On the
 * ProgramInfo end tag the object is added to one list kept for the whole document, and that same
 * list is set on the root again each time.
 */
package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.ProgramInfo;
import com.BeldeDor.histvprogramgather.model.RootSearch;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CategoryContentListHandler extends DefaultHandler {
	
	RootSearch root_CategoryContentList = null;
	ProgramInfo ProgramInfo = null;
	ArrayList<ProgramInfo> ProgramInfos = new ArrayList<ProgramInfo>();
	StringBuilder sb = new StringBuilder();
	String tagName;
	public CategoryContentListHandler(RootSearch root_CategoryContentList) {
		this.root_CategoryContentList = root_CategoryContentList;
		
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
		
		if(localName.equals("ProgramInfo")){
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
		
		// Only leaf end tags reach this chain, because the end tag before an enclosing one has
		// already set tagName to null. Program-field tags must appear inside a ProgramInfo
		// element, since the field stays null until the first one opens.
		if (null != tagName) {
			if("programCode".equals(tagName)){
				ProgramInfo.setprogramCode(value);
			}
			else if ("programId".equals(tagName)) {
				ProgramInfo.setprogramId(value);
			}
			else if ("programName".equals(tagName)) {
				ProgramInfo.setprogramName(value);
			}
			else if ("programPosterURL".equals(tagName)) {
				ProgramInfo.setprogramPosterURL(value);
			}
			else if ("programStarttime".equals(tagName)) {
				ProgramInfo.setprogramStarttime(value);
			}
			else if ("programEndtime".equals(tagName)) {
				ProgramInfo.setprogramEndtime(value);
			}
			else if ("channelName".equals(tagName)) {
				ProgramInfo.setchannelName(value);
			}
			else if ("channelId".equals(tagName)) {
				ProgramInfo.setchannelId(value);
			}
			else if ("programType".equals(tagName)) {
				// An empty or non-numeric programType throws NumberFormatException out of the
				// handler.
				ProgramInfo.setprogramType(Integer.parseInt(value));
			}
			else if ("error_code".equals(tagName)) {
				// Error fields are written straight to the root, so they need no enclosing
				// ProgramInfo.
				root_CategoryContentList.seterror_code(value);
			}
			else if ("error_name".equals(tagName)) {
				root_CategoryContentList.seterror_name(value);
			}
			
		}
		tagName = null;
		if(localName.equals("ProgramInfo")){
			ProgramInfos.add(ProgramInfo);
			root_CategoryContentList.setprogramInfos(ProgramInfos);
		}
	}
}
