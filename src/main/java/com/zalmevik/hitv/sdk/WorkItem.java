package com.zalmevik.hitv.sdk;

import android.content.Context;

/**
 * One piece of work to be done with a service of another app, of type T, given up after
 * timeout milliseconds.
 */
public abstract class WorkItem<T> {

	protected Context context;

	protected long timeout;

	public WorkItem(Context context, long timeout) {
		this.context = context;
		this.timeout = timeout;
	}

	public abstract void work(T service);
}
