package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.RootThirdchannelInfo;
import com.BeldeDor.histvprogramgather.model.ThirdChannelInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads the server's third-party channel list (GetAllThirdChannelInfo); each call replaces what the
 * previous one read.
 */
public class XmlConverter {

	private RootThirdchannelInfo mRootThirdchannelInfo = new RootThirdchannelInfo();

	public void AllThirdChannelInfoXml(String xml) {
		mRootThirdchannelInfo = new RootThirdchannelInfo();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handler matches on local names, which a parser gives only when namespace aware.
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setContentHandler(new ThirdChannelHandler(mRootThirdchannelInfo));
			reader.parse(new InputSource(new StringReader(xml)));
		} catch (SAXException e) {
			e.printStackTrace();
			mRootThirdchannelInfo.seterror_code(e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			mRootThirdchannelInfo.seterror_code(e.toString());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			mRootThirdchannelInfo.seterror_code(e.toString());
		}
	}

	/**
	 * The reply's error_code, the parse failure when it could not be read, or null when it has none.
	 */
	public String ThirdchannelInfoGetErrorCode() {
		return mRootThirdchannelInfo.geterror_code();
	}

	public ArrayList<ThirdChannelInfo> ThirdchannelInfoDate() {
		return new ArrayList<ThirdChannelInfo>(mRootThirdchannelInfo.getThirdChannelInfos());
	}
}
