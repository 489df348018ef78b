package com.zalmevik.hitv.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.ParameterizedType;

/**
 * One piece of work to be done with a service of another app, of type T, given up after
 * timeout milliseconds.
 */
public abstract class WorkItem<T> {

	/** The app store app, which offers the services the work items bind. */
	private static final String APP_STORE_PACKAGE = "com.zalmevik.hitv.appstore";

	protected Context context;

	protected long timeout;

	private boolean givenUp = false;

	public WorkItem(Context context, long timeout) {
		this.context = context;
		this.timeout = timeout;
	}

	public abstract void work(T service);

	/**
	 * Binds T's service in the app store app (the action is T's name) and runs work on a thread of
	 * its own once connected, then unbinds. A service that has not connected within timeout
	 * milliseconds is unbound and the work is dropped.
	 */
	public void start() {
		final Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		final Handler handler = new Handler(Looper.getMainLooper());
		final ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, final IBinder binder) {
				if (givenUp) {
					return;
				}
				handler.removeCallbacksAndMessages(null);
				final ServiceConnection self = this;
				new Thread() {
					@SuppressWarnings("unchecked")
					@Override
					public void run() {
						try {
							work((T) Class.forName(type.getName() + "$Stub").getMethod("asInterface", IBinder.class)
									.invoke(null, binder));
						} catch (Exception e) {
							Log.w("WorkItem", type.getName() + ": " + e);
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
								context.unbindService(self);
							}
						});
					}
				}.start();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		givenUp = false;
		if (context.bindService(new Intent(type.getName()).setPackage(APP_STORE_PACKAGE), connection,
				Context.BIND_AUTO_CREATE)) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					givenUp = true;
					context.unbindService(connection);
				}
			}, timeout);
		}
	}
}
