/*
 * Turns a category list into CategoryInfo objects, plus a count and error fields, on the
 * RootCategory passed in. Leaf text is routed by the tag recorded at its start. A CategoryInfo
 * start tag creates the object that categoryId and categoryName fill, and its end tag appends it
 * to one shared list that is set on the root again each time.
 */
package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.CategoryInfo;
import com.BeldeDor.histvprogramgather.model.RootCategory;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CategoryListHandler extends DefaultHandler {
	
	CategoryInfo CategoryInfo = null;
	RootCategory root_category = null;
	StringBuilder sb = new StringBuilder();
	ArrayList<CategoryInfo> CategoryInfos = new ArrayList<CategoryInfo>();
	String tagName = null;
	public CategoryListHandler(RootCategory root_category) {
		this.root_category = root_category;
	}
 
	//当解析到xml文件开头的时候被调用，一般用来初始化数据结构 
	@Override
	public void startDocument() throws SAXException {
		System.out.println("...........startDocument...........");
	}

 
	//当解析到xml文件结尾的时候被调用
	@Override
	public void endDocument() throws SAXException {
		System.out.println("...........endDocument...........");
	}

 
	//tag在xml中的一对开头，如果有命名空间。uri指的是空间
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		sb.setLength(0);//清空字符长度
		tagName = localName;
		
		if(localName.equals( "CategoryInfo")){
			
			CategoryInfo = new CategoryInfo();
		}
	}
	
	@Override
	public void characters(char[] ch,int start,int length){
	    sb.append(ch, start, length);
	}
 
	//tag在xml中的一对结尾
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String value = sb.toString();
		
		// The test passes only for a leaf end tag; an enclosing end tag follows an end tag that
		// has already cleared tagName.
		if (null != tagName) {
			if ("CategoryCount".equals(tagName)) {
				// CategoryCount and categoryId must be integer text: "12" gives 12, while empty or
				// other text throws NumberFormatException.
				root_category.setCategoryCount(Integer.parseInt(value));
			} else if ("categoryId".equals(tagName)) {
				CategoryInfo.setcategoryId(Integer.parseInt(value));
			} else if ("categoryName".equals(tagName)) {
				CategoryInfo.setcategoryName(value);
			} else if ("error_code".equals(tagName)) {
				root_category.seterror_code(value);
			} else if ("error_name".equals(tagName)) {
				root_category.seterror_name(value);
			}
		}
		tagName = null;
		if(localName.equals("CategoryInfo")){
			
			CategoryInfos.add(CategoryInfo);
			root_category.setCategoryInfos(CategoryInfos);
		}
	}
}
