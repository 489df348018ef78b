/*
 * Turns a channel-list XML string into a ResponseChnnlList. converter runs a SAX reader whose
 * ChannelListHandler fills mRootChnnlInfo, copies the error code and name into mData, then
 * createPromotionList filters the parsed channels and adds one ItemChannelList per kept channel.
 * All fields are created once in the constructor and reused, so a second converter call on the
 * same instance adds to the same mData lists.
 */
package com.BeldeDor.histvprogramgather.xml;

import android.content.Context;

import com.BeldeDor.histvprogramgather.model.ChannelInfo;
import com.BeldeDor.histvprogramgather.model.ItemChannelList;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseChnnlList;
import com.BeldeDor.histvprogramgather.model.RootChannelinfo;
import com.BeldeDor.histvprogramgather.util.AppStatus;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlConverterChnnlList extends XmlConverterBase{

	private static final String TAG = "XmlConverterChnnlList";
	private RootChannelinfo mRootChnnlInfo = null;
	private List<ChannelInfo> mChnnlInfos = null;
	private ResponseChnnlList mData = null;
	private Context mContext = null;
	
	public XmlConverterChnnlList(Context context)
	{
		mContext = context;
		mRootChnnlInfo = new RootChannelinfo();
		mChnnlInfos = new ArrayList<ChannelInfo>();
		mData = new ResponseChnnlList();

	}

	/**
	 * Returns null for null xml, and also when the parse yields no channels, even though the error
	 * code and name were already copied. A parse or setup exception is printed and null is
	 * returned.
	 */
	@Override
	public ResponseBase converter(String xml) 
	{
		if(xml != null)
		{
			try {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				spf.setNamespaceAware(true);
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				//禁止外部实体
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// The handler writes into mRootChnnlInfo; results are read back from that object
				// after parse returns, not from the handler.
				ChannelListHandler channelListHandler = new ChannelListHandler(mRootChnnlInfo);;
				xr.setContentHandler(channelListHandler);
				xr.parse(new InputSource(new StringReader(xml)));

				mData.mErrCode = mRootChnnlInfo.geterror_code();
				mData.mErrName = mRootChnnlInfo.geterror_name();
				mChnnlInfos = mRootChnnlInfo.getChannelInfos();
				// The error fields are set before this check, but a null return drops them along
				// with mData.
				if(mChnnlInfos == null || mChnnlInfos.isEmpty())
				{
					return null;
				}
				
				createPromotionList();
			
			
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
			return mData;
		}
		return null;
	}

	@Override
	public List<?> getData() {
		return null;
	}
	
	private void createPromotionList()
	{
		for(ChannelInfo channelInfo:mChnnlInfos)
		{
			//demo判断
			if((AppStatus.isDemoStatus() == false 
					&& AppStatus.isRightfulServerChannelID(channelInfo.getchannelId()))
					||AppStatus.isDemoStatus() == true)
			{
				// Only ID, name and logo URL are carried over, in the parsed order; a rejected
				// channel leaves no gap.
				ItemChannelList temp = new ItemChannelList();
				temp.mChnnlId = channelInfo.getchannelId();
				temp.mName = channelInfo.getchannelName();
				temp.mLogoUrl = channelInfo.getchannelLogoImageURL();

				mData.mChnnlListData.add(temp);
			}
		}
	}
}
