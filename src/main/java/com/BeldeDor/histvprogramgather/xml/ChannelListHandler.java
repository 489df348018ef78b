/*
 * Builds a list of ChannelInfo objects with id, name and logo URL, plus error fields, on the
 * RootChannelinfo given to the constructor, which replaces the instance created at the field. Each
 * ChannelInfo start tag makes a new object. Its end tag appends the object to one list that is set
 * on the root again each time, so the root ends up with all channels in document order.
 */
package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.ChannelInfo;
import com.BeldeDor.histvprogramgather.model.RootChannelinfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ChannelListHandler extends DefaultHandler {
	
	RootChannelinfo root_channelinfo = new RootChannelinfo();
	ArrayList<ChannelInfo> ChannelInfos = new ArrayList<ChannelInfo>();
	ChannelInfo ChannelInfo = null;
	StringBuilder sb = new StringBuilder();
	String tagName;
	public ChannelListHandler(RootChannelinfo root_channelinfo){
		this.root_channelinfo = root_channelinfo;
	}
	@Override
	public void startDocument() throws SAXException {
		System.out.println("...........startDocument...........");
	}

	@Override
	public void endDocument() throws SAXException {
		System.out.println("...........endDocument...........");
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		sb.setLength(0);//清空字符长度
		tagName = localName;
		
		if(localName.equals("ChannelInfo"))
			ChannelInfo = new ChannelInfo();
	}

	@Override 
	
	public void characters(char[] ch,int start,int length){  
		sb.append(ch, start, length);
    }
	 
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String value=sb.toString();
		
		// Only the first end tag after a start tag sees a non-null tagName, so the ChannelInfo end
		// tag never reapplies the last leaf's text still left in the buffer.
		if (null != tagName) {
			if("channelId".equals(tagName)){
				ChannelInfo.setchannelId(value);
			} 
			else if ("channelName".equals(tagName)) {  
				ChannelInfo.setchannelName(value);
			}
			else if ("channelLogoImageURL".equals(tagName)) {  
				ChannelInfo.setchannelLogoImageURL(value);
			}
			else if ("error_code".equals(tagName)) {  
				root_channelinfo.seterror_code(value);
			}
			else if ("error_name".equals(tagName)) {  
				root_channelinfo.seterror_name(value);
			}
		}
		tagName = null;
		
		if(localName.equals("ChannelInfo")){
			ChannelInfos.add(ChannelInfo);
			root_channelinfo.setChannelInfos(ChannelInfos);
		}
	}

}
