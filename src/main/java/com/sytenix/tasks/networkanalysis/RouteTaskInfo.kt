package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreRouteTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * The metadata contains information about the logic of a route layer.
 *
 */
public class RouteTaskInfo internal constructor(internal val coreRouteTaskInfo: CoreRouteTaskInfo) {
    /**
     * Builds this public type around a CoreRouteTaskInfo through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreRouteTaskInfo, RouteTaskInfo>(::RouteTaskInfo)

    /**
     * The attribute names for which accumulated values can be returned.
     */
    public val accumulateAttributeNames: List<String>
        get() = coreRouteTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * The cost attributes of the network, keyed by name.
     */
    public val costAttributes: Map<String, CostAttribute>
        get() = _costAttributes ?: coreRouteTaskInfo.costAttributes.convertToPublic<String, CostAttribute>()
            .also { _costAttributes = it }
    /**
     * Holds the first converted map, so every later read of costAttributes returns that same
     * instance instead of converting the core dictionary again. List properties such as
     * travelModes have no cache and convert on every read.
     */
    private var _costAttributes: MutableDictionaryImpl<String, CostAttribute>? = null

    /**
     * The default travel mode, specified by name.
     *
     * @see [travelModes]
     */
    public val defaultTravelModeName: String
        get() = coreRouteTaskInfo.defaultTravelModeName

    /**
     * The unit system used when creating text directions for the [RouteParameters].
     */
    public val directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreRouteTaskInfo.directionsDistanceUnits)

    /**
     * The default language for text directions for the network dataset. The language is represented
     * by a BCP 47 language tag, such as "en-US" for American English.
     */
    public val directionsLanguage: String
        get() = coreRouteTaskInfo.directionsLanguage

    /**
     * The style of route direction.
     */
    public val directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreRouteTaskInfo.directionsStyle)

    /**
     * Indicates the level of support for directions.
     */
    public val directionsSupport: NetworkDirectionsSupport
        get() = NetworkDirectionsSupport.Factory.convertToPublic(coreRouteTaskInfo.directionsSupport)

    /**
     * When true, a network solve will reorder the stops to find the most efficient route. When false,
     * the stops will be visited in the order they are specified.
     */
    public val findBestSequence: Boolean
        get() = coreRouteTaskInfo.findBestSequence

    /**
     * The maximum snapping tolerance used when locating input stops on the transportation network.
     */
    public val maxLocatingDistance: Double
        get() = coreRouteTaskInfo.maxLocatingDistance

    /**
     * The name of the network dataset associated with the route task.
     */
    public val networkName: String
        get() = coreRouteTaskInfo.networkName

    /**
     * The spatial reference used for output geometries.
     */
    public val outputSpatialReference: SpatialReference
        get() = _outputSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreRouteTaskInfo.outputSpatialReference)!!
                .also{ _outputSpatialReference = it}
    /**
     * Caches the wrapped spatial reference on first read; later reads return the same object.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * Whether the first stop is preserved when solving the route.
     */
    public val preserveFirstStop: Boolean
        get() = coreRouteTaskInfo.preserveFirstStop

    /**
     * Whether the last stop is preserved when solving the route.
     */
    public val preserveLastStop: Boolean
        get() = coreRouteTaskInfo.preserveLastStop

    /**
     * The restriction attributes that can be parameterized when solving vehicle routing problems.
     */
    public val restrictionAttributes: Map<String, RestrictionAttribute>
        get() = _restrictionAttributes ?: coreRouteTaskInfo.restrictionAttributes.convertToPublic<String, RestrictionAttribute>()
            .also { _restrictionAttributes = it }
    /**
     * Caches the same way as costAttributes: the restriction map is converted on first read and
     * reused after that.
     */
    private var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>? = null

    /**
     * Specifies the geometry of the route.
     */
    public val routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreRouteTaskInfo.routeShapeType)

    /**
     * The start time, or null if none is set.
     */
    public val startTime: Instant?
        get() {
            // A null core start time is never cached, so each read asks the core again until it
            // returns a value; a non-null Instant is converted once and then reused.
            if(_startTime == null) {
                _startTime = coreRouteTaskInfo.startTime?.instant
            }
            return _startTime
        }
    /**
     * Backing field for startTime; it stays null while the core has no start time.
     */
    private var _startTime: Instant? = null

    /**
     * The information about the languages supported for turn-by-turn directions.
     */
    public val supportedLanguages: List<String>
        get() = coreRouteTaskInfo.supportedLanguages.convertToPublic()

    /**
     * A list of travel restriction usage parameter values that indicate how restrictions should work.
     */
    public val supportedRestrictionUsageParameterValues: List<String>
        get() = coreRouteTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    /**
     * When true, rerouting is supported.
     */
    public val supportsRerouting: Boolean
        get() = coreRouteTaskInfo.supportsRerouting

    /**
     * The travel modes associated with the network dataset or routing graph.
     */
    public val travelModes: List<TravelMode>
        get() = coreRouteTaskInfo.travelModes.convertToPublic()
}
