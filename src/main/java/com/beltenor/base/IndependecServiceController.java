package com.beltenor.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the IGRS base service (ProviderRemoteService, in the app's own package) and holds its
 * interface while bound. One instance per process.
 */
public class IndependecServiceController {

	private static IndependecServiceController instance;

	private IProviderExporterService igrsBaseService;
	private IgrsBaseConnectListener listener;

	private ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			igrsBaseService = IProviderExporterService.Stub.asInterface(service);
			listener.onServiceConnected();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			igrsBaseService = null;
			listener.onServiceDisconnected();
		}
	};

	private IndependecServiceController() {
	}

	public static synchronized IndependecServiceController get() {
		if (instance == null) {
			instance = new IndependecServiceController();
		}
		return instance;
	}

	/** The listener hears of the binding on the main thread, once the service is bound. */
	public void connectService(Context context, IgrsBaseConnectListener listener) {
		this.listener = listener;
		Intent intent = new Intent("com.beltenor.base.IProviderExporterService");
		intent.setClassName(context.getPackageName(), "com.beltenor.base.ProviderRemoteService");
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	/** null while not bound. */
	public IProviderExporterService getIgrsBaseService() {
		return igrsBaseService;
	}

	public void unbindService(Context context) {
		context.unbindService(connection);
		igrsBaseService = null;
	}
}
