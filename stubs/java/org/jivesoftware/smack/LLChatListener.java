/*
 * Stand-in for the vendor's link-local Smack fork (not served by any registry): told of each new
 * chat with a peer, opened here or by the peer.
 */
package org.jivesoftware.smack;

public interface LLChatListener {

	void newChat(LLChat chat);
}
