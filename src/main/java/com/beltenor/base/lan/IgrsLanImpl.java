/*
 * Runs a link-local LAN messaging service on top of a Smack LLService. init builds the local
 * presence and creates the service through JmDNSService, start registers the packet and presence
 * listeners and sets the started flag, and stop drains pending work and closes the service
 * asynchronously. Incoming messages are dispatched on the shared task engine to interceptors
 * chosen by each extension's query namespace; these acknowledge, answer or forward them to the
 * recommendation and TV command listener lists. Outgoing traffic goes through sendPacket, which
 * stamps the local service name, returns 2000 or 2001, and can pace replies through a
 * per-destination sliding window. Remote resource-list requests are held in a map until a reply
 * arrives from the same peer or a repeating timer completes them with an empty list.
 */
package com.beltenor.base.lan;

import android.provider.Settings;
import android.util.Log;

import com.beltenor.base.ProviderRemoteService;
import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.android.util.IgrsTypeHelper;
import com.beltenor.base.android.util.IgrsUtil;
import com.beltenor.base.android.util.ResourceInfo;
import com.beltenor.base.android.util.TaskEngine;
import com.beltenor.base.lan.listener.IgrsLanMessageListener;
import com.beltenor.base.lan.listener.IgrsLanRecommendListener;
import com.beltenor.base.lan.listener.IgrsLanResourceListener;
import com.beltenor.base.lan.listener.IgrsLanTvCommandListener;
import com.beltenor.base.lan.packet.LanAccessKeyCache;
import com.beltenor.base.lan.packet.PacketetExtInterceptor;
import com.beltenor.base.lan.packet.ResourceReplyExt;
import com.beltenor.base.lan.packet.ResourceRequestExt;
import com.beltenor.base.lan.packet.SlidingWindowsReply;
import com.beltenor.base.pakects.TopCommonPacketExtension;
import com.beltenor.base.pakects.extensions.EpgProgramListRequestExt;
import com.beltenor.base.pakects.extensions.Epg_channel_requestExt;
import com.beltenor.base.pakects.extensions.Epg_playingExy;
import com.beltenor.base.pakects.extensions.RequestTVInfoExt;
import com.beltenor.base.pakects.extensions.ResourceMultiMediaPacketExtension;
import com.beltenor.base.pakects.extensions.TvCommandPacketExtension;
import com.beltenor.base.services.fileProviders.IgrsResourceManager;
import com.beltenor.base.services.hotspot.WifiHotspotManger;
import com.beltenor.base.services.lantransfer.BootsException;
import com.beltenor.base.services.lantransfer.NetWorkConnectingException;
import com.beltenor.base.util.CommonModelUtil;
import com.beltenor.base.util.IgrsTag;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import org.jivesoftware.smack.JmDNSService;
import org.jivesoftware.smack.LLChat;
import org.jivesoftware.smack.LLChatListener;
import org.jivesoftware.smack.LLMessageListener;
import org.jivesoftware.smack.LLPresence;
import org.jivesoftware.smack.LLPresenceListener;
import org.jivesoftware.smack.LLService;
import org.jivesoftware.smack.LLServiceStateListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.AsynchronousResultListener;

class IgrsLanImpl extends IgrsLanAdatper {

	/**
	 * Shared by all instances; when true, sent and received packets are logged as XML.
	 */
	private static boolean DEBUG = IgrsTag.isDebug;

	private String TAG = getClass().getSimpleName();

	/**
	 * Created by init() through JmDNSService.create and used by every send, presence and shutdown
	 * call, so init must succeed before start, sendPacket or the resource methods are used.
	 */
	private LLService service;

	/**
	 * Service name of the discovered presence whose host matches ipV4Address; set only by
	 * setLocalName.
	 */
	private String localName = null;

	/**
	 * Local presence built in init. Its service name is stamped as the sender of every packet in
	 * sendPacket, and setLocalName may replace it with the discovered local presence.
	 */
	private LLPresence presence;
	// 服务侦听器.
	private LLPresenceListener presenceListener;

	/**
	 * Supplies the content resolver read when answering TV-info requests, so setContext must be
	 * called before such a request arrives.
	 */
	private ProviderRemoteService context;

	/**
	 * Passed to the service on start and compared with discovered hosts in setLocalName to
	 * recognise the local presence.
	 */
	private InetAddress ipV4Address;

	/**
	 * Runs packet dispatch, the expiry timer and the asynchronous shutdown and re-announce jobs.
	 */
	private TaskEngine taskEngine = TaskEngine.getInstance();

	/**
	 * Handle of the repeating expiry task; stop cancels it and sets it to null, and start
	 * schedules it again only when it is null.
	 */
	private ScheduledFuture<?> scheduledFuture = null;

	// 处理超时资源请求的定时任务.
	private Runnable expiredRequestTask;

	// igrs 推荐广播监听器.
	private List<IgrsLanRecommendListener> recommendListeners = new ArrayList<>();
	// igrs Tv 指令监听器.
	private List<IgrsLanTvCommandListener> tvCommandListeners = new ArrayList<>();
	// igrs 数据监听器.
	private Map<LanAccessKeyCache, IgrsLanResourceListener> resourceListenerMap = new ConcurrentHashMap<>();

	// 发送端滑动窗口.
	private LinkedHashMap<String, SlidingWindowsReply> slidingWindow = new LinkedHashMap<>();

	/**
	 * Maps each namespace filter to the handler run for matching incoming messages; filled once in
	 * the constructor and only read afterwards. A HashMap gives no iteration order, so when
	 * several filters accept one packet their handlers run in no fixed order.
	 */
	private Map<PacketExtensionFilter, PacketetExtInterceptor> interceptors = new HashMap<>();

	// igrs 推荐广播扩展过滤器.
	private PacketExtensionFilter packetFilter_vedio = new PacketExtensionFilter("query", "http://www.igrs.org/av/playto");

	/**
	 * Matches terminal control commands; handled by the interceptor that acknowledges them and
	 * forwards them to tvCommandListeners.
	 */
	private PacketExtensionFilter packetFilter_cmd = new PacketExtensionFilter("query", "http://www.igrs.org/av/control");

	// 资源列表请求扩展过滤器.
	private PacketExtensionFilter packetFilter_resource_request = new PacketExtensionFilter("query", "http://www.igrs.org/av/browse");

	// 资源列表应答扩展过滤器.
	private PacketExtensionFilter packetFilter_resource_reply = new PacketExtensionFilter("query", "http://www.igrs.org/av/resources");

	// 获取tv信息扩展过滤器.
	private PacketExtensionFilter packetFilter_get_tv_info = new PacketExtensionFilter("query", "http://www.igrs.org/av/AAA-info");

	// 获取制定频道扩展过滤器.
	private PacketExtensionFilter packetFilter_EPG_channel = new PacketExtensionFilter("query", "http://www.igrs.org/av/epg-service-response");

	// 获取电视列表扩展过滤器.
	private PacketExtensionFilter packetFilter_EPG_tv_list = new PacketExtensionFilter("query", "http://www.igrs.org/av/epg-info-request");

	// 获取TS流扩展过滤器.
	private PacketExtensionFilter packetFilter_IP_URL_RESP = new PacketExtensionFilter("query", "http://www.igrs.org/av/ts-response");

	// 请求频道信息
	PacketExtensionFilter packetFilter_CHANELL_REQUEST = new PacketExtensionFilter("query", "http://www.igrs.org/av/epg-service-request");

	/**
	 * EPG URL请求(查询可播放的电视节目)
	 */
	private PacketExtensionFilter packetFilter_EPG_URL_REQUEST = new PacketExtensionFilter("query", "http://www.igrs.org/av/ts-request");

	/**
	 * EPG 播放请求
	 */
	PacketExtensionFilter packetFilter_EPG_PLAY = new PacketExtensionFilter("query", "http://www.igrs.org/av/epg-play-request");

	/**
	 * 获取可播放的电视节目信息
	 */
	private PacketExtensionFilter packetFilter_EPG_play_list = new PacketExtensionFilter("query", "http://www.igrs.org/av/epg-play-response");

	/**
	 * EPG指定数量显示频道扩展过滤器.
	 */
	private PacketExtensionFilter packetFilter_EPG_channel_sum = new PacketExtensionFilter("query", "http://www.igrs.org/av/epg-channel-total-response");

	// EPG频道版本扩展过滤器.
	private PacketExtensionFilter packetFilter_EPG_version = new PacketExtensionFilter("query", "http://www.igrs.org/av/epg-channel-version-response");

	WifiHotspotManger wifiSpot;

	// 本地LANInfo.
	private IgrsLanInfo localLanInfo;

	// 标志服务是否启动.
	private volatile boolean isStarted = false;

	/**
	 * Builds the interceptor table and starts the expiry timer at construction, before init or
	 * start have run.
	 */
	public IgrsLanImpl() {
		localLanInfo = new IgrsLanInfo();
		localLanInfo.setServiceName(CommonModelUtil.getBuildName());
		// 初始化推荐广播拦截器.

		interceptors.put(packetFilter_vedio, new PacketetExtInterceptor() {

			@Override
			public void interceptPacket(Message.Type type, String from, String packetId, TopCommonPacketExtension packetExtension) {
				// Acknowledges the recommendation with an empty headline message carrying the same
				// packet ID and no reply-wait, before any listener runs.
				Message replyPacket = new Message();
				replyPacket.setTo(from);
				replyPacket.setPacketID(packetId);
				replyPacket.setType(Message.Type.headline);
				sendPacket(replyPacket, false);
				for (IgrsLanRecommendListener listner : recommendListeners) {
					ResourceMultiMediaPacketExtension receiveNewRecommend = (ResourceMultiMediaPacketExtension) packetExtension;
					listner.receiveLanRecommend(from, receiveNewRecommend);
				}
			}
		});

		// 初始化终端命令拦截器.

		interceptors.put(packetFilter_cmd, new PacketetExtInterceptor() {

			@Override
			public void interceptPacket(Message.Type type, String from, String packetId, TopCommonPacketExtension packetExtension) {
				// Same acknowledgement as for recommendations; listeners receive the sender and
				// packet ID so they can answer the command.
				Message replyPacket = new Message();
				replyPacket.setTo(from);
				replyPacket.setPacketID(packetId);
				replyPacket.setType(Message.Type.headline);
				sendPacket(replyPacket, false);
				TvCommandPacketExtension igrsLanTvCommandExt = (TvCommandPacketExtension) packetExtension;

				for (IgrsLanTvCommandListener listner : tvCommandListeners) {
					listner.receiveTerminalControl(from, packetId, igrsLanTvCommandExt);
				}
			}
		});

		interceptors.put(packetFilter_resource_request, new PacketetExtInterceptor() {// 相应资源列表请求.

					@Override
					public void interceptPacket(Message.Type type, String from, String packetId, TopCommonPacketExtension packetExtension) {
						// Answers a peer's browse request with this device's resource list; see
						// replyResourceRequest.
						replyResourceRequest(from, (ResourceRequestExt) packetExtension);
					}
				});

		interceptors.put(packetFilter_resource_reply, new PacketetExtInterceptor() {// 返回资源列表.

					@Override
					public void interceptPacket(Message.Type type, String from, String packetId, TopCommonPacketExtension packetExtension) {
						// Routes the reply to every pending request recorded for this sender.
						ResourceReplyExt resourceReplyExt = (ResourceReplyExt) packetExtension;
						// 将返回的资源列表通知请求方.
						invokeIgrsLanResourceListener(from, resourceReplyExt.getResourceList());
					}
				});

		interceptors.put(packetFilter_get_tv_info, new PacketetExtInterceptor() {// 获取Tv信息.
					@Override
					public void interceptPacket(Message.Type type, String from, String packetId, TopCommonPacketExtension packetExtension) {
						RequestTVInfoExt requestTVInfoExt = (RequestTVInfoExt) packetExtension;

						// 如果是请求信息本地简单识别.
						if (requestTVInfoExt.isRequest()) {
							// A missing setting yields null, which is sent as an empty user ID.
							String userId = Settings.System.getString(context.getContentResolver(), "SystemProp.persist.sys.bestv.userid");
							if (userId == null)
								userId = "";
							// The received extension is turned into the answer and sent back to
							// the sender. Listeners then get the same object in its answered
							// state, not the original request.
							requestTVInfoExt.setUserId(userId);
							requestTVInfoExt.setRequest(false);
							requestTVInfoExt.setFileType("0");

							Message message = new Message();
							message.setTo(from);
							message.setType(Message.Type.normal);
							message.addExtension(requestTVInfoExt);
							sendPacket(message, false);

							for (IgrsLanTvCommandListener listner : tvCommandListeners) {
								listner.replyForAnswer(from, packetId, packetExtension);
							}
						} else {
							// A TV-info answer from a peer is only passed on to listeners.
							for (IgrsLanTvCommandListener listner : tvCommandListeners) {
								listner.replyForAnswer(from, packetId, packetExtension);
							}
						}
					}
				});

		// Shared by the EPG response filters below: each matching message is forwarded unchanged
		// to every TV command listener via replyForAnswer.
		PacketetExtInterceptor commonPacketetExtInterceptor = new PacketetExtInterceptor() {

			@Override
			public void interceptPacket(Message.Type type, String from, String packetId, TopCommonPacketExtension packetExtension) {
				for (IgrsLanTvCommandListener listner : tvCommandListeners) {
					listner.replyForAnswer(from, packetId, packetExtension);
				}
			}
		};

		PacketetExtInterceptor EPG_URL_REQUEST_Interceptor = new PacketetExtInterceptor() {
			@Override
			public void interceptPacket(Message.Type type, String from, String packetId, TopCommonPacketExtension packetExtension) {
				@SuppressWarnings("unused")
				EpgProgramListRequestExt ext = (EpgProgramListRequestExt) packetExtension;
			}
		};
		interceptors.put(packetFilter_EPG_URL_REQUEST, EPG_URL_REQUEST_Interceptor);

		PacketetExtInterceptor EPG_CHANELL_REQUEST_Interceptor = new PacketetExtInterceptor() {
			@Override
			public void interceptPacket(Message.Type type, String from, String packetId, TopCommonPacketExtension packetExtension) {
				@SuppressWarnings("unused")
				Epg_channel_requestExt ext = (Epg_channel_requestExt) packetExtension;
			}
		};
		interceptors.put(packetFilter_CHANELL_REQUEST, EPG_CHANELL_REQUEST_Interceptor);

		PacketetExtInterceptor EPG_ONLINE_PLAY_Interceptor = new PacketetExtInterceptor() {
			@Override
			public void interceptPacket(Message.Type type, String from, String packetId, TopCommonPacketExtension packetExtension) {
				@SuppressWarnings("unused")
				Epg_playingExy exy = (Epg_playingExy) packetExtension;
			}
		};
		interceptors.put(packetFilter_EPG_play_list, EPG_ONLINE_PLAY_Interceptor);
		interceptors.put(packetFilter_EPG_channel, commonPacketetExtInterceptor);
		interceptors.put(packetFilter_EPG_tv_list, commonPacketetExtInterceptor);
		interceptors.put(packetFilter_IP_URL_RESP, commonPacketetExtInterceptor);
		interceptors.put(packetFilter_EPG_channel_sum, commonPacketetExtInterceptor);
		interceptors.put(packetFilter_EPG_version, commonPacketetExtInterceptor);

		// 初始化并开启定时任务, 处理超时的资源请求
		expiredRequestTask = new Runnable() {

			@Override
			public void run() {
				// resourceListenerMap is a ConcurrentHashMap, so this weakly consistent iterator
				// can remove entries while callers and reply handlers change the map.
				Iterator<Map.Entry<LanAccessKeyCache, IgrsLanResourceListener>> iter = resourceListenerMap.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<LanAccessKeyCache, IgrsLanResourceListener> caches = iter.next();
					final LanAccessKeyCache lanAccessKeyCache = caches.getKey();
					// An expired request is completed with an empty list so its caller still gets
					// an answer. It is removed so a late reply no longer reaches it, and the
					// silent peer's presence is re-announced on the task engine.
					if (lanAccessKeyCache.isExpired()) {
						caches.getValue().processResource(Collections.<ResourceInfo> emptyList());
						iter.remove();
						taskEngine.submit(new Runnable() {

							@Override
							public void run() {
								service.reannounceExitsPresence(lanAccessKeyCache.getTo());
							}
						});
					}
				}
			}
		};
		// start() schedules with the same arguments when stop has cleared this handle.
		scheduledFuture = taskEngine.schedule(expiredRequestTask, 10000, 15000);
	}

	@Override
	public void setContext(ProviderRemoteService context) {
		this.context = context;
	}

	/**
	 * Registered with the service in start. Packets that arrive while isStarted is false,
	 * including during start before the flag is set, are dropped.
	 */
	PacketListener packetListener = new PacketListener() {

		@Override
		public void processPacket(Packet packet) {
			if (isStarted) {
				processReceivedPacket(packet);
			}
		}
	};

	/**
	 * Runs dispatch on the task engine so listener code does not run on the receiving thread.
	 * Filters are tested against the whole packet, not the single extension, so for a message
	 * carrying two TopCommonPacketExtension instances every matching interceptor is invoked once
	 * for each of them. The message type argument is passed as null.
	 */
	private void processReceivedPacket(final Packet packet) {
		taskEngine.submit(new Runnable() {
			@Override
			public void run() {
				if (packet instanceof Message) {
					if (DEBUG)
						Log.i(TAG, packet.toXML());
					Iterator<PacketExtension> iterator = packet.getExtensions().iterator();
					while (iterator.hasNext()) {// 遍历扩展属性
						PacketExtension extension = iterator.next();
						if (!(extension instanceof TopCommonPacketExtension)) {
							continue;
						}
						TopCommonPacketExtension packetExtension = (TopCommonPacketExtension) extension;
						Iterator<Map.Entry<PacketExtensionFilter, PacketetExtInterceptor>> iterator_filter = interceptors.entrySet().iterator();
						while (iterator_filter.hasNext()) {// 遍历查找所有的拦截器.
							Map.Entry<PacketExtensionFilter, PacketetExtInterceptor> interceptor = iterator_filter.next();
							PacketExtensionFilter filter = interceptor.getKey();
							if (filter != null && filter.accept(packet)) {// 检查当前接收设备是否可以接受.
								interceptor.getValue().interceptPacket(null, packet.getFrom(), packet.getPacketID(), packetExtension);
							}
						}
					}
				}
			}
		});

	}

	/**
	 * Does nothing when either argument is null; otherwise the connection named by the presence's
	 * service name is closed on the task engine.
	 */
	private void shutDownConnection(final LLService service, final LLPresence presence) {
		if (service != null && presence != null) {
			taskEngine.submit(new Thread(new Runnable() {
				@Override
				public void run() {
					if (DEBUG)
						Log.d(TAG, "Host=" + presence.getHost() + ":" + presence.getServiceName() + "  End shotdown conn!");
					service.removeAndShutDownConnection(presence.getServiceName());
				}
			}));
		}
	}

	@Override
    public void init(final String serviceName, final String nickName, final IgrsType.DeviceType deviceType, final InetAddress ipV4Address) throws BootsException {
		if (isStarted) {
			throw new BootsException("aready running before start");
		}
		if (serviceName == null || serviceName.equals("")) {
			throw new BootsException("serviceName is not empty");
		}
		if (nickName == null || nickName.equals("")) {
			throw new BootsException("nick name is not null");
		}
		this.ipV4Address = ipV4Address;
		presence = new LLPresence(serviceName);
		presence.setNick(nickName);
		presence.setType(deviceType.toString().toLowerCase());
		presence.setNode("http://www.igrslab.com");
		String ipHostName;
		if (ipV4Address.getHostAddress() == null) {
			ipHostName = IgrsUtil.getHostAddress();
		} else {
			ipHostName = ipV4Address.getHostAddress();
		}

		localLanInfo.setHost(ipHostName);
		localLanInfo.setNickName(nickName);
		localLanInfo.setDeviceType(deviceType);
		presence.setHost(ipHostName);
		try {
			service = JmDNSService.create(presence, ipV4Address, serviceName);

		} catch (Exception e) {
			e.printStackTrace();
			throw new BootsException(TAG, e);
		}
	}

	/**
	 * 开启服务，注册服务并开始监听
	 * 
	 * 结果通过 resultListener 返回: 2000 启动成功(或已启动) 2001 启动失败
	 */
	@Override
	public void start(AsynchronousResultListener resultListener) {
		// A second start reports 2000 without registering listeners again.
		if (isStarted) {// 是否已启动
			resultListener.back(2000);
		} else {
			// If service.init throws, this packet listener stays registered but isStarted stays
			// false, so packets are still dropped and a later start calls addLLPacketListener
			// again.
			service.addLLPacketListener(packetListener);
			try {
				service.init(ipV4Address, resultListener);
				// Installs pListener, which tracks the local name and asks incomplete peers to
				// re-announce.
				addPresenceListener(pListener);
				if (scheduledFuture == null) {
					scheduledFuture = taskEngine.schedule(expiredRequestTask, 10000, 15000);
				}
				// Set only after service.init returns, so packetListener starts dispatching only
				// from here.
				isStarted = true;
				resultListener.back(2000);
			} catch (XMPPException e) {
				e.printStackTrace();
				resultListener.back(2001);
			} catch (Exception e) {
				e.printStackTrace();
				resultListener.back(2001);
			}
		}
	}

	/**
	 * 停止所有服务，释放资源等
	 */
	@Override
	public void stop() {
		// Does nothing when init never created a service. Listener lists and the sliding window
		// are cleared at once, while pending resource requests are answered with empty lists on
		// the task engine.
		if (service != null) {
			service.getPresences().clear();
			recommendListeners.clear();
			tvCommandListeners.clear();
			taskEngine.submit(new Runnable() {
				@Override
				public void run() {
					Iterator<Map.Entry<LanAccessKeyCache, IgrsLanResourceListener>> iter = resourceListenerMap.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry<LanAccessKeyCache, IgrsLanResourceListener> caches = iter.next();
						final LanAccessKeyCache lanAccessKeyCache = caches.getKey();
						if (lanAccessKeyCache != null) {
							caches.getValue().processResource(Collections.<ResourceInfo> emptyList());
							iter.remove();
						}
					}
				}
			});
			// The handle is cleared only when it was not already cancelled, and start reschedules
			// only a null handle.
			if (scheduledFuture != null) {
				if (!scheduledFuture.isCancelled()) {
					scheduledFuture.cancel(true);
					scheduledFuture = null;
				}
			}

			synchronized (slidingWindow) {
				slidingWindow.clear();
			}

			// Unregistration and close run asynchronously with a 500 ms pause between them, so
			// isStarted below becomes false before they execute.
			taskEngine.submit(new Runnable() {

				@Override
				public void run() {
					service.makeUnavailable();
					Log.d(TAG, "Unregistering service end.");
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					service.close();
				}
			});// 清除所有服务

			isStarted = false;
			if (DEBUG)
				Log.d(TAG, "Close end.");
		}
	}

	@Override
	public void addLLServiceStateListener(LLServiceStateListener serviceStateListener) {
		
	}

	// 服务侦听器.
	LLPresenceListener pListener = new LLPresenceListener() {
		@Override
		public void presenceNew(LLPresence lp) {
			setLocalName(lp);
			if (lp.getServiceName() != null) {
				if (lp.getType() == null || lp.getHost() == null) {
					service.reannounceExitsPresence(lp.getServiceName());
				}
			}
		}

		@Override
		public void presenceRemove(LLPresence lp, boolean serviceNameReplace) {
			// A vanished peer's connection is closed asynchronously.
			shutDownConnection(service, lp);
		}
	};

	@Override
	public void addPresenceListener(LLPresenceListener presenceListener) {
		this.presenceListener = presenceListener;
		if (service != null) {
			this.service.addPresenceListener(this.presenceListener);
		}

	}

	/**
	 * 发送igrs真实数据包
	 * 
	 * @param packet
	 *            封装完整的packet数据
	 * @param isReply
	 *            是否回复消息 如果有滑动窗口机制 则一定要回复的
	 * @return 2000 发送成功 2001 发送失败
	 */
	public int sendPacket(final Packet packet, boolean isReply) {
		try {
			packet.setFrom(presence.getServiceName());
			if (isReply) {
				SlidingWindowsReply slidingWindowsReply;
				boolean isNewWindow = false;
				// Lookup and insertion are synchronized so two threads sending to a new
				// destination create one window; the waits themselves happen outside the lock.
				synchronized (slidingWindow) {
					slidingWindowsReply = slidingWindow.get(packet.getTo());
					if (slidingWindowsReply == null) {
						slidingWindowsReply = new SlidingWindowsReply();
						slidingWindowsReply.beginTime = System.currentTimeMillis();
						slidingWindow.put(packet.getTo(), slidingWindowsReply);
						isNewWindow = true;
					}
				}
				// Example: the first reply-send to a peer creates the window and blocks in
				// waitReplyPacket. A second send soon after asks isNotNeedAck with the current
				// time and, if it returns true, goes out without waiting. lastAckTime is updated
				// only when a wait returns normally.
				if (isNewWindow) {
					service.waitReplyPacket(packet);
					slidingWindowsReply.lastAckTime = System.currentTimeMillis();
				} else {
					if (slidingWindowsReply.isNotNeedAck(System.currentTimeMillis())) {
						service.sendPacket(packet);
					} else {
						service.waitReplyPacket(packet);
						slidingWindowsReply.lastAckTime = System.currentTimeMillis();
					}
				}
			} else {
				service.sendPacket(packet);
				if (DEBUG)
					Log.i(TAG, packet.toXML());
			}
			return 2000;
		} catch (XMPPException e) {
			e.printStackTrace();
			if (DEBUG)
				Log.i(TAG, packet.toXML());
			
			taskEngine.submit(new Runnable() {
				@Override
				public void run() {
					service.reannounceExitsPresence(packet.getTo());
				}
			});
		} catch (NetWorkConnectingException e) {
			e.printStackTrace();

			if (DEBUG)
				Log.i(TAG, packet.toXML());
			
			taskEngine.submit(new Runnable() {
				@Override
				public void run() {
					service.reannounceExitsPresence(packet.getTo());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			service.removeAndShutDownConnection(packet.getTo());
		}
		return 2001;
	}

	/**
	 * A presence whose host equals the local address is this device as seen on the network. Its
	 * name becomes localName and the local info name, and if that differs from the current
	 * presence name the discovered presence replaces it, changing the sender name used by
	 * sendPacket.
	 */
	private void setLocalName(LLPresence p) {
		if (p.getHost() != null) {
			if (p.getHost().equals(ipV4Address.getHostAddress())) {
				localName = p.getServiceName();
				localLanInfo.setServiceName(localName);
				if (!localName.equals(presence.getServiceName()))
					presence = p;
			}
		}
	}

	@Override
	public IgrsLanInfo getLocalLanInfo() {
		return localLanInfo;
	}

	/**
	 * 获取已发现的服务列表，服务未启动时只返回本地信息
	 * 
	 * @return list<IgrsLanInfo> 不会为null
	 */
	@Override
	public List<IgrsLanInfo> getFriendsList() {
		List<IgrsLanInfo> list_IgrsLanInfo = new ArrayList<>();
		if (!isStarted) // 如果没有服务开启,那么只返回本地信息.
			list_IgrsLanInfo.add(localLanInfo);
		else {
			Iterator<LLPresence> iter = service.getPresences().iterator();// 拷贝已发现的朋友列表
			while (iter.hasNext()) {
				LLPresence lp = (LLPresence) iter.next();
				if (lp.getHost() != null && !"".equalsIgnoreCase(lp.getHost()) && IgrsTypeHelper.getDeviceType(lp.getType()) != IgrsType.DeviceType.unknown) {
					if (!lp.getHost().equals(localLanInfo.getHost())) {
						list_IgrsLanInfo.add(new IgrsLanInfo(lp));
					}
				} else {
					if (lp.getHost() == null) {
						// PRESENCE信息不全时刷新.
						service.refreshPresenceData(lp);
					} else {
						list_IgrsLanInfo.add(new IgrsLanInfo(lp));
					}
				}
			}
		}
		return list_IgrsLanInfo;
	}

	/**
	 * 向哪个serviceName的服务发送聊天信息，chat对象并没有保存
	 */
	public int chat(String to, String body) {
		try {
			LLChat newChat = service.getChat(to);

			newChat.sendMessage(body);
			return 2000;
		} catch (XMPPException e) {
			e.printStackTrace();
			service.reannounceExitsPresence(to);
			return 2001;
		} catch (Exception e) {
			e.printStackTrace();
			service.reannounceExitsPresence(to);
			return 2001;
		}
	}

	/**
	 * 添加新聊天监听
	 */
	public void addChatListener(final IgrsLanMessageListener igrsLLMessageListener) {
		service.addLLChatListener(new LLChatListener() {

			@Override
			public void newChat(LLChat chat) {
				chat.addMessageListener(new LLMessageListener() {

					@Override
					public void processMessage(LLChat chat, Message message) {
						if (igrsLLMessageListener != null) {
							igrsLLMessageListener.processMessage(chat.getServiceName(), message.getBody());
						}

					}
				});

			}
		});
	}

	@Override
	public void addRecommendListener(IgrsLanRecommendListener igrsLanRecommendListener) {
		if (!recommendListeners.contains(igrsLanRecommendListener)) {
			recommendListeners.add(igrsLanRecommendListener);
		}
	}

	@Override
	public void addTvCommandListener(IgrsLanTvCommandListener igrsLanTvCommandListener) {
		if (!tvCommandListeners.contains(igrsLanTvCommandListener)) {
			tvCommandListeners.add(igrsLanTvCommandListener);
		}
	}

	@Override
	public List<ResourceInfo> getResourceListByPages(IgrsType.FileType fileType, int pageStart, int pageCount, List<String> listString) {
		return IgrsResourceManager.getInstance().getLocalResourceList(fileType, pageStart, pageCount, listString, null);
	}

	@Override
	public int getResourceList(String to, Map<String, String> condtions, IgrsLanResourceListener igrsLanResourceListener) {
		if (to != null && !"".equalsIgnoreCase(to) && !to.equalsIgnoreCase(localLanInfo.getServiceName())) {
			LanAccessKeyCache lanAccessKeyCache = new LanAccessKeyCache();
			lanAccessKeyCache.setTo(to);
			// The cache records the request time, and its isExpired decides when the timer answers
			// with an empty list. A null listener is not recorded, so such a request gets no
			// callback.
			lanAccessKeyCache.setRemainingTime(System.currentTimeMillis());
			changeMapResourceListener(lanAccessKeyCache, igrsLanResourceListener);

			ResourceRequestExt resourceReplyExt = new ResourceRequestExt();
			// The start index is pageIndex unless it is absent or "0", and then pageStart,
			// defaulting to 0: {pageIndex=3, pageStart=20} gives 3, and {pageIndex=0,
			// pageStart=20} gives 20. Non-numeric values make Integer.parseInt throw
			// NumberFormatException.
			String startIndex = (condtions.get("pageIndex") == null) ? "0" : condtions.get("pageIndex");
			if ("0".equalsIgnoreCase(startIndex)) {
				startIndex = (condtions.get("pageStart") == null) ? "0" : condtions.get("pageStart");
			}

			String pageCount = (condtions.get("pageCount") == null) ? "0" : condtions.get("pageCount");

			resourceReplyExt.setStartIndex(Integer.parseInt(startIndex));
			resourceReplyExt.setPageSize(Integer.parseInt(pageCount));
			IgrsType.FileType fileType = IgrsTypeHelper.getFileType(condtions.get("fileType"));
			resourceReplyExt.setType(String.valueOf(fileType.getTypeValue()));
			// The filter is sent raw and converted by the receiver in replyResourceRequest,
			// whereas the local branch converts it itself.
			resourceReplyExt.setFilter(condtions.get("fileFilter") == null ? "" : condtions.get("fileFilter"));
			resourceReplyExt.setSqlSelect(condtions.get("sqlSelect"));

			Message message = new Message();
			message.setTo(to);
			message.setType(Message.Type.normal);
			message.addExtension(resourceReplyExt);
			return sendPacket(message, false);

		} else {
			String startIndex_local = (condtions.get("pageIndex") == null) ? "0" : condtions.get("pageIndex");
			if ("0".equalsIgnoreCase(startIndex_local)) {
				startIndex_local = (condtions.get("pageStart") == null) ? "0" : condtions.get("pageStart");
			}

			String pageCount_local = (condtions.get("pageCount") == null) ? "0" : condtions.get("pageCount");
			IgrsType.FileType fileType = IgrsTypeHelper.getFileType(condtions.get("fileType"));
			igrsLanResourceListener.processResource(IgrsResourceManager.getInstance().getLocalResourceList(fileType, Integer.parseInt(startIndex_local),
					Integer.parseInt(pageCount_local), CommonModelUtil.getAccessFilterBySuffix(condtions.get("fileFilter")), condtions.get("sqlSelect")));
			return 2000;
		}
	}

	@Override
	public int sendTvCommand(String to, String cmdClass, String cmdType, String cmdParam, String cmdCtrl, String cmdValue) {
		// Sent without reply-wait; the result is sendPacket's 2000 or 2001.
		Message message = new Message();
		message.setTo(to);
		message.setType(Message.Type.normal);
		message.addExtension(new TvCommandPacketExtension(cmdClass, cmdType, cmdParam, cmdCtrl, cmdValue));
		return sendPacket(message, false);
	}

	@Override
	public int sendMultimediaResourceToLanDevices(String to, String packetID, PacketExtension packetExtension, boolean isReplay) {
		Message message = new Message();
		message.setTo(to);
		// A null or empty ID keeps the Message's own ID; isReplay selects the sliding-window path
		// of sendPacket.
		if (packetID != null && !"".equals(packetID)) {
			message.setPacketID(packetID);
		}
		message.setType(Message.Type.normal);
		message.addExtension(packetExtension);
		return sendPacket(message, isReplay);
	}

	@Override
	public Packet sendMessageWaitForTimer(Message message, long waitTime) throws XMPPException {
		try {
			return service.waitReplyPacketForFixTime(message, waitTime);
		} catch (XMPPException e) {
			e.printStackTrace();
			throw e;
		} catch (NetWorkConnectingException e) {
			e.printStackTrace();
			throw new XMPPException(e);
		}
	}

	private void changeMapResourceListener(LanAccessKeyCache accessCache, IgrsLanResourceListener igrsResourceListener) {
		if (igrsResourceListener != null) {
			resourceListenerMap.put(accessCache, igrsResourceListener);
		}
	}

	/**
	 * Every pending request whose destination matches the replying peer, ignoring case, gets the
	 * same list and is removed. Two outstanding requests to one peer are therefore both answered
	 * by its first reply, and a reply matching no request is dropped.
	 */
	private void invokeIgrsLanResourceListener(String to, List<ResourceInfo> list) {// 处理请求
		Iterator<Map.Entry<LanAccessKeyCache, IgrsLanResourceListener>> iter = resourceListenerMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<LanAccessKeyCache, IgrsLanResourceListener> caches = iter.next();
			LanAccessKeyCache lanAccessKeyCache = caches.getKey();
			if (lanAccessKeyCache.getTo() != null) {
				if (lanAccessKeyCache.getTo().equalsIgnoreCase(to)) {
					IgrsLanResourceListener listener = caches.getValue();
					if (listener != null) {
						listener.processResource(list);
						iter.remove();
					}
				}
			}
		}
	}

	/**
	 * A request with no type or an unknown file type gets every shared file from the media store;
	 * otherwise the requested page, type, suffix filter and SQL selection are applied. The reply
	 * is sent without reply-wait, and its result code is only logged.
	 */
	private void replyResourceRequest(String from, ResourceRequestExt resourceRequestExt) {
		Message message = new Message();
		message.setTo(from);
		message.setType(Message.Type.normal);
		if (resourceRequestExt.getType() == null || resourceRequestExt.getFileType() == IgrsType.FileType.unknown) {
			ResourceReplyExt resourceReplyExt = new ResourceReplyExt();// 返回所有资源.
			resourceReplyExt.addResourceAllInfo(IgrsResourceManager.getInstance().getSharedFilesByMediaStore());
			message.addExtension(resourceReplyExt);
		} else {
			ResourceReplyExt resourceReplyExt = new ResourceReplyExt();
			resourceReplyExt.addResourceAllInfo(IgrsResourceManager.getInstance().getLocalResourceList(resourceRequestExt.getFileType(), resourceRequestExt.getStartIndex(),
					resourceRequestExt.getPageSize(), CommonModelUtil.getAccessFilterBySuffix(resourceRequestExt.getFilter()), resourceRequestExt.getSqlSelect()));
			message.addExtension(resourceReplyExt);
		}
		int ret = sendPacket(message, false);
		if (DEBUG) {
			Log.d(TAG, "replyResourceRequest Packet:" + message.toXML());
			Log.d(TAG, "replyResourceRequest-Result=" + ret);
		}
	}

	@Override
	public int recommendShareFileWithMap(String to, Map<String, String> resourceMap) {
		ResourceMultiMediaPacketExtension resourceMultiMediaPacketExtension = new ResourceMultiMediaPacketExtension();
		resourceMultiMediaPacketExtension.setCid(resourceMap.get("cid") == null ? "" : resourceMap.get("cid"));
		resourceMultiMediaPacketExtension.setGid(resourceMap.get("gid") == null ? "" : resourceMap.get("gid"));
		resourceMultiMediaPacketExtension.setImgurl(resourceMap.get("imgurl") == null ? "" : resourceMap.get("imgurl"));
		resourceMultiMediaPacketExtension.setOffset(String.valueOf(resourceMap.get("offset") == null ? "0" : resourceMap.get("offset")));
		resourceMultiMediaPacketExtension.setTitle(resourceMap.get("title") == null ? "" : resourceMap.get("title"));
		IgrsType.FileType fileType = resourceMap.get("fileType") == null ? IgrsType.FileType.unknown : IgrsType.FileType.getFileTypeByValue(Integer.parseInt(resourceMap.get("fileType")));
		resourceMultiMediaPacketExtension.setType(String.valueOf(fileType.getTypeValue()));
		resourceMultiMediaPacketExtension.setFilesize(resourceMap.get("fileSize") == null ? "" : resourceMap.get("fileSize"));
		resourceMultiMediaPacketExtension.setPlayNow(resourceMap.get("playNow") == null ? "" : resourceMap.get("playNow"));
		Message message = new Message();
		message.setTo(to);
		message.setType(Message.Type.normal);
		message.addExtension(resourceMultiMediaPacketExtension);

		return sendPacket(message, false);
	}

	@Override
	public void sendKeepLivePacket(Map<String, String> hashMap) {
		// The map argument is not used; the service itself starts sending keep-alive packets.
		service.startSendKeepLivePacket();
	}

	@Override
	public void renameResolution(String serviceName) {
		// The local name is changed before re-announcing, so it stays changed even if
		// reannounceService fails, and that failure is only printed.
		presence.setServiceName(serviceName);
		localLanInfo.setServiceName(serviceName);
		try {
			service.reannounceService(serviceName);// 重新广播.
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean keepLanServiceIsRunning() {
		if(service != null)
			return service.isServiceCheck();
		return false;
	}
}
