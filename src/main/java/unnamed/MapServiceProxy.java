/*
 * Client-side Binder proxy that asks a remote service for session interfaces. Each method packs a
 * callback stub, a name, and either an int or a boolean plus a long into a data Parcel, then sends
 * it under a fixed transaction code through transact. It converts the returned strong binder with
 * BinderStub.asInterface and recycles the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapServiceProxy extends RemoteProxy {
   public MapServiceProxy(IBinder binder, String descriptor, byte kind) {
      super(binder, descriptor, kind);
   }

   public final SessionInterface getLocationFeed(BinderStub stub, String name, int version) throws RemoteException {
      // Fields must be written in the order the remote side reads them; transaction code 4 selects
      // this call.
      Parcel data = this.obtainData();
      ParcelUtils.writeInterface(data, stub);
      data.writeString(name);
      data.writeInt(version);
      Parcel reply = this.transact(data, 4);
      SessionInterface result = BinderStub.asInterface(reply.readStrongBinder());
      // The reply is recycled only after the binder has been read from it.
      reply.recycle();
      return result;
   }

   public final SessionInterface getSessionToken(BinderStub stub, String name, int version) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelUtils.writeInterface(data, stub);
      data.writeString(name);
      data.writeInt(version);
      // Same payload as getLocationFeed, but sent under transaction code 2.
      Parcel reply = this.transact(data, 2);
      SessionInterface result = BinderStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final SessionInterface getSessionTokenWithPeer(BinderStub stub, String name, int version, BinderStub peer) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelUtils.writeInterface(data, stub);
      data.writeString(name);
      data.writeInt(version);
      // The peer stub is written last, after the version, for transaction code 8.
      ParcelUtils.writeInterface(data, peer);
      Parcel reply = this.transact(data, 8);
      SessionInterface result = BinderStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final SessionInterface getTimedLocationFeed(BinderStub stub, String name, boolean enabled, long time) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelUtils.writeInterface(data, stub);
      data.writeString(name);
      // The flag is written as int 1 for true and 0 for false, followed by the long time, under
      // code 7.
      data.writeInt(enabled ? 1 : 0);
      data.writeLong(time);
      Parcel reply = this.transact(data, 7);
      SessionInterface result = BinderStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }
}
