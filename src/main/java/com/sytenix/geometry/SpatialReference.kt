package com.sytenix.geometry

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreSpatialReference
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * An immutable spatial reference. It supports [JsonSerializable] interface to convert between
 * its JSON and underlying geometry.
 */
public class SpatialReference internal constructor(
    internal val coreSpatialReference: CoreSpatialReference
) : JsonSerializable by JsonSerializableImpl(coreSpatialReference) {

    /**
     * @param spatialReference spatial reference with custom precision and resolution
     * properties
     * @param precisionDescriptor updates the precision descriptor properties for a spatial
     * reference
     */
    public constructor(spatialReference: SpatialReference, precisionDescriptor: SpatialReferencePrecisionDescriptor) : this(
        CoreSpatialReference(
            spatialReference.coreSpatialReference,
            precisionDescriptor.coreSpatialReferencePrecisionDescriptor
        )
    ) {
        // Caches the descriptor passed in, so precisionDescriptor returns this same instance
        // instead of wrapping the one read back from the core object.
        this._precisionDescriptor = precisionDescriptor
    }

    /**
     * Instantiates a spatial reference from a known WKID.
     * @param wkid The well-known ID code of the spatial reference
     */
    public constructor(wkid: Int) : this(CoreSpatialReference(wkid))

    /**
     * Constructs a spatial reference from two WKIDs, one horizontal and one vertical.
     */
    public constructor(wkid: Int, verticalWkid: Int) : this(CoreSpatialReference(wkid, verticalWkid))

    /**
     * Constructs a spatial reference from a WKText representation.
     * @param wkText the text with which to parse for spatial reference information
     */
    public constructor(wkText: String) : this(CoreSpatialReference(wkText))

    /**
     * The most-precise geographic [SpatialReference] that the current spatial reference is based on.
     */
    public val baseGeographic: SpatialReference?
        get() = _baseGeographic ?: Factory.convertToPublic(coreSpatialReference.baseGeographic).also {
            // The wrapper is built on first read and reused afterwards. A null result is not
            // cached, so a missing base geographic is queried again on every read.
            _baseGeographic = it
        }
    private var _baseGeographic: SpatialReference? = null

    /**
     * Gets the convergence angle of the specified [Point].
     */
    public fun getConvergenceAngle(point: Point): Double {
        return coreSpatialReference.getConvergenceAngle(point.corePoint)
    }

    /**
     * Represents whether or not the spatial reference is based on both vertical and horizontal SRs.
     */
    public val hasVertical: Boolean
        get() = coreSpatialReference.hasVertical

    /**
     * Gets the precision descriptor for a spatial reference.
     */
    internal val precisionDescriptor: SpatialReferencePrecisionDescriptor
        get() = _precisionDescriptor ?: SpatialReferencePrecisionDescriptor.Factory.convertToPublic(
            coreSpatialReference.precisionDescriptor
        )!!.also {
            // The `!!` requires the core object to always yield a convertible descriptor. A null
            // result throws NullPointerException.
            _precisionDescriptor = it
        }
    private var _precisionDescriptor: SpatialReferencePrecisionDescriptor? = null

    /**
     * The XY resolution corresponding to the spatial reference.
     */
    public val resolution: Double
        get() = coreSpatialReference.resolution

    /**
     * The XY tolerance corresponding to the spatial reference
     */
    public val tolerance: Double
        get() = coreSpatialReference.tolerance

    /**
     * The measurement unit corresponding to the spatial reference.
     */
    public val unit: MeasurementUnit
        get() {
            // The unit is wrapped once and cached. The `!!` turns a null from the core unit into a
            // NullPointerException.
            return _unit ?: MeasurementUnit.Factory.convertToPublic(coreSpatialReference.unit)!!.also {
                _unit = it
            }
        }
    private var _unit: MeasurementUnit? = null

    /**
     * Collection of unknown entries parsed from json when loading a spatial reference.
     *
     * @suppress
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            // The unknown JSON entries are converted once and cached, and later reads return the
            // same map object. Geometry values are not converted, because supportGeometryTypes is
            // false.
            return _unknownJson ?: coreSpatialReference.unknownJSON.let { unknownJSON ->
                unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            }.also {
                _unknownJson = it
            }
        }
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Collection of unsupported entries parsed from json when loading a spatial reference.
     *
     * @suppress
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Cached on first read in the same way as unknownJson, with geometry types not
            // converted.
            return _unsupportedJson ?: coreSpatialReference.unsupportedJSON.let { unsupportedJSON ->
                unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            }.also {
                _unsupportedJson = it
            }
        }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The Z resolution corresponding to the spatial reference.
     */
    public val verticalResolution: Double
        get() = coreSpatialReference.verticalResolution

    /**
     * The Z tolerance for the received spatial reference.
     */
    public val verticalTolerance: Double
        get() = coreSpatialReference.verticalTolerance

    /**
     * The measurement unit corresponding to the vertical spatial reference.
     */
    public val verticalUnit: LinearUnit?
        get() {
            // A vertical unit may be null, and a null result is not cached, so it is read from the
            // core object on each call.
            return _verticalUnit ?: LinearUnit.Factory.convertToPublic(
                coreSpatialReference.verticalUnit
            ).also {
                _verticalUnit = it
            }
        }
    private var _verticalUnit: LinearUnit? = null

    /**
     * The vertical WKID associated with the instance.
     */
    public val verticalWkid: Int
        get() = coreSpatialReference.verticalWKID

    /**
     * Well-Known Text representation of the spatial reference.
     */
    public val wkText: String
        get() = coreSpatialReference.wkText

    /**
     * This is the well-known ID (WKID) referenced to the associated spatial reference.
     */
    public val wkid: Int
        get() = coreSpatialReference.wkid

    /**
     * For a description of equality and equivalence, see the Javadocs for [Object].
     *
     * Returns `true` if the other object is a [SpatialReference] containing the same coordinate
     * system definition.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SpatialReference) {
            // Equality is delegated to the core objects, so two wrappers are equal when their core
            // spatial references compare equal.
            coreSpatialReference == other.coreSpatialReference
        } else false
    }

    /**
     * For a description on hash codes, see Javadocs for [Object].
     */
    override fun hashCode(): Int {
        // Taken from the core hash so that equal core objects give equal hash codes. The value is
        // narrowed with toInt().
        return coreSpatialReference.hash.toInt()
    }

    /**
     * Whether the received spatial reference is geographic.
     */
    public val isGeographic: Boolean
        get() = coreSpatialReference.isGeographic

    /**
     * Whether the received spatial reference is pannable.
     */
    public val isPannable: Boolean
        get() = coreSpatialReference.isPannable

    /**
     * Whether the received spatial reference is projected.
     */
    public val isProjected: Boolean
        get() = coreSpatialReference.isProjected

    public companion object {
        /**
         * Constructs a spatial reference from a JSON string.
         *
         * @param json the JSON string to construct the [SpatialReference] from
         * @return the spatial reference, or null if the JSON could not be parsed
         */
        public fun fromJsonOrNull(json: String): SpatialReference? {
            // runCatching turns any exception thrown while parsing into null, and a null from the
            // factory also gives null.
            return runCatching { Factory.convertToPublic(CoreSpatialReference.fromJSON(json)) }.getOrNull()
        }

        /**
         * Spatial reference for Web Mercator.
         */
        public fun webMercator(): SpatialReference {
            // The `!!` requires the core Web Mercator reference to be non-null.
            return Factory.convertToPublic(CoreSpatialReference.webMercator())!!
        }

        /**
         * Spatial reference for WGS84.
         */
        public fun wgs84(): SpatialReference {
            // The `!!` requires the core WGS84 reference to be non-null.
            return Factory.convertToPublic(CoreSpatialReference.WGS84())!!
        }
    }

    /**
     * Wraps core spatial references through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreSpatialReference, SpatialReference>(::SpatialReference)
}
