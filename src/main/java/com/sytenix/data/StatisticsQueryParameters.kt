package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreStatisticsQueryParameters
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent

/**
 * Encapsulates the parameters used for a statistics query. These parameters
 * are used to filter results based on attributes, spatial, and temporal filters.
 */
public class StatisticsQueryParameters(
    internal val coreStatisticsQueryParameters: CoreStatisticsQueryParameters
) {

    /**
     * Instantiate a StatisticsQueryParameters with the statistics definitions. Once created, you can
     * add additional [StatisticDefinition]'s, and set additional parameters like [whereClause], [geometry] etc. on the created instance.
     *
     * @param statisticDefinitions a collection of [StatisticDefinition] statistical operations.
     */
    public constructor(statisticDefinitions: Iterable<StatisticDefinition>) : this(
        CoreStatisticsQueryParameters(statisticDefinitions.createCoreVector(CoreElementType.STATISTICDEFINITION))
    )

    /**
     * The geometry used to perform the query.
     */
    private var _geometry: Geometry? = null
    /**
     * A cached wrapper is kept so reads after a set return the very object that was assigned.
     */
    public var geometry: Geometry?
        get() {
            // Only a non-null cache short-circuits. While the geometry is null, every read
            // converts the core value again.
            _geometry?.let { return it }
            _geometry = Geometry.Factory.convertToPublic(coreStatisticsQueryParameters.geometry)
            return _geometry
        }
        set(value) {
            // The cache is updated before the core, so the getter returns the passed object rather
            // than a fresh wrapper.
            _geometry = value
            // Assigning null clears the core geometry as well as the cache.
            coreStatisticsQueryParameters.geometry = value?.coreGeometry
        }

    /**
     * The names of the fields to group the statistics by.
     */
    private var _groupByFieldNames: MutableListImpl<String>? = null
    /**
     * There is no setter. The wrapped core list is built on first read and returned on every later
     * read.
     */
    public val groupByFieldNames: List<String>
        get() = _groupByFieldNames ?: coreStatisticsQueryParameters.groupByFieldNames.convertToPublic<String>().also {
            _groupByFieldNames = it
        }

    /**
     * A list of [OrderBy] that describes the order in which the returned statistics should be sorted.
     */
    private var _orderByFields: MutableListImpl<OrderBy>? = null
    /**
     * Same lazy, never-cleared caching as groupByFieldNames.
     */
    public val orderByFields: List<OrderBy>
        get() = _orderByFields
            ?: coreStatisticsQueryParameters.orderByFields.convertToPublic<OrderBy>().also { _orderByFields = it }

    /**
     * Determines which spatial relationship will be applied on the geometry while performing
     * the query.
     */
    public var spatialRelationship: SpatialRelationship
        get() = SpatialRelationship.Factory.convertToPublic(coreStatisticsQueryParameters.spatialRelationship)!!
        set(value) {
            // There is no cache, so writes reach the core immediately and reads convert again each
            // time.
            coreStatisticsQueryParameters.spatialRelationship = value.coreSpatialRelationship
        }

    /**
     * The collection of [StatisticDefinition] statistical operations.
     */
    private var _statisticDefinitions: MutableListImpl<StatisticDefinition>? = null
    /**
     * The constructor packs the given definitions into a core vector of STATISTICDEFINITION
     * elements. This wraps that core list once and caches it.
     */
    public val statisticDefinitions: List<StatisticDefinition>
        get() = _statisticDefinitions ?: coreStatisticsQueryParameters.statisticDefinitions.convertToPublic<StatisticDefinition>().also {
            _statisticDefinitions = it
        }


    /**
     * The temporal period used to filter results.
     */
    private var _timeExtent: TimeExtent? = null
    /**
     * A null conversion result is stored as null, so the core is asked again on every read until a
     * non-null value appears.
     */
    public var timeExtent: TimeExtent?
        get() = _timeExtent ?: TimeExtent.Factory.convertToPublic(
            coreStatisticsQueryParameters.timeExtent
        ).also { _timeExtent = it }
        set(value) {
            // The cache is set first, so reads return this exact instance. Null clears both cache
            // and core.
            _timeExtent = value
            coreStatisticsQueryParameters.timeExtent = value?.coreTimeExtent
        }

    /**
     * Defines a standard SQL query that filters results.
     */
    public var whereClause: String
        get() = coreStatisticsQueryParameters.whereClause
        set(value) {
            // Pass-through with no cache, so the core holds the only copy.
            coreStatisticsQueryParameters.whereClause = value
        }

    /**
     * Wraps core parameters handed back from the core layer, using the primary constructor.
     */
    internal object Factory :
        WrappingFactory<CoreStatisticsQueryParameters, StatisticsQueryParameters>(::StatisticsQueryParameters)
}
