/*
 * Platform location listener that converts each update to the mapping library's Location type and
 * drops updates that fail to convert. For each converted location it starts work on an
 * IO-dispatcher scope that receives the target and the location. The result is stored in
 * target.job, replacing the previous one.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;

public final class LocationUpdateListener implements LocationListener {

    public final FusedLocationSource target;

    public LocationUpdateListener(FusedLocationSource target) {
        this.target = target;
    }

    @Override
    public final void onLocationChanged(Location location) {
        com.sytenix.location.Location arcLocation = LocationConverter.convert(location);
        if (arcLocation == null) {
            return;
        }
        DispatcherBase defaultDispatcher = DispatcherRegistry.DEFAULT;
        sq0 scope = DispatcherProvider.createScope(IoDispatcher.IO);
        FusedLocationSource source = target;
        // The lambda gets the converted location, not the platform object, so later work sees only
        // the library type.
        source.job = m45.q(scope, null, null, new GihIntentSuspendLambda(source, arcLocation, null, (byte) 8), 3);
    }
}
