/*
 * App store reply holding a string-to-string actions map. The map starts empty, and setActions
 * swaps in the caller's map, not a copy.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ServiceListReply extends AppStoreDataReply implements Serializable {

	private static final long serialVersionUID = 1L;
	private Map<String, String> actions = new HashMap<String, String>();

	public Map<String, String> getActions() {
		return actions;
	}

	public void setActions(Map<String, String> actions) {
		this.actions = actions;
	}
}
