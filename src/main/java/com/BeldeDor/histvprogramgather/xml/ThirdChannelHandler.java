/*
 * Builds the third-party channel list from XML through SAX callbacks. Each ChannelInfo start tag
 * creates a new ThirdChannelInfo, the leaves inside it fill that current object, and its end tag
 * appends it to ChannelInfos and sets the list on the root object. The error leaves go to the root
 * instead.
 */
package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.RootThirdchannelInfo;
import com.BeldeDor.histvprogramgather.model.ThirdChannelInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the third-party channels (ChannelInfo: channelId, channelLevel and each channelAliases
 * leaf) and any error fields into the RootThirdchannelInfo given to the constructor.
 */
public class ThirdChannelHandler extends DefaultHandler {

	RootThirdchannelInfo root_thirdchannelinfo = null;
	/**
	 * Collects every channel parsed; the same list is set on the root after each channel, so the
	 * root holds all channels read so far.
	 */
	ArrayList<ThirdChannelInfo> ChannelInfos = new ArrayList<ThirdChannelInfo>();
	ThirdChannelInfo ChannelInfo = null;
	StringBuilder sb = new StringBuilder();
	String tagName;

	public ThirdChannelHandler(RootThirdchannelInfo root_thirdchannelinfo) {
		this.root_thirdchannelinfo = root_thirdchannelinfo;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		sb.setLength(0);
		tagName = localName;

		if (localName.equals("ChannelInfo"))
			ChannelInfo = new ThirdChannelInfo();
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		sb.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String value = sb.toString();

		if (null != tagName) {
			if ("channelId".equals(tagName)) {
				// channelId, channelLevel and channelAliases go to the channel opened by the most
				// recent ChannelInfo start tag.
				ChannelInfo.setchannelId(value);
			} else if ("channelLevel".equals(tagName)) {
				// Empty or non-numeric level text makes parseInt throw NumberFormatException,
				// which ends the parse.
				ChannelInfo.setchannelLevel(Integer.parseInt(value));
			} else if ("channelAliases".equals(tagName)) {
				// Repeated once per alias.
				ChannelInfo.getchannelAliases().add(value);
			} else if ("error_code".equals(tagName)) {
				root_thirdchannelinfo.seterror_code(value);
			} else if ("error_name".equals(tagName)) {
				root_thirdchannelinfo.seterror_name(value);
			}
		}
		tagName = null;

		// Tested on localName rather than tagName, because tagName has already been reset by the
		// last leaf inside the ChannelInfo.
		if (localName.equals("ChannelInfo")) {
			ChannelInfos.add(ChannelInfo);
			root_thirdchannelinfo.setThirdChannelInfos(ChannelInfos);
		}
	}
}
