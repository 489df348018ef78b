/*
 * Carries the app's calls to the IGRS base service across a binder. On the app side a Proxy writes
 * each call's arguments into a Parcel under a transaction code and blocks in transact until the
 * reply arrives. On the service side a subclass of Stub receives the call in onTransact, reads the
 * arguments back in the same order, runs the matching method and writes the result. Both ends rely
 * on the shared DESCRIPTOR token and the TRANSACTION_ codes, so a code, an argument order or a
 * value's wire form changed on one side alone breaks the pairing.
 */
package com.beltenor.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import com.beltenor.base.appcallbacks.IConnectionCallback;
import com.beltenor.base.appcallbacks.IgrsBaseIgrsQueryCallback;
import com.beltenor.base.parcelable.IgrsBaseQuery;
import com.beltenor.base.services.lantransfer.IgrsBaseExporterLanService;

/**
 * The IGRS base service as the app binds it (ProviderRemoteService): its connection state, the
 * query callbacks by child element and namespace, the queries the app sends, the LAN link and the
 * shared directory ("" = the external storage root).
 */
public interface IProviderExporterService extends IInterface {

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IProviderExporterService {
		/**
		 * Interface token that every Proxy call writes first and every Stub case checks. It is
		 * also the key queryLocalInterface looks up, so both processes must use the same string.
		 */
		private static final String DESCRIPTOR = "com.beltenor.base.IProviderExporterService";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			// Registers this object under DESCRIPTOR, so asInterface given this binder in the same
			// process returns the object itself and not a Proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IProviderExporterService interface, generating a proxy if
		 * needed.
		 */
		public static IProviderExporterService asInterface(IBinder obj) {
			// A null binder gives a null service, so callers must check the result before use.
			if ((obj == null)) {
				return null;
			}
			// In the same process the binder answers with the local Stub, and calls then run
			// directly with no parceling. Otherwise the binder lives in another process and is
			// wrapped in a Proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IProviderExporterService))) {
				return ((IProviderExporterService) iin);
			}
			return new IProviderExporterService.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Answers a remote query for the interface name with DESCRIPTOR, without checking a
			// token.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_isConnected: {
				// Throws when the caller's token differs from DESCRIPTOR, before any argument is
				// read.
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.isConnected();
				reply.writeNoException();
				// Booleans travel as int 1 or 0; the Proxy takes any nonzero value as true.
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_registerIgrsBaseQueryCallback: {
				data.enforceInterface(DESCRIPTOR);
				IgrsBaseIgrsQueryCallback _arg0;
				// The callback arrives as a binder and is wrapped again; a null binder yields a
				// null callback. Element and namespace follow it, in the order the Proxy wrote
				// them.
				_arg0 = IgrsBaseIgrsQueryCallback.Stub.asInterface(data.readStrongBinder());
				String _arg1;
				_arg1 = data.readString();
				String _arg2;
				_arg2 = data.readString();
				this.registerIgrsBaseQueryCallback(_arg0, _arg1, _arg2);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterIgrsBaseQueryCallback: {
				data.enforceInterface(DESCRIPTOR);
				IgrsBaseIgrsQueryCallback _arg0;
				_arg0 = IgrsBaseIgrsQueryCallback.Stub.asInterface(data.readStrongBinder());
				String _arg1;
				_arg1 = data.readString();
				String _arg2;
				_arg2 = data.readString();
				this.unregisterIgrsBaseQueryCallback(_arg0, _arg1, _arg2);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getLanService: {
				data.enforceInterface(DESCRIPTOR);
				IgrsBaseExporterLanService _result = this.getLanService();
				reply.writeNoException();
				// A null service goes out as a null binder, which the Proxy's asInterface turns
				// back into null.
				reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
				return true;
			}
			case TRANSACTION_sendIgrsBaseQuery: {
				data.enforceInterface(DESCRIPTOR);
				Messenger _arg0;
				// Each nullable Parcelable is preceded by a presence int. 0 means null and no body
				// follows; any other value means a body to read with its CREATOR.
				if ((0 != data.readInt())) {
					_arg0 = Messenger.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				Messenger _arg1;
				if ((0 != data.readInt())) {
					_arg1 = Messenger.CREATOR.createFromParcel(data);
				} else {
					_arg1 = null;
				}
				int _arg2;
				_arg2 = data.readInt();
				IgrsBaseQuery _arg3;
				if ((0 != data.readInt())) {
					_arg3 = IgrsBaseQuery.CREATOR.createFromParcel(data);
				} else {
					_arg3 = null;
				}
				this.sendIgrsBaseQuery(_arg0, _arg1, _arg2, _arg3);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_isLanNetWorkConnecting: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.isLanNetWorkConnecting();
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_registerConnectionCallback: {
				data.enforceInterface(DESCRIPTOR);
				IConnectionCallback _arg0;
				_arg0 = IConnectionCallback.Stub.asInterface(data.readStrongBinder());
				this.registerConnectionCallback(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setSharingDirectory: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				int _result = this.setSharingDirectory(_arg0);
				reply.writeNoException();
				// The int result is passed back unchanged.
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_getLocalSharingDirectory: {
				data.enforceInterface(DESCRIPTOR);
				String _result = this.getLocalSharingDirectory();
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			}
			// Codes not handled above go to Binder.onTransact.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IProviderExporterService {
			/**
			 * Binder of the service process; every call below goes through its transact.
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
			public boolean isConnected() throws RemoteException {
				// Both parcels come from the Parcel pool. The finally block returns them even when
				// transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 makes the call synchronous, so this thread waits for the service's
					// reply.
					mRemote.transact(Stub.TRANSACTION_isConnected, _data, _reply, 0);
					// Rethrows an exception the service recorded in the reply, before any result
					// is read.
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void registerIgrsBaseQueryCallback(IgrsBaseIgrsQueryCallback callback, String element, String namespace) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder, which the Stub reads back as null.
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					_data.writeString(element);
					_data.writeString(namespace);
					mRemote.transact(Stub.TRANSACTION_registerIgrsBaseQueryCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void unregisterIgrsBaseQueryCallback(IgrsBaseIgrsQueryCallback callback, String element, String namespace) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					_data.writeString(element);
					_data.writeString(namespace);
					mRemote.transact(Stub.TRANSACTION_unregisterIgrsBaseQueryCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public IgrsBaseExporterLanService getLanService() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				IgrsBaseExporterLanService _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getLanService, _data, _reply, 0);
					_reply.readException();
					_result = IgrsBaseExporterLanService.Stub.asInterface(_reply.readStrongBinder());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void sendIgrsBaseQuery(Messenger ack, Messenger result, int flag, IgrsBaseQuery query) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Example: ack present, result null, flag 3 and query present write 1, the ack
					// body, 0, 3, 1 and the query body. The Stub reads them back in that order.
					if ((ack != null)) {
						_data.writeInt(1);
						ack.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					if ((result != null)) {
						_data.writeInt(1);
						result.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(flag);
					if ((query != null)) {
						_data.writeInt(1);
						query.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_sendIgrsBaseQuery, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean isLanNetWorkConnecting() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isLanNetWorkConnecting, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void registerConnectionCallback(IConnectionCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_registerConnectionCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int setSharingDirectory(String path) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(path);
					mRemote.transact(Stub.TRANSACTION_setSharingDirectory, _data, _reply, 0);
					_reply.readException();
					// The service's int result comes back with no further checks.
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public String getLocalSharingDirectory() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getLocalSharingDirectory, _data, _reply, 0);
					_reply.readException();
					// The string read back may be null.
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		/**
		 * Codes run from FIRST_CALL_TRANSACTION upward, one per method. The Proxy and the Stub
		 * must number each method the same way.
		 */
		static final int TRANSACTION_isConnected = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_registerIgrsBaseQueryCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_unregisterIgrsBaseQueryCallback = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_getLanService = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_sendIgrsBaseQuery = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_isLanNetWorkConnecting = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_registerConnectionCallback = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_setSharingDirectory = (IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_getLocalSharingDirectory = (IBinder.FIRST_CALL_TRANSACTION + 8);
	}

	public boolean isConnected() throws RemoteException;

	/**
	 * ProviderRemoteService builds an IQImplFilter from element and namespace, both when
	 * registering and when unregistering.
	 */
	public void registerIgrsBaseQueryCallback(IgrsBaseIgrsQueryCallback callback, String element, String namespace) throws RemoteException;

	public void unregisterIgrsBaseQueryCallback(IgrsBaseIgrsQueryCallback callback, String element, String namespace) throws RemoteException;

	public IgrsBaseExporterLanService getLanService() throws RemoteException;

	public void sendIgrsBaseQuery(Messenger ack, Messenger result, int flag, IgrsBaseQuery query) throws RemoteException;

	public boolean isLanNetWorkConnecting() throws RemoteException;

	public void registerConnectionCallback(IConnectionCallback callback) throws RemoteException;

	public int setSharingDirectory(String path) throws RemoteException;

	public String getLocalSharingDirectory() throws RemoteException;
}
