package com.sytenix.location

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSimulatedLocationDataSource
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A data source for simulating locations provided either directly as a list of [Location]s or
 * derived from the vertices of a [Polyline].
 *
 */
public class SimulatedLocationDataSource internal constructor(
    internal val coreSimulatedLocationDataSource: CoreSimulatedLocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreSimulatedLocationDataSource) {
    init {
        // Public constructors pass true, so the new core object is registered with this wrapper in
        // the Factory cache.
        if (addToCache) {
            SimulatedLocationDataSource.cache(coreSimulatedLocationDataSource, this)
        }
    }

    /**
     * Creates a [SimulatedLocationDataSource] with an empty list of locations.
     */
    public constructor() : this(CoreSimulatedLocationDataSource(), true)

    /**
     * Creates a [SimulatedLocationDataSource] using a list of [Location]s.
     */
    public constructor(locations: Iterable<Location>) : this() {
        // Runs after the delegated empty constructor, so the list starts empty and the given
        // locations are appended in iteration order.
        this.locations += locations
    }

    /**
     * Creates a [SimulatedLocationDataSource] using a [Polyline] and optional [SimulationParameters].
     *
     * The [Polyline] vertices are used as a source for the `locations`.
     */
    public constructor(
        polyline: Polyline,
        parameters: SimulationParameters? = null
    ): this() {
        // A null picks the overload without parameters rather than building a default
        // SimulationParameters.
        if (parameters == null) {
            setLocationsWithPolyline(polyline)
        } else {
            setLocationsWithPolyline(polyline, parameters)
        }
    }

    /**
     * The index of the current location in [locations].
     */
    public var currentLocationIndex: Int
        get() = coreSimulatedLocationDataSource.currentLocationIndex
        set(value) { coreSimulatedLocationDataSource.currentLocationIndex = value }

    /**
     * The iteration rate of the simulation.
     */
    public var iterationRate: Double
        get() = coreSimulatedLocationDataSource.iterationRate
        set(value) { coreSimulatedLocationDataSource.iterationRate = value }

    private lateinit var _locations: MutableListImpl<Location>

    /**
     * A list of simulated locations for updating the [SimulatedLocationDataSource].
     */
    public val locations: MutableList<Location> get() {
        // The public list is created on first access and reused, so every later read returns the
        // same instance.
        if (!::_locations.isInitialized) {
            _locations = coreSimulatedLocationDataSource.locations.convertToPublic()
        }
        return _locations
    }

    /**
     * Uses the vertices of the given [Polyline] and the [SimulationParameters] to set new locations.
     *
     * @param polyline the source for the locations.
     * @param simulationParameters the parameters for the locations.
     */
    public fun setLocationsWithPolyline(polyline: Polyline, simulationParameters: SimulationParameters) {
        coreSimulatedLocationDataSource.setLocationsWithPolylineAndParameters(
            polyline.corePolyline,
            simulationParameters.coreSimulationParameters
        )
    }

    /**
     * Uses the vertices of the given [Polyline] to set new locations.
     *
     * @param polyline the source for the locations.
     */
    public fun setLocationsWithPolyline(polyline: Polyline) {
        coreSimulatedLocationDataSource.setLocationsWithPolyline(polyline.corePolyline)
    }

    /**
     * Nothing has to be prepared before simulating, so starting always succeeds.
     */
    override suspend fun onStart(): Result<Unit> = Result.success(Unit)

    /**
     * There is nothing to release when stopping.
     */
    override suspend fun onStop() {}

    public companion object Factory :
        WrapperCachingFactory<CoreSimulatedLocationDataSource, SimulatedLocationDataSource>(::SimulatedLocationDataSource)
}
