/*
 * Builds ProgramInfo objects, each with its genre, cast and gbClass lists, from a SAX stream, and
 * stores them on the RootSearch passed in. startElement clears the text buffer, remembers the tag
 * and creates the object that tag opens, and characters collects text. endElement first attaches
 * each finished GenreInfo, CastInfo, gbClass or ProgramInfo to its parent, then copies a leaf's
 * text into the current object. The current ProgramInfo, GenreInfo and CastInfo fields are shared
 * across these calls, so child elements must sit inside a ProgramInfo element.
 */
package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.CastInfo;
import com.BeldeDor.histvprogramgather.model.GenreInfo;
import com.BeldeDor.histvprogramgather.model.ProgramInfo;
import com.BeldeDor.histvprogramgather.model.RootSearch;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AllContentHandler extends DefaultHandler {
	
	RootSearch root_search = null;
	ProgramInfo ProgramInfo = null;
	GenreInfo GenreInfo =null;
	CastInfo CastInfo = null;
	/**
	 * One list serves the whole document: each finished ProgramInfo is appended and the same list
	 * is set on root_search again, so after parsing it holds every program in document order.
	 */
	List<ProgramInfo> ProgramInfos = new ArrayList<ProgramInfo>();
	List<GenreInfo> GenreInfos = null;
	List<CastInfo> CastInfos = null;
	List<String> gbClasses = null;
	String gbClass;
	/**
	 * Holds the text since the last start tag; it is cleared on start tags but not on end tags.
	 */
	StringBuilder sb = new StringBuilder();
	String tagName;

	public AllContentHandler(RootSearch root_search) {
		this.root_search = root_search;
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
			// Genre, cast and gbClass items of this program go into the lists the new ProgramInfo
			// returns, and those lists are set back on it as each item closes.
			CastInfos = ProgramInfo.getCastInfos();
			GenreInfos = ProgramInfo.getGenreInfos();
			gbClasses = ProgramInfo.getgbClasses();

		}
		if(localName.equals("GenreInfo"))
			GenreInfo = new GenreInfo();
		if(localName.equals("CastInfo"))
			CastInfo = new CastInfo();
		if(localName.equals("gbClass"))
			gbClass = new String();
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

		if(localName.equals("ProgramInfo")){
			ProgramInfos.add(ProgramInfo);
			root_search.setprogramInfos(ProgramInfos);
		}
		if(localName.equals("GenreInfo")){
			GenreInfos.add(GenreInfo);
			ProgramInfo.setGenreInfos(GenreInfos);
		}
		if(localName.equals("CastInfo")){
			CastInfos.add(CastInfo);
			ProgramInfo.setCastInfos(CastInfos);
		}
		if (localName.equals("gbClass")){
			gbClass = value;
			gbClasses.add(gbClass);
			ProgramInfo.setgbClasses(gbClasses);
		}
		
		// tagName is non-null only on the first end tag after a start tag, that is, on a leaf. For
		// <ProgramInfo><programName>News</programName></ProgramInfo>, the programName end tag sets
		// the name and nulls tagName, so the ProgramInfo end tag, whose buffer still holds News,
		// skips this chain.
		if (null != tagName) {
			// The programCode child's text becomes the program code.
			if("programCode".equals(tagName)){
				ProgramInfo.setprogramCode(value);
			}
			else if ("programType".equals(tagName)) {  
				// parseInt throws NumberFormatException for empty or non-numeric text, such as
				// <programType/>, and the exception propagates out of the handler.
				ProgramInfo.setprogramType(Integer.parseInt(value));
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
			else if ("programDuration".equals(tagName)) {  
				ProgramInfo.setprogramDuration(value);  
			}
			else if ("genreName".equals(tagName)) {  
				GenreInfo.setgenreName(value); 
			}
			else if ("gbClass".equals(tagName)) {  
				gbClass=value; 
			}
			else if ("castName".equals(tagName)) {  
				CastInfo.setcastName(value); 
			}

		}
		tagName = null;
	}
	
	private void printout(){
		System.out.println(ProgramInfo.getprogramCode());
		System.out.println(ProgramInfo.getprogramDuration());
		System.out.println(ProgramInfo.getprogramEndtime());
		System.out.println(ProgramInfo.getprogramName());
		System.out.println("00000000000000000000000000");
	}
}
