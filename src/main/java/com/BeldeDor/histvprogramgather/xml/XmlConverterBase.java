package com.BeldeDor.histvprogramgather.xml;

import com.BeldeDor.histvprogramgather.model.ResponseBase;

import java.util.List;

/**
 * A converter of one kind of server reply: converter turns the XML into its Response type.
 */
public abstract class XmlConverterBase {

	public abstract ResponseBase converter(String xml);

	public abstract List<?> getData();
}
