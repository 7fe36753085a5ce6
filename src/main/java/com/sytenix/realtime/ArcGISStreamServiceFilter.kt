package com.sytenix.realtime

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISStreamServiceFilter
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Used to limit the spatial or attribute scope of information.
 */
public class ArcGISStreamServiceFilter internal constructor(
    internal val coreArcGISStreamServiceFilter: CoreArcGISStreamServiceFilter
) {
    /**
     * Geometry used to limit the scope of information delivered by a stream service.
     */
    public var geometry: Geometry?
        get() = _geometry ?: (Geometry.Factory.convertToPublic(
            coreArcGISStreamServiceFilter.getGeometry()
        ).also { _geometry = it })
        set(value) {
            // The cache is updated before the core, so the getter returns this instance and not a
            // re-wrapped one.
            _geometry = value
            coreArcGISStreamServiceFilter.geometry = value?.coreGeometry
        }

    private var _geometry: Geometry? = null

    /**
     * Defines which fields of a stream service should be exposed.
     */
    public val outFields: List<String>
        get() {
            // The list is converted on first read only, so every later read returns the same list
            // object.
            if (!::_outFields.isInitialized) {
                _outFields = coreArcGISStreamServiceFilter.outFields.convertToPublic()
            }
            return _outFields
        }

    /**
     * This uses lateinit rather than a nullable field because the converted list is never null
     * once read.
     */
    private lateinit var _outFields: MutableListImpl<String>

    /**
     * The spatial reference for the returned geometry(s).
     */
    public var outSpatialReference: SpatialReference?
        get() = _outSpatialReference ?: (SpatialReference.Factory.convertToPublic(
            coreArcGISStreamServiceFilter.getOutSpatialReference()
        ).also { _outSpatialReference = it })
        set(value) {
            _outSpatialReference = value
            // Passing null hands null to the core rather than leaving the previous reference in
            // place.
            coreArcGISStreamServiceFilter.setOutSpatialReference(value?.coreSpatialReference)
        }

    private var _outSpatialReference: SpatialReference? = null

    /**
     * Sql clause used to limit the set of events delivered.
     */
    public var whereClause: String
        get() = coreArcGISStreamServiceFilter.getWhereClause()
        set(value) {
            // This is not cached. Every read goes to the core, so it always reflects the last
            // value set.
            coreArcGISStreamServiceFilter.setWhereClause(value)
        }

    /**
     * Creates an ArcGISStreamServiceFilter object.
     */
    public constructor() : this(
        CoreArcGISStreamServiceFilter()
    )

    /**
     * This is a plain wrapping factory, unlike the caching factory used by the stream service.
     */
    internal object Factory :
        WrappingFactory<CoreArcGISStreamServiceFilter, ArcGISStreamServiceFilter>(::ArcGISStreamServiceFilter)
}
