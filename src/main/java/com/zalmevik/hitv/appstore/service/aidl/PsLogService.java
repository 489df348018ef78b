package com.zalmevik.hitv.appstore.service.aidl;

import android.os.RemoteException;

/**
 * The app store's log service, bound from another app: it reports what the terminal does.
 */
public interface PsLogService {

	void reportTerminalBehavior(String packageName, int behavior, int count, long time, int extra)
			throws RemoteException;
}
