package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A proxy to a remote Play services binder: b is the binder, g its interface descriptor. E sends
 * a transaction and returns the reply after reading the remote exception (recycling the request).
 */
public class eo6 implements IInterface {
    public final IBinder b;
    public final String g;

    public eo6(IBinder binder, String descriptor) {
        this.b = binder;
        this.g = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return b;
    }

    public final Parcel E(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            b.transact(code, data, reply, 0);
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
