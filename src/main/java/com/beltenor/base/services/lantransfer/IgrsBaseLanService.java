/*
 * Runs this device's LAN link. start() builds an IgrsLanAdatper on a worker thread, registers this
 * object and a presence listener with it, and reports the outcome to the apps as a RESULT IQ
 * passed to the ReaderThread. While the link is up, recommendations, TV commands and replies from
 * other devices are wrapped into RESULT IQs through the same path, and each presence change pushes
 * the whole device list to the registered callbacks. The adapter lives in the volatile igrsLan;
 * every method reads it once into a local and treats null as a stopped link, returning 2001,
 * false, an empty list or null. A separate ServerSocket serves files under the shared directory
 * over HTTP on the Wi-Fi address.
 */
package com.beltenor.base.services.lantransfer;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.base.ProviderRemoteService;
import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.android.util.ResourceInfo;
import com.beltenor.base.android.util.TaskEngine;
import com.beltenor.base.common.BaseModule;
import com.beltenor.base.lan.IgrsLanAdatper;
import com.beltenor.base.lan.IgrsLanFactory;
import com.beltenor.base.lan.IgrsLanInfo;
import com.beltenor.base.lan.beans.LanLoadingResultBean;
import com.beltenor.base.lan.beans.ResouceLocalAddressUrlBean;
import com.beltenor.base.lan.listener.IgrsLanRecommendListener;
import com.beltenor.base.lan.listener.IgrsLanResourceListener;
import com.beltenor.base.lan.listener.IgrsLanTvCommandListener;
import com.beltenor.base.pakects.TopCommonPacketExtension;
import com.beltenor.base.pakects.extensions.ResourceMultiMediaPacketExtension;
import com.beltenor.base.pakects.extensions.TvCommandPacketExtension;
import com.beltenor.base.parcelable.LanReferenceCmdInfoBean;
import com.beltenor.base.protocol.IQImpl;
import com.beltenor.base.services.callbacks.IFetchLanFriendsListCallback;
import com.beltenor.base.services.callbacks.IFetchMultimediaResourceCallback;
import com.beltenor.base.services.fileProviders.IgrsResourceManager;
import com.beltenor.base.util.CommonModelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.LLPresence;
import org.jivesoftware.smack.LLPresenceListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.AsynchronousResultListener;

/**
 * The service's LAN link: starts and stops this device's IgrsLanImpl on the Wi-Fi address, hands
 * what other devices send to the apps (as RESULT IQs through the ReaderThread), tells the apps of
 * each change of the device list, serves the shared directory over HTTP, and exports all this to
 * the apps as IgrsBaseExporterLanService.
 */
public class IgrsBaseLanService extends BaseModule implements IgrsLanRecommendListener, IgrsLanTvCommandListener {

	private static final String TAG = "IgrsBaseLanService";

	private final TaskEngine taskEngine = TaskEngine.getInstance();

	/**
	 * Null before startLan has built the adapter and after stop(). Callers copy it into a local
	 * first, so a concurrent stop() cannot turn it null between the check and the use.
	 */
	private volatile IgrsLanAdatper igrsLan;

	/**
	 * executing is true from start() until the start result arrives. running becomes true only
	 * when that result is 2000. Together they stop start() from launching a second link.
	 */
	private volatile boolean executing;

	private volatile boolean running;

	/**
	 * Callbacks registered by the apps for device-list changes. RemoteCallbackList drops a
	 * callback once its process dies.
	 */
	private final RemoteCallbackList<IFetchLanFriendsListCallback> friendsCallbacks = new RemoteCallbackList<IFetchLanFriendsListCallback>();

	/**
	 * Non-null while the HTTP server for the shared directory is open; guarded by the synchronized
	 * methods that open and close it.
	 */
	private ServerSocket sharingServer;

	public IgrsBaseLanService(String moduleName) {
		super(moduleName);
	}

	/** Starts the LAN link on a worker thread; isRunning() tells when it is up. */
	public synchronized void start() {
		// A start still in progress, or a link already up, makes this a no-op.
		if (executing || running) {
			return;
		}
		// Set before the task is submitted, so a second call arriving before the worker runs
		// returns early.
		executing = true;
		taskEngine.submit(new Runnable() {
			@Override
			public void run() {
				startLan();
			}
		});
	}

	private void startLan() {
		try {
			String name = CommonModelUtil.getBuildName();
			// The device type comes from a stored int, and 2 is used when none is saved. The
			// device name serves as both of the first two init arguments.
			IgrsType.DeviceType deviceType = IgrsType.DeviceType.getTypeByValue(server.getSharedPreferences("setting_infos", Context.MODE_PRIVATE).getInt("deviceType", 2));
			IgrsLanAdatper lan = IgrsLanFactory.createIgrsLan();
			lan.setContext(server);
			lan.init(name, name, deviceType, wifiAddress());
			lan.addRecommendListener(this);
			lan.addTvCommandListener(this);
			// All listeners are added before start, so events raised while the link comes up are
			// not missed.
			lan.addPresenceListener(presenceListener);
			// Published before start so that presence events raised during start find the adapter
			// in notifyFriends.
			igrsLan = lan;
			lan.start(new AsynchronousResultListener() {
				@Override
				public void back(int code) {
					// Any code other than 2000 leaves running false. executing is cleared in both
					// cases, so start() may be called again.
					running = code == 2000;
					executing = false;
					reportRunning();
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "LAN link not started: " + e);
			running = false;
			executing = false;
			reportRunning();
		}
	}

	/** This device's IPv4 address on the Wi-Fi network; none without one. */
	private InetAddress wifiAddress() throws BootsException, IOException {
		WifiManager wifiManager = (WifiManager) server.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		// getIpAddress returns the IPv4 address with its first octet in the lowest byte, so the
		// bytes are taken from the low end. For example, 0x0101A8C0 becomes C0 A8 01 01, which is
		// 192.168.1.1. A value of 0 means no address.
		int ip = info == null ? 0 : info.getIpAddress();
		if (ip == 0) {
			throw new BootsException("No Wi-Fi address");
		}
		return InetAddress.getByAddress(new byte[] { (byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24) });
	}

	private void reportRunning() {
		LanLoadingResultBean bean = new LanLoadingResultBean();
		// The apps learn the outcome from this payload, for example
		// <lanServiceRunning>false</lanServiceRunning>, delivered in the namespace of
		// LanLoadingResultBean.
		IQImpl iq = new IQImpl(bean.getChildElement(), bean.getNamespace(), "<lanServiceRunning>" + running + "</lanServiceRunning>");
		iq.setType(IQ.Type.RESULT);
		// Passing the IQ to the ReaderThread hands it to the apps as if it had arrived from the
		// network.
		server.getReaderThreadWork().processPacket(iq);
	}

	public synchronized void stop() {
		IgrsLanAdatper lan = igrsLan;
		// igrsLan is cleared before the adapter stops, so calls made meanwhile see a stopped link
		// instead of a half-stopped adapter.
		igrsLan = null;
		running = false;
		executing = false;
		if (lan != null) {
			lan.stop();
		}
		try {
			if (sharingServer != null) {
				// Closing the socket makes accept() throw in the sharing thread, which then
				// returns.
				sharingServer.close();
			}
		} catch (IOException e) {
		}
		sharingServer = null;
	}

	public boolean isExecuting() {
		return executing;
	}

	public boolean isRunning() {
		return running;
	}

	/** Sends ext to the device and waits up to waitTime ms for its reply in replyNamespace. */
	public boolean sendExtPacketForWait(String to, String packetID, TopCommonPacketExtension ext, String replyNamespace, long waitTime) {
		IgrsLanAdatper lan = igrsLan;
		if (lan == null) {
			return false;
		}
		org.jivesoftware.smack.packet.Message message = new org.jivesoftware.smack.packet.Message(to, org.jivesoftware.smack.packet.Message.Type.normal);
		// A null or empty ID keeps the ID the Message generated itself.
		if (packetID != null && packetID.length() > 0) {
			message.setPacketID(packetID);
		}
		message.addExtension(ext);
		try {
			Packet reply = lan.sendMessageWaitForTimer(message, waitTime);
			// Success requires a reply that carries a "query" extension in replyNamespace. A
			// timeout that gives a null reply, or an XMPPException, yields false.
			return reply != null && reply.getExtension("query", replyNamespace) != null;
		} catch (XMPPException e) {
			return false;
		}
	}

	public int sendExtPacketForMessage(String to, String packetID, TopCommonPacketExtension ext, boolean isReply) {
		IgrsLanAdatper lan = igrsLan;
		// Returns 2001 when the link is down; otherwise the adapter's own code.
		return lan == null ? 2001 : lan.sendMultimediaResourceToLanDevices(to, packetID, ext, isReply);
	}

	public void sendJmdnsKeepLivePacket(String serviceName) {
		IgrsLanAdatper lan = igrsLan;
		if (lan != null) {
			lan.sendKeepLivePacket(new HashMap<String, String>());
		}
	}

	public void renameResolution(String serviceName) {
		IgrsLanAdatper lan = igrsLan;
		if (lan != null) {
			lan.renameResolution(serviceName);
		}
	}

	/** Answers the app with the address the shared directory is served at. */
	public void getLocalSharingAddress(ResouceLocalAddressUrlBean bean) {
		bean.setUrl(IgrsResourceManager.getInstance().getSharingAddress());
		IQImpl iq = new IQImpl(bean.getChildElement(), bean.getNamespace(), bean.payloadToXML());
		iq.setPacketID(bean.getId());
		iq.setTo(bean.getFrom());
		iq.setType(IQ.Type.RESULT);
		server.getReaderThreadWork().processPacket(iq);
	}

	/** Serves the shared directory over HTTP (GET of a path under it) on the Wi-Fi address. */
	public synchronized void startProxySharingDirectory() {
		if (sharingServer != null) {
			return;
		}
		try {
			// Port 0 lets the system choose a free port, with a backlog of 50. Binding to the
			// Wi-Fi address keeps the server on that interface, and a missing address aborts it
			// through the catch below.
			final ServerSocket socket = new ServerSocket(0, 50, wifiAddress());
			sharingServer = socket;
			IgrsResourceManager.getInstance().setSharingAddress("http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort());
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (!socket.isClosed()) {
						try {
							final Socket client = socket.accept();
							// Each connection is served on the task engine, so a long download
							// does not hold up accepting the next client.
							taskEngine.submit(new Runnable() {
								@Override
								public void run() {
									serveFile(client);
								}
							});
						} catch (IOException e) {
							// accept throws once the socket is closed by stop(), and that ends the
							// loop.
							return;
						}
					}
				}
			}, "SharingDirectory");
			// A daemon thread does not keep the process alive.
			thread.setDaemon(true);
			thread.start();
		} catch (Exception e) {
			Log.e(TAG, "Shared directory not served: " + e);
		}
	}

	private void serveFile(Socket client) {
		try {
			InputStream in = client.getInputStream();
			StringBuilder line = new StringBuilder();
			// Reads the request line one byte at a time up to the first newline, for example "GET
			// /Music/a%20b.mp3 HTTP/1.1"; headers are never read.
			for (int c; (c = in.read()) > 0 && c != '\n';) {
				line.append((char) c);
			}
			String[] request = line.toString().trim().split(" ");
			File root = new File(IgrsResourceManager.getInstance().getSharingDirectory());
			// The second token is URL-decoded and resolved under the root, so /Music/a%20b.mp3
			// maps to Music/a b.mp3 in the shared directory. A request line without a path falls
			// back to the root, which is a directory and so gets a 404.
			File file = request.length > 1 ? new File(root, URLDecoder.decode(request[1], "UTF-8")) : root;
			OutputStream out = client.getOutputStream();
			// Only GET of an existing file whose canonical path lies below the root's canonical
			// path is served. A path such as /../x resolves outside the root and gets a 404, as do
			// directories and missing files.
			if (!"GET".equals(request[0]) || !file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
				out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
			} else {
				// Content-Length comes from the file's length. With HTTP/1.0, the connection is
				// closed after the body.
				out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + file.length() + "\r\n\r\n").getBytes("UTF-8"));
				InputStream data = new FileInputStream(file);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = data.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				} finally {
					data.close();
				}
			}
			out.flush();
		} catch (IOException e) {
		} finally {
			try {
				// The client socket is closed in every case, including after a failed read or
				// write, whose exception is dropped.
				client.close();
			} catch (IOException e) {
			}
		}
	}

	@Override
	public void receiveLanRecommend(String from, ResourceMultiMediaPacketExtension ext) {
		// Besides the payload XML, the recommendation IQ carries the extension object itself, so a
		// consumer can read it without parsing. Its packet ID stays null.
		IQImpl iq = toIQ(from, null, ext);
		iq.addExtension(ext);
		server.getReaderThreadWork().processPacket(iq);
	}

	@Override
	public void receiveTerminalControl(String from, String packetId, TvCommandPacketExtension ext) {
		server.getReaderThreadWork().processPacket(toIQ(from, packetId, ext));
	}

	@Override
	public void replyForAnswer(String from, String packetId, TopCommonPacketExtension ext) {
		server.getReaderThreadWork().processPacket(toIQ(from, packetId, ext));
	}

	/**
	 * The child element and namespace are copied from the extension, so an IQImplFilter for that
	 * pair on the app side matches. The RESULT type marks it as a reply from the LAN side.
	 */
	private IQImpl toIQ(String from, String packetId, TopCommonPacketExtension ext) {
		IQImpl iq = new IQImpl(ext.getElementName(), ext.getNamespace(), ext.payloadToXML());
		iq.setFrom(from);
		iq.setPacketID(packetId);
		iq.setType(IQ.Type.RESULT);
		return iq;
	}

	/**
	 * Appearing and disappearing devices both trigger a push of the whole current list, not of a
	 * single change.
	 */
	private final LLPresenceListener presenceListener = new LLPresenceListener() {
		@Override
		public void presenceNew(LLPresence presence) {
			notifyFriends();
		}

		@Override
		public void presenceRemove(LLPresence presence, boolean serviceNameReplace) {
			notifyFriends();
		}
	};

	private void notifyFriends() {
		IgrsLanAdatper lan = igrsLan;
		if (lan == null) {
			return;
		}
		List<IgrsLanInfo> friends = lan.getFriendsList();
		// RemoteCallbackList allows one broadcast at a time, and every beginBroadcast must be
		// followed by finishBroadcast. The lock serialises pushes from concurrent presence events.
		// A RemoteException from a dead app is dropped, so the other apps are still served.
		synchronized (friendsCallbacks) {
			for (int i = friendsCallbacks.beginBroadcast() - 1; i >= 0; i--) {
				try {
					friendsCallbacks.getBroadcastItem(i).processFriendsUpdate(friends);
				} catch (RemoteException e) {
				}
			}
			friendsCallbacks.finishBroadcast();
		}
	}

	/** What the apps call of the LAN link. */
	public final IgrsBaseExporterLanService.Stub exporter = new IgrsBaseExporterLanService.Stub() {

		@Override
		public void registerIFetchLanFriendsListCallback(IFetchLanFriendsListCallback callback, String filter) throws RemoteException {
			// RemoteCallbackList ignores a second registration of the same binder, so an app gets
			// one update per change.
			friendsCallbacks.register(callback);
		}

		@Override
		public List<IgrsLanInfo> getFriendsList() throws RemoteException {
			IgrsLanAdatper lan = igrsLan;
			// Returns an empty list, not null, while the link is down; the proxy reads it as an
			// empty list too.
			return lan == null ? new java.util.ArrayList<IgrsLanInfo>() : lan.getFriendsList();
		}

		@Override
		public IgrsLanInfo getLocalLanInfo() throws RemoteException {
			IgrsLanAdatper lan = igrsLan;
			return lan == null ? null : lan.getLocalLanInfo();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void requestMultimediaResourceList(String to, final IFetchMultimediaResourceCallback callback, Map conditions) throws RemoteException {
			IgrsLanAdatper lan = igrsLan;
			if (lan != null) {
				// The adapter calls the listener with each page it receives, and each page is
				// forwarded to the app. While the link is down, the callback is never called.
				lan.getResourceList(to, conditions, new IgrsLanResourceListener() {
					@Override
					public void processResource(List<ResourceInfo> resources) {
						try {
							callback.processMultimediaResource(resources);
						} catch (RemoteException e) {
						}
					}
				});
			}
		}

		@Override
		public int sendLanCmdMessage(LanReferenceCmdInfoBean cmdInfo, Messenger replyTo) throws RemoteException {
			IgrsLanAdatper lan = igrsLan;
			// The target address comes from the base bean's getTo(), and the five command fields
			// are passed in the order class, type, param, ctrl, value.
			int result = lan == null ? 2001 : lan.sendTvCommand(cmdInfo.getTo(), cmdInfo.getCmdClass(), cmdInfo.getCmdType(), cmdInfo.getCmdParam(),
					cmdInfo.getCmdCtrl(), cmdInfo.getCmdValue());
			if (replyTo != null) {
				// Message.obtain(null, result) places the code in what, so for example a down link
				// gives the app a Message with what 2001.
				replyTo.send(Message.obtain(null, result));
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		public int recommendShareFileWithMap(String to, Map resource) throws RemoteException {
			IgrsLanAdatper lan = igrsLan;
			// The map is handed on unchanged, with the keys described for the interface; a down
			// link yields 2001.
			return lan == null ? 2001 : lan.recommendShareFileWithMap(to, resource);
		}
	};
}
