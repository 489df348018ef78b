package com.beltenor.base.protocol;

import com.beltenor.base.parcelable.IgrsBaseQuery;

import org.jivesoftware.smack.packet.IQ;

/**
 * The IQ of every IGRS query: one child element (by default "query") in its namespace, holding the
 * payload XML. fromXMPPIQ and toXMPPIQ turn it into the IgrsBaseQuery the app and the service pass
 * over AIDL and back; IgrsBaseQuery.type is the index of the IQ type in TYPES.
 */
public class IQImpl extends IQ {

	public static final IQ.Type[] TYPES = { IQ.Type.GET, IQ.Type.SET, IQ.Type.RESULT, IQ.Type.ERROR };

	private String element = "query";
	private String namespace;
	private String payload;
	private String token;

	public IQImpl() {
	}

	public IQImpl(String payload) {
		this.payload = payload;
	}

	public IQImpl(String element, String namespace, String payload) {
		this.element = element;
		this.namespace = namespace;
		this.payload = payload;
	}

	/** Takes element, namespace, payload, addresses, packet id, type and token from the query. */
	public void fromXMPPIQ(IgrsBaseQuery query) {
		if (query.element != null) {
			element = query.element;
		}
		namespace = query.namespace;
		payload = query.payload;
		token = query.token;
		setTo(query.to);
		setFrom(query.from);
		setPacketID(query.packetID);
		if (query.type >= 0 && query.type < TYPES.length) {
			setType(TYPES[query.type]);
		}
	}

	public IgrsBaseQuery toXMPPIQ() {
		IgrsBaseQuery query = new IgrsBaseQuery();
		query.element = element;
		query.namespace = namespace;
		query.payload = payload;
		query.token = token;
		query.to = getTo();
		query.from = getFrom();
		query.packetID = getPacketID();
		query.type = typeOf(getType());
		return query;
	}

	/** The index of the type in TYPES, 0 (get) for a type not there. */
	public static int typeOf(IQ.Type type) {
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i] == type) {
				return i;
			}
		}
		return 0;
	}

	public String getChildElementName() {
		return element;
	}

	public String getChildNamespace() {
		return namespace;
	}

	@Override
	public String getChildElementXML() {
		return "<" + element + " xmlns=\"" + namespace + "\">" + (payload == null ? "" : payload) + "</" + element + ">";
	}
}
