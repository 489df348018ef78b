/*
 * Turns a channel program-list XML string into a ResponseChnnlProgList. converter parses with
 * ChannelProgHandler into mRootSearch, copies the error fields, and createChnnlProgList then fills
 * a header record from the first program and a list of up to 151 filtered programs. mData is
 * created once per instance, so repeated converter calls add to the same list.
 */
package com.BeldeDor.histvprogramgather.xml;

import android.content.Context;

import com.BeldeDor.histvprogramgather.model.ItemDiffChnnlList;
import com.BeldeDor.histvprogramgather.model.ProgramInfo;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseChnnlProgList;
import com.BeldeDor.histvprogramgather.model.RootSearch;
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

public class XmlConverterChnnlProgList extends XmlConverterBase {

	private static final String TAG = "XmlConverterChnnlProgList";
	private RootSearch mRootSearch = null;
	private List<ProgramInfo> mProgInfos = null;
	private ResponseChnnlProgList mData = null;
	private Context mContext = null;
	
	public XmlConverterChnnlProgList(Context context)
	{
		mContext = context;
		mRootSearch = new RootSearch();
		mProgInfos = new ArrayList<ProgramInfo>();
		mData = new ResponseChnnlProgList();

	}

	/**
	 * A null xml returns null, as the sibling converters do. It returns null when no programs are parsed.
	 * Parse exceptions are printed and null is returned.
	 */
	@Override
	public ResponseBase converter(String xml) {
		if (xml == null) {
			return null;
		}
		
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			//禁止外部实体
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The handler fills mRootSearch, and the program list is read from it once parsing
			// ends.
			ChannelProgHandler channelProgHandler = new ChannelProgHandler(mRootSearch);;
			xr.setContentHandler(channelProgHandler);
			xr.parse(new InputSource(new StringReader(xml)));

			mData.mErrCode = mRootSearch.geterror_code();
			mData.mErrName = mRootSearch.geterror_name();
			mProgInfos = (ArrayList)mRootSearch.getprogramInfos();
			
			if(mProgInfos == null || mProgInfos.isEmpty())
			{
				return null;
			}

			createChnnlProgList();
			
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

	@Override
	public List<?> getData() {
		return null;
	}
	
	private void createChnnlProgList()
	{
		ProgramInfo nowProg = new ProgramInfo();
		// The header comes from the first parsed program before any filtering, so it is shown even
		// when that program's channel fails the check below; converter's empty check makes index 0
		// safe to read.
		nowProg = mProgInfos.get(0);
		mData.mProgInfoData.mChnnlName = nowProg.getchannelName();
		mData.mProgInfoData.mPosterUrl = nowProg.getchannelLogoImageURL();
		mData.mProgInfoData.mProgName = nowProg.getprogramName();
		mData.mProgInfoData.mStartTime = nowProg.getprogramStarttime();
		mData.mProgInfoData.mEndTime = nowProg.getprogramEndtime();
		
		int index = 0;
		for(ProgramInfo progInfo:mProgInfos)
		{
			//demo判断
			if((AppStatus.isDemoStatus() == false 
					&& AppStatus.isRightfulServerChannelID(progInfo.getchannelId()))
					||AppStatus.isDemoStatus() == true)
			{
				index++;
				ItemDiffChnnlList temp = new ItemDiffChnnlList();
				temp.mProgName = progInfo.getprogramName();
				temp.mSerialNum = progInfo.getserialNum();
				temp.mStartTime = progInfo.getprogramStarttime();
				temp.mEndTime = progInfo.getprogramEndtime();
				temp.mChnnlId = progInfo.getchannelId();
		
				mData.mChnnlProgListData.add(temp);
			}
			//节目单超过150条后停止
			if(index > 150)
			{
				break;
			}
		}
	}
	
	
}
