package com.beltenor.base.common;

import com.beltenor.base.wan.assets.AssetsEntityManager;

import org.jivesoftware.smack.XMPPConnection;

/**
 * The service's WAN connection to the XMPP server and the roster it caches. There is no
 * connection until one logs in (none here: no XMPP server is reached).
 */
public class XmppWriteWorker {

	public final AssetsEntityManager assetsEntityManager = new AssetsEntityManager();

	private volatile XMPPConnection connection;

	public XMPPConnection getXMPPConnection() {
		return connection;
	}

	public void emptyXMPPConnection() {
		connection = null;
	}
}
