/*
 * An immutable av/control command. IgrsPacketExtensionProvider passes the command's five
 * attributes to the constructor, and payloadToXML writes them back as attributes of one command
 * element.
 */
package com.beltenor.base.pakects.extensions;

import com.beltenor.base.pakects.TopCommonPacketExtension;

/**
 * A command for a device (av/control):
 * {@code <command class=".." type=".." param=".." ctrl=".." value=".."/>}.
 */
public class TvCommandPacketExtension extends TopCommonPacketExtension {

	private final String cmdClass;

	private final String cmdType;

	private final String cmdParam;

	private final String cmdCtrl;

	private final String cmdValue;

	public TvCommandPacketExtension(String cmdClass, String cmdType, String cmdParam, String cmdCtrl, String cmdValue) {
		super("query", "http://www.igrs.org/av/control");
		this.cmdClass = cmdClass;
		this.cmdType = cmdType;
		this.cmdParam = cmdParam;
		this.cmdCtrl = cmdCtrl;
		this.cmdValue = cmdValue;
	}

	@Override
	public String payloadToXML() {
		// A null part drops its attribute, so a command with only class and type writes <command
		// class=".." type=".."/>.
		return "<command" + attribute("class", cmdClass) + attribute("type", cmdType) + attribute("param", cmdParam)
				+ attribute("ctrl", cmdCtrl) + attribute("value", cmdValue) + "/>";
	}
}
