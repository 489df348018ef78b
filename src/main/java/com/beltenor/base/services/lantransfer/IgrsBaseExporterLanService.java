/*
 * Binder glue for the six calls an app makes on the service's LAN link. Proxy writes the interface
 * token and then each argument in a fixed order. Stub.onTransact checks the token, reads the
 * arguments back in that same order, calls the implementation, and writes a no-exception marker
 * followed by any result. Each Parcelable argument or result is preceded by an int, 1 for present
 * and 0 for null. Transaction codes are FIRST_CALL_TRANSACTION plus 0 to 5 in declaration order,
 * so both sides must be built from the same declaration.
 */
package com.beltenor.base.services.lantransfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import com.beltenor.base.lan.IgrsLanInfo;
import com.beltenor.base.parcelable.LanReferenceCmdInfoBean;
import com.beltenor.base.services.callbacks.IFetchLanFriendsListCallback;
import com.beltenor.base.services.callbacks.IFetchMultimediaResourceCallback;

import java.util.List;
import java.util.Map;

/**
 * The service's LAN link as the app uses it: the devices on the LAN, their shared media, TV
 * commands and files recommended to a device. Sends return 2000 (delivered) or 2001 (failed).
 *
 * requestMultimediaResourceList reads pageIndex (or pageStart), pageCount, fileType (a
 * FileType name), fileFilter and sqlSelect from the map; recommendShareFileWithMap reads cid,
 * gid, imgurl, offset, title, fileType (a FileType number), fileSize and playNow.
 */
public interface IgrsBaseExporterLanService extends IInterface {

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IgrsBaseExporterLanService {
		/**
		 * Proxy writes this token and onTransact enforces it; a caller holding another interface's
		 * binder fails there.
		 */
		private static final String DESCRIPTOR = "com.beltenor.base.services.lantransfer.IgrsBaseExporterLanService";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IgrsBaseExporterLanService interface, generating a proxy if
		 * needed.
		 */
		public static IgrsBaseExporterLanService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A binder in the same process yields the Stub itself, so calls run directly; any
			// other binder is wrapped in a Proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IgrsBaseExporterLanService))) {
				return ((IgrsBaseExporterLanService) iin);
			}
			return new IgrsBaseExporterLanService.Stub.Proxy(obj);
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
			// The callback arrives as a strong binder and is turned back into an interface by
			// asInterface. A null binder gives a null callback.
			case TRANSACTION_registerIFetchLanFriendsListCallback: {
				data.enforceInterface(DESCRIPTOR);
				IFetchLanFriendsListCallback _arg0;
				_arg0 = IFetchLanFriendsListCallback.Stub.asInterface(data.readStrongBinder());
				String _arg1;
				_arg1 = data.readString();
				this.registerIFetchLanFriendsListCallback(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			// writeTypedList comes after writeNoException, matching the proxy, which calls
			// readException before createTypedArrayList.
			case TRANSACTION_getFriendsList: {
				data.enforceInterface(DESCRIPTOR);
				List<IgrsLanInfo> _result = this.getFriendsList();
				reply.writeNoException();
				reply.writeTypedList(_result);
				return true;
			}
			// For a null result, only the 0 flag is written. PARCELABLE_WRITE_RETURN_VALUE tells
			// the object it is being written as a return value.
			case TRANSACTION_getLocalLanInfo: {
				data.enforceInterface(DESCRIPTOR);
				IgrsLanInfo _result = this.getLocalLanInfo();
				reply.writeNoException();
				if ((_result != null)) {
					reply.writeInt(1);
					_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			// The arguments are read in the order Proxy writes them: address, callback binder,
			// then the condition map.
			case TRANSACTION_requestMultimediaResourceList: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				IFetchMultimediaResourceCallback _arg1;
				_arg1 = IFetchMultimediaResourceCallback.Stub.asInterface(data.readStrongBinder());
				Map _arg2;
				// readHashMap needs a class loader to rebuild values whose classes are not
				// framework types, so the stub's own loader is used. Values of a class that loader
				// cannot find fail to unmarshal.
				ClassLoader cl = this.getClass().getClassLoader();
				_arg2 = data.readHashMap(cl);
				this.requestMultimediaResourceList(_arg0, _arg1, _arg2);
				reply.writeNoException();
				return true;
			}
			// Each Parcelable is read only after its 1 flag, so a null bean or a null Messenger
			// consumes a single int.
			case TRANSACTION_sendLanCmdMessage: {
				data.enforceInterface(DESCRIPTOR);
				LanReferenceCmdInfoBean _arg0;
				if ((0 != data.readInt())) {
					_arg0 = LanReferenceCmdInfoBean.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				Messenger _arg1;
				if ((0 != data.readInt())) {
					_arg1 = Messenger.CREATOR.createFromParcel(data);
				} else {
					_arg1 = null;
				}
				// The int result is written after the no-exception marker, in the order Proxy
				// reads it.
				int _result = this.sendLanCmdMessage(_arg0, _arg1);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			// Same map handling as the resource request: the address is read first, then a HashMap
			// through the stub's class loader.
			case TRANSACTION_recommendShareFileWithMap: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				Map _arg1;
				ClassLoader cl = this.getClass().getClassLoader();
				_arg1 = data.readHashMap(cl);
				int _result = this.recommendShareFileWithMap(_arg0, _arg1);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Runs in the app's process. Each method obtains two parcels, writes the token and the
		 * arguments, transacts synchronously, calls readException and then reads any result. It
		 * recycles both parcels in finally, even when an exception is thrown.
		 */
		private static class Proxy implements IgrsBaseExporterLanService {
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
			public void registerIFetchLanFriendsListCallback(IFetchLanFriendsListCallback callback, String filter) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder, which the stub turns back into
					// null.
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					_data.writeString(filter);
					mRemote.transact(Stub.TRANSACTION_registerIFetchLanFriendsListCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public List<IgrsLanInfo> getFriendsList() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				List<IgrsLanInfo> _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getFriendsList, _data, _reply, 0);
					_reply.readException();
					// The list is read only after readException, so a remote exception is thrown
					// before any result data is parsed.
					_result = _reply.createTypedArrayList(IgrsLanInfo.CREATOR);
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public IgrsLanInfo getLocalLanInfo() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				IgrsLanInfo _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getLocalLanInfo, _data, _reply, 0);
					_reply.readException();
					// The leading int tells apart a null result (0) and a parcelled IgrsLanInfo
					// (1).
					if ((0 != _reply.readInt())) {
						_result = IgrsLanInfo.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void requestMultimediaResourceList(String to, IFetchMultimediaResourceCallback callback, Map conditions) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(to);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// writeMap writes the map's entries with their values tagged by type, so the
					// values must be of types Parcel can write.
					_data.writeMap(conditions);
					mRemote.transact(Stub.TRANSACTION_requestMultimediaResourceList, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int sendLanCmdMessage(LanReferenceCmdInfoBean cmdInfo, Messenger replyTo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Writes the flag-then-object pattern that the stub's readInt check expects,
					// for each of the two Parcelable arguments.
					if ((cmdInfo != null)) {
						_data.writeInt(1);
						cmdInfo.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					if ((replyTo != null)) {
						_data.writeInt(1);
						replyTo.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// Blocks until the service has sent the command and returned its code, 2000 or
					// 2001 as described for the interface.
					mRemote.transact(Stub.TRANSACTION_sendLanCmdMessage, _data, _reply, 0);
					_reply.readException();
					// Read only after readException, matching the stub, which writes the
					// no-exception marker before the int.
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int recommendShareFileWithMap(String to, Map resource) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(to);
					// The resource fields travel as a plain map; the keys read are the ones listed
					// for recommendShareFileWithMap.
					_data.writeMap(resource);
					mRemote.transact(Stub.TRANSACTION_recommendShareFileWithMap, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		/**
		 * Codes follow declaration order. Inserting or reordering a method changes the codes after
		 * it, and then a proxy and stub built from different declarations would call the wrong
		 * method.
		 */
		static final int TRANSACTION_registerIFetchLanFriendsListCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_getFriendsList = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_getLocalLanInfo = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_requestMultimediaResourceList = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_sendLanCmdMessage = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_recommendShareFileWithMap = (IBinder.FIRST_CALL_TRANSACTION + 5);
	}

	/**
	 * Adds a callback that receives the full device list each time it changes.
	 */
	public void registerIFetchLanFriendsListCallback(IFetchLanFriendsListCallback callback, String filter) throws RemoteException;

	public List<IgrsLanInfo> getFriendsList() throws RemoteException;

	public IgrsLanInfo getLocalLanInfo() throws RemoteException;

	public void requestMultimediaResourceList(String to, IFetchMultimediaResourceCallback callback, Map conditions) throws RemoteException;

	/**
	 * replyTo, if given, also receives the result code as the what of a Message.
	 */
	public int sendLanCmdMessage(LanReferenceCmdInfoBean cmdInfo, Messenger replyTo) throws RemoteException;

	public int recommendShareFileWithMap(String to, Map resource) throws RemoteException;
}
