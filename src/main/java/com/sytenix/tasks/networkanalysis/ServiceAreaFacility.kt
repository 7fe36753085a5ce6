package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreServiceAreaFacility
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A facility (point) defined with the client that will be used with a ServiceAreaTask.
 *
 */
public class ServiceAreaFacility internal constructor(internal val coreServiceAreaFacility: CoreServiceAreaFacility) {
    /**
     * Builds this public type around a CoreServiceAreaFacility; clone relies on it and asserts a
     * non-null result.
     */
    internal object Factory : WrappingFactory<CoreServiceAreaFacility, ServiceAreaFacility>(::ServiceAreaFacility)

    /**
     * Constructs an ServiceAreaFacility with the given point.
     */
    public constructor(point: Point): this(CoreServiceAreaFacility(point.corePoint))

    /**
     * Creates a deep copy of this ServiceAreaFacility.
     *
     */
    public fun clone(): ServiceAreaFacility = Factory.convertToPublic(coreServiceAreaFacility.clone())!!

    /**
     * Gets the cost for the given [attributeName] added to the ServiceAreaFacility (in units specified
     * by the network attribute definition).
     *
     * @param attributeName the attribute name
     */
    public fun getAddedCost(attributeName: String): Double = coreServiceAreaFacility.getAddedCost(attributeName)

    /** The curb approach. */
    public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreServiceAreaFacility.curbApproach)
        set(value) = coreServiceAreaFacility.setCurbApproach(value.coreCurbApproach)

    /**
     * Initial bearing in degrees clockwise from north.
     */
    public var currentBearing: Double
        get() = coreServiceAreaFacility.currentBearing
        set(value) { coreServiceAreaFacility.currentBearing = value }

    /**
     * Tolerance in degrees for the initial bearing of a feature.
     */
    public var currentBearingTolerance: Double
        get() = coreServiceAreaFacility.currentBearingTolerance
        set(value) { coreServiceAreaFacility.currentBearingTolerance = value }

    /**
     * Distance from the network location to the facility's original position.
     */
    public val distanceToNetworkLocation: Double
        get() = coreServiceAreaFacility.distanceToNetworkLocation

    /**
     * Identifier corresponding to the ObjectID stored in the routing network dataset.
     */
    public var facilityId: Int
        get() = coreServiceAreaFacility.facilityId
        set(value) { coreServiceAreaFacility.facilityId = value }

    /**
     * Geometry of the facility.
     */
    public val geometry: Point
        get() = _geometry ?: Point.Factory.convertToPublic(coreServiceAreaFacility.geometry)!!
            .also { _geometry = it }
    /**
     * Geometry has no setter here, so the wrapped point is built once and reused.
     */
    private var _geometry: Point? = null

    /**
     * The breaks at which service area lines will be generated. A result polygon will be
     * generated for every level.
     */
    public val impedanceCutoffs: List<Double>
        get() = _impedanceCutoffs ?: coreServiceAreaFacility.impedanceCutoffs.convertToPublic<Double>()
            .also { _impedanceCutoffs = it }
    /**
     * Caches the converted cutoff list on first read, so every later read returns the same list
     * object.
     */
    private var _impedanceCutoffs: MutableListImpl<Double>? = null

    /**
     * Indicates the facility location status.
     */
    public val locationStatus: LocationStatus
        get() = LocationStatus.Factory.convertToPublic(coreServiceAreaFacility.locationStatus)

    /**
     * Descriptive name for the ServiceAreaFacility.
     */
    public var name: String
        get() = coreServiceAreaFacility.name
        set(value) { coreServiceAreaFacility.name = value }

    /**
     * The latency in hours used when calculating roads reachable within a certain network impedance.
     */
    public var navigationLatency: Double
        get() = coreServiceAreaFacility.navigationLatency
        set(value) { coreServiceAreaFacility.navigationLatency = value }

    /**
     * The speed for the facility when calculating roads reachable within a certain
     * network impedance.
     */
    public var navigationSpeed: Double
        get() = coreServiceAreaFacility.navigationSpeed
        set(value) { coreServiceAreaFacility.navigationSpeed = value }

    /**
     * The network location of the facility, or null if none is set.
     */
    public var networkLocation: NetworkLocation?
        get() = _networkLocation ?: NetworkLocation.Factory.convertToPublic(coreServiceAreaFacility.networkLocation)
            .also { _networkLocation = it }
        set(value) {
            // The cache is set before the core, so a later read returns the very object passed in.
            // Assigning null clears the cache, so the next read goes back to the core.
            _networkLocation = value
            coreServiceAreaFacility.networkLocation = value?.coreNetworkLocation
        }
    /**
     * While the core holds no network location this stays null, and every read asks the core
     * again.
     */
    private var _networkLocation: NetworkLocation? = null

    /**
     * Sets the cost to be added to the ServiceAreaFacility (in units specified by the network attribute definition).
     *
     * @param attributeName the attribute name
     * @param addedCost the added cost
     */
    public fun setAddedCost(attributeName: String, addedCost: Double) {
        // The cost is kept per attribute name; getAddedCost with the same name reads it back.
        coreServiceAreaFacility.setAddedCost(attributeName, addedCost)
    }
}

/**
 * Exposes the core facility as a CoreElement; a new element is created on every read.
 */
internal val ServiceAreaFacility.coreElementForServiceAreaFacility: CoreElement
    get() = CoreElement.fromServiceAreaFacility(coreServiceAreaFacility)
