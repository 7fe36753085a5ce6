/*
 * Serves as a base for custom location sources, holding the context and a polling interval;
 * subclasses supply start and stop.
 */
package unnamed;

import android.content.Context;

import com.sytenix.location.CustomLocationDataSource;

public abstract class LocationProviderBase implements CustomLocationDataSource.LocationProvider {
    public final Context context;
    /**
     * Mutable and public, starting at 1000 milliseconds.
     */
    public long intervalMillis;

    public LocationProviderBase(Context context) {
        this.context = context;
        this.intervalMillis = 1000L;
    }

    public abstract void start();

    public abstract void stop();
}
