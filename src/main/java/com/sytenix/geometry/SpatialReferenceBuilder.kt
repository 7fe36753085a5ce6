package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSpatialReferenceBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class lets you modify a [SpatialReference] to define a custom spatial reference.
 */
public class SpatialReferenceBuilder internal constructor(
    internal val coreSpatialReferenceBuilder: CoreSpatialReferenceBuilder
) {
    /**
     * Creates a spatial reference with its default properties determined by the given WKID.
     */
    public constructor(
        wkid: Int,
        verticalWkid: Int? = null
    ) : this(verticalWkid?.let { CoreSpatialReferenceBuilder(wkid, it) } ?: CoreSpatialReferenceBuilder(wkid))

    /**
     * Creates the spatial reference builder based on an existing spatial reference.
     */
    public constructor(spatialReference: SpatialReference) : this(
        CoreSpatialReferenceBuilder(spatialReference.coreSpatialReference)
    )

    /**
     * Creates the spatial reference builder based on well-known text.
     */
    public constructor(wkText: String) : this(CoreSpatialReferenceBuilder(wkText))

    public companion object {
        /**
         * Creates the spatial reference builder based on well-known text.
         *
         * @return returns a spatial reference builder or null
         */
        public fun createWithWkTextOrNull(wkText: String): SpatialReferenceBuilder? {
            // Only IllegalArgumentException becomes null. Any other exception from the core
            // constructor propagates to the caller.
            return try {
                SpatialReferenceBuilder(wkText)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /**
         * Creates the spatial reference builder based on the given WKIDs.
         *
         * @return returns a spatial reference builder or null
         */
        public fun createWithWkidOrNull(wkid: Int, verticalWkid: Int? = null): SpatialReferenceBuilder? {
            return try {
                // The branch matches the primary constructor, which already uses the single-WKID
                // core constructor when verticalWkid is null.
                if (verticalWkid != null) {
                    SpatialReferenceBuilder(wkid, verticalWkid)
                } else {
                    SpatialReferenceBuilder(wkid)
                }
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * The XY resolution corresponding to the spatial reference.
     */
    public val resolution: Double
        get() = coreSpatialReferenceBuilder.resolution

    /**
     * The XY tolerance corresponding to the spatial reference.
     */
    public val tolerance: Double
        get() = coreSpatialReferenceBuilder.tolerance

    /**
     * The measurement unit corresponding to the spatial reference.
     */
    public val unit: MeasurementUnit
        get() {
            // The unit is wrapped on first read and cached. The `!!` throws NullPointerException
            // if the core unit is null.
            return _unit ?: MeasurementUnit.Factory.convertToPublic(
                coreSpatialReferenceBuilder.unit
            )!!.also {
                _unit = it
            }
        }
    private var _unit: MeasurementUnit? = null

    /**
     * The Z resolution corresponding to the spatial reference.
     */
    public val verticalResolution: Double
        get() = coreSpatialReferenceBuilder.verticalResolution

    /**
     * The Z tolerance corresponding to the spatial reference.
     */
    public val verticalTolerance: Double
        get() = coreSpatialReferenceBuilder.verticalTolerance

    /**
     * The measurement unit corresponding to the vertical spatial reference.
     */
    public val verticalUnit: LinearUnit?
        get() {
            // A null vertical unit is not cached, so it is read from the core builder again on
            // each call.
            return _verticalUnit ?: LinearUnit.Factory.convertToPublic(
                coreSpatialReferenceBuilder.verticalUnit
            ).also {
                _verticalUnit = it
            }
        }
    private var _verticalUnit: LinearUnit? = null

    /**
     * The vertical WKID associated with the spatial reference. Null if undefined.
     */
    public val verticalWkid: Int?
        get() = if (coreSpatialReferenceBuilder.verticalWKID == 0) null else coreSpatialReferenceBuilder.verticalWKID

    /**
     * Well-Known Text representation of the spatial reference.
     */
    public val wkText: String
        get() = coreSpatialReferenceBuilder.wkText

    /**
     * This is the well-known ID (WKID) referenced to the associated spatial reference.
     */
    public val wkid: Int
        get() = coreSpatialReferenceBuilder.wkid

    /**
     * `true` if this is a valid instance, `false` otherwise.
     */
    public val isValid: Boolean
        get() = coreSpatialReferenceBuilder.isValid

    /**
     * Sets the XY resolution using a double.
     *
     * @return current spatial reference builder
     */
    public fun resolution(resolution: Double): SpatialReferenceBuilder {
        // Setters change the builder in place and return this for chaining, for example
        // builder.resolution(0.001).tolerance(0.01).toSpatialReference().
        coreSpatialReferenceBuilder.setResolution(resolution)
        return this
    }

    /**
     * Creates [SpatialReference] from spatial reference builder.
     */
    public fun toSpatialReference(): SpatialReference {
        // The reference is built from the builder's current values. The `!!` requires the core
        // builder to return a non-null result.
        return SpatialReference.Factory.convertToPublic(coreSpatialReferenceBuilder.toSpatialReference())!!
    }

    /**
     * Sets the XY tolerance using a double.
     *
     * @return current spatial reference builder
     */
    public fun tolerance(tolerance: Double): SpatialReferenceBuilder {
        coreSpatialReferenceBuilder.setTolerance(tolerance)
        return this
    }

    /**
     * Sets the Z resolution using a double.
     *
     * @return current spatial reference builder
     */
    public fun verticalResolution(verticalResolution: Double): SpatialReferenceBuilder {
        coreSpatialReferenceBuilder.setVerticalResolution(verticalResolution)
        return this
    }

    /**
     * Sets the Z tolerance using a double.
     *
     * @return current spatial reference builder
     */
    public fun verticalTolerance(verticalTolerance: Double): SpatialReferenceBuilder {
        coreSpatialReferenceBuilder.setVerticalTolerance(verticalTolerance)
        return this
    }

    /**
     * Wraps core builders through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreSpatialReferenceBuilder, SpatialReferenceBuilder>(::SpatialReferenceBuilder)
}
