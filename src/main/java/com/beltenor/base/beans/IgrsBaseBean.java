package com.beltenor.base.beans;

import com.beltenor.base.protocol.IQImpl;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * A query of the IGRS protocol as an object. payloadToXML writes the XML inside the
 * {@code <query xmlns="namespace">} element; fromXML reads a whole {@code <iq>} as IQImpl.toXML
 * writes it (with a namespace-aware parser): the iq's addresses, id and type, then each element
 * inside the query through readElement.
 */
public abstract class IgrsBaseBean {

	private String to;
	private String from;
	private String id;
	private int type;

	public abstract String getNamespace();

	public abstract String payloadToXML();

	/**
	 * Called at the start tag of each element inside the query, deepest ones included; reads
	 * what the bean keeps of it.
	 */
	protected abstract void readElement(String name, XmlPullParser xpp) throws Exception;

	public String getChildElement() {
		return "query";
	}

	public void fromXML(XmlPullParser xpp) throws Exception {
		boolean inQuery = false;
		int queryDepth = -1;
		for (int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
			if (event != XmlPullParser.START_TAG) {
				if (event == XmlPullParser.END_TAG && inQuery && xpp.getDepth() == queryDepth) {
					inQuery = false;
				}
				continue;
			}
			if ("iq".equals(xpp.getName())) {
				to = xpp.getAttributeValue(null, "to");
				from = xpp.getAttributeValue(null, "from");
				id = xpp.getAttributeValue(null, "id");
				type = IQImpl.typeOf(IQ.Type.fromString(xpp.getAttributeValue(null, "type")));
			} else if (inQuery) {
				readElement(xpp.getName(), xpp);
			} else if (getChildElement().equals(xpp.getName())) {
				inQuery = true;
				queryDepth = xpp.getDepth();
			}
		}
	}

	/** {@code <name>value</name>} with the value escaped; "" for a null value. */
	protected static String element(String name, Object value) {
		return value == null ? "" : "<" + name + ">" + StringUtils.escapeForXML(String.valueOf(value)) + "</" + name + ">";
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public String getId() {
		return id;
	}

	/** The IQ type as IQImpl.TYPES numbers it (0 get, 1 set, 2 result, 3 error). */
	public int getType() {
		return type;
	}
}
