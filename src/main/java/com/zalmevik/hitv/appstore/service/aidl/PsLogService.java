/*
 * This file is auto-generated.  DO NOT MODIFY.
 * Original file: com/zalmevik/hitv/appstore/service/aidl/PsLogService.aidl
 */
package com.zalmevik.hitv.appstore.service.aidl;

/**
 * The app store's log service, bound from another app: it reports what the terminal does.
 */
public interface PsLogService extends android.os.IInterface
{
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements com.zalmevik.hitv.appstore.service.aidl.PsLogService
{
/**
 * The proxy writes this string as the interface token and enforceInterface checks it, so both
 * sides must use the same descriptor or the call is rejected.
 */
private static final java.lang.String DESCRIPTOR = "com.zalmevik.hitv.appstore.service.aidl.PsLogService";
/** Construct the stub at attach it to the interface. */
public Stub()
{
// Registers this stub under DESCRIPTOR so that queryLocalInterface in asInterface finds it when
// caller and service run in one process.
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an com.zalmevik.hitv.appstore.service.aidl.PsLogService interface,
 * generating a proxy if needed.
 */
public static com.zalmevik.hitv.appstore.service.aidl.PsLogService asInterface(android.os.IBinder obj)
{
// A null binder yields null rather than a proxy, so callers must check the result.
if ((obj==null)) {
return null;
}
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
// Within the same process the stub itself is returned, and calls go straight to it without
// parcels.
if (((iin!=null)&&(iin instanceof com.zalmevik.hitv.appstore.service.aidl.PsLogService))) {
return ((com.zalmevik.hitv.appstore.service.aidl.PsLogService)iin);
}
// Otherwise a Proxy wraps the remote binder and marshals every call through transact.
return new com.zalmevik.hitv.appstore.service.aidl.PsLogService.Stub.Proxy(obj);
}
@Override public android.os.IBinder asBinder()
{
return this;
}
@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
switch (code)
{
// INTERFACE_TRANSACTION asks for the descriptor, which is answered here without calling the
// service.
case INTERFACE_TRANSACTION:
{
reply.writeString(DESCRIPTOR);
return true;
}
case TRANSACTION_reportTerminalBehavior:
{
data.enforceInterface(DESCRIPTOR);
// Arguments are read in the exact order the proxy writes them: String, int, int, long, int.
// Changing one side alone misreads every later value.
java.lang.String _arg0 = data.readString();
int _arg1 = data.readInt();
int _arg2 = data.readInt();
long _arg3 = data.readLong();
int _arg4 = data.readInt();
this.reportTerminalBehavior(_arg0, _arg1, _arg2, _arg3, _arg4);
// Writing no-exception before an otherwise empty reply lets the proxy's readException return
// normally.
reply.writeNoException();
return true;
}
}
// Unknown codes fall through to the Binder default handling.
return super.onTransact(code, data, reply, flags);
}
private static class Proxy implements com.zalmevik.hitv.appstore.service.aidl.PsLogService
{
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override public android.os.IBinder asBinder()
{
return mRemote;
}
public java.lang.String getInterfaceDescriptor()
{
return DESCRIPTOR;
}
@Override public void reportTerminalBehavior(java.lang.String packageName, int behavior, int count, long time, int extra) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeString(packageName);
_data.writeInt(behavior);
_data.writeInt(count);
_data.writeLong(time);
_data.writeInt(extra);
// Flag 0 makes this a two-way call, so the caller blocks until the service has finished.
mRemote.transact(Stub.TRANSACTION_reportTerminalBehavior, _data, _reply, 0);
// An exception that the service wrote into the reply is thrown again here on the caller's side.
_reply.readException();
}
finally {
// Both parcels go back to the pool in finally, even when transact or readException throws.
_reply.recycle();
_data.recycle();
}
}
}
/**
 * The interface's only transaction code, FIRST_CALL_TRANSACTION plus 0; onTransact and the proxy
 * must agree on it.
 */
static final int TRANSACTION_reportTerminalBehavior = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
}
public void reportTerminalBehavior(java.lang.String packageName, int behavior, int count, long time, int extra) throws android.os.RemoteException;
}
