package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreIncident
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an incident used in network analysis.
 */
public class Incident(coreIncident: CoreIncident) {

     /**
      * Creates an incident at a point.
      */
     public constructor(point: Point) : this(CoreIncident(point.corePoint)) {}

     /**
      * All properties are read from and written to this core object. The only exceptions are
      * geometry and networkLocation, whose wrappers are cached in the fields below.
      */
     internal val coreIncident = coreIncident

     /**
      * Creates a deep copy of the incident.
      */
     public fun clone(): Incident = Factory.convertToPublic(coreIncident.clone())!!

     /**
      * Gets the added cost to traverse a network attribute.
      */
     public fun getAddedCost(attributeName: String): Double = coreIncident.getAddedCost(attributeName)

     /**
      * The curb approach to the incident.
      */
     public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreIncident.curbApproach)
        set(value) { coreIncident.curbApproach = value.coreCurbApproach }

     /**
      * Gets or sets the current bearing of the input incident.
      */
     public var currentBearing: Double
        get() = coreIncident.currentBearing
        set(value) { coreIncident.currentBearing = value }

     /**
      * Gets or sets the tolerance of the current bearing of the input incident.
      */
     public var currentBearingTolerance: Double
        get() = coreIncident.currentBearingTolerance
        set(value) { coreIncident.currentBearingTolerance = value }

    /**
      * The distance to the network location.
      */
     public val distanceToNetworkLocation: Double
         get() = coreIncident.distanceToNetworkLocation

     /**
      * Gets the planar geometry of the object.
      */
     public val geometry: Point?
         get() {
             // Only a non-null wrapper stays cached. If the core returns no geometry, the next
             // read converts again.
             if (_geometry == null) {
                 _geometry = Point.Factory.convertToPublic(coreIncident.geometry)
             }

             return _geometry
         }
     private var _geometry: Point? = null

     /**
      * The impedance cutoff.
      */
     public var impedanceCutoff: Double
         get() = coreIncident.impedanceCutoff
         set(value) { coreIncident.impedanceCutoff = value }

     /**
      * The incident ID.
      */
     public var incidentId: Int
         get() = coreIncident.incidentId
         set(value) { coreIncident.incidentId = value }

     /**
      * Represents the status of the location.
      */
     public val locationStatus: LocationStatus
         get() = LocationStatus.Factory.convertToPublic(coreIncident.locationStatus)

     /**
      * The name of the incident.
      */
     public var name: String
         get() = coreIncident.name
         set(value) { coreIncident.name = value }

     /**
      * The navigation latency of the incident.
      */
     public var navigationLatency: Double
         get() = coreIncident.navigationLatency
         set(value) { coreIncident.navigationLatency = value }

     /**
      * The navigation speed of the incident.
      */
     public var navigationSpeed: Double
         get() = coreIncident.navigationSpeed
         set(value) { coreIncident.navigationSpeed = value }

     /**
      * The location, relative to the network, at which the incident is snapped.
      */
     public var networkLocation: NetworkLocation?
         get() = _networkLocation ?: NetworkLocation.Factory
             .convertToPublic(coreIncident.networkLocation)
             .also { _networkLocation = it }
         set(value) {
             // Storing the given instance first makes the getter hand back that same object.
             // Passing null also empties the cache, so the following read goes back to the core.
             _networkLocation = value
             coreIncident.networkLocation = value?.coreNetworkLocation
         }
     /**
      * The getter's also-block writes a null result back here, which leaves the field in its
      * unread state.
      */
     private var _networkLocation: NetworkLocation? = null

     /**
      * The targeted number of facilities for the incident.
      */
     public var targetFacilityCount: Int
         get() = coreIncident.targetFacilityCount
         set(value) { coreIncident.targetFacilityCount = value }

     /**
      * Sets the added cost to traverse a network attribute.
      *
      * @param attributeName the name of the network attribute to set the added cost on
      * @param addedCost the added cost when the attribute is traversed
      */
     public fun setAddedCost(attributeName: String, addedCost: Double): Unit =
         coreIncident.setAddedCost(attributeName, addedCost)

     /**
      * Builds an Incident around a CoreIncident. clone relies on this returning non-null, and a
      * null result throws there.
      */
     public object Factory : WrappingFactory<CoreIncident, Incident>(::Incident)
}
