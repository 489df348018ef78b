/*
 * Binder glue for a one-method callback that pushes the LAN device list to an app. The app
 * implements Stub, and the service calls it through Proxy, which marshals the list into a Parcel
 * and blocks on transact until Stub.onTransact has unmarshalled it and run processFriendsUpdate.
 */
package com.beltenor.base.services.callbacks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.beltenor.base.lan.IgrsLanInfo;

import java.util.List;

/**
 * Receives the devices on the LAN each time the list changes.
 */
public interface IFetchLanFriendsListCallback extends IInterface {

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IFetchLanFriendsListCallback {
		/**
		 * Proxy writes this string as the interface token, and onTransact checks it with
		 * enforceInterface, so both sides must hold exactly the same value.
		 */
		private static final String DESCRIPTOR = "com.beltenor.base.services.callbacks.IFetchLanFriendsListCallback";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IFetchLanFriendsListCallback interface, generating a proxy if
		 * needed.
		 */
		public static IFetchLanFriendsListCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// Within one process, queryLocalInterface returns the Stub itself and calls skip
			// marshalling. Across processes, a Proxy wraps the remote binder.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IFetchLanFriendsListCallback))) {
				return ((IFetchLanFriendsListCallback) iin);
			}
			return new IFetchLanFriendsListCallback.Stub.Proxy(obj);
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
			// IgrsLanInfo.CREATOR undoes the proxy's writeTypedList; a null list written there
			// comes back as null here.
			case TRANSACTION_processFriendsUpdate: {
				data.enforceInterface(DESCRIPTOR);
				List<IgrsLanInfo> _arg0;
				_arg0 = data.createTypedArrayList(IgrsLanInfo.CREATOR);
				this.processFriendsUpdate(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IFetchLanFriendsListCallback {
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
			public void processFriendsUpdate(List<IgrsLanInfo> friends) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeTypedList(friends);
					// Flags 0 make this a two-way call: the caller waits for onTransact to finish,
					// and readException rethrows any exception the receiving side wrote.
					mRemote.transact(Stub.TRANSACTION_processFriendsUpdate, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * The only transaction code; Proxy and Stub must agree on it.
		 */
		static final int TRANSACTION_processFriendsUpdate = (IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public void processFriendsUpdate(List<IgrsLanInfo> friends) throws RemoteException;
}
