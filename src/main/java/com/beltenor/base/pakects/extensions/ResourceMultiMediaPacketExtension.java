/*
 * Holds the eight text fields of an av/playto recommendation. IgrsPacketExtensionProvider fills
 * them through the setters from an incoming query, IgrsLanRecommendListener receives the result,
 * and payloadToXML writes the fields back as child elements.
 */
package com.beltenor.base.pakects.extensions;

import com.beltenor.base.pakects.TopCommonPacketExtension;

/** A media item recommended to a device for playing (av/playto). */
public class ResourceMultiMediaPacketExtension extends TopCommonPacketExtension {

	private String cid;

	private String gid;

	private String imgurl;

	private String offset;

	private String title;

	private String type;

	private String filesize;

	private String playNow;

	public ResourceMultiMediaPacketExtension() {
		super("query", "http://www.igrs.org/av/playto");
	}

	@Override
	public String payloadToXML() {
		// Fields stay text, numbers included, and are written in a fixed order. A null field is
		// left out, so an item with only gid and title yields just those two elements.
		return element("cid", cid) + element("gid", gid) + element("imgurl", imgurl) + element("offset", offset) + element("title", title)
				+ element("type", type) + element("filesize", filesize) + element("playNow", playNow);
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public void setPlayNow(String playNow) {
		this.playNow = playNow;
	}
}
