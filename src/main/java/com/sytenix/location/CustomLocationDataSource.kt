package com.sytenix.location

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.jni.CoreLocationDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A class to implement a custom location data source for a map or scene view. Provide a [LocationProvider],
 * an instance of a class that implements this interface.
 */
public class CustomLocationDataSource(
    private val createLocationProvider: suspend () -> LocationProvider
) : LocationDataSource(CoreLocationDataSource()) {

    /**
     * The jobs are kept so that onStop can cancel both collections.
     */
    private var locationCollection: Job? = null
    private var headingCollection: Job? = null
    public var currentProvider: LocationProvider? = null
        private set

    /**
     * An interface that defines flows for reporting location and heading updates.
     */
    public interface LocationProvider {
        public val locations: Flow<Location>
        public val headings: Flow<Double>
    }

    /**
     * Called when the signal source is started.
     */
    override suspend fun onStart(): Result<Unit> {

        // collect location and heading updates from the custom location provider
        val provider = createLocationProvider()
        currentProvider = provider
        // The collections run in ArcGISEnvironment.scope and outlive this call. onStart returns
        // success before any update arrives. Exceptions from createLocationProvider propagate out
        // of onStart.
        locationCollection = ArcGISEnvironment.scope.launch {
            provider.locations.collect { location -> updateLocation(location) }
        }
        headingCollection = ArcGISEnvironment.scope.launch {
            provider.headings.collect { heading -> updateHeading(heading) }
        }

        return Result.success(Unit)
    }

    override suspend fun onStop() {
        // cancel does not wait, so an update already in progress may still finish after onStop
        // returns.
        locationCollection?.cancel()
        headingCollection?.cancel()
        currentProvider = null
    }
}
