/*
 * Turns an incoming IGRS extension into an object in one pass. parseExtension walks the element's
 * children once: it gathers attributes and texts by name, rebuilds the inner XML as payload and
 * keeps each resource element's attributes. It then picks a class by namespace and fills it from
 * these. register must run before packets arrive, so that the smack ProviderManager routes these
 * elements here. A single instance serves every namespace, since parseExtension keeps no state
 * between calls.
 */
package com.beltenor.base.pakects;

import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.android.util.ResourceInfo;
import com.beltenor.base.lan.packet.ResourceReplyExt;
import com.beltenor.base.lan.packet.ResourceRequestExt;
import com.beltenor.base.pakects.extensions.EpgProgramListRequestExt;
import com.beltenor.base.pakects.extensions.Epg_channel_requestExt;
import com.beltenor.base.pakects.extensions.Epg_playingExy;
import com.beltenor.base.pakects.extensions.RequestTVInfoExt;
import com.beltenor.base.pakects.extensions.ResourceMultiMediaPacketExtension;
import com.beltenor.base.pakects.extensions.TvCommandPacketExtension;
import com.beltenor.base.protocol.MXAIdentExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the IGRS extensions of incoming packets into their classes: the {@code <query>} of each
 * IGRS namespace and {@code <x xmlns="mxa:ident">}. An extension without a class of its own keeps
 * its payload as it came.
 */
public class IgrsPacketExtensionProvider implements PacketExtensionProvider {

	private static final String IGRS = "http://www.igrs.org/";

	/**
	 * Each suffix is registered after IGRS for the query element. A registered namespace that
	 * parseExtension does not match, such as av/epg-info-request, comes back as the generic
	 * extension that keeps its payload.
	 */
	private static final String[] NAMESPACES = { "av/playto", "av/control", "av/browse", "av/resources", "av/AAA-info",
			"av/epg-info-request", "av/epg-info-response", "av/epg-service-request", "av/epg-service-response",
			"av/epg-channel-total-request", "av/epg-channel-total-response", "av/epg-channel-version-request",
			"av/epg-channel-version-response", "av/epg-play-request", "av/epg-play-response", "av/ts-request", "av/ts-response" };

	public static void register() {
		IgrsPacketExtensionProvider provider = new IgrsPacketExtensionProvider();
		for (String namespace : NAMESPACES) {
			ProviderManager.getInstance().addExtensionProvider("query", IGRS + namespace, provider);
		}
		ProviderManager.getInstance().addExtensionProvider("x", "mxa:ident", provider);
	}

	@Override
	public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
		String element = parser.getName();
		String namespace = parser.getNamespace();
		// Each attribute and each element's text by name, the payload as it came, the resources.
		Map<String, String> fields = new HashMap<String, String>();
		final StringBuilder payload = new StringBuilder();
		List<Map<String, String>> resources = new ArrayList<Map<String, String>>();
		// The extension element's own attributes go into fields only, not into payload, since
		// payload holds just what lies inside the element.
		putAttributes(parser, fields, null);
		// An element's end tag reports the same depth as its start tag, so the loop stops on this
		// element's own end tag and leaves the parser there. Deeper end tags are copied into
		// payload.
		int depth = parser.getDepth();
		String name = null;
		for (int event = parser.next(); !(event == XmlPullParser.END_TAG && parser.getDepth() == depth); event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				name = parser.getName();
				payload.append('<').append(name);
				Map<String, String> attributes = new HashMap<String, String>();
				putAttributes(parser, attributes, payload);
				// Attributes of every element share one map with element texts, so a name seen
				// later overwrites one seen earlier.
				fields.putAll(attributes);
				payload.append('>');
				if ("resource".equals(name)) {
					resources.add(attributes);
				}
			} else if (event == XmlPullParser.TEXT) {
				// getText returns unescaped text, so it is escaped again: a text a&b becomes
				// a&amp;b in payload.
				payload.append(StringUtils.escapeForXML(parser.getText()));
				// Text is filed under the element opened last. After an end tag name is null, so
				// text between elements lands under the null key, which nothing below reads.
				fields.put(name, parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				payload.append("</").append(parser.getName()).append('>');
				name = null;
			}
		}
		String type = namespace.startsWith(IGRS) ? namespace.substring(IGRS.length()) : namespace;
		if ("mxa:ident".equals(type)) {
			return new MXAIdentExtension(fields.get("namespace"), fields.get("token"));
		} else if ("av/playto".equals(type)) {
			ResourceMultiMediaPacketExtension ext = new ResourceMultiMediaPacketExtension();
			ext.setCid(fields.get("cid"));
			ext.setGid(fields.get("gid"));
			ext.setImgurl(fields.get("imgurl"));
			ext.setOffset(fields.get("offset"));
			ext.setTitle(fields.get("title"));
			ext.setType(fields.get("type"));
			ext.setFilesize(fields.get("filesize"));
			ext.setPlayNow(fields.get("playNow"));
			return ext;
		} else if ("av/control".equals(type)) {
			return new TvCommandPacketExtension(fields.get("class"), fields.get("type"), fields.get("param"), fields.get("ctrl"), fields.get("value"));
		} else if ("av/browse".equals(type)) {
			ResourceRequestExt ext = new ResourceRequestExt();
			// toLong gives 0 for a missing or non-numeric value, so a request without startIndex
			// starts at 0. The int cast keeps only the low 32 bits of a larger number.
			ext.setStartIndex((int) toLong(fields.get("startIndex")));
			ext.setPageSize((int) toLong(fields.get("pageSize")));
			ext.setType(fields.get("type"));
			ext.setFilter(fields.get("filter"));
			ext.setSqlSelect(fields.get("sqlSelect"));
			return ext;
		} else if ("av/resources".equals(type)) {
			List<ResourceInfo> list = new ArrayList<ResourceInfo>();
			for (Map<String, String> resource : resources) {
				ResourceInfo info = new ResourceInfo();
				info.setName(resource.get("name"));
				info.setUrl(resource.get("url"));
				info.setPath(resource.get("path"));
				info.setSize(toLong(resource.get("size")));
				// Each resource reads its own attribute map rather than fields, so several
				// resources keep their own name, size and type.
				info.setFileType(IgrsType.FileType.getFileTypeByValue((int) toLong(resource.get("type"))));
				list.add(info);
			}
			ResourceReplyExt ext = new ResourceReplyExt();
			ext.addResourceAllInfo(list);
			return ext;
		} else if ("av/AAA-info".equals(type)) {
			RequestTVInfoExt ext = new RequestTVInfoExt();
			ext.setRequest(Boolean.parseBoolean(fields.get("request")));
			ext.setUserId(fields.get("userId"));
			ext.setFileType(fields.get("fileType"));
			return ext;
		} else if ("av/ts-request".equals(type)) {
			return new EpgProgramListRequestExt(payload.toString());
		} else if ("av/epg-service-request".equals(type)) {
			return new Epg_channel_requestExt(payload.toString());
		} else if ("av/epg-play-response".equals(type)) {
			return new Epg_playingExy(payload.toString());
		}
		// Any other namespace keeps its element name, namespace and rebuilt payload, so it can be
		// written out again with the same children and attributes.
		return new TopCommonPacketExtension(element, namespace) {
			@Override
			public String payloadToXML() {
				return payload.toString();
			}
		};
	}

	private static void putAttributes(XmlPullParser parser, Map<String, String> attributes, StringBuilder payload) {
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
			if (payload != null) {
				payload.append(' ').append(parser.getAttributeName(i)).append("=\"").append(StringUtils.escapeForXML(parser.getAttributeValue(i))).append('"');
			}
		}
	}

	private static long toLong(String value) {
		try {
			// Surrounding spaces are trimmed first, so " 12 " gives 12; null or text such as 12a
			// gives 0 instead of throwing.
			return value == null ? 0 : Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
