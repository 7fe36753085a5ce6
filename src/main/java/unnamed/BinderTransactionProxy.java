package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A proxy to a remote Play services binder: binder is the binder, descriptor its interface
 * descriptor. transact sends a transaction and returns the reply after reading the remote exception
 * (recycling the request).
 */
public class BinderTransactionProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderTransactionProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
