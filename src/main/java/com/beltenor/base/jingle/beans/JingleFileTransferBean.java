/*
 * Query bean for a file-transfer request. Its three strings are written as sibling elements inside
 * the query and read back by readElement, which fills only the fields whose element name matches.
 */
package com.beltenor.base.jingle.beans;

import com.beltenor.base.beans.IgrsBaseBean;

import org.xmlpull.v1.XmlPullParser;

/** Sends a file to a bound device over the P2P proxy: its path, the device and the file type. */
public class JingleFileTransferBean extends IgrsBaseBean {

	private String transferFilePath;

	private String remoteUserJid;

	private String fileType;

	@Override
	public String getNamespace() {
		return "http://www.igrs.org/jingle/transfer_file";
	}

	@Override
	public String payloadToXML() {
		// A null field yields no element, so after parsing, that field stays null.
		return element("transferFilePath", transferFilePath) + element("remoteUserJid", remoteUserJid) + element("fileType", fileType);
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("transferFilePath".equals(name)) {
			// nextText returns the element's text, so each field holds only that text.
			transferFilePath = xpp.nextText();
		} else if ("remoteUserJid".equals(name)) {
			remoteUserJid = xpp.nextText();
		} else if ("fileType".equals(name)) {
			fileType = xpp.nextText();
		}
	}

	public String getTransferFilePath() {
		return transferFilePath;
	}

	public String getRemoteUserJid() {
		return remoteUserJid;
	}

	public String getFileType() {
		return fileType;
	}
}
