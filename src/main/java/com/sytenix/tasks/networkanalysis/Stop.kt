/*
 * Wraps a CoreStop and exposes its solve inputs and results as properties. Numbers, strings and
 * enums pass straight to and from coreStop, with enums mapped through their Factory objects.
 * Times, geometry and network location are converted on first read and held in private fields, and
 * their setters update the field and coreStop together. Per-attribute costs use get and set calls
 * keyed by attribute name.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreStop
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

public class Stop internal constructor(
    internal val coreStop: CoreStop
) {

    /**
     * The new Stop's caches start empty, so the first geometry read converts coreStop.geometry
     * rather than returning the point passed in.
     */
    public constructor(point: Point) : this(CoreStop(point.corePoint))

    /**
     * Clones the core object and wraps the copy; the copy's caches start empty and fill from the
     * cloned core.
     */
    public fun clone(): Stop  {
        return Factory.convertToPublic(coreStop.clone())!!
    }

    public fun getAddedCost(attributeName: String): Double {
        return coreStop.getAddedCost(attributeName)
    }

    public val arrivalCurbApproach: CurbApproach
        get() {
            return CurbApproach.Factory.convertToPublic(coreStop.arrivalCurbApproach)
        }


    public val arrivalTime: Instant?
        get() {
            // A non-null value is kept in _arrivalTime and returned on later reads without asking
            // coreStop again; a null result is not stored, so each later read asks the core once
            // more.
            var instant = _arrivalTime
            if (instant == null) {
                instant = coreStop.arrivalTime?.instant
                _arrivalTime = instant
            }
            return instant
        }


    public val arrivalTimeShift: Double
        get() {
            return coreStop.arrivalTimeShift
        }

    public fun getCumulativeCost(attributeName: String): Double {
        return coreStop.getCumulativeCost(attributeName)
    }


    public var curbApproach: CurbApproach
        get() {
            return CurbApproach.Factory.convertToPublic(coreStop.curbApproach)
        }
        set(value) {
            coreStop.curbApproach = value.coreCurbApproach
        }

    public var currentBearing: Double
        get() {
            return coreStop.currentBearing
        }
        set(value) {
            coreStop.currentBearing = value
        }

    public var currentBearingTolerance: Double
        get() {
            return coreStop.currentBearingTolerance
        }
        set(value) {
            coreStop.currentBearingTolerance = value
        }

    public val departureCurbApproach: CurbApproach
        get() {
            return CurbApproach.Factory.convertToPublic(coreStop.departureCurbApproach)
        }

    public val departureTime: Instant?
        get() {
            var instant = _departureTime
            if (instant == null) {
                instant = coreStop.departureTime?.instant
                _departureTime = instant
            }
            return instant
        }

    public val departureTimeShift: Double
        get() {
            return coreStop.departureTimeShift
        }

    public val distanceToNetworkLocation: Double
        get() {
            return coreStop.distanceToNetworkLocation
        }

    public var geometry: Point?
        get() {
            // Returns the cached Point when present; otherwise converts coreStop.geometry and
            // stores the result for later reads.
            val point = _geometry
            if (point != null) {
                return point
            }
            return Point.Factory.convertToPublic(coreStop.geometry).also { _geometry = it }
        }
        set(value) {
            // The cache is set before the core so the next read returns this same Point object;
            // assigning null clears both, and the next read converts from coreStop again.
            _geometry = value
            coreStop.geometry = value?.corePoint
        }

    public val locationStatus: LocationStatus
        get() {
            return LocationStatus.Factory.convertToPublic(coreStop.locationStatus)
        }

    public var name: String
        get() {
            return coreStop.name
        }
        set(value) {
            coreStop.name = value
        }

    public var navigationLatency: Double
        get() {
            return coreStop.navigationLatency
        }
        set(value) {
            coreStop.navigationLatency = value
        }

    public var navigationSpeed: Double
        get() {
            return coreStop.navigationSpeed
        }
        set(value) {
            coreStop.navigationSpeed = value
        }

    public var networkLocation: NetworkLocation?
        get() {
            val location = _networkLocation
            if (location != null) {
                return location
            }
            // Same read path as geometry: the cached NetworkLocation, or else a conversion of
            // coreStop.networkLocation that is kept for later reads.
            return NetworkLocation.Factory.convertToPublic(coreStop.networkLocation).also { _networkLocation = it }
        }
        set(value) {
            // Setting null clears the cache and the core location together.
            _networkLocation = value
            coreStop.networkLocation = value?.coreNetworkLocation
        }

    public var routeName: String
        get() {
            return coreStop.routeName
        }
        set(value) {
            coreStop.routeName = value
        }

    public val sequence: Int
        get() {
            return coreStop.sequence
        }

    public var stopId: Int
        get() {
            return coreStop.stopId
        }
        set(value) {
            coreStop.stopId = value
        }

    public var stopType: StopType
        get() {
            // The !! turns a null result from the factory into a NullPointerException rather than
            // a null StopType.
            return StopType.Factory.convertToPublic(coreStop.stopType)!!
        }
        set(value) {
            coreStop.stopType = value.coreStopType
        }

    public var timeWindowEnd: Instant?
        get() {
            val instant = _timeWindowEnd
            if (instant != null) {
                return instant
            }
            // Storing a null result leaves the cache empty, so a later read checks coreStop again.
            val converted = coreStop.timeWindowEnd?.instant
            _timeWindowEnd = converted
            return converted
        }
        set(value) {
            // The Instant is kept as given and also converted with coreDateTime for the core; null
            // clears both.
            _timeWindowEnd = value
            coreStop.timeWindowEnd = value?.coreDateTime
        }

    public var timeWindowStart: Instant?
        get() {
            val instant = _timeWindowStart
            if (instant != null) {
                return instant
            }
            val converted = coreStop.timeWindowStart?.instant
            _timeWindowStart = converted
            return converted
        }
        set(value) {
            _timeWindowStart = value
            coreStop.timeWindowStart = value?.coreDateTime
        }

    public val violationTime: Double
        get() {
            return coreStop.violationTime
        }

    public val waitTime: Double
        get() {
            return coreStop.waitTime
        }

    /**
     * Writes the cost for the named attribute into coreStop; getAddedCost reads from the core by
     * the same name.
     */
    public fun setAddedCost(attributeName: String, addedCost: Double) {
        coreStop.setAddedCost(attributeName, addedCost)
    }

    /**
     * Each cache stays null until its getter or setter fills it; nothing here clears them when
     * coreStop changes elsewhere.
     */
    private var _arrivalTime: Instant? = null
    private var _departureTime: Instant? = null
    private var _geometry: Point? = null
    private var _networkLocation: NetworkLocation? = null
    private var _timeWindowEnd: Instant? = null
    private var _timeWindowStart: Instant? = null

    internal object Factory : WrappingFactory<CoreStop, Stop>(::Stop)
}
