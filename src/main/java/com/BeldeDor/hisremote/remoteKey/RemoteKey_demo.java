/*
 * A remoteBase subclass with no overrides, returning the base key codes.
 */
package com.BeldeDor.hisremote.remoteKey;

public final class RemoteKey_demo extends remoteBase
{

	RemoteKey_demo() {
		super();
	}
}
