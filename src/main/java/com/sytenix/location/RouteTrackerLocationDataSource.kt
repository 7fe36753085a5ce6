package com.sytenix.location

import com.sytenix.internal.jni.CoreRouteTrackerLocationDataSource
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.navigation.RouteTracker

/**
 * A location data source for generating location data from a route tracker.
 */
public class RouteTrackerLocationDataSource : LocationDataSource {
    /**
     * Create a new [RouteTrackerLocationDataSource] with a route tracker and optionally,
     * a location data source. If an underlying location data source is not provided, a
     * [SystemLocationDataSource] will be used.
     *
     * @param routeTracker the route tracker this data source uses
     * @param locationDataSource the underlying location data source
     */
    public constructor(
        routeTracker: RouteTracker,
        locationDataSource: LocationDataSource = SystemLocationDataSource()
    ) : this(CoreRouteTrackerLocationDataSource(
        routeTracker.coreRouteTracker,
        locationDataSource.coreLocationDataSource
    ), true) {
        // Keeps the caller's data source referenced for the life of this wrapper. It is not read
        // anywhere else in this class. The default SystemLocationDataSource is created anew on
        // each call that omits the argument.
        _locationDataSource = locationDataSource
    }

    // addToCache is true when the wrapper should be registered with the factory cache.
    internal constructor(
        coreRouteTrackerLocationDataSource: CoreRouteTrackerLocationDataSource,
        addToCache: Boolean
    ) : super(coreRouteTrackerLocationDataSource) {
        // Assigned before the cache call, so a wrapper handed out from the cache already has its
        // core reference set.
        this.coreRouteTrackerLocationDataSource = coreRouteTrackerLocationDataSource
        if (addToCache) {
            // The public constructor passes true, which registers this instance under its core
            // object with Factory.
            Factory.cache(coreRouteTrackerLocationDataSource, this)
        }
    }

    /**
     * The CoreRouteTrackerLocationDataSource wrapped by this RouteTrackerLocationDataSource.
     */
    internal val coreRouteTrackerLocationDataSource: CoreRouteTrackerLocationDataSource

    // Keeps a reference to the underlying location data source.
    private var _locationDataSource: LocationDataSource? = null

    /**
     * Starts this data source; always succeeds.
     */
    override suspend fun onStart(): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Stops this data source.
     */
    override suspend fun onStop() {
        // Nothing to stop.
    }

    /**
     * The factory object to create a [RouteTrackerLocationDataSource] from an
     * [CoreRouteTrackerLocationDataSource].
     */
    internal object Factory : WrapperCachingFactory<CoreRouteTrackerLocationDataSource, RouteTrackerLocationDataSource>(
        ::RouteTrackerLocationDataSource
    )
}
