/*
 * Location callback that copies each result's last fix into the location object held by the given
 * action and logs a description of it.
 */
package unnamed;

import android.location.Location;

import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;

public final class LocationResultCallback extends LocationCallback {
    public final DismissAction holder;

    public LocationResultCallback(DismissAction dismissAction) {
        this.holder = dismissAction;
    }

    @Override // com.huawei.hms.location.LocationCallback
    public final void onLocationResult(LocationResult locationResult) {
        locationResult.getClass();
        Location lastLocation = locationResult.getLastLocation();
        // Results without a last location are ignored; otherwise latitude, longitude, accuracy,
        // provider and time are written one by one into the existing object, so its other fields
        // keep their earlier values.
        if (lastLocation != null) {
            Object obj = this.holder.location;
            ((Location) obj).setLatitude(lastLocation.getLatitude());
            ((Location) obj).setLongitude(lastLocation.getLongitude());
            ((Location) obj).setAccuracy(lastLocation.getAccuracy());
            ((Location) obj).setProvider(lastLocation.getProvider());
            ((Location) obj).setTime(lastLocation.getTime());
            LogTree logTree = CrashLogHolder.logger;
            Object[] objArr = {LocationFormat.describe(lastLocation)};
            logTree.getClass();
            LogTree.info(objArr);
        }
    }
}
