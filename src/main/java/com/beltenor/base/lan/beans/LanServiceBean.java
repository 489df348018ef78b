/*
 * Bean that holds the fields of a LAN-link control request and of its reply together. readElement
 * sets only the fields whose element is present, so absent ones keep their defaults. The boolean
 * and int fields are always written, and the two factory strings are left out while null.
 */
package com.beltenor.base.lan.beans;

import com.beltenor.base.beans.IgrsBaseBean;

import org.xmlpull.v1.XmlPullParser;

/**
 * Starts (action 47) or stops (48) the service's LAN link, or asks whether it runs; the reply
 * carries 200 (starting), 201 (running) or 202 (not running) in replyPreBeginLanService.
 */
public class LanServiceBean extends IgrsBaseBean {

	private boolean startLanService;
	private int operterAction;
	private String factoryId;
	private String factoryName;
	private boolean requestLanRunning;
	private int replyPreBeginLanService;

	@Override
	public String getNamespace() {
		return "http://www.igrs.org/lan_running_state";
	}

	@Override
	public String payloadToXML() {
		// Primitives box to non-null values, so they always appear; for example, a fresh bean
		// writes <startLanService>false</startLanService> and <operterAction>0</operterAction>,
		// and only null factory strings drop out.
		return element("startLanService", startLanService) + element("operterAction", operterAction)
				+ element("factoryId", factoryId) + element("factoryName", factoryName)
				+ element("requestLanRunning", requestLanRunning)
				+ element("replyPreBeginLanService", replyPreBeginLanService);
	}

	@Override
	protected void readElement(String name, XmlPullParser xpp) throws Exception {
		if ("startLanService".equals(name)) {
			startLanService = Boolean.parseBoolean(xpp.nextText());
		} else if ("operterAction".equals(name)) {
			// parseInt throws NumberFormatException on empty or non-numeric text, and fromXML
			// passes that on to its caller.
			operterAction = Integer.parseInt(xpp.nextText());
		} else if ("factoryId".equals(name)) {
			factoryId = xpp.nextText();
		} else if ("factoryName".equals(name)) {
			factoryName = xpp.nextText();
		} else if ("requestLanRunning".equals(name)) {
			requestLanRunning = Boolean.parseBoolean(xpp.nextText());
		} else if ("replyPreBeginLanService".equals(name)) {
			replyPreBeginLanService = Integer.parseInt(xpp.nextText());
		}
	}

	public boolean isStartLanService() {
		return startLanService;
	}

	public void setStartLanService(boolean startLanService) {
		this.startLanService = startLanService;
	}

	public int getOperterAction() {
		return operterAction;
	}

	public void setOperterAction(int operterAction) {
		this.operterAction = operterAction;
	}

	public void setFactoryId(String factoryId) {
		this.factoryId = factoryId;
	}

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public boolean isRequestLanRunning() {
		return requestLanRunning;
	}

	public void setReplyPreBeginLanService(int replyPreBeginLanService) {
		this.replyPreBeginLanService = replyPreBeginLanService;
	}
}
