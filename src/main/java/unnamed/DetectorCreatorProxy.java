package unnamed;

import android.os.IBinder;

/** Proxy to the remote creator of the native barcode detector (transaction 1 creates one). */
public final class DetectorCreatorProxy extends BinderTransactionProxy {
    public final byte kind;

    public DetectorCreatorProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor);
        this.kind = kind;
    }
}
