package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityParameters
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Contains a route solver's input parameters, such as the set of facilities to travel to, the set of
 * incidents to travel from, barriers, output settings, route settings, and so on.
 */
public class ClosestFacilityParameters internal constructor(
    internal val coreClosestFacilityParameters: CoreClosestFacilityParameters
) {

    /**
     * Builds the public wrapper around a core object. clone() uses it to wrap the duplicated core
     * parameters in a new instance.
     */
    public object Factory :
        WrappingFactory<CoreClosestFacilityParameters, ClosestFacilityParameters>(::ClosestFacilityParameters)

    /**
     * Filled on first read of accumulateAttributeNames, not in the constructor, so no conversion
     * happens until the list is needed.
     */
    private lateinit var _accumulateAttributeNames: MutableListImpl<String>

    /**
     * The names of the network attributes whose costs or quantities are accumulated
     * along the route. The list is created from the core object on first access and
     * cached afterwards.
     */
    public val accumulateAttributeNames: MutableList<String>
        get() {
            /**
             * After the first access, every later call returns this same list instance instead of
             * converting the core list again.
             */
            if (!::_accumulateAttributeNames.isInitialized) {
                // The conversion runs at most once per instance, because the isInitialized check
                // above stops it from running again.
                _accumulateAttributeNames = coreClosestFacilityParameters.accumulateAttributeNames.convertToPublic()
            }
            /**
             * Callers that hold this reference and callers that read the property again get the
             * same object.
             */
            return _accumulateAttributeNames
        }

    /**
     * Defines the maximum cost to be computed when searching for routes.
     */
    public var defaultImpedanceCutoff: Double
        get() = coreClosestFacilityParameters.defaultImpedanceCutoff
        set(value) { coreClosestFacilityParameters.defaultImpedanceCutoff = value }

    /**
     * Defines the maximum number of closest facilities to find for incidents.
     */
    public var defaultTargetFacilityCount: Int
        get() = coreClosestFacilityParameters.defaultTargetFacilityCount
        set(value) { coreClosestFacilityParameters.defaultTargetFacilityCount = value }

    /** Defines the unit system to use for directions generation. */
    public var directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreClosestFacilityParameters.directionsDistanceUnits)
        set(value) { coreClosestFacilityParameters.directionsDistanceUnits = value.coreUnitSystem }

    /** Defines the language to use for directions text. The language is defined by its language code. */
    public var directionsLanguage: String
        get() = coreClosestFacilityParameters.directionsLanguage
        set(value) { coreClosestFacilityParameters.directionsLanguage = value }

    /** The style of the generated directions. */
    public var directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreClosestFacilityParameters.directionsStyle)
        set(value) { coreClosestFacilityParameters.directionsStyle = value.coreDirectionsStyle }

    /**
     * Holds the last SpatialReference set or read, so the getter returns that same wrapper without
     * converting again. The setter updates this field and the core value together so they do not
     * drift apart. If the core value converts to null, null is stored, and the next get asks the
     * core again.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The output [SpatialReference] of this parameter.
     * */
    public var outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: run { SpatialReference.Factory.convertToPublic(coreClosestFacilityParameters.outputSpatialReference).also { _outputSpatialReference = it } }
        set(value) { _outputSpatialReference = value; coreClosestFacilityParameters.outputSpatialReference = value?.coreSpatialReference }

    /**
     * Determines if directions for the route result or travel edge is calculated.
     */
    public var returnDirections: Boolean
        get() = coreClosestFacilityParameters.returnDirections
        set(value) { coreClosestFacilityParameters.returnDirections = value }

    /**
     * If true, point barriers that were applied to the analysis are returned.
     */
    public var returnPointBarriers: Boolean
        get() = coreClosestFacilityParameters.returnPointBarriers
        set(value) { coreClosestFacilityParameters.returnPointBarriers = value }

    /**
     * If true, polygon barriers that were applied to the analysis are returned.
     */
    public var returnPolygonBarriers: Boolean
        get() = coreClosestFacilityParameters.returnPolygonBarriers
        set(value) { coreClosestFacilityParameters.returnPolygonBarriers = value }

    /**
     * If true, polyline barriers that were applied to the analysis are returned.
     */
    public var returnPolylineBarriers: Boolean
        get() = coreClosestFacilityParameters.returnPolylineBarriers
        set(value) { coreClosestFacilityParameters.returnPolylineBarriers = value }

    /**
     * Determines if a route is calculated.
     */
    public var returnRoutes: Boolean
        get() = coreClosestFacilityParameters.returnRoutes
        set(value) { coreClosestFacilityParameters.returnRoutes = value }

    /**
     * The route's shape.
     */
    public var routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreClosestFacilityParameters.routeShapeType)
        set(value) { coreClosestFacilityParameters.routeShapeType = value.coreRouteShapeType }

    /**
     * Set the query that selects features from the data source specified by the
     * sourceName argument. This query is used as an additional filter when searching
     * for network locations to snap to.
     */
    public fun setSearchWhereClause(
        sourceName: String,
        searchWhereClause: String
    ) { coreClosestFacilityParameters.setSearchWhereClause(sourceName, searchWhereClause) }

    /**
     * Get the query that selects features from the data source specified by the
     * sourceName argument. This query is used as an additional filter when searching
     * for network locations to snap to.
     */
    public fun getSearchWhereClause(sourceName: String): String =
        coreClosestFacilityParameters.getSearchWhereClause(sourceName)

    /**
     * The start time of this analysis.
     */
    public var startTime: Instant?
        get() = _startTime ?: run { coreClosestFacilityParameters.startTime?.instant.also { _startTime = it } }
        set(value) { _startTime = value; coreClosestFacilityParameters.startTime = value?.coreDateTime }

    /**
     * Cache behind startTime, with the same rules as the outputSpatialReference cache. It is set
     * to the given Instant on set. On get it is filled from the core date-time converted by
     * instant. A null core start time is never cached, so each read checks the core again until
     * a value exists.
     */
    private var _startTime: Instant? = null

    /**
     * Defines how [startTime] is used.
     */
    public var startTimeUsage: StartTimeUsage
        get() = StartTimeUsage.Factory.convertToPublic(coreClosestFacilityParameters.startTimeUsage)
        set(value) { coreClosestFacilityParameters.startTimeUsage = value.coreStartTimeUsage }

    /**
     * Specifies whether the routes should travel away from facilities
     * or travel towards facilities.
     */
    public var travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreClosestFacilityParameters.travelDirection)!!
        set(value) { coreClosestFacilityParameters.travelDirection = value.coreTravelDirection }

    /**
     * Cache behind travelMode. The setter stores the given TravelMode and passes its
     * coreTravelMode to the core, so a later get returns the same object. Setting null clears both
     * the cache and the core value.
     */
    private var _travelMode: TravelMode? = null

    /**
     * Travel mode defines a set of restrictions and default
     * network attribute values taken into account while finding the route.
     */
    public var travelMode: TravelMode?
        get() = _travelMode ?: run { TravelMode.Factory.convertToPublic(coreClosestFacilityParameters.travelMode).also { _travelMode = it } }
        set(value) { _travelMode = value; coreClosestFacilityParameters.travelMode = value?.coreTravelMode }

    /**
     * Clears the list of facilities.
     */
    public fun clearFacilities() { coreClosestFacilityParameters.clearFacilities() }
    /**
     * Clears the list of incidents.
     */
    public fun clearIncidents() { coreClosestFacilityParameters.clearIncidents() }
    /**
     * Clears the list of point barriers.
     */
    public fun clearPointBarriers() { coreClosestFacilityParameters.clearPointBarriers() }
    /**
     * Clears the list of polygon barriers.
     */
    public fun clearPolygonBarriers() { coreClosestFacilityParameters.clearPolygonBarriers() }
    /**
     * Clears the list of polyline barriers.
     */
    public fun clearPolylineBarriers() { coreClosestFacilityParameters.clearPolylineBarriers() }

    /** Make a duplicate of this instance. */
    public fun clone(): ClosestFacilityParameters {
        // The duplicate wraps a new core object, and none of this instance's cached fields are
        // carried over. Its getters read from the cloned core. The !! throws NullPointerException
        // if the factory returns null.
        return Factory.convertToPublic(coreClosestFacilityParameters.clone())!!
    }

    /**
     * Sets the facilities from the features of [featureTable] selected by [queryParameters].
     *
     * @param featureTable the feature table from which to obtain the list of facilities
     * @param queryParameters the query that selects the features to use
     */
    public fun setFacilities(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        // Passes the core handles of the table and the query, and the core picks the features. The
        // overload that takes Iterable<Facility> sets the facilities from a list instead.
        coreClosestFacilityParameters.setFacilitiesWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the incidents from the features of [featureTable] selected by [queryParameters].
     *
     * @param featureTable the feature table from which to obtain the list of incidents
     * @param queryParameters the query that selects the features to use
     */
    public fun setIncidents(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        // Same pattern as setFacilities with a table. Only the core handles of the table and query
        // cross over.
        coreClosestFacilityParameters.setIncidentsWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the point barriers from the features of [featureTable] selected by [queryParameters].
     *
     * @param featureTable the feature table from which to obtain the list of point barriers
     * @param queryParameters the query that selects the features to use
     */
    public fun setPointBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        // The table-and-query form of setting point barriers. The list form takes
        // Iterable<PointBarrier>.
        coreClosestFacilityParameters.setPointBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the polygon barriers from the features of [featureTable] selected by [queryParameters].
     *
     * @param featureTable the feature table from which to obtain the list of polygon
     * barriers
     * @param queryParameters the query that selects the features to use
     */
    public fun setPolygonBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        // The table-and-query form of setting polygon barriers. The list form takes
        // Iterable<PolygonBarrier>.
        coreClosestFacilityParameters.setPolygonBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the polyline barriers from the features of [featureTable] selected by [queryParameters].
     *
     * @param featureTable the feature table from which to obtain the list of polyline
     * barriers
     * @param queryParameters the query that selects the features to use
     */
    public fun setPolylineBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        // The table-and-query form of setting polyline barriers. The list form takes
        // Iterable<PolylineBarrier>.
        coreClosestFacilityParameters.setPolylineBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the facilities to the given list of [Facility]s.
     * @param facilities The facilities
     */
    public fun setFacilities(facilities: Iterable<Facility>) {
        // The element type tag must match the kind of item. FACILITY here pairs with the core
        // setFacilities call.
        coreClosestFacilityParameters.setFacilities(facilities.createCoreVector(CoreElementType.FACILITY))
    }

    /**
     * Sets the incidents to the given list of [Incident]s.
     * @param incidents The incidents
     */
    public fun setIncidents(incidents: Iterable<Incident>) {
        // The vector is tagged INCIDENT to match the core setIncidents call.
        coreClosestFacilityParameters.setIncidents(incidents.createCoreVector(CoreElementType.INCIDENT))
    }

    /**
     * Sets the point barriers to the given list of [PointBarrier]s. A point barrier
     * blocks traffic at a single point on the network.
     * @param pointBarriers the new point barriers
     */
    public fun setPointBarriers(
        pointBarriers: Iterable<PointBarrier>
    ) {
        // The vector is tagged POINTBARRIER to match the core setPointBarriers call.
        coreClosestFacilityParameters.setPointBarriers(pointBarriers.createCoreVector(CoreElementType.POINTBARRIER))
    }

    /**
     * Sets the polygon barriers to the given list of [PolygonBarrier]s.
     * @param polygonBarriers the new polygon barriers
     */
    public fun setPolygonBarriers(
        polygonBarriers: Iterable<PolygonBarrier>
    ) {
        // The vector is tagged POLYGONBARRIER to match the core setPolygonBarriers call.
        coreClosestFacilityParameters.setPolygonBarriers(polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER))
    }

    /**
     * Sets the polyline barriers to the given list of [PolylineBarrier]s.
     * @param lineBarriers the new polyline barriers
     */
    public fun setPolylineBarriers(
        lineBarriers: Iterable<PolylineBarrier>
    ) {
        // The vector is tagged POLYLINEBARRIER to match the core setPolylineBarriers call.
        coreClosestFacilityParameters.setPolylineBarriers(lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER))
    }
}
