/*
 * Turns an XML reply listing programs into a ResponseRelatedChnnlProg of code, name and poster
 * items. converter parses the string with SAX through a CategoryContentListHandler that is handed
 * mRootSearch, then reads the error fields and program list back from that same object.
 * createRelatedChnnlProgData then filters the programs by channel and caps how many become items.
 * mRootSearch and mData are built once in the constructor and reused by every converter call on
 * the instance.
 */
package com.BeldeDor.histvprogramgather.xml;

import android.content.Context;

import com.BeldeDor.histvprogramgather.model.ItemRelatedChnnlProg;
import com.BeldeDor.histvprogramgather.model.ProgramInfo;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseRelatedChnnlProg;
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

public class XmlConverterRelatedChnnlProg extends XmlConverterBase {

	private static final String TAG = "XmlConverterRelatedChnnlProg";
	private RootSearch mRootSearch = null;
	private List<ProgramInfo> mProgInfos = null;
	private ResponseRelatedChnnlProg mData = null;
	private Context mContext = null;

	public XmlConverterRelatedChnnlProg(Context pContext) {
		mContext = pContext;
		mRootSearch = new RootSearch( );
		mProgInfos = new ArrayList<ProgramInfo>( );
		mData = new ResponseRelatedChnnlProg( );
	}

	/**
	 * Returns null for a null document or when no programs were parsed, which also drops the error
	 * code and name just read. A malformed reply is printed and also returns null; other parse
	 * exceptions are only printed, and mData is returned as filled so far.
	 */
	@Override
	public ResponseBase converter( String pDocument ) {

		if ( pDocument == null ) {
			return null;
		}

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance( );
			factory.setNamespaceAware(true);
			// Both entity features are set on the factory, so external entities are not fetched
			// during parsing. A parser that rejects a feature fails here, in one of the catch
			// blocks below.
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			SAXParser parser = factory.newSAXParser( );
			XMLReader reader = parser.getXMLReader( );
			reader.setContentHandler( new CategoryContentListHandler( mRootSearch ) );
			InputSource is = new InputSource( new StringReader( pDocument ) );
			reader.parse( is );

			// These getters read what the handler stored in mRootSearch during parse, so they must
			// come after reader.parse.
			mData.mErrCode = mRootSearch.geterror_code( );
			mData.mErrName = mRootSearch.geterror_name( );
			mProgInfos = (ArrayList<ProgramInfo>) mRootSearch.getprogramInfos( );
			if ( mProgInfos == null || mProgInfos.isEmpty( ) ) {
				return null;
			}
			// Runs only when at least one program was parsed; otherwise the method has already
			// returned null.
			this.createRelatedChnnlProgData( );

		} catch ( SAXException e ) {
			e.printStackTrace( );
			return null;
		} catch ( IOException e ) {
			e.printStackTrace( );
		} catch ( ParserConfigurationException e ) {
			e.printStackTrace( );
		}

		return mData;
	}

	private void createRelatedChnnlProgData( ) {
		int count = 0;
		// The condition reduces to "demo status, or a rightful channel ID". count grows only for
		// kept items and is checked after adding, so at most 151 items result. For example, 300
		// programs all on rightful channels yield 151 items.
		for ( ProgramInfo info : mProgInfos ) {
			// 屏蔽未授权频道
			if ( !AppStatus.isDemoStatus( )
					&& AppStatus.isRightfulServerChannelID( info.getchannelId( ) )
					|| AppStatus.isDemoStatus( ) ) {
				count++;
				ItemRelatedChnnlProg item = new ItemRelatedChnnlProg( );
				item.mCode = info.getprogramCode( );
				item.mName = info.getprogramName( );
				item.mPosterUrl = info.getprogramPosterURL( );
				// Appends to the list inside the mData made by the constructor; nothing here
				// clears it first.
				mData.mTopicContentData.add( item );
			}
			if ( count > 150 ) {
				break;
			}
		}
	}

	@Override
	public List<ItemRelatedChnnlProg> getData( ) {
		// Always null; the parsed result is reached only through the value converter returns.
		return null;
	}

}
