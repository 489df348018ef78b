/*
 * Binder glue for a one-method callback that delivers one page of a remote device's shared media
 * to an app. Proxy parcels the ResourceInfo list and transacts, and Stub.onTransact checks the
 * interface token, rebuilds the list and calls processMultimediaResource in the app.
 */
package com.beltenor.base.services.callbacks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.beltenor.base.android.util.ResourceInfo;

import java.util.List;

/**
 * Receives one page of a device's shared media files, asked for with
 * IgrsBaseExporterLanService.requestMultimediaResourceList.
 */
public interface IFetchMultimediaResourceCallback extends IInterface {

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IFetchMultimediaResourceCallback {
		/**
		 * Checked against the token Proxy writes, so a transaction meant for another interface
		 * fails in enforceInterface instead of misreading the data.
		 */
		private static final String DESCRIPTOR = "com.beltenor.base.services.callbacks.IFetchMultimediaResourceCallback";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IFetchMultimediaResourceCallback interface, generating a proxy if
		 * needed.
		 */
		public static IFetchMultimediaResourceCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A same-process binder is returned as is. Any other binder gets a Proxy, so calls on
			// it are marshalled.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IFetchMultimediaResourceCallback))) {
				return ((IFetchMultimediaResourceCallback) iin);
			}
			return new IFetchMultimediaResourceCallback.Stub.Proxy(obj);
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
			// The list is read back with ResourceInfo.CREATOR, the counterpart of writeTypedList
			// in Proxy, so both sides need the same ResourceInfo parcel layout.
			case TRANSACTION_processMultimediaResource: {
				data.enforceInterface(DESCRIPTOR);
				List<ResourceInfo> _arg0;
				_arg0 = data.createTypedArrayList(ResourceInfo.CREATOR);
				this.processMultimediaResource(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IFetchMultimediaResourceCallback {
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
			public void processMultimediaResource(List<ResourceInfo> resources) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeTypedList(resources);
					// The call blocks until the app's onTransact returns; readException then turns
					// an exception reported by the app into one thrown here.
					mRemote.transact(Stub.TRANSACTION_processMultimediaResource, _data, _reply, 0);
					_reply.readException();
				} finally {
					// Both parcels are recycled in finally, so they go back to the pool even when
					// transact or readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * Sole transaction code of this interface; Proxy and Stub must match.
		 */
		static final int TRANSACTION_processMultimediaResource = (IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public void processMultimediaResource(List<ResourceInfo> resources) throws RemoteException;
}
