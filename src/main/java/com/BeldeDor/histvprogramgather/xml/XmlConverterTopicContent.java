/*
 * Builds a ResponseTopicContent of code, name and poster items from an XML program list. converter
 * parses the string with SAX, using CategoryContentListHandler to fill mRootSearch, and copies the
 * error fields into mData. When the parse yields programs, createTopicList filters them and sets
 * the item list on mData. Unlike the appending converters, the list is rebuilt on each call and
 * replaces the earlier one.
 */
package com.BeldeDor.histvprogramgather.xml;

import android.content.Context;

import com.BeldeDor.histvprogramgather.model.ItemTopicContent;
import com.BeldeDor.histvprogramgather.model.ProgramInfo;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseTopicContent;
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

public class XmlConverterTopicContent extends XmlConverterBase {

	private static final String TAG = "XmlConverterTopicContent";
	private RootSearch mRootSearch = null;
	private List<ProgramInfo> mProgInfos = null;
	private ResponseTopicContent mData = null;
	private Context mContext = null;

	public XmlConverterTopicContent(Context pContext) {
		mContext = pContext;
		mRootSearch = new RootSearch( );
		mProgInfos = new ArrayList<ProgramInfo>( );
		mData = new ResponseTopicContent( );
	}

	/**
	 * Null input or no parsed programs returns null and drops the error fields. Parse exceptions
	 * are printed and null is returned.
	 */
	@Override
	public ResponseBase converter( final String pDocument ) {

		if ( pDocument == null ) {
			return null;
		}

		try {
			final SAXParserFactory factory = SAXParserFactory.newInstance( );
			factory.setNamespaceAware(true);
			final SAXParser parser = factory.newSAXParser( );
			final XMLReader reader = parser.getXMLReader( );
			// External general and parameter entities are turned off on the reader before the
			// handler is attached and parsing starts.
			reader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			reader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			
			reader.setContentHandler( new CategoryContentListHandler( mRootSearch ) );
			final InputSource is = new InputSource( new StringReader( pDocument ) );
			reader.parse( is );

			// These read values the handler put into mRootSearch, so this step must follow
			// reader.parse.
			mData.mErrCode = mRootSearch.geterror_code( );
			mData.mErrName = mRootSearch.geterror_name( );
			mProgInfos = (ArrayList<ProgramInfo>) mRootSearch.getprogramInfos( );
			if ( mProgInfos == null || mProgInfos.isEmpty( ) ) {
				return null;
			}
			this.createTopicList( );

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

	@Override
	public List<?> getData( ) {
		return null;
	}

	private void createTopicList( ) {

		int count = 0;
		// Built fresh on each call, then assigned to mData, so a repeated call replaces the
		// previous items instead of adding to them.
		List<ItemTopicContent> mTopicContent = new ArrayList<ItemTopicContent>( );
		for ( int i = 0; i < mProgInfos.size( ); i++ ) {

			// count rises for every program before the filter, so only the first 150 programs are
			// examined. For example, with 200 programs of which 40 of the first 150 fail the
			// channel check, 110 items result.
			count++;
			if ( count > 150 ) {
				break;
			}

			// A program is kept if the app is in demo status or its channel ID is rightful.
			if ( AppStatus.isDemoStatus( )
					|| AppStatus.isRightfulServerChannelID( mProgInfos.get( i ).getchannelId( ) )
					|| AppStatus.isDemoStatus( ) ) {
				ItemTopicContent item = new ItemTopicContent( );
				item.mCode = mProgInfos.get( i ).getprogramCode( );
				item.mName = mProgInfos.get( i ).getprogramName( );
				item.mPosterUrl = mProgInfos.get( i ).getprogramPosterURL( );
				mTopicContent.add( item );
			}
		}
		if ( mTopicContent != null ) {
			( (ResponseTopicContent) mData ).mTopicContentData = mTopicContent;
		}
	}
}
