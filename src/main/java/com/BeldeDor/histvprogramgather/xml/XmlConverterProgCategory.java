/*
 * Turns a program-category XML string into a ResponseProgCateg. converter parses with
 * CategoryListHandler into mRootCategory, copies the error code and name, and createCategList adds
 * one ItemProgCategory per parsed category. Unlike the program converters, no demo or channel
 * filter and no length limit apply. mData is created once per instance, so repeated calls append
 * to the same list.
 */
package com.BeldeDor.histvprogramgather.xml;

import android.content.Context;

import com.BeldeDor.histvprogramgather.model.CategoryInfo;
import com.BeldeDor.histvprogramgather.model.ItemProgCategory;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseProgCateg;
import com.BeldeDor.histvprogramgather.model.RootCategory;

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

public class XmlConverterProgCategory extends XmlConverterBase {

	private static final String TAG = "XmlConverterProgCategory";
	private RootCategory mRootCategory = null;
	private List<CategoryInfo> mCategoryInfo = null;
	private ResponseProgCateg mData = null;
	private Context mContext = null;
	
	public XmlConverterProgCategory(Context context)
	{
		mContext = context;
		mData = new ResponseProgCateg();
		mRootCategory = new RootCategory();
		mCategoryInfo = new ArrayList<CategoryInfo>();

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
			// The handler fills mRootCategory; the category list is read from that object once
			// parse returns.
			CategoryListHandler categoryListHandler = new CategoryListHandler(mRootCategory);;
			xr.setContentHandler(categoryListHandler);
			xr.parse(new InputSource(new StringReader(xml)));

			mData.mErrCode = mRootCategory.geterror_code();
			mData.mErrName = mRootCategory.geterror_name();
			mCategoryInfo = (ArrayList)mRootCategory.getCategoryInfos();
				
			// No categories means null, dropping the error fields already set.
			if(mCategoryInfo == null || mCategoryInfo.isEmpty())
			{
				return null;
			}
			
			createCategList();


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

	private void createCategList()
	{
		// Every category is copied in parsed order, keeping only its ID and name.
		for(CategoryInfo categInfo:mCategoryInfo)
		{
			ItemProgCategory temp = new ItemProgCategory();
			temp.mCategoryId = categInfo.getcategoryId();
			temp.mCategoryName = categInfo.getcategoryName();
							
			mData.mProgCategory.add(temp);

		}
	}

}
