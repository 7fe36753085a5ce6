/*
 * Wraps a core envelope so each bound, size and center is read from it on demand. The secondary
 * constructors build that core object first; the numeric one chooses a core creation call by which
 * optional z and m bounds are given. The z, m and depth getters return null when the geometry has
 * no z or m values. The center is converted once and then cached. Factory turns core envelopes
 * back into this type.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An envelope is a rectangle defined by minimum and maximum x- and y-coordinate values.
 */
public class Envelope(internal val coreEnvelope: CoreEnvelope) :
    Geometry(coreEnvelope) {

    /**
     * A z or m range counts only when both of its bounds are non-null, so zMin = 0.0 with zMax =
     * null gives a flat x/y envelope.
     */
    public constructor(
        xMin: Double,
        yMin: Double,
        xMax: Double,
        yMax: Double,
        zMin: Double? = null,
        zMax: Double? = null,
        mMin: Double? = null,
        mMax: Double? = null,
        spatialReference: SpatialReference? = null
    ) : this(createCoreEnvelope(xMin, yMin, xMax, yMax, zMin, zMax, mMin, mMax, spatialReference))

    public constructor(min: Point, max: Point) : this(CoreEnvelope(min.corePoint, max.corePoint))

    /**
     * Stores the caller's center, so reading center returns this same Point rather than a new
     * conversion of the core center.
     */
    public constructor(center: Point, width: Double, height: Double, depth: Double? = null) : this(
        createCoreEnvelope(center, width, height, depth)
    ) {
        _center = center
    }

    public object Factory : WrappingFactory<CoreEnvelope, Envelope>(::Envelope)

    companion object {
        private fun createCoreEnvelope(
            xMin: Double,
            yMin: Double,
            xMax: Double,
            yMax: Double,
            zMin: Double? = null,
            zMax: Double? = null,
            mMin: Double? = null,
            mMax: Double? = null,
            spatialReference: SpatialReference? = null
        ): CoreEnvelope = when {
            // When both pairs are complete, this branch wins over the z-only and m-only branches
            // below.
            zMin != null && zMax != null && mMin != null && mMax != null -> CoreEnvelope.createWithZMSpatialReference(
                xMin,
                yMin,
                xMax,
                yMax,
                zMin,
                zMax,
                mMin,
                mMax,
                spatialReference?.coreSpatialReference
            )
            zMin != null && zMax != null -> CoreEnvelope(
                xMin,
                yMin,
                xMax,
                yMax,
                zMin,
                zMax,
                spatialReference?.coreSpatialReference
            )
            mMin != null && mMax != null -> CoreEnvelope.createWithMSpatialReference(
                xMin,
                yMin,
                xMax,
                yMax,
                mMin,
                mMax,
                spatialReference?.coreSpatialReference
            )
            else -> CoreEnvelope(xMin, yMin, xMax, yMax, spatialReference?.coreSpatialReference)
        }

        private fun createCoreEnvelope(center: Point, width: Double, height: Double, depth: Double? = null): CoreEnvelope {
            // A null depth selects the three-argument core constructor, which carries no depth.
            return depth?.let { CoreEnvelope(center.corePoint, width, height, depth) }
                ?: CoreEnvelope(center.corePoint, width, height)
        }
    }

    /**
     * Null unless hasZ is true, so a missing z extent is never reported as a number.
     */
    public val depth: Double?
        get() = if (hasZ) coreEnvelope.depth else null

    private lateinit var _center: Point
    public val center: Point
        get() {
            // The first read without a cached value converts the core center and stores it, so
            // later reads return the same object.
            if (::_center.isInitialized) {
                return _center
            }
            return (Point.Factory.convertToPublic(coreEnvelope.center) as Point).also {
                _center = it
            }
        }

    public val height: Double
        get() = coreEnvelope.height

    public val mMax: Double?
        get() = if (hasM) coreEnvelope.mMax else null

    public val mMin: Double?
        get() = if (hasM) coreEnvelope.mMin else null

    public val width: Double
        get() = coreEnvelope.width

    public val xMax: Double
        get() = coreEnvelope.xMax

    public val xMin: Double
        get() = coreEnvelope.xMin

    public val yMax: Double
        get() = coreEnvelope.yMax

    public val yMin: Double
        get() = coreEnvelope.yMin

    public val zMax: Double?
        get() = if (hasZ) coreEnvelope.zMax else null

    public val zMin: Double?
        get() = if (hasZ) coreEnvelope.zMin else null

    override fun toString(): String {
        val strings = mutableListOf<String>()
        // A range is added only when neither of its bounds is NaN.
        if (!xMin.isNaN() && !xMax.isNaN()) {
            strings += "xRange: $xMin..$xMax"
        }
        if (!yMin.isNaN() && !yMax.isNaN()) {
            strings += "yRange: $yMin..$yMax"
        }
        // The !! operators are needed because these are custom getters, which Kotlin will not
        // smart-cast after the null checks.
        if (zMin != null && zMax != null && !zMin!!.isNaN() && !zMax!!.isNaN()) {
            strings += "zRange: $zMin..$zMax"
        }
        if (mMin != null && mMax != null && !mMin!!.isNaN() && !mMax!!.isNaN()) {
            strings += "mRange: $mMin..$mMax"
        }
        if (spatialReference != null) {
            strings += "spatialReference: $spatialReference"
        }
        // If every range is skipped and there is no spatial reference, the result is an empty
        // string.
        return strings.joinToString(", ")
    }
}
