package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRouteParameters
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/** A public class containing parameters for solving routes. */
public class RouteParameters(internal val coreRouteParameters: CoreRouteParameters) {

    /**
     * Creates a blank public class containing parameters for solving routes.
     */
    public constructor() : this(CoreRouteParameters())

    /** Removes all of the point barriers from the parameters. */
    public fun clearPointBarriers() {
        // Each clear call acts on the wrapped core object, so any clone taken earlier keeps its
        // own barriers and stops.
        coreRouteParameters.clearPointBarriers()
    }

    /** Removes all of the polygon barriers from the parameters. */
    public fun clearPolygonBarriers() {
        coreRouteParameters.clearPolygonBarriers()
    }

    /** Removes all of the polyline barriers from the parameters. */
    public fun clearPolylineBarriers() {
        coreRouteParameters.clearPolylineBarriers()
    }

    /** Removes all of the stops from the parameters. */
    public fun clearStops() {
        coreRouteParameters.clearStops()
    }

    /**
     * Return a clone of this [RouteParameters].
     */
    public fun clone(): RouteParameters {
        // The `!!` throws NullPointerException if the factory gives no wrapper for the cloned core
        // object. The result wraps the clone, not this object's core.
        return Factory.convertToPublic(coreRouteParameters.clone())!!
    }

    /**
     * Filled on first read of accumulateAttributeNames and kept for the life of this object.
     */
    private lateinit var _accumulateAttributeNames: MutableListImpl<String>

    /** Gets the list of impedance-accumulated attribute names for which to accumulate cost. */
    public val accumulateAttributeNames: List<String>
        get() {
            // After the first read, every read returns the same list instance instead of
            // converting the core list again.
            if (this::_accumulateAttributeNames.isInitialized) return _accumulateAttributeNames
            _accumulateAttributeNames = coreRouteParameters.accumulateAttributeNames.convertToPublic()
            return _accumulateAttributeNames
        }

    /**
     * Get or set the distance units for the directions.
     */
    public var directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreRouteParameters.directionsDistanceUnits)
        set(value) {
            // Only the core value of the enum is stored. The getter rebuilds the public value from
            // the core on every read.
            coreRouteParameters.directionsDistanceUnits = value.coreUnitSystem
        }

    /**
     * The language for the generated directions.
     */
    public var directionsLanguage: String by coreRouteParameters::directionsLanguage

    /**
     * The style of the results of directions.
     */
    public var directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreRouteParameters.directionsStyle)
        set(value) {
            coreRouteParameters.directionsStyle = value.coreDirectionsStyle
        }

    /**
     * Sets whether to find the best sequence for the route stops.
     */
    public var findBestSequence: Boolean by coreRouteParameters::findBestSequence

    /**
     * Caches the public wrapper. Null means either not read yet or no spatial reference set, so a
     * null value is asked of the core on every read.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The spatial reference in which the resulting geometries of the routes should be output.
     */
    public var outputSpatialReference: SpatialReference?
        get() {
            // A non-null cached value wins, so reads after a set never round-trip to the core.
            _outputSpatialReference?.let { return it }
            val coreValue = SpatialReference.Factory.convertToPublic(coreRouteParameters.outputSpatialReference)
            _outputSpatialReference = coreValue
            return coreValue
        }
        set(value) {
            // The cache and the core are updated together so the getter and the core cannot
            // disagree. Setting null clears both.
            _outputSpatialReference = value
            coreRouteParameters.outputSpatialReference = value?.coreSpatialReference
        }

    /**
     * Sets whether the first stop should be preserved.
     */
    public var preserveFirstStop: Boolean by coreRouteParameters::preserveFirstStop

    /**
     * Sets whether the last stop should be preserved.
     */
    public var preserveLastStop: Boolean by coreRouteParameters::preserveLastStop

    /**
     * Whether directions are returned with the solved routes.
     */
    public var returnDirections: Boolean by coreRouteParameters::returnDirections

    /**
     * Whether the solved result should have point barriers returned.
     */
    public var returnPointBarriers: Boolean by coreRouteParameters::returnPointBarriers

    /**
     * Whether the solved result should have polygon barriers returned.
     */
    public var returnPolygonBarriers: Boolean by coreRouteParameters::returnPolygonBarriers

    /**
     * Whether the solved result should have polyline barriers returned.
     */
    public var returnPolylineBarriers: Boolean by coreRouteParameters::returnPolylineBarriers

    /**
     * Whether the solved result should have routes returned.
     */
    public var returnRoutes: Boolean by coreRouteParameters::returnRoutes

    /**
     * Whether the solved result should have stops returned.
     */
    public var returnStops: Boolean by coreRouteParameters::returnStops

    /**
     * The route shape type defines what the geometry shape of the output route
     * will be. One of [RouteShapeType.None], [RouteShapeType.StraightLine], or
     * [RouteShapeType.TrueShapeWithMeasures].
     */
    public var routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreRouteParameters.routeShapeType)
        set(value) {
            coreRouteParameters.routeShapeType = value.coreRouteShapeType
        }

    /**
     * Gets the search where clause for the network source name.
     */
    public fun getSearchWhereClause(sourceName: String): String {
        // The clause is kept per network source name. Use the same name as in
        // setSearchWhereClause.
        return coreRouteParameters.getSearchWhereClause(sourceName)
    }

    /**
     * Same caching rule as _outputSpatialReference: a null value is re-read from the core each
     * time.
     */
    private var _startTime: Instant? = null

    /**
     * The start time set at the beginning of a time-aware routing.
     */
    public var startTime: Instant?
        get() {
            _startTime?.let { return it }
            // A null core time stays null, so time-aware routing remains unset.
            val coreValue = coreRouteParameters.startTime?.instant
            _startTime = coreValue
            return coreValue
        }
        set(value) {
            _startTime = value
            // Converted to the core date-time form. Null clears the start time in the core.
            coreRouteParameters.startTime = value?.coreDateTime
        }

    /**
     * Same caching rule as _outputSpatialReference: a null value is re-read from the core each
     * time.
     */
    private var _travelMode: TravelMode? = null

    /**
     * The travel mode for the route.
     */
    public var travelMode: TravelMode?
        get() {
            _travelMode?.let { return it }
            val coreValue = TravelMode.Factory.convertToPublic(coreRouteParameters.travelMode)
            _travelMode = coreValue
            return coreValue
        }
        set(value) {
            _travelMode = value
            // Null clears the travel mode in the core as well as in the cache.
            coreRouteParameters.travelMode = value?.coreTravelMode
        }

    /**
     * Sets the search where clause for the network source name.
     */
    public fun setSearchWhereClause(sourceName: String, searchWhereClause: String) {
        coreRouteParameters.setSearchWhereClause(sourceName, searchWhereClause)
    }

    /**
     * Sets the point barriers for the route calculation from a feature
     * table and query parameters.
     */
    public fun setPointBarriers(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
        // The table and query parameters go to the core together. The barriers come from the
        // features that the query selects in the table.
        coreRouteParameters.setPointBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the polygon barriers for the route calculation from a feature
     * table and query parameters.
     */
    public fun setPolygonBarriers(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
        coreRouteParameters.setPolygonBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the polyline barriers for the route calculation from a feature
     * table and query parameters.
     */
    public fun setPolylineBarriers(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
        coreRouteParameters.setPolylineBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets the stops for the route calculation from a feature table
     * and query parameters.
     */
    public fun setStops(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreRouteParameters.setStopsWithFeatureTable(
            featureTable.coreArcGISFeatureTable, queryParameters.coreQueryParameters
        )
    }

    /**
     * Sets point barriers for the route calculation.
     */
    public fun setPointBarriers(pointBarriers: Iterable<PointBarrier>) {
        // The element type tag must match the element class; here, POINTBARRIER for PointBarrier.
        // An empty iterable gives an empty core vector.
        coreRouteParameters.setPointBarriers(
            pointBarriers.createCoreVector(CoreElementType.POINTBARRIER)
        )
    }

    /**
     * Sets polygon barriers for the route calculation.
     */
    public fun setPolygonBarriers(polygonBarriers: Iterable<PolygonBarrier>) {
        coreRouteParameters.setPolygonBarriers(
            polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER)
        )
    }

    /**
     * Sets polyline barriers for the route calculation.
     */
    public fun setPolylineBarriers(lineBarriers: Iterable<PolylineBarrier>) {
        coreRouteParameters.setPolylineBarriers(
            lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER)
        )
    }

    /**
     * Sets stops for the route calculation.
     */
    public fun setStops(stops: Iterable<Stop>) {
        // STOP tags each element as a stop for the core vector.
        coreRouteParameters.setStops(stops.createCoreVector(CoreElementType.STOP))
    }

    /**
     * Wraps an existing CoreRouteParameters. clone uses it to wrap the cloned core object.
     */
    public object Factory : WrappingFactory<CoreRouteParameters, RouteParameters>(::RouteParameters)
}

/**
 * Exposes the core object as a CoreElement so it can be placed in core collections.
 */
internal val RouteParameters.coreElementForRouteParameters: CoreElement
    get() = CoreElement.fromRouteParameters(coreRouteParameters)
