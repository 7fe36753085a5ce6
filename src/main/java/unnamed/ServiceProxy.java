/*
 * Binder client proxy with two remote calls that send the same argument layout and differ only in
 * transaction code, 2 or 3; each returns the session interface wrapped from the binder in the
 * reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy extends BinderProxy {
    public final SessionInterface queryFirst(BinderStub binderStub, String str, int i, BinderStub binderStub2) throws RemoteException {
        // Arguments go in a fixed order (interface, string, int, interface) that the receiving
        // side must read the same way; the reply is recycled once its binder has been read.
        Parcel data = obtainParcel();
        ParcelHelpers.writeStrongInterface(data, binderStub);
        data.writeString(str);
        data.writeInt(i);
        ParcelHelpers.writeStrongInterface(data, binderStub2);
        Parcel reply = transact(data, 2);
        SessionInterface session = BinderStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }

    public final SessionInterface querySecond(BinderStub binderStub, String str, int i, BinderStub binderStub2) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelpers.writeStrongInterface(data, binderStub);
        data.writeString(str);
        data.writeInt(i);
        ParcelHelpers.writeStrongInterface(data, binderStub2);
        Parcel reply = transact(data, 3);
        SessionInterface session = BinderStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }

    public ServiceProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
