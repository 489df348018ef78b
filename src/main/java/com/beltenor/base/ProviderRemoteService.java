/*
 * Hosts the IGRS base service that apps bind. onCreate builds the worker modules, initialises most
 * of them with this service and then starts them. The binder returned from onBind turns the apps'
 * IProviderExporterService calls into work for those modules. Query results come back through the
 * xmppResults handler thread, which forwards each message to the Messenger in its replyTo. Network
 * changes go out to every registered IConnectionCallback. The sharing directory is kept in the
 * setting_infos preferences under shareDirectory.
 */
package com.beltenor.base;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.base.appcallbacks.IConnectionCallback;
import com.beltenor.base.appcallbacks.IgrsBaseIgrsQueryCallback;
import com.beltenor.base.common.ComposeContainerExporterModule;
import com.beltenor.base.common.ControlVarriableManger;
import com.beltenor.base.common.FileObserverModule;
import com.beltenor.base.common.ReaderThread;
import com.beltenor.base.common.XmppWriteWorker;
import com.beltenor.base.pakects.IgrsPacketExtensionProvider;
import com.beltenor.base.parcelable.IgrsBaseQuery;
import com.beltenor.base.protocol.IQImplFilter;
import com.beltenor.base.providers.LayerIQPacketHandlerManager;
import com.beltenor.base.services.fileProviders.IgrsResourceManager;
import com.beltenor.base.services.hotspot.WifiHotspotManger;
import com.beltenor.base.services.lantransfer.IgrsBaseExporterLanService;
import com.beltenor.base.services.lantransfer.IgrsBaseLanService;
import com.beltenor.base.services.tv.RespondBusinessManager;
import com.beltenor.base.services.tv.player.BestVPlayer;

import org.jivesoftware.smack.XMPPConnection;

/**
 * The IGRS base service the apps bind (action com.beltenor.base.IProviderExporterService): it
 * runs the LAN link to the other devices, takes the apps' queries (LayerIQPacketHandlerManager)
 * and hands what arrives to their callbacks (ReaderThread).
 */
public class ProviderRemoteService extends Service {

	private static final String TAG = "ProviderRemoteService";

	/**
	 * Created in onCreate, because it needs this service as its Context.
	 */
	private ControlVarriableManger controlVarriableManger;

	private final ComposeContainerExporterModule composeContainerExporterModule = new ComposeContainerExporterModule();

	private final XmppWriteWorker xmppWriteWorker = new XmppWriteWorker();

	private final ReaderThread readerThread = new ReaderThread("ReaderThread");

	private final LayerIQPacketHandlerManager layerIQPacketHandlerManager = new LayerIQPacketHandlerManager("LayerIQPacketHandlerManager");

	private final IgrsBaseLanService igrsBaseLanService = new IgrsBaseLanService("IgrsBaseLanService");

	private final WifiHotspotManger wifiHotspotManger = new WifiHotspotManger("WifiHotspotManger");

	private final FileObserverModule fileObserverModule = new FileObserverModule("FileObserverModule");

	/**
	 * Built in onCreate around a BestVPlayer that takes this service.
	 */
	private RespondBusinessManager respondBusinessManager;

	private HandlerThread resultsThread;

	private Handler xmppResults;

	@Override
	public void onCreate() {
		super.onCreate();
		// The receiver is registered first, and onDestroy unregisters it first.
		registerReceiver(connectivity, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		IgrsPacketExtensionProvider.register();
		controlVarriableManger = new ControlVarriableManger(this);
		respondBusinessManager = new RespondBusinessManager(new BestVPlayer(this));
		// The directory is set before any module below is initialised or started.
		IgrsResourceManager.getInstance().setSharingDirectory(getSharingDirectory());
		resultsThread = new HandlerThread("xmppResults");
		// The thread must be running before getLooper. A HandlerThread that is not alive returns a
		// null looper, and the Handler constructor would then fail.
		resultsThread.start();
		// Results of the apps' queries go back to the Messenger each query came with.
		xmppResults = new Handler(resultsThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.replyTo != null) {
					try {
						// A copy is sent because the Looper recycles msg once handleMessage
						// returns. A message with no replyTo is dropped.
						msg.replyTo.send(Message.obtain(msg));
					} catch (RemoteException e) {
						Log.e(TAG, "result not delivered: " + e);
					}
				}
			}
		};
		// Every module is initialised before any is started, and the reader thread starts before
		// the LAN link.
		readerThread.initialize(this);
		igrsBaseLanService.initialize(this);
		wifiHotspotManger.initialize(this);
		fileObserverModule.initialize(this);
		layerIQPacketHandlerManager.initialize(this);
		readerThread.start();
		// The LAN link starts on its own once an app has started it (action 47) before.
		if (controlVarriableManger.getAutoServerLogin().get()) {
			igrsBaseLanService.start();
			igrsBaseLanService.startProxySharingDirectory();
		}
		wifiHotspotManger.start();
		fileObserverModule.start();
		layerIQPacketHandlerManager.start();
	}

	/** Tells the apps when the network goes or comes back (IConnectionCallback.onConnectionInternetChanged). */
	private final BroadcastReceiver connectivity = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the no-connectivity extra counts as connected.
			boolean connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			RemoteCallbackList<IConnectionCallback> callbacks = composeContainerExporterModule.mConnectionCallbacks;
			// RemoteCallbackList allows one broadcast at a time, so the lock keeps another thread
			// from starting a second one. A dead callback's RemoteException is swallowed so the
			// rest are still told, and finishBroadcast must always follow beginBroadcast.
			synchronized (callbacks) {
				for (int i = callbacks.beginBroadcast() - 1; i >= 0; i--) {
					try {
						callbacks.getBroadcastItem(i).onConnectionInternetChanged(connected);
					} catch (RemoteException e) {
					}
				}
				callbacks.finishBroadcast();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Every client receives the same binder.
		return binder;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(connectivity);
		igrsBaseLanService.stop();
		fileObserverModule.destroy();
		readerThread.destroy();
		// quit stops the results thread and discards any results still queued.
		resultsThread.quit();
		super.onDestroy();
	}

	private String getSharingDirectory() {
		String directory = getSharedPreferences("setting_infos", Context.MODE_PRIVATE).getString("shareDirectory", "");
		// Example: a stored "" falls back to the manager's current directory, while a stored
		// "/sdcard/Movies" is used as it is.
		return directory.length() == 0 ? IgrsResourceManager.getInstance().getSharingDirectory() : directory;
	}

	private final IProviderExporterService.Stub binder = new IProviderExporterService.Stub() {

		/** Whether the WAN connection is up. */
		@Override
		public boolean isConnected() throws RemoteException {
			XMPPConnection connection = xmppWriteWorker.getXMPPConnection();
			// Returns false when there is no connection yet, as well as when it is down.
			return connection != null && connection.isConnected();
		}

		@Override
		public void registerIgrsBaseQueryCallback(IgrsBaseIgrsQueryCallback callback, String element, String namespace) throws RemoteException {
			composeContainerExporterModule.mIQCallbacks.register(callback, new IQImplFilter(element, namespace));
		}

		@Override
		public void unregisterIgrsBaseQueryCallback(IgrsBaseIgrsQueryCallback callback, String element, String namespace) throws RemoteException {
			composeContainerExporterModule.mIQCallbacks.unregister(callback, new IQImplFilter(element, namespace));
		}

		@Override
		public IgrsBaseExporterLanService getLanService() throws RemoteException {
			return igrsBaseLanService.exporter;
		}

		/** Hands the query to its handler; ack hears whether one took it, result gets its results. */
		@Override
		public void sendIgrsBaseQuery(Messenger ack, Messenger result, int flag, IgrsBaseQuery query) throws RemoteException {
			// msg carries the result Messenger in replyTo, so whatever is sent back for it reaches
			// the app through xmppResults. A null result leaves replyTo null.
			Message msg = Message.obtain();
			msg.replyTo = result;
			boolean processed = layerIQPacketHandlerManager.processRequestByFollower(query, msg);
			if (ack != null) {
				// The ack has what 0 and arg1 1 when a handler took the query, or 0 when none did.
				// A RemoteException from send goes back to the calling app.
				ack.send(Message.obtain(null, 0, processed ? 1 : 0, 0));
			}
		}

		@Override
		public boolean isLanNetWorkConnecting() throws RemoteException {
			return igrsBaseLanService.isRunning();
		}

		@Override
		public void registerConnectionCallback(IConnectionCallback callback) throws RemoteException {
			composeContainerExporterModule.mConnectionCallbacks.register(callback);
		}

		@Override
		public int setSharingDirectory(String path) throws RemoteException {
			// commit writes the preference synchronously before the resource manager and file
			// observer switch to the new path. This method can only return 0.
			getSharedPreferences("setting_infos", Context.MODE_PRIVATE).edit().putString("shareDirectory", path).commit();
			IgrsResourceManager.getInstance().setSharingDirectory(path);
			fileObserverModule.reStart();
			return 0;
		}

		@Override
		public String getLocalSharingDirectory() throws RemoteException {
			// Returns the stored value as it is, "" when unset, without the fallback
			// getSharingDirectory applies.
			return getSharedPreferences("setting_infos", Context.MODE_PRIVATE).getString("shareDirectory", "");
		}
	};

	public ControlVarriableManger getControlVarriableManger() {
		return controlVarriableManger;
	}

	/**
	 * Handler on the xmppResults thread; a Message sent to it with replyTo set is forwarded to
	 * that Messenger.
	 */
	public Handler getXMPPResultsHandler() {
		return xmppResults;
	}

	public IgrsBaseLanService getIgrsBaseLanService() {
		return igrsBaseLanService;
	}

	public ComposeContainerExporterModule getComposeContainerExporterModule() {
		return composeContainerExporterModule;
	}

	public XmppWriteWorker getXmppWriteWorker() {
		return xmppWriteWorker;
	}

	public ReaderThread getReaderThreadWork() {
		return readerThread;
	}

	public FileObserverModule getFileObserverModule() {
		return fileObserverModule;
	}

	public WifiHotspotManger getWifiHotspotManger() {
		return wifiHotspotManger;
	}

	public RespondBusinessManager getRespondBusinessManager() {
		return respondBusinessManager;
	}
}
