/*
 * Stand-in for the TV (a device): one link-local peer on loopback (127.0.0.1), announced as a TV
 * with the link-local Smack replacement. It acks (headline, same packet ID) and logs each command
 * it gets (av/control, av/playto); answers the requests a phone sends a TV: media browse
 * (av/browse, from its media list), programme-guide page count, channel-list version and channel
 * list (av/epg-*), account info (av/AAA-info), voice start (VOICE_CONTROL START_VOICE_CONTROL,
 * answered START_VOICE_CONTROL$<voice>; a TV without the voice attribute does not answer); takes
 * the voice stream on TCP port 20000 (logs its length); sends the TV-side commands (av/control)
 * the app handles and recommends videos (av/playto) to other devices. It serves its picture stream
 * on TCP 60021: to each player that connects, a block of bytes every 40 ms until the player leaves
 * (logged "stream").
 * Name, channels and media come from stubs/data/tv.xml (system property standin.tv); another
 * file's type attribute makes it another kind of device, e.g. stubs/data/pad.xml a PAD sharing media
 * (its streamPort 0: a free port, as 60021 is the TV's).
 * By hand: mvn -q compile exec:java -Dexec.mainClass=standin.TvStandIn, then lines such as
 * "send <phone name> INPUTMETHOD_CONTROL START_INPUT_METHOD$abc", "share <phone name> <title> <gid>",
 * "peers" or "quit".
 */
package standin;

import com.beltenor.base.pakects.IgrsPacketExtensionProvider;
import com.beltenor.base.pakects.extensions.ResourceMultiMediaPacketExtension;
import com.beltenor.base.pakects.extensions.TvCommandPacketExtension;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jivesoftware.smack.JmDNSService;
import org.jivesoftware.smack.LLPresence;
import org.jivesoftware.smack.LLService;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.AsynchronousResultListener;
import org.jivesoftware.smack.util.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

public class TvStandIn implements PacketListener {

	private static final String IGRS = "http://www.igrs.org/";

	private final Element data;

	private final String name;

	private final LLService service;

	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	private boolean echo;

	private ServerSocket voice;
	private final ServerSocket stream = new ServerSocket();

	private TvStandIn(Element data) throws Exception {
		this.data = data;
		name = data.getAttribute("name");
		IgrsPacketExtensionProvider.register();
		LLPresence presence = new LLPresence(name);
		presence.setNick(data.getAttribute("nick"));
		presence.setType(data.hasAttribute("type") ? data.getAttribute("type") : "tv");
		presence.setNode("http://www.igrslab.com");
		presence.setHost("127.0.0.1");
		InetAddress address = InetAddress.getByName("127.0.0.1");
		service = JmDNSService.create(presence, address, name);
		service.addLLPacketListener(this);
		service.init(address, new AsynchronousResultListener() {
			@Override
			public void back(int code) {
				log("service " + code);
			}
		});
		stream.setReuseAddress(true);
		stream.bind(new InetSocketAddress(address, data.hasAttribute("streamPort") ? Integer.parseInt(data.getAttribute("streamPort")) : 60021));
		Thread server = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					for (;;) {
						stream(stream.accept());
					}
				} catch (IOException e) {
					log("stream closed");
				}
			}
		}, "tv-stream");
		server.setDaemon(true);
		server.start();
		takeVoice();
	}

	/** Sends the picture stream to one player until it leaves. */
	private void stream(final Socket player) {
		log("stream " + player.getRemoteSocketAddress());
		Thread sender = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					OutputStream out = player.getOutputStream();
					for (;;) {
						out.write(new byte[4096]);
						out.flush();
						Thread.sleep(40);
					}
				} catch (Exception e) {
					log("stream ended " + player.getRemoteSocketAddress());
				}
			}
		});
		sender.setDaemon(true);
		sender.start();
	}

	/** Takes the phone's voice connections on port 20000, one at a time; logs "voice N bytes" as each ends. */
	private void takeVoice() {
		try {
			voice = new ServerSocket(20000, 1, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			log("voice port not open: " + e.getMessage());
			return;
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[4096];
				try {
					while (true) {
						Socket connection = voice.accept();
						long count = 0;
						InputStream in = connection.getInputStream();
						for (int read; (read = in.read(buffer)) != -1; count += read) {
						}
						connection.close();
						log("voice " + count + " bytes");
					}
				} catch (IOException e) {
					// the port closed: the TV stopped
				}
			}
		}, "TvStandIn voice");
		thread.setDaemon(true);
		thread.start();
	}

	public static TvStandIn start() throws Exception {
		File file = new File(System.getProperty("standin.tv", "stubs/data/tv.xml"));
		return new TvStandIn(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
	}

	public String getName() {
		return name;
	}

	/** A new version of the programme-guide channel list, as when the TV's channels are retuned. */
	public void setChannelVersion(String version) {
		data.setAttribute("channelVersion", version);
	}

	public void stop() {
		try {
			stream.close();
			if (voice != null) {
				voice.close();
			}
		} catch (IOException e) {
		}
		service.makeUnavailable();
		service.close();
	}

	/** Each packet extension received, as "from namespace xml", and each command sent, as "sent ...". */
	public List<String> received() {
		return received;
	}

	/** The names of the peers found on the LAN. */
	public List<String> peers() {
		List<String> names = new ArrayList<String>();
		for (LLPresence presence : service.getPresences()) {
			names.add(presence.getServiceName());
		}
		return names;
	}

	/** Sends a TV-side command to a phone; true once the phone acked it. */
	public boolean sendCommand(String to, String cmdClass, String value) {
		log("sent " + to + " " + cmdClass + " " + value);
		return sendAcked(to, new TvCommandPacketExtension(cmdClass, "input", "", cmdClass, value));
	}

	/** Recommends a video (av/playto) to a device, gid telling the player what to play; true once acked. */
	public boolean share(String to, String title, String gid) {
		ResourceMultiMediaPacketExtension extension = new ResourceMultiMediaPacketExtension();
		extension.setCid("video");
		extension.setGid(gid);
		extension.setTitle(title);
		extension.setType("3");
		log("shared " + to + " " + gid);
		return sendAcked(to, extension);
	}

	private boolean sendAcked(String to, PacketExtension extension) {
		Message message = new Message(to, Message.Type.normal);
		message.addExtension(extension);
		try {
			service.waitReplyPacket(message);
			return true;
		} catch (Exception e) {
			log("no ack from " + to + ": " + e.getMessage());
			return false;
		}
	}

	private void log(String line) {
		received.add(line);
		if (echo) {
			System.out.println(line);
		}
	}

	@Override
	public void processPacket(Packet packet) {
		if (!(packet instanceof Message) || ((Message) packet).getType() != Message.Type.normal) {
			return;
		}
		for (PacketExtension extension : packet.getExtensions()) {
			String namespace = extension.getNamespace();
			String xml = extension.toXML();
			log(packet.getFrom() + " " + namespace + " " + xml);
			Map<String, String> fields = fields(xml);
			String type = namespace.startsWith(IGRS) ? namespace.substring(IGRS.length()) : namespace;
			if ("av/control".equals(type) || "av/playto".equals(type)) {
				Message ack = new Message(packet.getFrom(), Message.Type.headline);
				ack.setPacketID(packet.getPacketID());
				send(ack);
				final String answer = data.getAttribute("voice");
				if ("VOICE_CONTROL".equals(fields.get("class")) && "START_VOICE_CONTROL".equals(fields.get("value")) && !answer.isEmpty()) {
					final String phone = packet.getFrom();
					// Not on this stream's reader, which must stay free to read the phone's ack.
					new Thread(new Runnable() {
						@Override
						public void run() {
							sendCommand(phone, "VOICE_CONTROL", "START_VOICE_CONTROL$" + answer);
						}
					}).start();
				}
			} else if ("av/browse".equals(type)) {
				reply(packet, "av/resources", resources(fields));
			} else if ("av/epg-channel-total-request".equals(type)) {
				int pageSize = Integer.parseInt(data.getAttribute("pageSize"));
				int channels = data.getElementsByTagName("channel").getLength();
				reply(packet, "av/epg-channel-total-response", "<pagesTotal>" + (channels + pageSize - 1) / pageSize + "</pagesTotal>");
			} else if ("av/epg-channel-version-request".equals(type)) {
				reply(packet, "av/epg-channel-version-response", "<channel_version>" + data.getAttribute("channelVersion") + "</channel_version>");
			} else if ("av/epg-service-request".equals(type)) {
				reply(packet, "av/epg-service-response", channels(fields));
			} else if ("av/AAA-info".equals(type) && Boolean.parseBoolean(fields.get("request"))) {
				reply(packet, "av/AAA-info", "<request>false</request><userId>" + StringUtils.escapeForXML(data.getAttribute("userId"))
						+ "</userId><fileType>0</fileType>");
			}
		}
	}

	/** The page of shared media of the asked type number (0: all), from startIndex, pageSize of them (0: all). */
	private String resources(Map<String, String> fields) {
		int start = toInt(fields.get("startIndex"));
		int count = toInt(fields.get("pageSize"));
		int type = toInt(fields.get("type"));
		StringBuilder xml = new StringBuilder();
		NodeList media = data.getElementsByTagName("media");
		int index = 0;
		int sent = 0;
		for (int i = 0; i < media.getLength() && (count <= 0 || sent < count); i++) {
			Element item = (Element) media.item(i);
			int itemType = typeNumber(item.getAttribute("type"));
			if (type != 0 && itemType != type) {
				continue;
			}
			if (index++ < start) {
				continue;
			}
			xml.append("<resource name=\"").append(StringUtils.escapeForXML(item.getAttribute("name"))).append("\" url=\"http://127.0.0.1")
					.append(StringUtils.escapeForXML(item.getAttribute("path"))).append("\" path=\"").append(StringUtils.escapeForXML(item.getAttribute("path")))
					.append("\" size=\"").append(item.getAttribute("size")).append("\" type=\"").append(itemType).append("\"/>");
			sent++;
		}
		return xml.toString();
	}

	private static int typeNumber(String type) {
		return "pic".equals(type) ? 1 : "music".equals(type) ? 2 : "video".equals(type) ? 3 : 0;
	}

	/** The page currentPage (from 0) of pageSize channels (0: all), each as name$id. */
	private String channels(Map<String, String> fields) {
		int page = toInt(fields.get("currentPage"));
		int size = toInt(fields.get("pageSize"));
		NodeList channels = data.getElementsByTagName("channel");
		StringBuilder xml = new StringBuilder();
		xml.append("<currentPage>").append(page).append("</currentPage><pageSize>").append(size).append("</pageSize>");
		for (int i = size <= 0 ? 0 : page * size; i < channels.getLength() && (size <= 0 || i < (page + 1) * size); i++) {
			Element channel = (Element) channels.item(i);
			xml.append("<service><serviceName>").append(StringUtils.escapeForXML(channel.getAttribute("name") + "$" + channel.getAttribute("id")))
					.append("</serviceName></service>");
		}
		return xml.toString();
	}

	private void reply(Packet request, final String type, final String payload) {
		Message message = new Message(request.getFrom(), Message.Type.normal);
		message.setPacketID(request.getPacketID());
		message.addExtension(new PacketExtension() {
			@Override
			public String getElementName() {
				return "query";
			}

			@Override
			public String getNamespace() {
				return IGRS + type;
			}

			@Override
			public String toXML() {
				return "<query xmlns=\"" + IGRS + type + "\">" + payload + "</query>";
			}
		});
		send(message);
	}

	private void send(Packet packet) {
		try {
			service.sendPacket(packet);
		} catch (Exception e) {
			log("not sent to " + packet.getTo() + ": " + e.getMessage());
		}
	}

	/** Each attribute and each element's text in the XML, by name. */
	private static Map<String, String> fields(String xml) {
		Map<String, String> fields = new HashMap<String, String>();
		try {
			XmlPullParser parser = new MXParser();
			parser.setInput(new StringReader(xml));
			String element = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					element = parser.getName();
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						fields.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
				} else if (event == XmlPullParser.TEXT && element != null) {
					fields.put(element, parser.getText());
				}
			}
		} catch (Exception e) {
		}
		return fields;
	}

	private static int toInt(String value) {
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void main(String[] args) throws Exception {
		TvStandIn tv = start();
		tv.echo = true;
		System.out.println("TV " + tv.getName() + " on 127.0.0.1");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !"quit".equals(line.trim());) {
			String[] words = line.trim().split(" ", 4);
			if ("send".equals(words[0]) && words.length == 4) {
				System.out.println(tv.sendCommand(words[1], words[2], words[3]) ? "acked" : "not acked");
			} else if ("share".equals(words[0]) && words.length == 4) {
				System.out.println(tv.share(words[1], words[2], words[3]) ? "acked" : "not acked");
			} else if ("peers".equals(words[0])) {
				System.out.println(tv.peers());
			}
		}
		tv.stop();
		System.exit(0);
	}
}
