/*
 * Stand-in for the vendor's link-local Smack fork (not served by any registry): the result of
 * starting a link-local service, 2000 when it runs, 2001 when it failed.
 */
package org.jivesoftware.smack.util;

public interface AsynchronousResultListener {

	void back(int code);
}
