/*
 * Stand-in for the vendor's link-local Smack fork (not served by any registry): a plain-text chat
 * with one peer, addressed by its service name, over the service's streams.
 */
package org.jivesoftware.smack;

import com.beltenor.base.services.lantransfer.NetWorkConnectingException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.packet.Message;

public class LLChat {

	private final LLService service;

	private final String serviceName;

	private final List<LLMessageListener> listeners = new CopyOnWriteArrayList<LLMessageListener>();

	LLChat(LLService service, String serviceName) {
		this.service = service;
		this.serviceName = serviceName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void sendMessage(String body) throws XMPPException {
		Message message = new Message(serviceName, Message.Type.chat);
		message.setBody(body);
		try {
			service.sendPacket(message);
		} catch (NetWorkConnectingException e) {
			throw new XMPPException(e.getMessage(), e);
		}
	}

	public void addMessageListener(LLMessageListener listener) {
		listeners.add(listener);
	}

	void deliver(Message message) {
		for (LLMessageListener listener : listeners) {
			listener.processMessage(this, message);
		}
	}
}
