/*
 * Turns a promotion XML string into a ResponsePromotion by splitting parsed programs into two
 * lists. converter parses with the same CategoryContentListHandler the category-detail converter
 * uses, filling mRootSearch, then copies the error fields; createPromotionList sorts programs by
 * type into a channel-program list and a topic list and stores both in mData. Each call builds new
 * lists and replaces the ones in mData.
 */
package com.BeldeDor.histvprogramgather.xml;

import android.content.Context;

import com.BeldeDor.histvprogramgather.model.ItemPromotion;
import com.BeldeDor.histvprogramgather.model.ProgramInfo;
import com.BeldeDor.histvprogramgather.model.ResponsePromotion;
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

public class XmlConverterPromotion extends XmlConverterBase {

	private static final String TAG = "XmlConverterPromotion";
	private RootSearch mRootSearch = null;
	private List<ProgramInfo> mProgInfos = null;
	private ResponsePromotion mData = null;
	private Context mContext = null;
	
	public XmlConverterPromotion(Context context)
	{
		mContext = context;
		mRootSearch = new RootSearch();
		mProgInfos = new ArrayList<ProgramInfo>();
		mData = new ResponsePromotion();

	}

	@Override
	public ResponsePromotion converter(String xml) {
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
				// The program list is read from mRootSearch after parsing.
				CategoryContentListHandler promotionListHandler = new CategoryContentListHandler(mRootSearch);;
				xr.setContentHandler(promotionListHandler);
				xr.parse(new InputSource(new StringReader(xml)));

				mData.mErrCode = mRootSearch.geterror_code();
				mData.mErrName = mRootSearch.geterror_name();
				mProgInfos = mRootSearch.getprogramInfos();
				
				if(mProgInfos == null || mProgInfos.isEmpty())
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
		List<ItemPromotion> tempChnnlProg = new ArrayList<ItemPromotion>();
		List<ItemPromotion> tempTopicContent = new ArrayList<ItemPromotion>();
		
		int indexChnnlProg = 0;
		int indexTopicContent = 0;
		for(int i = 0; i < mProgInfos.size(); i++)
		{
			ItemPromotion temp = new ItemPromotion();
			temp.programId = mProgInfos.get(i).getprogramId();
			temp.programCode = mProgInfos.get(i).getprogramCode();
			temp.programName = mProgInfos.get(i).getprogramName();
			temp.programPosterURL = mProgInfos.get(i).getprogramPosterURL();
			temp.programType = mProgInfos.get(i).getprogramType();
			// Type 18 entries go to the channel-program list, which is filtered by demo status and
			// channel ID and holds up to 150; every other type goes to the topic list, unfiltered,
			// up to 7. For example, 10 non-18 entries yield 7 topic items.
			if(mProgInfos.get(i).getprogramType() == 18)
			{
				if((AppStatus.isDemoStatus() == false 
						&& AppStatus.isRightfulServerChannelID(mProgInfos.get(i).getchannelId()))
						||AppStatus.isDemoStatus() == true)
				{
					// Tested before the increment, so exactly 150 entries fit; further type 18
					// entries are dropped.
					if(indexChnnlProg < 150)
					{
						indexChnnlProg++;
						tempChnnlProg.add(temp);
					}
				}
			}
			else
			{
				if(indexTopicContent < 7)
				{
					indexTopicContent++;
					tempTopicContent.add(temp);
				}
			}
			if(indexTopicContent > 7 && indexChnnlProg > 150)
			{
				break;
			}
		}
		if(tempChnnlProg != null)
		{
			// Both lists replace whatever mData held before, unlike the appending done by the
			// other converters.
			mData.mChnnlProg = tempChnnlProg;
		}
		if(tempTopicContent != null)
		{
			mData.mTopicContent = tempTopicContent;
		}

	}

}
