/*
 * Holds one page request for a device's shared media and writes it as child elements in the order
 * startIndex, pageSize, type, filter, sqlSelect. IgrsPacketExtensionProvider fills it from an
 * incoming av/browse query, and getFileType turns the numeric type text into a FileType.
 */
package com.beltenor.base.lan.packet;

import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.pakects.TopCommonPacketExtension;

/** Asks a device for a page of its shared media of one type (av/browse); type is the type's number. */
public class ResourceRequestExt extends TopCommonPacketExtension {

	private int startIndex;

	private int pageSize;

	private String type;

	private String filter;

	private String sqlSelect;

	public ResourceRequestExt() {
		super("query", "http://www.igrs.org/av/browse");
	}

	@Override
	public String payloadToXML() {
		// The two ints are always written, 0 included; a null type, filter or sqlSelect is left
		// out, since element returns an empty string for null.
		return element("startIndex", startIndex) + element("pageSize", pageSize) + element("type", type) + element("filter", filter)
				+ element("sqlSelect", sqlSelect);
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public IgrsType.FileType getFileType() {
		// A null or non-numeric type, such as "video", makes parseInt throw NumberFormatException,
		// which maps to unknown; a number such as "3" goes to getFileTypeByValue.
		try {
			return IgrsType.FileType.getFileTypeByValue(Integer.parseInt(type));
		} catch (NumberFormatException e) {
			return IgrsType.FileType.unknown;
		}
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getSqlSelect() {
		return sqlSelect;
	}

	public void setSqlSelect(String sqlSelect) {
		this.sqlSelect = sqlSelect;
	}
}
