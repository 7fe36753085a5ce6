/*
 * Binder stub that unmarshals a Status from transaction code 1 and hands it to the subclass's
 * onStatus.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackStub extends BinderStubBase {
    public StatusCallbackStub() {
        super("com.google.android.gms.common.api.internal.IStatusCallback", (byte) 0);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Any other code returns false without reading the parcel; for code 1 checkConsumed runs
        // before onStatus.
        if (i != 1) {
            return false;
        }
        Status status = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
        ParcelCodec.checkConsumed(parcel);
        onStatus(status);
        return true;
    }

    public abstract void onStatus(Status status);
}
