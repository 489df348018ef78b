package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.ServiceListInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * IPTV服务器地址列表
 * 
 *	XMLReader reader = parser.getXMLReader();//取得 XML解析器
 *	reader.setContentHandler(handlerName);//设定 ContentHandler
 *	reader.parse(new InputSource(new StringReader(xmlStr)));//开始解析
 * 
 *	new InputSource(inputStr)：传入待解析的 XML字符串。
 *	reader.parse(new InputSource(new StringReader(xmlStr)))：开始解析 XML字符串，解析过程中，SAX Parser触发
 *	事件，调用相应 ContentHandler的回调函数。
 *
 */
public class XmlConverterServiceList {

	/**
	 * Filled by ServicelistHandler during parsing. It is created once, so every call returns this
	 * same object.
	 */
	private ServiceListInfo mServiceListInfo = null;
	
	public XmlConverterServiceList() {
		mServiceListInfo = new ServiceListInfo( );
	}
	
	/**
	 * A null document gives null. Parse errors are printed, and null is returned.
	 */
	public ServiceListInfo converter(String pDocument) {
		if (pDocument == null) {
			return null;
		}

		try {
			// SAX Parser 的产生步骤：
			// 1、调用 SAXParserFactory建立工厂
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// 由工厂类产生parser对象
			SAXParser parser = factory.newSAXParser();
			// 取得 XML解析器
			XMLReader reader = parser.getXMLReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// 设定 ContentHandler
			reader.setContentHandler( new ServicelistHandler( mServiceListInfo ) );
			// The XML is already held as a string, so it is read through a StringReader rather
			// than a stream.
			InputSource is = new InputSource( new StringReader( pDocument ) );
			reader.parse( is );

		} catch (SAXException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return null;
		}
		return mServiceListInfo;
	}

	public List<?> getData() {
		return null;
	}

}
