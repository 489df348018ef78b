/*
 * Fills a ServiceListInfo from the service-list XML through SAX callbacks. startElement clears the
 * text buffer and records the element's local name, characters gathers the text, and endElement
 * hands that text to the setter matching the name. Only local names are compared, and SAX parsers
 * give non-empty local names only when namespace aware. Unknown elements are ignored, and a
 * repeated leaf overwrites the earlier value.
 */
package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.ServiceListInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stores each leaf of the service-list reply in the ServiceListInfo field of the same name: the
 * action or list key that later requests send, plus any error_code and error_name.
 */
public class ServicelistHandler extends DefaultHandler {

	ServiceListInfo mServiceListInfo = null;
	/**
	 * Shared across callbacks because characters may deliver one text node in several chunks; they
	 * are appended here and read whole at the end tag.
	 */
	StringBuilder sb = new StringBuilder();
	String tagName;

	public ServicelistHandler(ServiceListInfo serviceListInfo) {
		this.mServiceListInfo = serviceListInfo;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Clearing at each start tag drops the whitespace between tags, so each leaf's value holds
		// only its own text.
		sb.setLength(0);
		tagName = localName;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		sb.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String value = sb.toString();

		// tagName is null at the end tag of an element that has children, because the inner end
		// tag already reset it; for example in <a><b>x</b></a>, b stores x and a's end tag sees
		// null and stores nothing.
		if (null != tagName) {
			if ("error_code".equals(tagName)) {
				mServiceListInfo.seterror_code(value);
			} else if ("error_name".equals(tagName)) {
				mServiceListInfo.seterror_name(value);
			} else if ("ReportChannelInfo".equals(tagName)) {
				mServiceListInfo.setReportChannelInfo(value);
			} else if ("GetChannelListInfo".equals(tagName)) {
				mServiceListInfo.setGetChannelListInfo(value);
			} else if ("GetCategoryList".equals(tagName)) {
				mServiceListInfo.setGetCategoryList(value);
			} else if ("GetProgramList".equals(tagName)) {
				mServiceListInfo.setGetProgramList(value);
			} else if ("GetProgDetailInfo".equals(tagName)) {
				mServiceListInfo.setGetProgDetailInfo(value);
			} else if ("GetAllThirdChannelInfo".equals(tagName)) {
				mServiceListInfo.setGetAllThirdChannelInfo(value);
			} else if ("SearchList".equals(tagName)) {
				mServiceListInfo.setSearchList(value);
			} else if ("CategoryContentList".equals(tagName)) {
				mServiceListInfo.setCategoryContentList(value);
			} else if ("PromotionList".equals(tagName)) {
				mServiceListInfo.setPromotionList(value);
			} else if ("TopicContentList".equals(tagName)) {
				mServiceListInfo.setTopicContentList(value);
			} else if ("DiffChannelProgList".equals(tagName)) {
				mServiceListInfo.setDiffChannelProgList(value);
			} else if ("RelatedChannelProgList".equals(tagName)) {
				mServiceListInfo.setRelatedChannelProgList(value);
			} else if ("ChannelProgList".equals(tagName)) {
				mServiceListInfo.setChannelProgList(value);
			} else if ("ChannelPreviewProgList".equals(tagName)) {
				mServiceListInfo.setChannelPreviewProgList(value);
			}
		}
		// Reset so the enclosing element's end tag does not store the last leaf again.
		tagName = null;
	}
}
