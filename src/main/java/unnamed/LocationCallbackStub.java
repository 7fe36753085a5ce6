/*
 * Binder stub for the location callback interface descriptor that turns incoming transactions into
 * listener tasks posted through resultHandler's accessor. Code 1 decodes a LocationResult and
 * posts a LocationResultTask. Code 2 decodes availability and posts a SimpleListenerTask of kind
 * 6. Code 3 posts a CallbackListenerTask through notifyLocationsEnded. Any other code returns
 * false.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackStub extends BinderStubBase implements LocationCallbackInterface
{
    public static final int INTERFACE_VERSION;
    public final LocationSourceProvider resultHandler;

    static {
        INTERFACE_VERSION = 0;
    }

    public LocationCallbackStub(final LocationSourceProvider resultHandler) {
        // The descriptor string and byte 4 go to the base stub.
        super("com.google.android.gms.location.ILocationCallback", (byte)4);
        this.resultHandler = resultHandler;
    }

    @Override
    public final boolean onTransact(final Parcel parcel, final int n) {
        final LocationSourceProvider resultHandler = this.resultHandler;
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    // Returning false reports that this stub did not handle the transaction code.
                    return false;
                }
                this.notifyLocationsEnded();
                return true;
            }
            final LocationAvailability locationAvailability = (LocationAvailability)ParcelUtils.readTypedObject(parcel, LocationAvailability.CREATOR);
            // Each decode is followed by a check that the parcel holds no further data.
            ParcelUtils.enforceNoDataAvail(parcel);
            resultHandler.getAccessor().notifyListener(new SimpleListenerTask((byte)6));
            return true;
        }
        else {
            final LocationResult locationResult = (LocationResult)ParcelUtils.readTypedObject(parcel, LocationResult.CREATOR);
            ParcelUtils.enforceNoDataAvail(parcel);
            resultHandler.getAccessor().notifyListener(new LocationResultTask(locationResult));
            return true;
        }
    }

    /**
     * Also public, so locations-ended can be signalled directly without a transaction.
     */
    public final void notifyLocationsEnded() {
        this.resultHandler.getAccessor().notifyListener(new CallbackListenerTask(this, (byte)4));
    }
}
