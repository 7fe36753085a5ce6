package com.sytenix.geometry

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreGeometry
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import unnamed.InternalApi

/**
 * An abstract construct that provides a definition for all geometry types.
 */
public sealed class Geometry(
    internal val coreGeometry: CoreGeometry
) : JsonSerializable by JsonSerializableImpl(coreGeometry) {

    /**
     * The dimension of the Geometry.
     */
    public val dimension: GeometryDimension
        get() = GeometryDimension.Factory.convertToPublic(coreGeometry.dimension)!!

    /**
     * Set on the first read of extent and reused afterwards, so the core extent is read at most
     * once per instance. The !! throws if the core returns no envelope.
     */
    private var _extent: Envelope? = null
    /**
     * The bounding box of the geometry. The value is cached after the first read.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreGeometry.extent)!!.also { extent ->
            _extent = extent
        }

    /**
     * True if the [Geometry] instance contains curves.
     */
    public val hasCurves: Boolean
        get() = coreGeometry.hasCurves

    /**
     * True if a geometry contains M values.
     */
    public val hasM: Boolean
        get() = coreGeometry.hasM

    /**
     * True if a geometry contains Z values.
     */
    public val hasZ: Boolean
        get() = coreGeometry.hasZ

    /**
     * The [GeometryType] object corresponding to the concrete Geometry instance.
     */
    internal val objectType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreGeometry.objectType)!!

    /**
     * Internal and settable so code in this module can assign the spatial reference directly.
     * Otherwise it is filled on first read. A null result from the core is stored as null, so the
     * core is queried again on the next read.
     */
    internal var _spatialReference: SpatialReference? = null
    /**
     * The [SpatialReference] associated with the [Geometry] instance.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreGeometry.spatialReference).also {
            _spatialReference = it
        }

    /**
     * Hash and equality both go through the core geometry, so wrappers around equal core
     * geometries act as equal keys.
     */
    override fun hashCode(): Int {
        return coreGeometry.hash.toInt()
    }

    /**
     * True if the Geometry has no points. False otherwise.
     */
    public val isEmpty: Boolean
        get() = coreGeometry.isEmpty

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Geometry) {
            return false
        }
        return coreGeometry == other.coreGeometry
    }

    /**
     * The dictionary view is built on first read and kept, so later reads return the same map
     * instance. The same applies to unsupportedJson below.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * The unknown JSON of the geometry as a [Map].
     */
    @InternalApi
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: MutableDictionaryImpl<String, Any>(coreGeometry.unknownJSON).also {
            _unknownJson = it
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * The unsupported JSON of the geometry as a [Map].
     */
    @InternalApi
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: MutableDictionaryImpl<String, Any>(coreGeometry.unsupportedJSON).also {
            _unsupportedJson = it
        }

    /**
     * Determines if the object passed in is equal to this geometry within a tolerance.
     *
     * @param right The [Geometry] to be compared.
     * @param tolerance the tolerance
     * @return True if the input geometry is the same as this geometry.
     */
    public fun equals(right: Geometry, tolerance: Double): Boolean {
        // The tolerance comparison is done by the core. This overload has no effect on
        // equals(Any?) or hashCode.
        return coreGeometry.equalsWithTolerance(right.coreGeometry, tolerance)
    }

    /**
     * Factory singleton object helper methods for [Geometry]
     */
    public object Factory : GeometryFactory()

    public companion object {
        /**
         * Creates a [Geometry] object from JSON.
         *
         * @param inputJson the JSON of a [Geometry]
         * @param spatialReference a [SpatialReference] associated with [inputJson]
         * @return a [Geometry] if successful, `null` otherwise.
         */
        public fun fromJsonOrNull(inputJson: String, spatialReference: SpatialReference?): Geometry? {
            // As in the single-argument overload, any exception from parsing or converting
            // becomes null.
            return runCatching {
                val coreGeometry = CoreGeometry.fromJSONWithSpatialReference(inputJson, spatialReference?.coreSpatialReference)
                Geometry.Factory.convertToPublic(coreGeometry)
            }.getOrNull()
        }

        /**
         * Creates a [Geometry] object from [json].
         *
         * @param json the JSON of a Geometry
         * @return a [Geometry] if successful, `null` otherwise
         */
        public fun fromJsonOrNull(
            json: String
        ): Geometry? = runCatching {
            // Any exception from parsing or converting becomes null.
            Factory.convertToPublic(CoreGeometry.fromJSON(json))
        }.getOrNull()
    }
}
