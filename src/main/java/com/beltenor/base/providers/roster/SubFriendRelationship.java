package com.beltenor.base.providers.roster;

import com.beltenor.base.ProviderRemoteService;

import org.jivesoftware.smack.packet.Presence;

/** Answers a user's request to add this device as a friend, when no app took it. */
public interface SubFriendRelationship {

	void notifyAddSubscribeMsg(ProviderRemoteService service, Presence presence);
}
