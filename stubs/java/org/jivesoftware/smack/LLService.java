/*
 * Stand-in for the vendor's link-local Smack fork (XEP-0174 serverless messaging; not served by
 * any registry). Each peer listens on a TCP port; a packet to a peer goes on the XML stream it
 * opened to this one, or else on one opened to the host and port of its presence, and every stanza read from any stream is handed to the
 * packet listeners (and to a chat, or to a sender waiting for the reply with the same packet ID).
 * Finding peers is left to the subclass (JmDNSService). Only the members the base service calls.
 */
package org.jivesoftware.smack;

import com.beltenor.base.services.lantransfer.NetWorkConnectingException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.AsynchronousResultListener;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

public abstract class LLService {

	private static final int CONNECT_TIMEOUT = 5000;

	private static final int REPLY_TIMEOUT = 5000;

	protected final LLPresence presence;

	private final Collection<LLPresence> presences = new CopyOnWriteArrayList<LLPresence>();

	private final List<PacketListener> packetListeners = new CopyOnWriteArrayList<PacketListener>();

	private final List<LLPresenceListener> presenceListeners = new CopyOnWriteArrayList<LLPresenceListener>();

	private final List<LLChatListener> chatListeners = new CopyOnWriteArrayList<LLChatListener>();

	private final Map<String, LLChat> chats = new ConcurrentHashMap<String, LLChat>();

	// Streams opened to peers, by service name.
	private final Map<String, Stream> streams = new ConcurrentHashMap<String, Stream>();

	// Senders waiting for a reply, by packet ID.
	private final Map<String, BlockingQueue<Packet>> replies = new ConcurrentHashMap<String, BlockingQueue<Packet>>();

	private ServerSocket serverSocket;

	private AsynchronousResultListener resultListener;

	private volatile boolean closed;

	protected LLService(LLPresence presence) {
		this.presence = presence;
	}

	/** Announces the own presence on the LAN and starts looking for peers. */
	protected abstract void registerService(InetAddress address) throws XMPPException;

	/** Withdraws the own presence. */
	protected abstract void unregisterService();

	/** Asks the LAN again for a peer's data; the answer comes through presenceResolved. */
	protected abstract void requestPresence(String serviceName);

	/** Whether the peer still answers on the LAN, asked now (blocks for a short while). */
	protected abstract boolean isPresenceAlive(String serviceName);

	protected abstract void closeService();

	/**
	 * Listens on the given address and announces the presence. A later failure of the listener
	 * is told to resultListener as 2001.
	 */
	public void init(InetAddress address, AsynchronousResultListener resultListener) throws XMPPException {
		this.resultListener = resultListener;
		closed = false;
		try {
			serverSocket = new ServerSocket(0, 50, address);
		} catch (IOException e) {
			throw new XMPPException("Cannot listen on " + address, e);
		}
		presence.setPort(serverSocket.getLocalPort());
		Thread acceptor = new Thread(new Runnable() {
			@Override
			public void run() {
				accept();
			}
		}, "LLService-" + presence.getServiceName());
		acceptor.setDaemon(true);
		acceptor.start();
		registerService(address);
	}

	private void accept() {
		ServerSocket socket = serverSocket;
		while (!closed) {
			try {
				new Stream(socket.accept(), null).startReading();
			} catch (IOException e) {
				if (!closed && resultListener != null) {
					resultListener.back(2001);
				}
				return;
			}
		}
	}

	public void addLLPacketListener(PacketListener listener) {
		packetListeners.add(listener);
	}

	public void addPresenceListener(LLPresenceListener listener) {
		presenceListeners.add(listener);
	}

	public void addLLChatListener(LLChatListener listener) {
		chatListeners.add(listener);
	}

	/** The peers found so far (this service's own presence among them); a live collection. */
	public Collection<LLPresence> getPresences() {
		return presences;
	}

	public LLChat getChat(String serviceName) throws XMPPException {
		if (findPresence(serviceName) == null) {
			throw new XMPPException("No peer named " + serviceName);
		}
		return chat(serviceName);
	}

	private LLChat chat(String serviceName) {
		LLChat chat;
		boolean created = false;
		synchronized (chats) {
			chat = chats.get(serviceName);
			if (chat == null) {
				chat = new LLChat(this, serviceName);
				chats.put(serviceName, chat);
				created = true;
			}
		}
		if (created) {
			for (LLChatListener listener : chatListeners) {
				listener.newChat(chat);
			}
		}
		return chat;
	}

	public void refreshPresenceData(LLPresence lp) {
		requestPresence(lp.getServiceName());
	}

	/** Checks a peer that failed to answer: if it is gone from the LAN it is removed. */
	public void reannounceExitsPresence(String serviceName) {
		if (serviceName == null || closed) {
			return;
		}
		if (!isPresenceAlive(serviceName)) {
			presenceRemoved(serviceName, false);
		}
	}

	/** Announces this service again under a new name. */
	public void reannounceService(String serviceName) throws XMPPException {
		unregisterService();
		presence.setServiceName(serviceName);
		registerService(serverSocket.getInetAddress());
	}

	/** Refreshes every known peer's data from the LAN and drops streams that no longer carry. */
	public void startSendKeepLivePacket() {
		for (LLPresence lp : presences) {
			requestPresence(lp.getServiceName());
		}
		for (Stream stream : streams.values()) {
			try {
				stream.write(" ");
			} catch (IOException e) {
				stream.close();
			}
		}
	}

	public boolean isServiceCheck() {
		return !closed && serverSocket != null && !serverSocket.isClosed();
	}

	public void makeUnavailable() {
		unregisterService();
	}

	public void close() {
		closed = true;
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
		}
		for (Stream stream : streams.values()) {
			stream.close();
		}
		closeService();
		presences.clear();
	}

	public void removeAndShutDownConnection(String serviceName) {
		if (serviceName != null) {
			Stream stream = streams.remove(serviceName);
			if (stream != null) {
				stream.close();
			}
		}
	}

	/** Sends the packet on the stream to packet.getTo(), a peer's service name. */
	public void sendPacket(Packet packet) throws XMPPException, NetWorkConnectingException {
		if (packet.getFrom() == null) {
			packet.setFrom(presence.getServiceName());
		}
		Stream stream = stream(packet.getTo());
		try {
			stream.write(packet.toXML());
		} catch (IOException e) {
			stream.close();
			throw new XMPPException("Cannot send to " + packet.getTo(), e);
		}
	}

	/** Sends the packet and waits for the peer's reply (same packet ID); fails without one. */
	public void waitReplyPacket(Packet packet) throws XMPPException, NetWorkConnectingException {
		if (waitReplyPacketForFixTime(packet, REPLY_TIMEOUT) == null) {
			throw new XMPPException("No reply from " + packet.getTo());
		}
	}

	/** Sends the packet and returns the peer's reply (same packet ID), or null after waitTime ms. */
	public Packet waitReplyPacketForFixTime(Packet packet, long waitTime) throws XMPPException, NetWorkConnectingException {
		BlockingQueue<Packet> reply = new ArrayBlockingQueue<Packet>(1);
		replies.put(packet.getPacketID(), reply);
		try {
			sendPacket(packet);
			return reply.poll(waitTime, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			return null;
		} finally {
			replies.remove(packet.getPacketID());
		}
	}

	private Stream stream(String serviceName) throws NetWorkConnectingException {
		synchronized (streams) {
			Stream stream = streams.get(serviceName);
			if (stream != null) {
				return stream;
			}
			LLPresence lp = findPresence(serviceName);
			if (lp == null || lp.getHost() == null || closed) {
				throw new NetWorkConnectingException("No address for " + serviceName);
			}
			try {
				Socket socket = new Socket();
				socket.connect(new InetSocketAddress(lp.getHost(), lp.getPort()), CONNECT_TIMEOUT);
				stream = new Stream(socket, serviceName);
				stream.write(streamHeader(serviceName));
			} catch (IOException e) {
				throw new NetWorkConnectingException("Cannot connect to " + serviceName, e);
			}
			streams.put(serviceName, stream);
			stream.startReading();
			return stream;
		}
	}

	private String streamHeader(String to) {
		return "<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' from='"
				+ StringUtils.escapeForXML(presence.getServiceName()) + "' to='" + StringUtils.escapeForXML(to) + "' version='1.0'>";
	}

	private void deliver(Packet packet, String peer) {
		if (packet.getFrom() == null) {
			packet.setFrom(peer);
		}
		BlockingQueue<Packet> reply = packet.getPacketID() == null ? null : replies.get(packet.getPacketID());
		if (reply != null) {
			reply.offer(packet);
		}
		if (packet instanceof Message && ((Message) packet).getType() == Message.Type.chat) {
			chat(packet.getFrom()).deliver((Message) packet);
		}
		for (PacketListener listener : packetListeners) {
			listener.processPacket(packet);
		}
	}

	protected LLPresence findPresence(String serviceName) {
		for (LLPresence lp : presences) {
			if (lp.getServiceName() != null && lp.getServiceName().equals(serviceName)) {
				return lp;
			}
		}
		return null;
	}

	/** A peer was found or its data changed. */
	protected void presenceResolved(LLPresence found) {
		LLPresence lp = findPresence(found.getServiceName());
		if (lp == null) {
			presences.add(found);
			for (LLPresenceListener listener : presenceListeners) {
				listener.presenceNew(found);
			}
		} else {
			lp.setNick(found.getNick());
			lp.setType(found.getType());
			lp.setNode(found.getNode());
			lp.setHost(found.getHost());
			lp.setPort(found.getPort());
		}
	}

	/** A peer left the LAN. */
	protected void presenceRemoved(String serviceName, boolean serviceNameReplace) {
		LLPresence lp = findPresence(serviceName);
		if (lp != null) {
			presences.remove(lp);
			removeAndShutDownConnection(serviceName);
			chats.remove(serviceName);
			for (LLPresenceListener listener : presenceListeners) {
				listener.presenceRemove(lp, serviceNameReplace);
			}
		}
	}

	/** One TCP XML stream with a peer; the peer's name is known at once when it was opened here. */
	private class Stream {

		private final Socket socket;

		private final Writer writer;

		private String peer;

		Stream(Socket socket, String peer) throws IOException {
			this.socket = socket;
			this.peer = peer;
			writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
		}

		synchronized void write(String xml) throws IOException {
			writer.write(xml);
			writer.flush();
		}

		void startReading() {
			Thread reader = new Thread(new Runnable() {
				@Override
				public void run() {
					read();
				}
			}, "LLStream-" + presence.getServiceName());
			reader.setDaemon(true);
			reader.start();
		}

		private void read() {
			boolean accepted = peer == null;
			try {
				XmlPullParser parser = new MXParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
				parser.setInput(new InputStreamReader(socket.getInputStream(), "UTF-8"));
				int event = parser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT && !closed) {
					if (event == XmlPullParser.START_TAG) {
						if (parser.getDepth() == 1) {
							if (accepted) {
								peer = parser.getAttributeValue("", "from");
								write(streamHeader(peer));
								// A stream carries both ways: answers may go back on it.
								streams.putIfAbsent(peer, this);
							}
						} else if ("message".equals(parser.getName())) {
							deliver(PacketParserUtils.parseMessage(parser), peer);
						} else if ("presence".equals(parser.getName())) {
							deliver(PacketParserUtils.parsePresence(parser), peer);
						} else {
							skip(parser);
						}
					} else if (event == XmlPullParser.END_TAG && parser.getDepth() == 1) {
						break;
					}
					event = parser.next();
				}
			} catch (Exception e) {
			} finally {
				close();
			}
		}

		private void skip(XmlPullParser parser) throws Exception {
			int depth = parser.getDepth();
			while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
			}
		}

		void close() {
			if (peer != null) {
				streams.remove(peer, this);
			}
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
