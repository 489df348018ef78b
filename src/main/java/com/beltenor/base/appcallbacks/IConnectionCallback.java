/*
 * Carries the service's status calls to an app across a binder: connection changes, running
 * exceptions and loading finished. The app implements Stub, and the service calls it through a
 * Proxy held in a RemoteCallbackList. Each Proxy method writes its boolean as an int under its own
 * transaction code, and onTransact reads it back and runs the app's method. Calls are synchronous,
 * so the service's calling thread waits until the app's method returns.
 */
package com.beltenor.base.appcallbacks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Tells the app when the service's server (XMPP), LAN and internet connections change, when
 * it runs into an exception and when it has finished loading.
 */
public interface IConnectionCallback extends IInterface {

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IConnectionCallback {
		/**
		 * Token checked by enforceInterface on every call and used as the queryLocalInterface key;
		 * the service and the app must agree on it.
		 */
		private static final String DESCRIPTOR = "com.beltenor.base.appcallbacks.IConnectionCallback";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IConnectionCallback interface, generating a proxy if
		 * needed.
		 */
		public static IConnectionCallback asInterface(IBinder obj) {
			// A null binder yields null, and the Stub turns a null binder received from an app
			// into a null callback.
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// When the app and service share a process, the callback object itself is returned and
			// calls skip parceling.
			if (((iin != null) && (iin instanceof IConnectionCallback))) {
				return ((IConnectionCallback) iin);
			}
			return new IConnectionCallback.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onConnectionChanged: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				// Any nonzero int reads as true, matching the 1 or 0 the Proxy writes.
				_arg0 = (0 != data.readInt());
				this.onConnectionChanged(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onConnectionLanChanged: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.onConnectionLanChanged(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onConnectionInternetChanged: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.onConnectionInternetChanged(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onRunningException: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.onRunningException(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_serviceLoadingFinish: {
				data.enforceInterface(DESCRIPTOR);
				// This call carries no arguments, so only the token is checked.
				this.serviceLoadingFinish();
				reply.writeNoException();
				return true;
			}
			}
			// Codes not handled above go to Binder.onTransact.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IConnectionCallback {
			/**
			 * The app's binder; all five calls go through its transact.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onConnectionChanged(boolean connected) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((connected) ? (1) : (0)));
					// Flags 0 makes the call blocking. ProviderRemoteService's connectivity
					// receiver makes this kind of call inside its broadcast loop, so a slow app
					// delays the callbacks after it.
					mRemote.transact(Stub.TRANSACTION_onConnectionChanged, _data, _reply, 0);
					// Rethrows an exception the app's method recorded. The connectivity receiver
					// catches only RemoteException.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onConnectionLanChanged(boolean connected) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((connected) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_onConnectionLanChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onConnectionInternetChanged(boolean connected) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((connected) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_onConnectionInternetChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onRunningException(boolean runningException) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((runningException) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_onRunningException, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void serviceLoadingFinish() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Sends only the token, matching the Stub case, which reads nothing after
					// enforceInterface.
					mRemote.transact(Stub.TRANSACTION_serviceLoadingFinish, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * One code per method from FIRST_CALL_TRANSACTION upward; the service and the app must
		 * number them the same way.
		 */
		static final int TRANSACTION_onConnectionChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_onConnectionLanChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_onConnectionInternetChanged = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_onRunningException = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_serviceLoadingFinish = (IBinder.FIRST_CALL_TRANSACTION + 4);
	}

	public void onConnectionChanged(boolean connected) throws RemoteException;

	public void onConnectionLanChanged(boolean connected) throws RemoteException;

	public void onConnectionInternetChanged(boolean connected) throws RemoteException;

	public void onRunningException(boolean runningException) throws RemoteException;

	public void serviceLoadingFinish() throws RemoteException;
}
