/*
 * Binder interface by which the service hands one IgrsBaseQuery at a time to a callback an app
 * registered. Stub.asInterface returns the Stub itself when it lives in the caller's process, or
 * else a Proxy. The Proxy writes the interface token, a presence flag and the query into a Parcel
 * and sends TRANSACTION_processIgrsQuery. Stub.onTransact checks the token, rebuilds the query and
 * calls processIgrsQuery. Both sides must keep the same layout: token, an int flag (1 present, 0
 * null), then the query's own fields.
 */
package com.beltenor.base.appcallbacks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.beltenor.base.parcelable.IgrsBaseQuery;

/**
 * Receives, from the service, the queries whose child element and namespace the app registered
 * for (IProviderExporterService.registerIgrsBaseQueryCallback).
 */
public interface IgrsBaseIgrsQueryCallback extends IInterface {

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IgrsBaseIgrsQueryCallback {
		/**
		 * Both sides check this token; if it differs on one side, enforceInterface rejects every
		 * call.
		 */
		private static final String DESCRIPTOR = "com.beltenor.base.appcallbacks.IgrsBaseIgrsQueryCallback";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IgrsBaseIgrsQueryCallback interface, generating a proxy if
		 * needed.
		 */
		public static IgrsBaseIgrsQueryCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// The local interface is only found when the Stub is in this process, so the call then
			// runs directly with no Parcel.
			if (((iin != null) && (iin instanceof IgrsBaseIgrsQueryCallback))) {
				return ((IgrsBaseIgrsQueryCallback) iin);
			}
			return new IgrsBaseIgrsQueryCallback.Stub.Proxy(obj);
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
			case TRANSACTION_processIgrsQuery: {
				data.enforceInterface(DESCRIPTOR);
				IgrsBaseQuery _arg0;
				// This is the flag the Proxy wrote; 0 means the caller passed null and no query
				// bytes follow.
				if ((0 != data.readInt())) {
					_arg0 = IgrsBaseQuery.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.processIgrsQuery(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IgrsBaseIgrsQueryCallback {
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
			public void processIgrsQuery(IgrsBaseQuery query) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((query != null)) {
						_data.writeInt(1);
						query.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_processIgrsQuery, _data, _reply, 0);
					// If the remote side wrote an exception into the reply, it is rethrown here in
					// the caller.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * This is the only call code, and Proxy and onTransact must agree on it.
		 */
		static final int TRANSACTION_processIgrsQuery = (IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public void processIgrsQuery(IgrsBaseQuery query) throws RemoteException;
}
