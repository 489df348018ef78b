package com.beltenor.base.common;

import android.os.RemoteCallbackList;

import com.beltenor.base.appcallbacks.IConnectionCallback;
import com.beltenor.base.appcallbacks.IgrsBaseIgrsQueryCallback;
import com.beltenor.base.appcallbacks.IgrsBaseMessageCallback;
import com.beltenor.base.util.FilteredCallbackList;

import java.util.concurrent.ConcurrentHashMap;

/**
 * What the service exports to the apps bound to it: their callbacks, each with the filters it
 * was registered for, and the server host of each user the service has looked up.
 */
public class ComposeContainerExporterModule {

	public final ConcurrentHashMap<String, String> hostEntrysMap = new ConcurrentHashMap<String, String>();

	public final FilteredCallbackList<IgrsBaseMessageCallback> mMsgCallbacks = new FilteredCallbackList<IgrsBaseMessageCallback>();

	public final FilteredCallbackList<IgrsBaseIgrsQueryCallback> mIQCallbacks = new FilteredCallbackList<IgrsBaseIgrsQueryCallback>();

	public final RemoteCallbackList<IConnectionCallback> mConnectionCallbacks = new RemoteCallbackList<IConnectionCallback>();
}
