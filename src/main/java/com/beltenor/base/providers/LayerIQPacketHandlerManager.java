/*
 * Routes incoming query IQs to local handlers. initialize() stores the service and opens the
 * "setting_infos" preferences, and start() fetches the LAN service, the shared flags and the
 * results Handler before it fills the filter-to-handler map, so both must run before
 * processRequestByFollower() can match anything. Each request is matched by element name "query"
 * and a namespace, and exactly one handler runs. Some handlers forward the raw payload to the
 * target over the LAN service, with or without waiting for a reply. Others act on the device
 * (password, rename, LAN start/stop, media scan, hotspot) and answer with an ack Message on the
 * results Handler, or with a RESULT IQ passed to the reader thread worker's processPacket.
 */
package com.beltenor.base.providers;

import android.accounts.NetworkErrorException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.beltenor.base.ProviderRemoteService;
import com.beltenor.base.android.util.DeviceInfo;
import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.common.BaseModule;
import com.beltenor.base.common.ControlVarriableManger;
import com.beltenor.base.jingle.JingleP2pProxyManager;
import com.beltenor.base.jingle.beans.JingleFileTransferBean;
import com.beltenor.base.lan.beans.LanServiceBean;
import com.beltenor.base.lan.beans.RenameDevicesBean;
import com.beltenor.base.lan.beans.ResouceLocalAddressUrlBean;
import com.beltenor.base.lenovo.netdesk.CurrentConnectUserInfoBean;
import com.beltenor.base.lenovo.netdesk.LenAccessCloudManager;
import com.beltenor.base.pakects.TopBaseIQ;
import com.beltenor.base.pakects.TopCommonPacketExtension;
import com.beltenor.base.pakects.iqs.ChangeUserPasswordBean;
import com.beltenor.base.pakects.iqs.LiceneCheckTimerBean;
import com.beltenor.base.pakects.iqs.WifiHotspotSettingBean;
import com.beltenor.base.parcelable.IgrsBaseQuery;
import com.beltenor.base.protocol.IQImpl;
import com.beltenor.base.protocol.IQImplFilter;
import com.beltenor.base.protocol.PacketIQInterceptor;
import com.beltenor.base.services.commend.CommonInfoRecommendBean;
import com.beltenor.base.services.hotspot.WifiHotspotManger;
import com.beltenor.base.services.lantransfer.IgrsBaseLanService;
import com.beltenor.base.wan.AccountAccessManager;
import com.beltenor.base.wan.assets.AssetRoster;
import com.beltenor.base.wan.assets.AssetUser;
import com.beltenor.base.wan.assets.UserDeviceEntity;
import com.beltenor.base.wan.binds.BindDevicesInfoBean;
import com.beltenor.p2pproxy.JP2PConnection;
import com.beltenor.p2pproxy.JP2PConnectionListener;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class LayerIQPacketHandlerManager extends BaseModule {

	/**
	 * Shared singleton used only by the password-change handler to load server config, resolve the
	 * user's host and modify the user.
	 */
	private AccountAccessManager accountAccessManager = AccountAccessManager
			.getInstance();

	/**
	 * Assigned in start(). Every forwarding handler calls it, so a handler invoked before start()
	 * would dereference null.
	 */
	private IgrsBaseLanService lanService;

	/**
	 * Assigned in start(). It holds the atomic Wi-Fi counter, auto-login flag and LAN open flag
	 * that the LAN-state handler reads and flips.
	 */
	private ControlVarriableManger controlVarriableManger;

	/**
	 * Assigned in start(). It receives the ack Messages built by the password-change and rename
	 * handlers.
	 */
	private Handler xmppResults;

	/**
	 * Private "setting_infos" preferences opened in initialize(). Handlers read the share
	 * directory, credentials and device ID from it and write "boot_auto_completed".
	 */
	private SharedPreferences mPreferences;

	private ProviderRemoteService providerRemoteService;

	/**
	 * Singleton that initialize() gives the service as context. The file-transfer handler resets
	 * its default proxy and registers transfers on it.
	 */
	private JingleP2pProxyManager jingleP2pProxyManager = JingleP2pProxyManager
			.getInstance();

	/**
	 * Filled once by interceptroManager(). Because it is a HashMap, processRequestByFollower walks
	 * the filters in no fixed order.
	 */
	private Map<IQImplFilter, PacketIQInterceptor> interceptors = new HashMap<IQImplFilter, PacketIQInterceptor>();

	/**
	 * Only passes the name to BaseModule; fields that need the service are set later by
	 * initialize() and start().
	 */
	public LayerIQPacketHandlerManager(String moduleName) {
		super(moduleName);

	}

	/**
	 * Must run before start(), because start() reads collaborators from the providerRemoteService
	 * stored here.
	 */
	@Override
	public void initialize(ProviderRemoteService providerRemoteService) {
		super.initialize(providerRemoteService);

		this.providerRemoteService = providerRemoteService;

		// MODE_PRIVATE keeps the preference file readable only by this app.
		mPreferences = providerRemoteService.getSharedPreferences(
				"setting_infos", Context.MODE_PRIVATE);
		jingleP2pProxyManager.setContext(providerRemoteService);

	}

	/**
	 * Reads collaborators that the service provides once it is running, then registers the
	 * handlers. From then on processRequestByFollower can dispatch.
	 */
	@Override
	public void start() throws IllegalStateException {
		controlVarriableManger = providerRemoteService
				.getControlVarriableManger();
		xmppResults = providerRemoteService.getXMPPResultsHandler();
		lanService = providerRemoteService.getIgrsBaseLanService();
		interceptroManager();
	}

	/**
	 * Builds each IQImplFilter from element "query" and a namespace, and maps it to its handler.
	 * The filters defined here are used further down; later filters are created right before their
	 * own put.
	 */
	private void interceptroManager() {

		IQImplFilter packetFilter_EPG_TV_LIST = new IQImplFilter(
				"query", "http://www.igrs.org/av/epg-info-request");

		IQImplFilter packetFilter_CHANELL_REQUEST = new IQImplFilter(
				"query",
				"http://www.igrs.org/av/epg-service-request");

		IQImplFilter packetFilter_UPDATE_PASSWORD = new IQImplFilter(
				"query",
				"http://www.igrs.org/av/update_user_password");

		IQImplFilter packetFilter_REFRESH = new IQImplFilter(
				"query", "http://www.igrs.org/rereshJmdnsPacket");

		IQImplFilter packetFilter_GETLOCAL_ADDRESS = new IQImplFilter(
				"query", "http://www.igrs.org/relocalAddress");

		IQImplFilter packetFilter_RENAME = new IQImplFilter(
				"query", "http://www.igrs.org/lan/rename");

		IQImplFilter packetFilter_EPG_PLAY = new IQImplFilter(
				"query", "http://www.igrs.org/av/epg-play-request");

		IQImplFilter packetFilter_MEDIACHANGE = new IQImplFilter(
				"query", "http://www.igrs.org/lan/multiMediaChange");

		IQImplFilter packetFilter_LAN_CHANGE = new IQImplFilter(
				"query", "http://www.igrs.org/lan_running_state");

		IQImplFilter packetFilter_IP_URL = new IQImplFilter(
				"query", "http://www.igrs.org/av/ts-request");

		// EPG info: forwards the original payload to the request's target, passing its packet ID
		// and asking the LAN service to wait up to 15000 ms for the epg-info-response namespace.
		interceptors.put(packetFilter_EPG_TV_LIST,
				new PacketIQInterceptor() {

					@Override
					public void interceptPacket(IgrsBaseQuery iq, Message msg) {
						// IQImpl is parsed from the raw payload, then fromXMPPIQ applies the
						// query's fields; this yields the to address, packet ID, child element
						// name and namespace used below.
						IQImpl iqPacket = new IQImpl(iq.payload);
						iqPacket.fromXMPPIQ(iq);

						// The anonymous extension keeps the child element name and namespace but
						// returns the unmodified request payload as its XML, so the forwarded
						// content equals the incoming query.
						TopCommonPacketExtension topCommonPacketExtension = new TopCommonPacketExtension(
								iqPacket.getChildElementName(),
								iqPacket.getChildNamespace()) {

							@Override
							public String payloadToXML() {
								return iq.payload;
							}
						};

						lanService.sendExtPacketForWait(iqPacket.getTo(),
								iqPacket.getPacketID(),
								topCommonPacketExtension,
								"http://www.igrs.org/av/epg-info-response",
								15000l);
					}
				});

		// Same forward-and-wait as the EPG info handler; only the expected response namespace
		// differs.
		interceptors.put(packetFilter_CHANELL_REQUEST,
				new PacketIQInterceptor() {

					@Override
					public void interceptPacket(IgrsBaseQuery iq, Message msg) {
						IQImpl iqPacket = new IQImpl(iq.payload);
						iqPacket.fromXMPPIQ(iq);
						TopCommonPacketExtension topCommonPacketExtension = new TopCommonPacketExtension(
								iqPacket.getChildElementName(),
								iqPacket.getChildNamespace()) {

							@Override
							public String payloadToXML() {
								return iq.payload;
							}
						};

						lanService.sendExtPacketForWait(iqPacket.getTo(),
								iqPacket.getPacketID(),
								topCommonPacketExtension,
								"http://www.igrs.org/av/epg-service-response",
								15000l);
					}
				});
		
		
		
		// One instance serves both the channel-total and channel-version filters. It calls
		// sendExtPacketForMessage with false and does not wait for a response namespace.
		PacketIQInterceptor commonInterceptor = new PacketIQInterceptor() {

			@Override
			public void interceptPacket(IgrsBaseQuery iq, Message msg) {
				IQImpl iqPacket = new IQImpl(iq.payload);
				iqPacket.fromXMPPIQ(iq);
				TopCommonPacketExtension topCommonPacketExtension = new TopCommonPacketExtension(
						iqPacket.getChildElementName(),
						iqPacket.getChildNamespace()) {

					@Override
					public String payloadToXML() {
						return iq.payload;
					}
				};

				lanService.sendExtPacketForMessage(iqPacket.getTo(),
						iqPacket.getPacketID(),
						topCommonPacketExtension, false);
			}
		};

		IQImplFilter pagetotals = new IQImplFilter(
				"query", "http://www.igrs.org/av/epg-channel-total-request");
		interceptors.put(pagetotals,
				commonInterceptor);

		IQImplFilter version = new IQImplFilter(
				"query", "http://www.igrs.org/av/epg-channel-version-request");
		interceptors.put(version,
				commonInterceptor);
		
		
		// Password change: parses the request into ChangeUserPasswordBean. Only when
		// initServerConfig succeeds does it resolve the host, cache the server and call
		// modifyUser. An ack is sent in every case.
		interceptors.put(packetFilter_UPDATE_PASSWORD,
				new PacketIQInterceptor() {

					@Override
					public void interceptPacket(IgrsBaseQuery iq, Message msg) {
						IQImpl iqPacket = new IQImpl(iq.payload);
						iqPacket.fromXMPPIQ(iq);

						ChangeUserPasswordBean changeUserPasswordBean = new ChangeUserPasswordBean();
						// Parse failures are printed and swallowed, so the steps below run with
						// whatever fields the bean holds at that point.
						try {
							XmlPullParserFactory factory = XmlPullParserFactory
									.newInstance();
							factory.setNamespaceAware(true);
							XmlPullParser xpp = factory.newPullParser();
							xpp.setInput(new StringReader(iqPacket.toXML()));
							changeUserPasswordBean.fromXML(xpp);
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						// Stays 0 when initServerConfig fails or modifyUser throws IOException;
						// either way the ack below keeps its failure code.
						int result = 0;

						if (accountAccessManager
								.initServerConfig(mPreferences)) {

							final String host = accountAccessManager
									.queryfullHostName(changeUserPasswordBean
											.getUser());
							String serviceName = StringUtils.parseServer(host);

							// The user-to-server entry is added only when a server was resolved
							// and the map does not already report the user, so an existing entry
							// is never overwritten here.
							if (serviceName != null
									&& !providerRemoteService
											.getComposeContainerExporterModule().hostEntrysMap
											.contains(changeUserPasswordBean
													.getUser())) {
								providerRemoteService
										.getComposeContainerExporterModule().hostEntrysMap
										.put(changeUserPasswordBean.getUser(),
												serviceName);
							}

							AssetUser assetUser = new AssetUser(serviceName);
							assetUser.setName(changeUserPasswordBean.getUser());
							assetUser.setPassword(changeUserPasswordBean
									.getPassword());

							assetUser.setOldPassword(changeUserPasswordBean
									.getOldPassword());

							try {
								result = accountAccessManager
										.modifyUser(assetUser);

							} catch (IOException e) {

								e.printStackTrace();
							}

						}

						// Message.obtain(msg) copies the incoming message's fields and target, so
						// the ack keeps the caller's data apart from what and arg1 set next.
						Message msgAck = Message.obtain(msg);
						msgAck.what = 14;
						// arg1 starts at 35 and becomes 21 only when modifyUser returned exactly
						// 200; e.g. a return of 403, or a skipped call leaving 0, sends 35.
						msgAck.arg1 = 35;
						if (result == 200) {
							msgAck.arg1 = 21;

						}

						xmppResults.sendMessage(msgAck);

					}
				});

		// Refresh ignores the request payload and only triggers a keep-alive packet; no reply is
		// built.
		interceptors.put(packetFilter_REFRESH, new PacketIQInterceptor() {

			@Override
			public void interceptPacket(IgrsBaseQuery iq, Message msg) {
				lanService.sendJmdnsKeepLivePacket("");
			}
		});

		// Parses the request into ResouceLocalAddressUrlBean and hands it to
		// getLocalSharingAddress; this handler produces no ack or IQ of its own.
		interceptors.put(packetFilter_GETLOCAL_ADDRESS,
				new PacketIQInterceptor() {

					@Override
					public void interceptPacket(IgrsBaseQuery iq, Message msg) {
						IQImpl iqPacket = new IQImpl(iq.payload);
						iqPacket.fromXMPPIQ(iq);

						ResouceLocalAddressUrlBean resouceLocalAddressUrlBean = new ResouceLocalAddressUrlBean();
						try {
							XmlPullParserFactory factory = XmlPullParserFactory
									.newInstance();
							factory.setNamespaceAware(true);
							XmlPullParser xpp = factory.newPullParser();
							xpp.setInput(new StringReader(iqPacket.toXML()));
							resouceLocalAddressUrlBean.fromXML(xpp);
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						lanService
								.getLocalSharingAddress(resouceLocalAddressUrlBean);

					}
				});

		// Rename: parses the new service name, validates it and always acks with what 15.
		interceptors.put(packetFilter_RENAME, new PacketIQInterceptor() {

			@Override
			public void interceptPacket(IgrsBaseQuery iq, Message msg) {

				IQImpl iqPacket = new IQImpl(iq.payload);
				iqPacket.fromXMPPIQ(iq);
				RenameDevicesBean renameDevicesBean = new RenameDevicesBean();
				try {
					XmlPullParserFactory factory = XmlPullParserFactory
							.newInstance();
					factory.setNamespaceAware(true);
					XmlPullParser xpp = factory.newPullParser();
					xpp.setInput(new StringReader(iqPacket.toXML()));
					renameDevicesBean.fromXML(xpp);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// matches() requires the whole trimmed name to be 1 to 20 ASCII letters or digits;
				// e.g. "TV01" passes, "Living Room" fails on the space and a 21-character name
				// fails on length.
				Pattern pattern = Pattern.compile("[0-9a-zA-Z]{1,20}");
				Matcher matcher = pattern.matcher(renameDevicesBean
						.getServiceName().trim());
				Message msgAck = Message.obtain(msg);
				msgAck.what = 15;
				msgAck.arg1 = 35;
				// Only a valid name reaches renameResolution and turns arg1 from 35 to 21; an
				// invalid name still gets an ack carrying 35.
				if (matcher.matches()) {
					lanService.renameResolution(renameDevicesBean
							.getServiceName().trim());
					msgAck.arg1 = 21;

				}

				xmppResults.sendMessage(msgAck);

			}
		});

		// Play request: forwarded with the original payload and no wait, the same as the shared
		// common handler.
		interceptors.put(packetFilter_EPG_PLAY, new PacketIQInterceptor() {

			@Override
			public void interceptPacket(IgrsBaseQuery iq, Message msg) {

				IQImpl iqPacket = new IQImpl(iq.payload);
				iqPacket.fromXMPPIQ(iq);
				TopCommonPacketExtension topCommonPacketExtension = new TopCommonPacketExtension(
						iqPacket.getChildElementName(),
						iqPacket.getChildNamespace()) {

					@Override
					public String payloadToXML() {
						return iq.payload;
					}
				};

				lanService.sendExtPacketForMessage(iqPacket.getTo(),
						iqPacket.getPacketID(),
						topCommonPacketExtension,
						false);

			}
		});

		interceptors.put(packetFilter_MEDIACHANGE, new PacketIQInterceptor() {

			@Override
			public void interceptPacket(IgrsBaseQuery iq, Message msg) {
				String path = mPreferences.getString(
						"shareDirectory",
						"/mnt/sdcard/");

				providerRemoteService.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
								.parse("file://" + path)));

			}
		});

		// LAN state: the parsed bean may ask to start or stop the LAN service and, independently,
		// ask for its current state.
		interceptors.put(packetFilter_LAN_CHANGE, new PacketIQInterceptor() {

			@Override
			public void interceptPacket(IgrsBaseQuery iq, Message msg) {
				IQImpl iqPacket = new IQImpl(iq.payload);
				iqPacket.fromXMPPIQ(iq);
				LanServiceBean lanServiceBean = new LanServiceBean();
				try {
					XmlPullParserFactory factory = XmlPullParserFactory
							.newInstance();
					factory.setNamespaceAware(true);
					XmlPullParser xpp = factory.newPullParser();
					xpp.setInput(new StringReader(iqPacket.toXML()));
					lanServiceBean.fromXML(xpp);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (lanServiceBean.isStartLanService()) {

					// Action 47 starts the service only when it is neither executing nor running,
					// so a repeated start request changes nothing.
					if (lanServiceBean.getOperterAction() == 47) {
						if (!lanService.isExecuting() && !lanService.isRunning()) {
							
							// The shared Wi-Fi counter is reset to 0 before the service starts.
							controlVarriableManger.getSystemWifiCount().set(0);
							
							// The in-memory auto-login flag and the persisted
							// "boot_auto_completed" value are set together, and only when the flag
							// was false, so a repeat does not rewrite preferences.
							if(!controlVarriableManger.getAutoServerLogin().get())
							{
								
								controlVarriableManger.getAutoServerLogin().set(true);
								SharedPreferences.Editor editor=mPreferences.edit();
							
								editor.putBoolean("boot_auto_completed", true);
								editor.commit();
							}
							
							
							
							// compareAndSet flips the open flag only from false to true; if it is
							// already true, nothing changes.
							controlVarriableManger.getLanOpenCloseDoor()
									.compareAndSet(false, true);
							// Starts the LAN service, then proxy directory sharing, then restarts
							// the file observer, in that order.
							providerRemoteService.getIgrsBaseLanService()
									.start();
							providerRemoteService.getIgrsBaseLanService()
									.startProxySharingDirectory();
							providerRemoteService.getFileObserverModule()
									.reStart();
						}
					} else if (lanServiceBean.getOperterAction() == 48) {
						// Action 48 mirrors the start path: only a running or executing service is
						// stopped, after the open flag and auto-login state are cleared. Any other
						// action value does nothing.
						if (lanService.isRunning()
								|| lanService.isExecuting()) {
							controlVarriableManger.getLanOpenCloseDoor()
									.compareAndSet(true, false);
							if(controlVarriableManger.getAutoServerLogin().get())
							{
								controlVarriableManger.getAutoServerLogin().set(false);
								SharedPreferences.Editor editor=mPreferences.edit();
								editor.putBoolean("boot_auto_completed", false);
								editor.commit();
							}
							
							lanService.stop();
						}
					}

				}

				// State query: executing takes precedence over running; e.g. both true reports
				// 200, running only reports 201, and neither reports 202.
				if (lanServiceBean.isRequestLanRunning()) {
					// Clearing the start flag before serializing keeps the reply from carrying a
					// start request.
					lanServiceBean.setStartLanService(false);
					int replyPreBeginLanService;
					if (lanService.isExecuting()) {
						replyPreBeginLanService = 200;
					} else if (lanService.isRunning()) {
						replyPreBeginLanService = 201;
					} else {
						replyPreBeginLanService = 202;
					}
					lanServiceBean
							.setReplyPreBeginLanService(replyPreBeginLanService);

					// The reply is a RESULT IQ built from the bean's own element, namespace and
					// XML. It goes to the reader thread worker's processPacket instead of onto a
					// connection.
					IQImpl tokentBean = new IQImpl(
							lanServiceBean.getChildElement(),
							lanServiceBean.getNamespace(),
							lanServiceBean.payloadToXML());
					tokentBean.setType(IQ.Type.RESULT);

					providerRemoteService.getReaderThreadWork().processPacket(
							tokentBean);
				}
			}
		});

		// Transport-stream URL request: forwarded with the original payload and no wait.
		interceptors.put(packetFilter_IP_URL, new PacketIQInterceptor() {

			@Override
			public void interceptPacket(IgrsBaseQuery iq, Message msg) {
				IQImpl iqPacket = new IQImpl(iq.payload);
				iqPacket.fromXMPPIQ(iq);
				TopCommonPacketExtension topCommonPacketExtension = new TopCommonPacketExtension(
						iqPacket.getChildElementName(),
						iqPacket.getChildNamespace()) {

					@Override
					public String payloadToXML() {
						return iq.payload;
					}
				};

				lanService
						.sendExtPacketForMessage(
								iqPacket.getTo(),
								iqPacket.getPacketID(),
								topCommonPacketExtension,false);
			}
		});
		
		// User request: answers with a copy of the request bean filled with the connected user
		// name and a cloud token.
		IQImplFilter packetFilter_userName_Request = new IQImplFilter(
				"query", "http://www.igrs.org/user/user_request");

		interceptors.put(packetFilter_userName_Request,
				new PacketIQInterceptor() {

					@Override
					public void interceptPacket(IgrsBaseQuery iq, Message msg) {
						IQImpl iqPacket = new IQImpl(iq.payload);
						iqPacket.fromXMPPIQ(iq);
						CurrentConnectUserInfoBean currentConnectUserInfoBean = new CurrentConnectUserInfoBean();
						try {
							XmlPullParserFactory factory = XmlPullParserFactory
									.newInstance();
							factory.setNamespaceAware(true);
							XmlPullParser xpp = factory.newPullParser();
							xpp.setInput(new StringReader(iqPacket.toXML()));
							currentConnectUserInfoBean.fromXML(xpp);
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						currentConnectUserInfoBean.getFacotryCode();

				        // If cloning fails, a fresh bean is used, so the reply loses the request's
				        // fields but is still sent.
				        CurrentConnectUserInfoBean regUserBackBean;
						try {
							regUserBackBean = currentConnectUserInfoBean.clone();
						} catch (CloneNotSupportedException e) {
							e.printStackTrace();
							regUserBackBean = new CurrentConnectUserInfoBean();
						}
				        
				        
						XMPPConnection xmppConnection=providerRemoteService.getXmppWriteWorker().getXMPPConnection();
						// Name and token are filled only while the XMPP connection exists and is
						// connected; otherwise the reply carries the copy's own values.
						if(null != xmppConnection&&xmppConnection.isConnected())
						{
						
							// parseName keeps the local part of the JID; e.g. "bob@host/res" gives
							// "bob".
							regUserBackBean.setUserName(StringUtils.parseName(xmppConnection.getUser()));
							
							String userName=mPreferences.getString("pref_igrs_user", "").trim();
							String password=mPreferences.getString("pref_igrs_password", "");
							
							
							LenAccessCloudManager lenAccessCloudManager=new LenAccessCloudManager();
							
							String token="";
							
							// If loginCloud throws, token keeps its initial empty value. If the
							// response is not JSON or lacks "token", the raw response already
							// stored in token is replaced with the empty string.
							try {
								token=lenAccessCloudManager.loginCloud(userName,password);
								JSONObject jSONObject=new JSONObject(token);
								token=jSONObject.getString("token");
							} catch (NetworkErrorException e) {
								
								e.printStackTrace();
							} catch (JSONException je) {
								
								je.printStackTrace();
								token="";
							}
							
							regUserBackBean.setToken(token);
						}
						
						
						IQImpl tokentBean = new IQImpl(
								regUserBackBean.getChildElement(),
								regUserBackBean.getNamespace(),
								regUserBackBean.payloadToXML());
						
						// The reply is addressed by copying the request's from address and is
						// typed RESULT before it goes to processPacket.
						tokentBean.setFrom(iqPacket.getFrom());
                        tokentBean.setType(IQ.Type.RESULT);

						providerRemoteService.getReaderThreadWork().processPacket(
								tokentBean);

                       
					}
				});
		
		

		// Bound devices: collects device entries from the roster and appends them to the parsed
		// request bean's resource list.
		IQImplFilter packetFilter_BIND_DEVICES = new IQImplFilter(
				"query", "http://www.igrs.org/device/request_reply");

		interceptors.put(packetFilter_BIND_DEVICES,
				new PacketIQInterceptor() {

					@Override
					public void interceptPacket(IgrsBaseQuery iq, Message msg) {
						IQImpl iqPacket = new IQImpl(iq.payload);
						iqPacket.fromXMPPIQ(iq);
						BindDevicesInfoBean bindDevicesInfoBean = new BindDevicesInfoBean();
						try {
							XmlPullParserFactory factory = XmlPullParserFactory
									.newInstance();
							factory.setNamespaceAware(true);
							XmlPullParser xpp = factory.newPullParser();
							xpp.setInput(new StringReader(iqPacket.toXML()));
							bindDevicesInfoBean.fromXML(xpp);
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						Collection<? extends UserDeviceEntity> deviceList = providerRemoteService
								.getXmppWriteWorker().assetsEntityManager
								.getDeviceOrUserList(AssetRoster.EntityType.device);

						// With an empty device list the loop is skipped, and the reply still
						// carries whatever list the parsed bean holds.
						if (!deviceList.isEmpty()) {

							Iterator<? extends UserDeviceEntity> iterator = deviceList
									.iterator();

							while (iterator.hasNext()) {
								UserDeviceEntity userDeviceEntity = iterator
										.next();

								DeviceInfo info = new DeviceInfo();
								info.name = userDeviceEntity.getName();
								// Both name and deviceid take the entity's name.
								info.deviceid = userDeviceEntity.getName();

								ContentValues contentValues = providerRemoteService
										.getXmppWriteWorker().assetsEntityManager
										.getRosterEntrys(userDeviceEntity
												.toJid());

								// Entities without roster content values are left out of the reply
								// entirely.
								if (contentValues != null) {
									String deviceType = contentValues
											.getAsString("deviceType");
									if (deviceType != null) {
										// valueOf throws for a string that matches no constant;
										// that case and a missing type both map to tv.
										try {
											info.type = IgrsType.DeviceType
													.valueOf(contentValues
															.getAsString("deviceType"));
										} catch (Exception e) {
											info.type = IgrsType.DeviceType.tv;

										}

									} else {
										info.type = IgrsType.DeviceType.tv;

									}

									// The "onOffline" value sets the online or offline status and
									// also drives the filter below.
									boolean offonlinePresense = contentValues
											.getAsBoolean("onOffline");
									if (offonlinePresense) {
										info.status = IgrsType.DeviceStatus.online;
									} else {
										info.status = IgrsType.DeviceStatus.offline;
									}

									// When the request asks for online devices only, offline ones
									// are omitted; otherwise every device with roster values is
									// added.
									if (bindDevicesInfoBean.isRequestOnlyOnLine()) {
										if (offonlinePresense) {
											bindDevicesInfoBean
													.getResourceList().add(
															info);
										}

									} else {
										bindDevicesInfoBean.getResourceList()
												.add(info);

									}

								}

							}
						}

						IQImpl tokentBean = new IQImpl(
								bindDevicesInfoBean.getChildElement(),
								bindDevicesInfoBean.getNamespace(),
								bindDevicesInfoBean.payloadToXML());
						// The reply carries the request's packet ID and RESULT type before it goes
						// to processPacket.
						tokentBean.setPacketID(iqPacket.getPacketID());
						tokentBean.setType(IQ.Type.RESULT);

						providerRemoteService.getReaderThreadWork().processPacket(
								tokentBean);

					}
				});

		// File transfer: when a path is given, ensures a P2P proxy, registers an outgoing transfer
		// to the remote device and sends it a playto IQ naming the file.
		IQImplFilter packetFilter_jingle_tranfer = new IQImplFilter(
				"query",
				"http://www.igrs.org/jingle/transfer_file");

		interceptors.put(packetFilter_jingle_tranfer,
				new PacketIQInterceptor() {

					@Override
					public void interceptPacket(IgrsBaseQuery iq, Message msg) {
						IQImpl iqPacket = new IQImpl(iq.payload);
						iqPacket.fromXMPPIQ(iq);

						JingleFileTransferBean jingleFileTransferBean = new JingleFileTransferBean();
						try {
							XmlPullParserFactory factory = XmlPullParserFactory
									.newInstance();
							factory.setNamespaceAware(true);
							XmlPullParser xpp = factory.newPullParser();
							xpp.setInput(new StringReader(iqPacket.toXML()));
							jingleFileTransferBean.fromXML(xpp);
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						// Without a transfer path the handler does nothing and sends no reply.
						if (jingleFileTransferBean.getTransferFilePath() != null) {

							XMPPConnection xmppConnection = providerRemoteService
									.getXmppWriteWorker().getXMPPConnection();

							// Stays null when there is no XMPP connection; it is then passed on as
							// null to parseResource, resetProxy and the playto IQ.
							String localJID = null;

							if (xmppConnection != null) {

								localJID = xmppConnection.getUser();

							}

							String password = mPreferences.getString(
									"pref_igrs_password", "");
							String resource = StringUtils
									.parseResource(localJID);

							// The proxy is reset with the stored password when there is no default
							// proxy or its state is 0; otherwise the existing proxy is reused.
							if (jingleP2pProxyManager.getDefaultJP2PProxy() == null
									|| jingleP2pProxyManager
											.getDefaultJP2PProxy().getState() == 0) {

								jingleP2pProxyManager.resetProxy(localJID,
										password, resource);
							}
							
							  JP2PConnectionListener connectionListener=new  JP2PConnectionListener()
						        { 
						            public void onConnect(JP2PConnection conn)
						            {
						            }

						            public void onDisconnect(JP2PConnection conn, int err)
						            {
						              switch (err)
						              {
						              
						              }

						            }
						        };
								
							// parseBareAddress strips the resource, e.g. "tv1@host/devicetv" gives
							// "tv1@host", which is the key for the roster lookup.
							String requestTo = StringUtils
									.parseBareAddress(jingleFileTransferBean
											.getRemoteUserJid());
							
							ContentValues contentValues = providerRemoteService
									.getXmppWriteWorker().assetsEntityManager
									.getRosterEntrys(requestTo);
						
							// The roster's "fullName" is preferred; when there is no entry or no
							// value, the bare address plus "/devicetv" is used.
							String toFullJid=null;
							if(contentValues!=null)
							{
							toFullJid=contentValues.getAsString("fullName");
							}
							
							if(toFullJid==null)
							{
								toFullJid=requestTo+"/devicetv";
							}
							
							// The proxy target is the full JID with every occurrence of the first
							// literal replaced by the second. The transfer is registered as
							// OUT_COMMIN with the listener above.
							jingleP2pProxyManager.registerP2pProxy(toFullJid
									
									.replace("igrslink",
											"stun.igrslink"),
									jingleFileTransferBean
											.getTransferFilePath(),
									JingleP2pProxyManager.TransferType.OUT_COMMIN,
									connectionListener);
							
							// cid is "p2p", play type comes from the file type and gid is the file
							// path; this bean serializes as the playto IQ's payload.
							CommonInfoRecommendBean commonInfoBean=new CommonInfoRecommendBean();
							
							commonInfoBean.setCid("p2p");
							commonInfoBean.setPlayType(jingleFileTransferBean.getFileType());
							commonInfoBean.setGid(jingleFileTransferBean
									.getTransferFilePath());
							
							
			

							TopBaseIQ igrsPacket = new TopBaseIQ(localJID, "query",
									"http://www.igrs.org/av/playto") {

								@Override
								public String payloadToXML() {
									return commonInfoBean.payloadToXML();
								}
							};
							
							
							igrsPacket.setTo(toFullJid);
							
							
							// Sent directly on the XMPP connection rather than through the reader
							// worker, and skipped when there is no connection.
							if (xmppConnection != null) {
								xmppConnection.sendPacket(igrsPacket);
							}
							
							
						}

					}
				});

		
		
		// License check: answered locally from the stored device ID without parsing the request
		// payload.
		IQImplFilter packetFilter_License_Check = new IQImplFilter(
				"query", "http://www.igrs.org/license_check");

		interceptors.put(packetFilter_License_Check,
				new PacketIQInterceptor() {

					@Override
					public void interceptPacket(IgrsBaseQuery iq, Message msg) {
	
                         LiceneCheckTimerBean liceneCheckTimerBean=new LiceneCheckTimerBean();
                         
                         
                         String deviceID= mPreferences.getString("deviceID", "");
                         
                         // legitimate is set to true only for an ID longer than one character;
                         // e.g. "" or "A" leave the bean's default, and "A1" sets true.
                         if(deviceID!=null&&deviceID.length()>1)
                         {
                        	 liceneCheckTimerBean.setLegitimate(true);
                         }
                         
                         
						IQImpl tokentBean = new IQImpl(  liceneCheckTimerBean.getChildElement(),  liceneCheckTimerBean.getNamespace(),  liceneCheckTimerBean.payloadToXML());
						// The reply reuses the query's packetID directly.
						tokentBean.setPacketID(iq.packetID);

						tokentBean.setType(IQ.Type.RESULT);

						providerRemoteService.getReaderThreadWork().processPacket(
								tokentBean);

                       
					}
				});
		
		
		
		
		// Hotspot: CLOSE disables the AP if it is on, OPEN enables it if it is off, and any other
		// mode lists the connected devices. The current AP state is reported in every case.
		IQImplFilter packetFilter_wifiSpot = new IQImplFilter(
				"query", "http://www.igrs.org/wifi_spot_setting_request");

		interceptors.put(packetFilter_wifiSpot,
				new PacketIQInterceptor() {

					@Override
					public void interceptPacket(IgrsBaseQuery iq, Message msg) {
						
                         IQImpl iqPacket = new IQImpl(iq.payload);
						iqPacket.fromXMPPIQ(iq);
						WifiHotspotSettingBean wifiHotspotSettingBean=new WifiHotspotSettingBean();
						try {
							XmlPullParserFactory factory = XmlPullParserFactory
									.newInstance();
							factory.setNamespaceAware(true);
							XmlPullParser xpp = factory.newPullParser();
							xpp.setInput(new StringReader(iqPacket.toXML()));
							wifiHotspotSettingBean.fromXML(xpp);
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
                        
						
					  WifiHotspotManger wifiSpot = providerRemoteService.getWifiHotspotManger();
						if(wifiHotspotSettingBean.defaultMode==WifiHotspotSettingBean.ApActionMode.CLOSE)
						{
							
							// result is assigned only when a change is attempted; e.g. CLOSE while
							// the AP is already off leaves the parsed value.
							if(wifiSpot.isApEnabled())
							{
								boolean isResult= wifiSpot.setWifiApEnabled(false, wifiHotspotSettingBean.ssid, wifiHotspotSettingBean.pwd);
								wifiHotspotSettingBean.result=isResult;
							}
							
						}else
						{
							if(WifiHotspotSettingBean.ApActionMode.OPEN==wifiHotspotSettingBean.defaultMode)
							{
								if(!wifiSpot.isApEnabled())
								{
									
									boolean isResult=wifiSpot.setWifiApEnabled(true, wifiHotspotSettingBean.ssid, wifiHotspotSettingBean.pwd);
									wifiHotspotSettingBean.result=isResult;
								}
								
							}else
							{
								// Reached for modes other than CLOSE and OPEN; connected devices
								// are appended to the parsed list.
								wifiHotspotSettingBean.devicesList.addAll(wifiSpot.getDevicesConnectWifiRouter());
							}
							
							
						}
						
						// Read after any change, so the reply reflects the state once
						// setWifiApEnabled has returned.
						wifiHotspotSettingBean.isApEnabled=wifiSpot.isApEnabled();
					    
						
						IQImpl tokentBean = new IQImpl(  wifiHotspotSettingBean.getChildElement(),  wifiHotspotSettingBean.getNamespace(),  wifiHotspotSettingBean.payloadToXML());

						// Like the license reply, it reuses the query's packetID and is typed
						// RESULT.
						tokentBean.setPacketID(iq.packetID);

						tokentBean.setType(IQ.Type.RESULT);

						providerRemoteService.getReaderThreadWork().processPacket(
								tokentBean);
						
						
                       
					}
				});

	}

	/**
	 * Dispatch entry point. It returns true only when a filter accepted the packet and its handler
	 * ran. Before start() the map is empty, so it returns false.
	 */
	public boolean processRequestByFollower(IgrsBaseQuery iq, Message msg) {

		boolean process = false;

		// Requests carrying token "1" are left unhandled here.
		if("1".equalsIgnoreCase(iq.token))
		{
			return process;
		}
		
		
		
		// Parsed once here only for matching; each handler re-parses from iq itself.
		IQImpl iqPacket = new IQImpl(iq.payload);
		iqPacket.fromXMPPIQ(iq);

		// HashMap iteration order is unspecified, so if two filters accept the same packet, which
		// one runs is not fixed. The break limits each call to one handler.
		for (IQImplFilter f : interceptors.keySet()) {

			if (f != null && f.accept(iqPacket)) {
				// The handler runs synchronously on the caller's thread, and unchecked exceptions
				// it throws propagate out of this method.
				interceptors.get(f).interceptPacket(iq, msg);
				process = true;
				break;
			}

		}

		return process;
	}

}
