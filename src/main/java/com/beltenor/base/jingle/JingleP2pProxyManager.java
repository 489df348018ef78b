/*
 * Process-wide holder of a single P2P proxy. resetProxy replaces it with one logged in by jid,
 * password and resource, and registerP2pProxy hands that proxy a transfer to a full JID. No
 * transfer is registered until a proxy exists.
 */
package com.beltenor.base.jingle;

import android.content.Context;

import com.beltenor.p2pproxy.JP2PConnectionListener;
import com.beltenor.p2pproxy.JP2PProxy;

/** Sends files to bound devices through the P2P proxy library, logged in as this device's user. */
public class JingleP2pProxyManager {

	public enum TransferType {
		OUT_COMMIN, IN_COMMIN
	}

	private static final JingleP2pProxyManager instance = new JingleP2pProxyManager();

	private Context context;

	private JP2PProxy proxy;

	public static JingleP2pProxyManager getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public JP2PProxy getDefaultJP2PProxy() {
		return proxy;
	}

	public void resetProxy(String jid, String password, String resource) {
		proxy = new JP2PProxy(jid, password, resource);
	}

	public void registerP2pProxy(String toFullJid, String path, TransferType type, JP2PConnectionListener listener) {
		if (proxy != null) {
			// OUT_COMMIN is passed on as true and IN_COMMIN as false.
			proxy.register(toFullJid, path, type == TransferType.OUT_COMMIN, listener);
		}
	}
}
