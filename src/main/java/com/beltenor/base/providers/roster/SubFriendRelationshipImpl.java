/*
 * Answers a subscribe presence with a subscribed presence over the WAN XMPP connection held by the
 * service's write worker. It does nothing when there is no connection or the connection is down.
 */
package com.beltenor.base.providers.roster;

import com.beltenor.base.ProviderRemoteService;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

/** Accepts the request over the WAN connection, if it is up. */
public class SubFriendRelationshipImpl implements SubFriendRelationship {

	@Override
	public void notifyAddSubscribeMsg(ProviderRemoteService service, Presence presence) {
		XMPPConnection connection = service.getXmppWriteWorker().getXMPPConnection();
		if (connection != null && connection.isConnected()) {
			Presence subscribed = new Presence(Presence.Type.subscribed);
			subscribed.setTo(presence.getFrom());
			// Copying the request's packet ID lets the requester pair this answer with its
			// request.
			subscribed.setPacketID(presence.getPacketID());
			connection.sendPacket(subscribed);
		}
	}
}
