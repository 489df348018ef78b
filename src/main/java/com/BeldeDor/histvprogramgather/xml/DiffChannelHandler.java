/*
 * Parses a list of programs, each with channel data, description, serial number and nested
 * CastInfo and GenreInfo entries. It stores the list and any error fields on the RootSearch passed
 * in, which replaces the instance created at the field. startElement clears the buffer, records
 * the tag and creates the object that tag opens. endElement first copies a leaf's text into the
 * current ProgramInfo, CastInfo or GenreInfo, then attaches a closing CastInfo or GenreInfo to the
 * current program and a closing ProgramInfo to the shared list.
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

public class DiffChannelHandler extends DefaultHandler {
	
	RootSearch root_DiffChannel = new RootSearch();
	ProgramInfo ProgramInfo = null;
	GenreInfo GenreInfo =null;
	CastInfo CastInfo = null;
	List<ProgramInfo> ProgramInfos = new ArrayList<ProgramInfo>();
	List<GenreInfo> GenreInfos = null;
	List<CastInfo> CastInfos = null;
	StringBuilder sb = new StringBuilder();
	String tagName;
	public DiffChannelHandler(RootSearch root_DiffChannel) {
		this.root_DiffChannel = root_DiffChannel;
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
			// Cast and genre items that close before the next ProgramInfo opens go into the lists
			// this new ProgramInfo returns.
			CastInfos = ProgramInfo.getCastInfos();
			GenreInfos = ProgramInfo.getGenreInfos();
		}
		if(localName.equals("GenreInfo"))
			GenreInfo = new GenreInfo();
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
		
		// Runs only on a leaf's end tag; container end tags follow an end tag that has already
		// nulled tagName, so their leftover buffer text is ignored.
		if (null != tagName) {
			if("programId".equals(tagName)){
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
			else if ("serialNum".equals(tagName)) {  
				ProgramInfo.setserialNum(Integer.parseInt(value));
			}
			else if ("programDesc".equals(tagName)) {  
				ProgramInfo.setprogramDesc(value);
			}
			else if ("castId".equals(tagName)) {  
				// castId, castRole, genreId and serialNum are parsed with parseInt, so empty or
				// non-numeric text throws NumberFormatException.
				CastInfo.setcastId(Integer.parseInt(value));
			}
			else if ("castRole".equals(tagName)) {  
				CastInfo.setcastRole(Integer.parseInt(value));
			}
			else if ("castName".equals(tagName)) {  
				CastInfo.setcastName(value);
			}
			else if ("genreId".equals(tagName)) {  
				// genreId is the only genre field read here, and GenreInfo must already exist, so
				// it needs an enclosing GenreInfo element.
				GenreInfo.setgenreId(Integer.parseInt(value)); 
			}
			else if ("channelName".equals(tagName)) {  
				ProgramInfo.setchannelName(value);
			}
			else if ("channelLogoImageURL".equals(tagName)) {  
				ProgramInfo.setchannelLogoImageURL(value);
			}
			else if ("error_code".equals(tagName)) {  
				root_DiffChannel.seterror_code(value);
			}
			else if ("error_name".equals(tagName)) {  
				root_DiffChannel.seterror_name(value);
			}
			else if ("channelId".equals(tagName)) {  
				ProgramInfo.setchannelId(value);
			}
			else if ("error_code".equals(tagName)) {  
				root_DiffChannel.seterror_code(value);
			}
			else if ("error_name".equals(tagName)) {  
				root_DiffChannel.seterror_name(value);
			}
		}
		tagName = null;
		
		// The same ProgramInfos list is set on the root after every program, so it ends up holding
		// all programs in document order.
		if(localName.equals("ProgramInfo")){
			ProgramInfos.add(ProgramInfo);
			root_DiffChannel.setprogramInfos(ProgramInfos);
		}
		if(localName.equals("GenreInfo")){
			GenreInfos.add(GenreInfo);
			ProgramInfo.setGenreInfos(GenreInfos);
		}
		if(localName.equals("CastInfo")){
			CastInfos.add(CastInfo);
			ProgramInfo.setCastInfos(CastInfos);
		}
	}
}
