/*
 * Turns a category-content XML string into a ResponseCategoryContent. converter parses with
 * CategoryContentListHandler into mRootSearch, copies the error code and name, and createTopicList
 * copies code, poster, name, channel and times of each accepted program. mData is created in the
 * constructor and reused, so another converter call adds to the same list.
 */
package com.BeldeDor.histvprogramgather.xml;

import android.content.Context;

import com.BeldeDor.histvprogramgather.model.ItemCategoryContent;
import com.BeldeDor.histvprogramgather.model.ProgramInfo;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseCategoryContent;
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

public class XmlConverterProgCategDetail extends XmlConverterBase  {

	private static final String TAG = "XmlConverterTopicContent";
	private RootSearch mRootSearch = null;
	private List<ProgramInfo> mProgInfos = null;
	private ResponseCategoryContent mData = null;
	private Context mContext = null;
	
	public XmlConverterProgCategDetail(Context context)
	{
		mContext = context;
		mRootSearch = new RootSearch();
		mProgInfos = new ArrayList<ProgramInfo>();
		mData = new ResponseCategoryContent();

	}

	@Override
	public ResponseBase converter(String xml) {
		if(xml == null)
		{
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
			// The handler fills mRootSearch, and the program list is read back from it after
			// parsing.
			CategoryContentListHandler categoryContentListHandler = new CategoryContentListHandler(mRootSearch);;
			xr.setContentHandler(categoryContentListHandler);
			xr.parse(new InputSource(new StringReader(xml)));

			mData.mErrCode = mRootSearch.geterror_code();
			mData.mErrName = mRootSearch.geterror_name();
			mProgInfos = (ArrayList)mRootSearch.getprogramInfos();
			
			// An empty or missing list returns null even though error fields were already copied
			// into mData.
			if(mProgInfos == null || mProgInfos.isEmpty())
			{
				return null;
			}

			createTopicList();
			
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
	
	private void createTopicList()
	{
		int index = 0;
		for(int i = 0; i < mProgInfos.size(); i++)
		{
			// Demo mode accepts every program; otherwise a program is kept only if
			// AppStatus.isRightfulServerChannelID accepts its channel ID.
			if((AppStatus.isDemoStatus() == false 
					&& AppStatus.isRightfulServerChannelID(mProgInfos.get(i).getchannelId()))
					||AppStatus.isDemoStatus() == true)
			{
				index++;
				ItemCategoryContent temp = new ItemCategoryContent();
				temp.mProgCode = mProgInfos.get(i).getprogramCode();
				temp.mPosterUrl = mProgInfos.get(i).getprogramPosterURL();
				temp.mProgName = mProgInfos.get(i).getprogramName();
				temp.mChnnlName = mProgInfos.get(i).getchannelName();
				temp.mStartTime = mProgInfos.get(i).getprogramStarttime();
				temp.mEndTime = mProgInfos.get(i).getprogramEndtime();

				mData.mCategoryContent.add(temp);
			}
			//超过150条后停止
			if(index > 150)
			{
				break;
			}
		}
	}
}
