/*
 * Turns a program-detail XML string into a ResponseDiffChnnlProg. converter parses with
 * DiffChannelHandler into mRootSearch and copies the error fields; createProgInfoList then takes
 * title, poster, genres, cast and description from the first program and lists the channels that
 * air it. Genre and cast IDs are also folded into the mRelatedInfo string. mData lives as long as
 * the converter, so repeated calls keep adding to its strings and list.
 */
package com.BeldeDor.histvprogramgather.xml;

import android.content.Context;
import android.util.Log;

import com.BeldeDor.histvprogramgather.model.CastInfo;
import com.BeldeDor.histvprogramgather.model.GenreInfo;
import com.BeldeDor.histvprogramgather.model.ItemDiffChnnlList;
import com.BeldeDor.histvprogramgather.model.ItemDiffChnnlProg;
import com.BeldeDor.histvprogramgather.model.ProgramInfo;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseDiffChnnlProg;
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

public class XmlConverterDiffChnnlProg extends XmlConverterBase {

	private static final String TAG = "XmlConverterDiffChnnlProg";
	private RootSearch mRootSearch = null;
	private List<ProgramInfo> mProgInfos = null;
	private ResponseDiffChnnlProg mData = null;
	private Context mContext = null;
	
	public XmlConverterDiffChnnlProg(Context context)
	{
		mContext = context;
		mRootSearch = new RootSearch();
		mProgInfos = new ArrayList<ProgramInfo>();
		mData = new ResponseDiffChnnlProg();

	}

	/**
	 * Returns null for null xml, malformed xml, or when no programs are parsed. Other exceptions are
	 * only printed, and the partly filled mData is returned.
	 */
	@Override
	public ResponseBase converter(String xml) {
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
				// Parsed data lands in mRootSearch and is read back from it after parse returns.
				DiffChannelHandler diffChannelHandler = new DiffChannelHandler(mRootSearch);;
				xr.setContentHandler(diffChannelHandler);
				xr.parse(new InputSource(new StringReader(xml)));

				mData.mErrCode = mRootSearch.geterror_code();
				mData.mErrName = mRootSearch.geterror_name();
				mProgInfos = mRootSearch.getprogramInfos();
				
				if(mProgInfos == null || mProgInfos.isEmpty())
				{
					return null;
				}

				createProgInfoList();
		
			} catch (SAXException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
			return mData;
		}
		return null;
	}

	@Override
	public List<?> getData() {
		return null;
	}
	
	private void createProgInfoList()
	{
		ProgramInfo nowProg = new ProgramInfo();
		List<CastInfo> tmpCast = new ArrayList<CastInfo>();
		CastInfo tmpcastInfo = new CastInfo();
		List<GenreInfo> tmpGenre = new ArrayList<GenreInfo>();
		// Detail fields come only from the first program; the other entries are used just for
		// their channel, time and serial data.
		nowProg = mProgInfos.get(0);
		mData.mDiffChnnlProg.mProgName = nowProg.getprogramName();
		mData.mDiffChnnlProg.mPosterUrl = nowProg.getprogramPosterURL();
		tmpCast = nowProg.getCastInfos();
		tmpGenre = nowProg.getGenreInfos();
		// mActor is reset so the appends below start from an empty string on each call.
		mData.mDiffChnnlProg.mActor = "";
		for(int i = 0; i< tmpGenre.size(); i++)
		{
			GenreInfo tempGenre = tmpGenre.get(i);
			// Each genre adds "1*id," with a trailing comma; with genres 5 and 7 and actors with
			// IDs 3 and 4, the text appended is "1*5,1*7,2*3,2*4".
			mData.mRelatedInfo += "1*" + tempGenre.getgenreId()+",";
		}
		int actors = 0;
		for(int i = 0; i< tmpCast.size(); i++)
		{
			tmpcastInfo = tmpCast.get(i);
			switch(tmpcastInfo.getcastRole())
			{
				// Role 0 fills the director, roles 1 and 2 the actor list, role 6 the scenarist;
				// other roles are ignored. With several role-0 or role-6 entries, the last name
				// wins.
				case 0:
					mData.mDiffChnnlProg.mDirector = tmpcastInfo.getcastName();
					break;
				case 1: 
				case 2:
					// A comma goes before each actor but the first, so none trails the list.
					if( actors++ > 0 )
					{
						mData.mDiffChnnlProg.mActor += ",";
						mData.mRelatedInfo += ",";
					}
					mData.mDiffChnnlProg.mActor += tmpcastInfo.getcastName();
					mData.mRelatedInfo += "2*" +tmpcastInfo.getcastId();
					break;
				case 6: 
					mData.mDiffChnnlProg.mScenarist = tmpcastInfo.getcastName();
					break;
				default: break;
			}
		}
		Log.w(TAG, mData.mRelatedInfo);
		// The intro is set after the cast loop; nothing in that loop depends on it.
		mData.mDiffChnnlProg.mIntro = nowProg.getprogramDesc();
	
		int index = 0;
		for(ProgramInfo chnnlInfo:mProgInfos)
		{
			//demo判断
			if((AppStatus.isDemoStatus() == false 
					&& AppStatus.isRightfulServerChannelID(chnnlInfo.getchannelId()))
					||AppStatus.isDemoStatus() == true)
			{
				index++;
				ItemDiffChnnlList temp = new ItemDiffChnnlList();
				temp.mChannelName = chnnlInfo.getchannelName();
				temp.mStartTime = chnnlInfo.getprogramStarttime();
				temp.mEndTime = chnnlInfo.getprogramEndtime();
				temp.mSerialNum = chnnlInfo.getserialNum();
				temp.mChnnlId = chnnlInfo.getchannelId();
				
				mData.mDiffChnnlList.add(temp);
			}
			//超过150条后停止
			if(index > 150)
			{
				break;
			}
		}
	}
}
