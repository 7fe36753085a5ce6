package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Information about a closest facility task: its default values, capabilities and supported options.
 */
public class ClosestFacilityTaskInfo internal constructor(
    internal val coreClosestFacilityTaskInfo: CoreClosestFacilityTaskInfo
) {
    /**
     * Names of the cost attributes that are accumulated during the routing operation.
     */
    public val accumulateAttributeNames: List<String>
        get() = coreClosestFacilityTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * Set on the first read of costAttributes and kept, so later reads get the same map instead of
     * converting the core dictionary again. The list properties here have no such cache and
     * convert on every read.
     */
    private lateinit var _costAttributes: MutableDictionaryImpl<String, CostAttribute>

    /**
     * A dictionary of available cost attributes and their unit, indexed by their name.
     */
    public val costAttributes: Map<String, CostAttribute>
        get() {
            // isInitialized is the only safe test here, because reading an unset lateinit property
            // throws UninitializedPropertyAccessException.
            if (::_costAttributes.isInitialized) return _costAttributes
            _costAttributes = coreClosestFacilityTaskInfo.costAttributes.convertToPublic()
            return _costAttributes
        }

    /**
     * The cutoff value in which to stop evaluating closest facility candidates. Facilities that have an
     * impedance value greater than the cutoff value are ignored.
     */
    public val defaultImpedanceCutoff: Double
        get() = coreClosestFacilityTaskInfo.defaultImpedanceCutoff

    /**
     * The default number of facilities to find for each incident.
     */
    public val defaultTargetFacilityCount: Int
        get() = coreClosestFacilityTaskInfo.defaultTargetFacilityCount

    /**
     * The name of the travel mode used by default.
     */
    public val defaultTravelModeName: String
        get() = coreClosestFacilityTaskInfo.defaultTravelModeName

    /**
     * The unit system to use for directions.
     */
    public val directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsDistanceUnits)

    /**
     * The language to use in generated directions.
     */
    public val directionsLanguage: String
        get() = coreClosestFacilityTaskInfo.directionsLanguage

    /**
     * The style in which directions text is returned.
     */
    public val directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsStyle)

    /**
     * The directions capabilities that the underlying routing engine supports.
     */
    public val directionsSupport: NetworkDirectionsSupport
        get() = NetworkDirectionsSupport.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsSupport)

    /**
     * The distance from each stop within which the most suitable network location is looked for.
     */
    public val maxLocatingDistance: Double
        get() = coreClosestFacilityTaskInfo.maxLocatingDistance

    /**
     * The name of the service network data source to use for routing.
     */
    public val networkName: String
        get() = coreClosestFacilityTaskInfo.networkName

    /**
     * Holds the converted spatial reference after the first non-null read. A null result is stored
     * as null, which looks the same as "not read yet", so a missing value is fetched from the core
     * object again on every access.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The spatial reference of the output.
     */
    public val outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreClosestFacilityTaskInfo.outputSpatialReference).also{
                // Runs only when the cache was empty, because the elvis operator returns a cached
                // value before reaching the conversion.
                _outputSpatialReference = it
            }

    /**
     * Uses the same lazy cache as costAttributes: the map is converted once on first read and the
     * same map is returned afterwards.
     */
    private lateinit var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>

    /**
     * Restriction attributes used by the routing server.
     *
     * Restriction attributes are used to model restrictions in the network. For example, a restriction attribute named
     * Height Limitation could be used to model the maximum height a vehicle can be in order to pass under a low bridge.
     */
    public val restrictionAttributes: Map<String, RestrictionAttribute>
        get() {
            if (::_restrictionAttributes.isInitialized) return _restrictionAttributes
            _restrictionAttributes = coreClosestFacilityTaskInfo.restrictionAttributes.convertToPublic()
            return _restrictionAttributes
        }

    /**
     * The type of output shape to return with routes.
     */
    public val routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreClosestFacilityTaskInfo.routeShapeType)

    /**
     * As with the spatial reference, a null start time is never remembered, so each read asks the
     * core object again until it gives a time.
     */
    private var _startTime: Instant? = null

    /**
     * The start time for routes when the [startTimeUsage] property is set to
     * [StartTimeUsage.AsStartTime] or [StartTimeUsage.AsEndTime].
     */
    public val startTime: Instant?
        get() = _startTime
            ?: coreClosestFacilityTaskInfo.startTime?.instant.also{
                // The assignment happens only on the fallback path, after the core time has been
                // converted to an Instant.
                _startTime = it
            }

    /**
     * The start time usage for routes.
     */
    public val startTimeUsage: StartTimeUsage
        get() = StartTimeUsage.Factory.convertToPublic(coreClosestFacilityTaskInfo.startTimeUsage)

    /**
     * List of languages supported for directions.
     */
    public val supportedLanguages: List<String>
        get() = coreClosestFacilityTaskInfo.supportedLanguages.convertToPublic()

    /**
     * List of restriction usage parameter values that the service supports.
     */
    public val supportedRestrictionUsageParameterValues: List<String>
        get() = coreClosestFacilityTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    /**
     * The direction of travel relative to the facility and incident.
     *
     * When [TravelDirection.ToFacility] is used, the best route to the facility is found.
     * When [TravelDirection.FromFacility] is used, the best route from the facility is found.
     */
    public val travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreClosestFacilityTaskInfo.travelDirection)!!

    /**
     * A collection of travel modes supported by the routing service.
     */
    public val travelModes: List<TravelMode>
        get() = coreClosestFacilityTaskInfo.travelModes.convertToPublic()

    /**
     * Builds wrappers through the internal constructor, which code outside this module cannot call
     * directly.
     */
    public object Factory :
        WrappingFactory<CoreClosestFacilityTaskInfo, ClosestFacilityTaskInfo>(::ClosestFacilityTaskInfo)
}
