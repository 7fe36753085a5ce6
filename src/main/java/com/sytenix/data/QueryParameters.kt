package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent

/**
 * A class that specifies query criteria.
 */
public class QueryParameters internal constructor(internal val coreQueryParameters: CoreQueryParameters) {

    /**
     * Constructor for the class QueryParameters.
     */
    public constructor() : this(CoreQueryParameters())

    /**
     * This holds the wrapper for the core geometry. Null means it has not been converted yet or
     * the core has none.
     */
    private var _geometry: Geometry? = null

    /**
     * Only features that intersect the specified geometry are included in the response.
     */
    public var geometry: Geometry?
        get() {
            if (_geometry != null) return _geometry
            // This runs again on every read while the core geometry is null, because a null result
            // is never cached.
            _geometry = Geometry.Factory.convertToPublic(coreQueryParameters.geometry)
            return _geometry
        }
        set(value) {
            // The cache and the core are updated together, so a later read returns this same
            // instance rather than a new conversion. Null clears both.
            _geometry = value
            coreQueryParameters.geometry = value?.coreGeometry
        }

    /**
     * Specifies the maximum allowable offset.
     */
    public var maxAllowableOffset: Double
        get() = coreQueryParameters.maxAllowableOffset
        set(value) {
            coreQueryParameters.maxAllowableOffset = value
        }

    /**
     * A hint of how many features should be returned in the results.
     */
    public var maxFeatures: Int
        get() = coreQueryParameters.maxFeatures
        set(value) {
            coreQueryParameters.maxFeatures = value
        }

    /**
     * This is created on first access, and every later read returns the same list instance.
     */
    private lateinit var _objectIds: MutableListImpl<Long>

    /**
     * Specifies a list of object IDs for the features that should be queried.
     */
    public val objectIds: MutableList<Long>
        get() {
            if (::_objectIds.isInitialized) return _objectIds
            _objectIds = coreQueryParameters.objectIds.convertToPublic()
            return _objectIds
        }

    private lateinit var _orderByFields: MutableListImpl<OrderBy>

    /**
     * Specifies a list of queried fields to define the order of the features in the result.
     */
    public val orderByFields: MutableList<OrderBy>
        get() {
            if (::_orderByFields.isInitialized) return _orderByFields
            _orderByFields = coreQueryParameters.orderByFields.convertToPublic()
            return _orderByFields
        }

    private lateinit var _outFields: MutableListImpl<String>

    /**
     * Specifies a list of fields to be included in the returned result set.
     */
    internal val outFields: MutableList<String>
        get() {
            if (::_outFields.isInitialized) return _outFields
            _outFields = coreQueryParameters.outFields.convertToPublic()
            return _outFields
        }

    private var _outSpatialReference: SpatialReference? = null

    /**
     * Sets the spatial reference of the queried geometries.
     *
     * If set, this will override the spatial reference of the returned geometry.
     */
    public var outSpatialReference: SpatialReference?
        get() {
            // As with the geometry, a null spatial reference is read from the core again on each
            // access.
            if (_outSpatialReference != null) return _outSpatialReference
            _outSpatialReference = SpatialReference.Factory.convertToPublic(coreQueryParameters.outSpatialReference)
            return _outSpatialReference
        }
        set(value) {
            _outSpatialReference = value
            coreQueryParameters.outSpatialReference = value?.coreSpatialReference
        }

    /**
     * The attribute ResultOffset  is the number of records from which the query starts.
     **/
    public var resultOffset: Int
        get() = coreQueryParameters.resultOffset
        set(value) {
            coreQueryParameters.resultOffset = value
        }

    /**
     * Specifies whether to return geometry.
     *
     * A value of `true` indicates that the feature set has geometry attached
     * to it, `false` indicates that the features/tables returned is
     * not associated with geometry.
     */
    public var returnGeometry: Boolean
        get() = coreQueryParameters.returnGeometry
        set(value) {
            coreQueryParameters.returnGeometry = value
        }

    /**
     * The spatial relationship to be used in the query. By using this property, you
     * can also use spatial relationships other than intersects.
     */
    public var spatialRelationship: SpatialRelationship
        get() = SpatialRelationship.Factory.convertToPublic(coreQueryParameters.spatialRelationship)!!
        set(value) {
            // Unlike the geometry, the relationship is not cached, so each read converts the core
            // value again.
            coreQueryParameters.spatialRelationship = value.coreSpatialRelationship
        }

    /**
     * This follows the same rule as the geometry: a null extent is never kept and is read from the
     * core again.
     */
    private var _timeExtent: TimeExtent? = null

    /**
     * Sets or gets the TimeExtent of the query.
     */
    public var timeExtent: TimeExtent?
        get() {
            if (_timeExtent != null) return _timeExtent
            _timeExtent = TimeExtent.Factory.convertToPublic(coreQueryParameters.timeExtent)
            return _timeExtent
        }
        set(value) {
            _timeExtent = value
            coreQueryParameters.timeExtent = value?.coreTimeExtent
        }

    private lateinit var _urlParameters: MutableDictionaryImpl<String, String>

    /**
     * Specifies the HTTP Request Parameters, expressed as key value pairs.
     */
    internal val urlParameters: MutableMap<String, String>
        get() {
            if (::_urlParameters.isInitialized) return _urlParameters
            _urlParameters = coreQueryParameters.urlParameters.convertToPublic()
            return _urlParameters
        }

    /**
     * Specifies the where clause used to filter the query.
     */
    public var whereClause: String
        get() = coreQueryParameters.whereClause
        set(value) {
            coreQueryParameters.whereClause = value
        }

    /**
     * A companion object utility class for [QueryParameters].
     */
    public object Factory :
        WrappingFactory<CoreQueryParameters, QueryParameters>(::QueryParameters)
}
