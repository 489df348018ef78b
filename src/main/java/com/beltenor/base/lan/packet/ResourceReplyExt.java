/*
 * Holds the media list a device sends back and writes it as one self-closing resource element per
 * item, in list order. IgrsPacketExtensionProvider fills it through addResourceAllInfo from an
 * incoming av/resources query, and payloadToXML writes the same list out again.
 */
package com.beltenor.base.lan.packet;

import com.beltenor.base.android.util.ResourceInfo;
import com.beltenor.base.pakects.TopCommonPacketExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's shared media (av/resources), one
 * {@code <resource name=".." url=".." path=".." size=".." type=".."/>} each, type as its number.
 */
public class ResourceReplyExt extends TopCommonPacketExtension {

	private final List<ResourceInfo> resources = new ArrayList<ResourceInfo>();

	public ResourceReplyExt() {
		super("query", "http://www.igrs.org/av/resources");
	}

	@Override
	public String payloadToXML() {
		StringBuilder xml = new StringBuilder();
		// A null name, url or path drops that attribute, because attribute returns an empty string
		// for null; size and type are always written.
		for (ResourceInfo info : resources) {
			xml.append("<resource").append(attribute("name", info.getName())).append(attribute("url", info.getUrl()))
					.append(attribute("path", info.getPath())).append(attribute("size", String.valueOf(info.getSize())))
					.append(attribute("type", String.valueOf(info.getFileType().getTypeValue()))).append("/>");
		}
		return xml.toString();
	}

	/**
	 * Returns the live list, so changes made through it show up in the next payloadToXML.
	 */
	public List<ResourceInfo> getResourceList() {
		return resources;
	}

	public void addResourceAllInfo(List<ResourceInfo> list) {
		resources.addAll(list);
	}
}
