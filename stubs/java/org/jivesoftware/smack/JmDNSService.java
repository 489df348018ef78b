/*
 * Stand-in for the vendor's link-local Smack fork (not served by any registry): finds peers and
 * announces this one by mDNS/DNS-SD with JmDNS, service type _presence._tcp.local. (XEP-0174).
 * The TXT record carries nick, node, type and host; the SRV record the port.
 */
package org.jivesoftware.smack;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class JmDNSService extends LLService {

	static final String SERVICE_TYPE = "_presence._tcp.local.";

	private JmDNS jmdns;

	private ServiceInfo serviceInfo;

	private JmDNSService(LLPresence presence) {
		super(presence);
	}

	public static JmDNSService create(LLPresence presence, InetAddress address, String serviceName) {
		presence.setServiceName(serviceName);
		return new JmDNSService(presence);
	}

	private final ServiceListener serviceListener = new ServiceListener() {

		@Override
		public void serviceAdded(ServiceEvent event) {
			event.getDNS().requestServiceInfo(event.getType(), event.getName(), 1);
		}

		@Override
		public void serviceRemoved(ServiceEvent event) {
			presenceRemoved(event.getName(), false);
		}

		@Override
		public void serviceResolved(ServiceEvent event) {
			ServiceInfo info = event.getInfo();
			if (info.getPort() == 0) {
				return;
			}
			LLPresence lp = new LLPresence(info.getName());
			lp.setNick(info.getPropertyString("nick"));
			lp.setNode(info.getPropertyString("node"));
			lp.setType(info.getPropertyString("type"));
			lp.setHost(info.getPropertyString("host"));
			if (lp.getHost() == null && info.getHostAddresses().length > 0) {
				lp.setHost(info.getHostAddresses()[0]);
			}
			lp.setPort(info.getPort());
			presenceResolved(lp);
		}
	};

	@Override
	protected void registerService(InetAddress address) throws XMPPException {
		try {
			if (jmdns == null) {
				jmdns = JmDNS.create(mdnsAddress(address), presence.getServiceName());
				jmdns.addServiceListener(SERVICE_TYPE, serviceListener);
			}
			Map<String, String> txt = new HashMap<String, String>();
			txt.put("txtvers", "1");
			put(txt, "nick", presence.getNick());
			put(txt, "node", presence.getNode());
			put(txt, "type", presence.getType());
			put(txt, "host", presence.getHost());
			serviceInfo = ServiceInfo.create(SERVICE_TYPE, presence.getServiceName(), presence.getPort(), 0, 0, txt);
			jmdns.registerService(serviceInfo);
		} catch (IOException e) {
			throw new XMPPException("Cannot announce " + presence.getServiceName(), e);
		}
	}

	/**
	 * mDNS runs on the interface that holds the address. A loopback alias other than 127.0.0.1
	 * has no interface of its own: its mDNS runs on the loopback interface.
	 */
	private static InetAddress mdnsAddress(InetAddress address) throws SocketException {
		if (address.isLoopbackAddress() && NetworkInterface.getByInetAddress(address) == null) {
			return InetAddress.getLoopbackAddress();
		}
		return address;
	}

	private static void put(Map<String, String> txt, String key, String value) {
		if (value != null) {
			txt.put(key, value);
		}
	}

	@Override
	protected void unregisterService() {
		if (jmdns != null && serviceInfo != null) {
			jmdns.unregisterService(serviceInfo);
			serviceInfo = null;
		}
	}

	@Override
	protected void requestPresence(String serviceName) {
		if (jmdns != null) {
			jmdns.requestServiceInfo(SERVICE_TYPE, serviceName, 1);
		}
	}

	@Override
	protected boolean isPresenceAlive(String serviceName) {
		return jmdns != null && jmdns.getServiceInfo(SERVICE_TYPE, serviceName, 3000) != null;
	}

	@Override
	protected void closeService() {
		if (jmdns != null) {
			try {
				jmdns.close();
			} catch (IOException e) {
			}
			jmdns = null;
			serviceInfo = null;
		}
	}
}
