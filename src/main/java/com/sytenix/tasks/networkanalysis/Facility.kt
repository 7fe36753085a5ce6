package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreFacility
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a facility used in network analysis.
 */
public class Facility(coreFacility: CoreFacility) {

     /**
      * Creates a facility at a point.
      */
     public constructor(point: Point) : this(CoreFacility(point.corePoint)) {}

     /**
      * Every property below reads and writes this core object directly. Only geometry and
      * networkLocation also keep a wrapper cached on this side.
      */
     internal val coreFacility = coreFacility

     /**
      * Creates a deep copy of the facility.
      */
     public fun clone(): Facility = Factory.convertToPublic(coreFacility.clone())!!

     /**
      * Gets the added cost to traverse a network attribute.
      */
     public fun getAddedCost(attributeName: String): Double = coreFacility.getAddedCost(attributeName)

     /**
      * The curb approach to the facility.
      */
     public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreFacility.curbApproach)
        set(value) { coreFacility.curbApproach = value.coreCurbApproach }

     /**
      * Gets or sets the current bearing of the input facility.
      */
     public var currentBearing: Double
        get() = coreFacility.currentBearing
        set(value) { coreFacility.currentBearing = value }

     /**
      * Gets or sets the tolerance of the current bearing of the input facility.
      */
     public var currentBearingTolerance: Double
        get() = coreFacility.currentBearingTolerance
        set(value) { coreFacility.currentBearingTolerance = value }

    /**
      * The distance to the network location.
      */
     public val distanceToNetworkLocation: Double
         get() = coreFacility.distanceToNetworkLocation

     /**
      * The facility ID.
      */
     public var facilityId: Int
         get() = coreFacility.facilityId
         set(value) { coreFacility.facilityId = value }

     /**
      * Gets the planar geometry of the object.
      */
     public val geometry: Point?
         get() {
             // A null geometry from the core is never cached, so while the facility has none, each
             // read asks the core again.
             if (_geometry == null) {
                 _geometry = Point.Factory.convertToPublic(coreFacility.geometry)
             }

             return _geometry
         }
     private var _geometry: Point? = null

     /**
      * The impedance cutoff.
      */
     public var impedanceCutoff: Double
         get() = coreFacility.impedanceCutoff
         set(value) { coreFacility.impedanceCutoff = value }

     /**
      * Represents the status of the location.
      */
     public val locationStatus: LocationStatus
         get() = LocationStatus.Factory.convertToPublic(coreFacility.locationStatus)

     /**
      * The name of the facility.
      */
     public var name: String
         get() = coreFacility.name
         set(value) { coreFacility.name = value }

     /**
      * The navigation latency of the facility.
      */
     public var navigationLatency: Double
         get() = coreFacility.navigationLatency
         set(value) { coreFacility.navigationLatency = value }

     /**
      * The navigation speed of the facility.
      */
     public var navigationSpeed: Double
         get() = coreFacility.navigationSpeed
         set(value) { coreFacility.navigationSpeed = value }

     /**
      * The location, relative to the network, at which the facility is snapped.
      */
     public var networkLocation: NetworkLocation?
         get() = _networkLocation ?: NetworkLocation.Factory
             .convertToPublic(coreFacility.networkLocation)
             .also { _networkLocation = it }
         set(value) {
             // Cache and core are updated together, so a later read returns the same instance
             // passed in. Setting null clears the cache, so the next read converts whatever the
             // core then holds.
             _networkLocation = value
             coreFacility.networkLocation = value?.coreNetworkLocation
         }
     /**
      * Null here means either not read yet or nothing to read. In both cases the getter falls
      * through to the core.
      */
     private var _networkLocation: NetworkLocation? = null

     /**
      * Sets the added cost to traverse a network attribute.
      *
      * @param attributeName the name of the network attribute to set the added cost on
      * @param addedCost the added cost when the attribute is traversed
      */
     public fun setAddedCost(attributeName: String, addedCost: Double): Unit =
         coreFacility.setAddedCost(attributeName, addedCost)

     /**
      * Wraps a CoreFacility through the primary constructor. clone asserts with !! that this
      * yields a non-null Facility.
      */
     public object Factory : WrappingFactory<CoreFacility, Facility>(::Facility)
}
