/*
 * Provides location updates from Android's "fused" provider through a LocationManager. start
 * cancels any running job and removes an earlier listener before registering a new one, so
 * repeated starts do not stack listeners. stop cancels the job and unregisters the listener but
 * keeps both references. Two flows built over separate channels expose locations and headings to
 * callers.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

public final class FusedLocationSource extends LocationProviderBase {
    public final FlowDelegate headingFlow;
    public final FlowDelegate locationFlow;
    public LocationManager locationManager;
    public final DeferredGroup locationChannel = FlowFactory.create(0, 7, null);
    public LocationUpdateListener listener;
    public ScheduledTask job;

    public FusedLocationSource(Context context) {
        super(context);
        DeferredGroup headingChannel = FlowFactory.create(0, 7, null);
        this.locationFlow = new FlowDelegate(this.locationChannel);
        this.headingFlow = new FlowDelegate(headingChannel);
    }

    @Override
    public final void start() {
        CancellableJob runningJob = this.job;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        if (this.locationManager != null && this.listener != null) {
            this.locationManager.removeUpdates(this.listener);
        }
        // Location updates need a location permission; without one, requestLocationUpdates throws
        // SecurityException.
        Object systemService = this.context.getSystemService("location");
        LocationManager manager = (LocationManager) systemService;
        this.locationManager = manager;
        LocationUpdateListener locationUpdateListener = new LocationUpdateListener(this);
        this.listener = locationUpdateListener;
        // A minimum distance of 0 means updates follow the base class's interval whether or not
        // the device moved. The main looper delivers every callback on the UI thread.
        manager.requestLocationUpdates("fused", this.intervalMillis, 0.0f, locationUpdateListener, Looper.getMainLooper());
    }

    @Override
    public final void stop() {
        CancellableJob runningJob = this.job;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        LocationManager manager = this.locationManager;
        if (manager != null) {
            LocationUpdateListener locationUpdateListener = this.listener;
            manager.removeUpdates(locationUpdateListener);
        }
    }

    @Override
    public final StateFlowLike getHeadings() {
        return this.headingFlow;
    }

    @Override
    public final StateFlowLike getLocations() {
        return this.locationFlow;
    }
}
