/*
 * Binder interface that carries one IgrsBaseMessage from the service into an app's registered
 * callback. Callers get a Proxy from Stub.asInterface, or the Stub itself when it is in the same
 * process. The Proxy marshals the token, a 1/0 null flag and the message, then sends
 * TRANSACTION_processMessage. The receiving Stub's onTransact verifies the token, rebuilds the
 * message, or null for flag 0, and calls processMessage. The written and the read order must stay
 * identical.
 */
package com.beltenor.base.appcallbacks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.beltenor.base.parcelable.IgrsBaseMessage;

/**
 * Receives, from the service, the messages addressed to the namespace and token it was
 * registered for.
 */
public interface IgrsBaseMessageCallback extends IInterface {

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IgrsBaseMessageCallback {
		/**
		 * This token is written by the Proxy and enforced by onTransact, so both sides must use
		 * the same string.
		 */
		private static final String DESCRIPTOR = "com.beltenor.base.appcallbacks.IgrsBaseMessageCallback";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IgrsBaseMessageCallback interface, generating a proxy if
		 * needed.
		 */
		public static IgrsBaseMessageCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// This branch is taken only in the Stub's own process, so no Parcel or transaction is
			// used.
			if (((iin != null) && (iin instanceof IgrsBaseMessageCallback))) {
				return ((IgrsBaseMessageCallback) iin);
			}
			return new IgrsBaseMessageCallback.Stub.Proxy(obj);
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
			case TRANSACTION_processMessage: {
				data.enforceInterface(DESCRIPTOR);
				IgrsBaseMessage _arg0;
				// A flag of 0 means null was sent, so no message data follows in the Parcel.
				if ((0 != data.readInt())) {
					_arg0 = IgrsBaseMessage.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.processMessage(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IgrsBaseMessageCallback {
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
			public void processMessage(IgrsBaseMessage message) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((message != null)) {
						_data.writeInt(1);
						message.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_processMessage, _data, _reply, 0);
					// An exception written by the remote onTransact is rethrown here in the
					// caller.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * This code must match between the Proxy's transact and the case in onTransact.
		 */
		static final int TRANSACTION_processMessage = (IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public void processMessage(IgrsBaseMessage message) throws RemoteException;
}
