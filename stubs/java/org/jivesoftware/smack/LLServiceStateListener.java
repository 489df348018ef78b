/*
 * Stand-in for the vendor's link-local Smack fork (not served by any registry). The base service
 * only names this type; no event of it is used.
 */
package org.jivesoftware.smack;

public interface LLServiceStateListener {
}
