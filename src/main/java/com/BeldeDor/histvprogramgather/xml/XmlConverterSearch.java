/*
 * Turns an XML search reply into a ResponseSearchList of poster, name and code entries. converter
 * parses with SAX via CategoryContentListHandler into mRootSearch, copies the error code and name
 * into mData, and, when programs exist, has createSearchResult filter and cap them. mRootSearch
 * and mData come from the constructor and are shared by every converter call on the instance.
 */
package com.BeldeDor.histvprogramgather.xml;

import android.content.Context;

import com.BeldeDor.histvprogramgather.model.ItemSearchResult;
import com.BeldeDor.histvprogramgather.model.ProgramInfo;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseSearchList;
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

public class XmlConverterSearch extends XmlConverterBase {

	private static final String TAG = "XmlConverterTopicContent";
	private RootSearch mRootSearch = null;
	private List<ProgramInfo> mProgInfos = null;
	private ResponseSearchList mData = null;
	private Context mContext = null;

	public XmlConverterSearch(Context pContext) {
		mContext = pContext;
		mRootSearch = new RootSearch( );
		mProgInfos = new ArrayList<ProgramInfo>( );
		mData = new ResponseSearchList( );
	}

	/**
	 * A null document or an empty program list gives null, losing the error fields just read.
	 * Parse exceptions are printed and null is returned.
	 */
	@Override
	public ResponseBase converter( String pDocument ) {

		if ( pDocument == null ) {
			return null;
		}

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance( );
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser( );
			XMLReader reader = parser.getXMLReader( );
			// Set on the reader after it is created, so the XML is parsed without fetching
			// external entities.
			reader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			reader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			reader.setContentHandler( new CategoryContentListHandler( mRootSearch ) );
			InputSource is = new InputSource( new StringReader( pDocument ) );
			reader.parse( is );

			// Valid only after parse has returned, since the handler fills mRootSearch during
			// parsing.
			mData.mErrCode = mRootSearch.geterror_code( );
			mData.mErrName = mRootSearch.geterror_name( );
			mProgInfos = (ArrayList<ProgramInfo>) mRootSearch.getprogramInfos( );
			if ( mProgInfos == null || mProgInfos.isEmpty( ) ) {
				return null;
			}
			this.createSearchResult( );

		} catch ( SAXException e ) {
			e.printStackTrace( );
			return null;
		} catch ( IOException e ) {
			e.printStackTrace( );
			return null;
		} catch ( ParserConfigurationException e ) {
			e.printStackTrace( );
			return null;
		}

		return mData;
	}

	private void createSearchResult( ) {

		int count = 0;
		for ( ProgramInfo info : mProgInfos ) {

			// A program is skipped only when the app is not in demo status and its channel ID is
			// not rightful. In demo status every program passes.
			if ( ( AppStatus.isDemoStatus( )
					|| !AppStatus.isRightfulServerChannelID( info.getchannelId( ) ) )
					&& !AppStatus.isDemoStatus( ) ) {
				continue;
			}

			// Counts kept programs only. The check after the add stops the loop once the 151st
			// result is stored, so 200 valid programs give 151 results.
			count++;

			ItemSearchResult item = new ItemSearchResult( );
			item.mPosterUrl = info.getprogramPosterURL( );
			item.mProgName = info.getprogramName( );
			item.mProgCode = info.getprogramCode( );
			// Added to the list held by the constructor's mData, which is never reset here.
			mData.mSearchResult.add(item);
			if ( count > 150 ) {
				break;
			}
		}

	}

	@Override
	public List<?> getData( ) {
		// Always null; results come back through converter's return value.
		return null;
	}

}
