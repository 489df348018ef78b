/*
 * Receives packets from Smack as a PacketListener and moves each one onto a background
 * HandlerThread, where runMessage handles it by packet kind. Normal messages that carry an
 * mxa:ident extension go to the message callbacks whose filters match. IQs are answered (ping),
 * passed to the business manager, or broadcast to the IQ callbacks that accept them. Subscribe and
 * unsubscribe presences are either answered or forwarded. As a ConnectionListener it keeps or
 * releases the wifi lock, reports the state to connection callbacks, and on loss clears the write
 * worker's connection and cache. initialize must run before start, and processPacket drops packets
 * until the looper has built mHandler.
 */
package com.beltenor.base.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.base.ProviderRemoteService;
import com.beltenor.base.android.packet.PingIQ;
import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.appcallbacks.IConnectionCallback;
import com.beltenor.base.appcallbacks.IgrsBaseIgrsQueryCallback;
import com.beltenor.base.appcallbacks.IgrsBaseMessageCallback;
import com.beltenor.base.pakects.TopCommonPacketExtension;
import com.beltenor.base.pakects.extensions.ResourceMultiMediaPacketExtension;
import com.beltenor.base.parcelable.IgrsBaseMessage;
import com.beltenor.base.parcelable.IgrsBaseQuery;
import com.beltenor.base.protocol.IQImpl;
import com.beltenor.base.protocol.IgrsBaseIdentFilter;
import com.beltenor.base.protocol.MXAIdentExtension;
import com.beltenor.base.providers.roster.SubFriendRelationship;
import com.beltenor.base.providers.roster.SubFriendRelationshipImpl;
import com.beltenor.base.services.provider.processPacket.MultilMediaIQ;
import com.beltenor.base.util.FilteredCallbackList;

import java.util.concurrent.locks.ReentrantLock;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.packet.XMPPError.Condition;
import org.jivesoftware.smack.util.StringUtils;

public class ReaderThread extends BaseModule implements PacketListener,
		ConnectionListener {
	private static String TAG = ReaderThread.class.getSimpleName();
	/**
	 * Built on the exeReader thread inside onLooperPrepared, so it is still null for a short time
	 * after start returns; processPacket depends on that null check.
	 */
	public Handler mHandler;
	/**
	 * Held only around the IQ callback broadcast in runMessage; the subscribe broadcast in the
	 * Presence branch does not take it.
	 */
	private ReentrantLock reentrantLockAction=new ReentrantLock();
	/**
	 * These three lists are the exporter module's own objects, assigned in start, so callbacks
	 * registered there are seen here; they stay null before start.
	 */
	private RemoteCallbackList<IConnectionCallback> mConnectionCallbacks;
	private FilteredCallbackList<IgrsBaseIgrsQueryCallback> mIQCallbacks;
	private FilteredCallbackList<IgrsBaseMessageCallback> mMsgCallbacks;
	private HandlerThread handlerThread;
	private ProviderRemoteService providerRemoteService;
	private ControlVarriableManger controlVarriableManger;
	/**
	 * The "setting_infos" preferences; only deviceType is read, to decide how subscribe requests
	 * are handled.
	 */
	private SharedPreferences mPreferences;

	public ReaderThread(String moduleName) {
		super(moduleName);
	}

	@Override
	public void destroy() {
		// quit() makes the looper discard messages still queued; mHandler is left pointing at the
		// old handler.
		if (handlerThread != null) {
			handlerThread.quit();
			handlerThread = null;
		}
		super.destroy();
	}

	@Override
	public void initialize(ProviderRemoteService server) {
		super.initialize(server);
		providerRemoteService = server;
		mPreferences = providerRemoteService.getSharedPreferences(
				"setting_infos", Context.MODE_PRIVATE);
	}

	@Override
	public void start() throws IllegalStateException {
		mMsgCallbacks = providerRemoteService.getComposeContainerExporterModule().mMsgCallbacks;
		mIQCallbacks = providerRemoteService.getComposeContainerExporterModule().mIQCallbacks;
		mConnectionCallbacks = providerRemoteService.getComposeContainerExporterModule().mConnectionCallbacks;
		controlVarriableManger = providerRemoteService
				.getControlVarriableManger();
		// The Handler is created once the looper exists and is bound to it, so every posted packet
		// is handled on this one thread, one at a time, in the order posted.
		handlerThread = new HandlerThread("exeReader") {
			@Override
			public void onLooperPrepared() {
				mHandler = new Handler(handlerThread.getLooper()) {
					@Override
					public void handleMessage(android.os.Message message) {
						runMessage(message);
					}
				};
			}
		};
		// As a daemon, this thread does not keep the process alive on its own.
		handlerThread.setDaemon(true);
		handlerThread.start();
	}

	@Override
	public boolean isCheckRunning() {
		return handlerThread != null && handlerThread.isAlive();
	}

	/**
	 * Expects msg.obj to be a Packet, which is what processPacket posts.
	 */
	private void runMessage(Message msg) {
		Packet packet = (Packet) msg.obj;
		if (packet instanceof org.jivesoftware.smack.packet.Message) {
			final org.jivesoftware.smack.packet.Message m = (org.jivesoftware.smack.packet.Message) packet;
			// A normal message reaches callbacks only if it carries the mxa:ident extension;
			// without it the message is dropped with no reply.
			if (m.getType().equals(org.jivesoftware.smack.packet.Message.Type.normal)) {
				Log.i(TAG, "--> message type=normal");
				IgrsBaseMessage xMsg = new IgrsBaseMessage(m.getFrom(),m.getTo(),m.getBody(),m.getType().ordinal());
				MXAIdentExtension mie = (MXAIdentExtension) m.getExtension("x", "mxa:ident");
				if (mie != null) {
					final String namespaceMsg = mie.getConsumerNamespace();
					final String tokenMsg = mie.getToken();

					boolean notifiedMsg = false;
					// beginBroadcast is called through the exporter module, but after start that
					// is the same list as mMsgCallbacks, so it pairs with the getBroadcastItem and
					// finishBroadcast calls here. Counting i down from the count visits each
					// registered callback once.
					int i = providerRemoteService.getComposeContainerExporterModule().mMsgCallbacks.beginBroadcast();
					while (i > 0) {
						i--;
						try {
							final IgrsBaseMessageCallback imc = mMsgCallbacks.getBroadcastItem(i);
							// Uses contains, so matching depends on how IgrsBaseIdentFilter
							// implements equals for the namespace and token pair.
							if (mMsgCallbacks.getFilters(imc).contains(new IgrsBaseIdentFilter(namespaceMsg,tokenMsg))) {
								// A callback that throws RemoteException is skipped without
								// setting notifiedMsg, so if every matching callback fails the
								// sender still gets the error.
								imc.processMessage(xMsg);
								notifiedMsg = true;
							}
						} catch (RemoteException e) {
						}
					}
					mMsgCallbacks.finishBroadcast();
					// no callback took the message: tell the sender
					if (!notifiedMsg) {
						sendXMPPErrorMessage(m.getFrom(), Condition.feature_not_implemented,"No service available for this kind of request.");
					}

					return;
				}
				return;
			} else if (m.getType().equals(org.jivesoftware.smack.packet.Message.Type.chat)) {
				Log.i(TAG, "message type=chat");
				ContentValues values = new ContentValues();
				Long now = Long.valueOf(System.currentTimeMillis());

				values.put("sender", m.getFrom());
				values.put("recipient", m.getTo());

				if (m.getSubject() != null) {
					values.put("subject", m.getSubject());
				}

				if (m.getBody() != null) {
					values.put("body", m.getBody());
				}
				values.put("date_sent", now);
				values.put("read", 0);
				values.put("type", "chat");
				values.put("status", "received");

				Log.i(TAG, "saving chat message");
			} else if (m.getType().equals(org.jivesoftware.smack.packet.Message.Type.groupchat)) {
				Log.i(TAG, "message type=groupchat");
				ContentValues values = new ContentValues();
				Long now = Long.valueOf(System.currentTimeMillis());

				values.put("sender", m.getFrom());
				values.put("recipient", m.getTo());

				if (m.getSubject() != null) {
					values.put("subject", m.getSubject());
				}

				if (m.getBody() != null) {
					values.put("body", m.getBody());
				}
				values.put("date_sent", now);
				values.put("read", 0);
				values.put("type", "groupchat");
				values.put("status", "received");
			} else {
				Log.i(TAG, "message type=? -->" + m.getType().toString());
				sendXMPPErrorMessage(m.getFrom(), Condition.feature_not_implemented,"No service available for this kind of request.");
			}
		} else if (packet instanceof IQ) {
			Log.i(TAG, "packet instance of IQImpl" + packet.toXML());
			if (packet instanceof PingIQ) {
				// The reply swaps from and to and keeps the packet ID, so the sender can match the
				// result to its ping. It is sent only while connected; otherwise no reply is sent.
				PingIQ reply = new PingIQ();
				reply.setFrom(packet.getTo());
				reply.setTo(packet.getFrom());
				reply.setType(org.jivesoftware.smack.packet.IQ.Type.RESULT);
				reply.setPacketID(packet.getPacketID());
				reply.setError(packet.getError());
				if (providerRemoteService.getXmppWriteWorker().getXMPPConnection()!= null
						&& providerRemoteService.getXmppWriteWorker().getXMPPConnection().isConnected()) {
					providerRemoteService.getXmppWriteWorker().getXMPPConnection().sendPacket(reply);
			}
			}else if(packet instanceof MultilMediaIQ){
				providerRemoteService.getRespondBusinessManager().respondPacketMultiMedia((IQ)packet);
			} else{
				// Extensions that are not a TopCommonPacketExtension are skipped. The first
				// ResourceMultiMediaPacketExtension handles the packet, and IQ callbacks are then
				// not notified.
				for (PacketExtension packetExtension : packet.getExtensions()) {
					if (!(packetExtension instanceof TopCommonPacketExtension)) {
						continue;
					}
					TopCommonPacketExtension topExtension = (TopCommonPacketExtension) packetExtension;
					if(topExtension instanceof ResourceMultiMediaPacketExtension){
						ResourceMultiMediaPacketExtension resourcePacketExtension=(ResourceMultiMediaPacketExtension)topExtension;
						providerRemoteService.getRespondBusinessManager().respondPacketLanMultiMedia(resourcePacketExtension);
						Log.e(TAG, resourcePacketExtension.payloadToXML());
						return;
					}
				}
				// Only an IQImpl can be turned into an IgrsBaseQuery, so any other IQ stops here
				// without a reply.
				if (!(packet instanceof IQImpl)) {
					return;
				}
				try {
					reentrantLockAction.lock();
					IgrsBaseQuery iq = ((IQImpl)packet).toXMPPIQ();
					int i = mIQCallbacks.beginBroadcast();
					while (i > 0) {
						i--;
						try {
							final IgrsBaseIgrsQueryCallback imc = mIQCallbacks.getBroadcastItem(i);
							// A callback is called once for each of its filters that accepts the
							// packet, so two accepting filters deliver the same query twice.
							for(PacketFilter pa:mIQCallbacks.getFilters(imc)){
								if(pa.accept(packet)){
									imc.processIgrsQuery(iq);
								}
							}//--for pa
						} catch (RemoteException e) {
							Log.e(TAG, "RemoteException!");
							e.printStackTrace();
						}
					}//--while
				} finally{
					reentrantLockAction.unlock();
					mIQCallbacks.finishBroadcast();
				}	
			}
		}else if (packet instanceof Presence) {
			final Presence presence = (Presence) packet;
			if (presence.getType() == Presence.Type.subscribe) {
				// deviceType falls back to 2 when it was never stored. A device that is not tv
				// hands the request to callbacks, while a tv accepts it at once.
				IgrsType.DeviceType selfDeviceType = IgrsType.DeviceType.getTypeByValue(mPreferences.getInt("deviceType", 2));
				if(selfDeviceType!= IgrsType.DeviceType.tv){
					final String parter = presence.getFrom();
					final String status=presence.getStatus();
					// Wraps the requester and status, escaped for XML, into an IQImpl so IQ
					// callbacks receive it in the same IgrsBaseQuery form as other queries. The
					// filters are still tested against the original presence, not this IQ.
					IQImpl iq = new IQImpl("subscribe", "http://www.igrs.org/spec2.0/basic#SUBSRIBE","<parter>" + StringUtils.escapeForXML(parter) + "</parter><status>"+StringUtils.escapeForXML(status)+"</status>") {};
					iq.setPacketID(presence.getPacketID());
					iq.setType(IQ.Type.RESULT);
					iq.setFrom(presence.getFrom());
					boolean isProcess=false;
					IgrsBaseQuery parcelable = iq.toXMPPIQ();
					for (int i = mIQCallbacks.beginBroadcast() - 1; i >= 0; i--) {
						try {
							final IgrsBaseIgrsQueryCallback imc = mIQCallbacks.getBroadcastItem(i);
							for(PacketFilter pa:mIQCallbacks.getFilters(imc)){
								if(pa.accept(packet)){
									imc.processIgrsQuery(parcelable);
									isProcess=true;
								}
							}
						} catch (RemoteException e) {
							Log.e(TAG, "RemoteException!");
							e.printStackTrace();
						}
					}
					mIQCallbacks.finishBroadcast();
					// When no callback's filter accepted the presence, SubFriendRelationshipImpl
					// applies the default handling to it.
					if(!isProcess){//默认处理
						SubFriendRelationship subFriendRelationship = new SubFriendRelationshipImpl();
						subFriendRelationship.notifyAddSubscribeMsg(providerRemoteService, presence);
					}
				}else{
					Presence subscribed = new Presence(
							Presence.Type.subscribed);
					subscribed.setTo(presence.getFrom());
					// Reuses the request's packet ID so the subscribed reply can be tied back to
					// the request.
					subscribed.setPacketID(presence.getPacketID());
					providerRemoteService.getXmppWriteWorker().getXMPPConnection().sendPacket(subscribed);
				}//-- if 不是电视
			} else if (presence.getType() == Presence.Type.unsubscribe) {
				// The mode is set to manual right here, so the check always passes and every
				// unsubscribe request is answered with unsubscribed.
				Roster.SubscriptionMode subscriptionMode = Roster.SubscriptionMode.manual;
				if (subscriptionMode == Roster.SubscriptionMode.manual) {
					Presence unsubscribed = new Presence(
							Presence.Type.unsubscribed);
					unsubscribed.setTo(presence.getFrom());
					providerRemoteService.getXmppWriteWorker().getXMPPConnection().sendPacket(unsubscribed);
				}
			}
			Log.i(TAG, "received presence" + presence.toXML());
		} else {
			Log.e(TAG, "Packet unknown. XML: " + packet.toXML());

			if (packet.getError() != null) {
				Log.e(TAG, "ERROR Message: " + packet.getError());
			}
		}
	}

	
	/**
	 * Runs on Smack's reading thread and only posts the packet, so the listener returns at once.
	 * All handling then happens on exeReader; a packet arriving before mHandler exists is lost.
	 */
	public void processPacket(Packet packet) {
		final Message msg = new Message();
		msg.obj = packet;
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void connectionClosed() {
		// Callbacks are told before the connection is emptied. With bLogon false they receive
		// false whatever the connection state is.
		controlVarriableManger.keepOrReleaseWifiLock(false);
		notifyConnectionListeners(false);
		providerRemoteService.getXmppWriteWorker().emptyXMPPConnection();
		controlVarriableManger.keepOrReleaseWifiLock(false);
		providerRemoteService.getXmppWriteWorker().assetsEntityManager.destroyCache();
	}

	@Override
	public void connectionClosedOnError(Exception arg0) {
		controlVarriableManger.keepOrReleaseWifiLock(false);
		notifyConnectionListeners(false);
		providerRemoteService.getXmppWriteWorker().emptyXMPPConnection();
		providerRemoteService.getXmppWriteWorker().assetsEntityManager.destroyCache();
	}
	
	@Override
	public void reconnectingIn(int arg0) {
		notifyConnectionListeners(false);
	}

	@Override
	public void reconnectionFailed(Exception arg0) {
		controlVarriableManger.keepOrReleaseWifiLock(false);
		notifyConnectionListeners(false);
		providerRemoteService.getXmppWriteWorker().emptyXMPPConnection();
		providerRemoteService.getXmppWriteWorker().assetsEntityManager.destroyCache();
	}

	@Override
	public void reconnectionSuccessful() {
		// Callbacks receive true only if the write worker's connection is non-null and connected
		// at this moment.
		notifyConnectionListeners(true);
		controlVarriableManger.keepOrReleaseWifiLock(true);
	}

	/**
	 * Each callback gets bLogon && connection non-null && connected. For example, bLogon true with
	 * a connection that has already dropped gives false. A RemoteException from one callback does
	 * not stop the rest.
	 */
	private void notifyConnectionListeners(boolean bLogon){
		int i = mConnectionCallbacks.beginBroadcast();
	    XMPPConnection mConn = providerRemoteService.getXmppWriteWorker().getXMPPConnection();
	    while (i > 0) {
	        i -= 1;
	        try {
	        	mConnectionCallbacks.getBroadcastItem(i).onConnectionChanged(
	            		bLogon &&
	            		mConn != null &&
	            		mConn.isConnected());
	        } catch (RemoteException e) {
	            // The RemoteCallbackList will take care of removing the dead
	            // listeners.
	        }
	    }
	    mConnectionCallbacks.finishBroadcast();
	}
	/**
	 * Builds an error-type message carrying the condition and text. If there is no connection, the
	 * message is not sent.
	 */
	private void sendXMPPErrorMessage(String to,Condition condition,String errorText){
		org.jivesoftware.smack.packet.Message errMessage = new org.jivesoftware.smack.packet.Message(to,
				org.jivesoftware.smack.packet.Message.Type.error);
		errMessage.setError(new XMPPError(condition,errorText));
		XMPPConnection mConn = providerRemoteService.getXmppWriteWorker().getXMPPConnection();
		if(mConn!=null){
			mConn.sendPacket(errMessage);
		}
	}

	@Override
	public void reStart() {
		if (handlerThread != null) {
			handlerThread.interrupt();
			handlerThread.quit();
			handlerThread = null;
		}
		handlerThread = new HandlerThread("exeReader") {
			@Override
			public void onLooperPrepared() {
				mHandler = new Handler(handlerThread.getLooper()) {
					@Override
					public void handleMessage(android.os.Message message) {
						runMessage(message);
					}
				};
			}
		};
		handlerThread.setDaemon(true);
		handlerThread.start();
	}
}
