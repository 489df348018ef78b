/*
 * Stand-in for the vendor's link-local Smack fork (not served by any registry): told when a peer
 * appears on the LAN and when it leaves (serviceNameReplace: it left because it was renamed).
 */
package org.jivesoftware.smack;

public interface LLPresenceListener {

	void presenceNew(LLPresence presence);

	void presenceRemove(LLPresence presence, boolean serviceNameReplace);
}
