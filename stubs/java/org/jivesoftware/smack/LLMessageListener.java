/*
 * Stand-in for the vendor's link-local Smack fork (not served by any registry): told of each chat
 * message a peer sends in a chat.
 */
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Message;

public interface LLMessageListener {

	void processMessage(LLChat chat, Message message);
}
