package unnamed;

import android.os.IBinder;

/** Proxy to the remote native barcode detector (transaction 3 releases it). */
public final class BarcodeDetectorProxy extends BinderTransactionProxy {
    public final byte kind;

    public BarcodeDetectorProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor);
        this.kind = kind;
    }
}
