package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.jni.CoreEnvelopeBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a rectangle by minimum and maximum x- and y- coordinate values.
 *
 * <p>Can also be used to define envelopes in higher dimensional spaces by specifying minimum and
 * maximum values for the z- and m-coordinates.</p>
 */
@Suppress("NAME_SHADOWING")
public class EnvelopeBuilder(
    internal val coreEnvelopeBuilder: CoreEnvelopeBuilder
) : GeometryBuilder<Envelope>(coreEnvelopeBuilder) {

    /**
     * Constructs an EnvelopeBuilder from the given envelope.
     */
    public constructor(envelope: Envelope?, block: EnvelopeBuilder.() -> Unit = {}) : this(
        coreEnvelopeBuilder = CoreEnvelopeBuilder(envelope?.coreEnvelope)
    ) {
        // The block runs after the core builder exists, so setters and methods called in it act on
        // this builder.
        block()
    }

    /**
     * Constructs an EnvelopeBuilder using the provided [spatialReference].
     */
    public constructor(spatialReference: SpatialReference? = null, block: EnvelopeBuilder.() -> Unit = {}) : this(
        coreEnvelopeBuilder = CoreEnvelopeBuilder(spatialReference?.coreSpatialReference)
    ) {
        // The builder starts with no extent, only the spatial reference, which may be null. Bounds
        // come from the block or later calls.
        block()
    }

    /**
     * Constructs an EnvelopeBuilder with the specified [center] and with the specified [width] and
     * [height], and with optional [depth].
     */
    public constructor(
        center: Point,
        width: Double,
        height: Double,
        depth: Double? = null,
        block: EnvelopeBuilder.() -> Unit = {}
    ) : this(
        coreEnvelopeBuilder = depth?.let { CoreEnvelopeBuilder(center.corePoint, width, height, it) }
            ?: CoreEnvelopeBuilder(center.corePoint, width, height)
    ) {
        // A null depth gives a two-dimensional builder. Pass depth only when z values are wanted.
        block()
    }

    /**
     * Adjusts the envelope for wrap-around and returns the result.
     */
    internal fun adjustForWrapAround(): Envelope {
        // This returns a new wrapped Envelope built from the core result.
        return Envelope.Factory.convertToPublic(coreEnvelopeBuilder.adjustForWrapAround()) as Envelope
    }

    /**
     * Centers the envelope on the specified [point].
     */
    public fun centerAt(point: Point) {
        // Only the builder is changed. The caller's point is only read.
        coreEnvelopeBuilder.centerAt(point.corePoint)
    }

    /**
     * Changes the aspect ratio to the given dimensions.
     *
     * @param width The width of the modified Envelope.
     * @param height The height of the modified Envelope.
     */
    public fun changeAspectRatio(width: Double, height: Double) {
        coreEnvelopeBuilder.changeAspectRatio(width, height)
    }

    /**
     * Expands the envelope around the specified [anchor] point by the specified [factor].
     */
    public fun expand(anchor: Point, factor: Double) {
        coreEnvelopeBuilder.expandAtAnchor(anchor.corePoint, factor)
    }

    /**
     * Expands the envelope by the specified [factor].
     */
    public fun expand(factor: Double) {
        coreEnvelopeBuilder.expand(factor)
    }

    /**
     * Normalizes the envelope in place.
     */
    internal fun normalize() {
        coreEnvelopeBuilder.normalize()
    }

    /**
     * Normalizes the envelope in place relative to the given [envelope].
     */
    internal fun normalize(envelope: Envelope) {
        // The given envelope is the reference for normalizing. Only this builder is changed.
        coreEnvelopeBuilder.normalizeToEnvelope(envelope.coreEnvelope)
    }

    /**
     * Moves the envelope given delta [x] and delta [y] values in the
     * horizontal direction and vertical direction respectively.
     */
    public fun offsetBy(x: Double, y: Double) {
        coreEnvelopeBuilder.offsetBy(x, y)
    }

    /**
     * Sets the extent in the m-dimension.
     *
     * @param mMin The minimum value in the m-dimension of the modified Envelope.
     * @param mMax The maximum value in the m-dimension of the modified Envelope.
     */
    public fun setM(mMin: Double, mMax: Double) {
        coreEnvelopeBuilder.setM(mMin, mMax)
    }

    /**
     * Sets the extent in x and y.
     *
     * @param xMin The minimum x-value of the modified Envelope.
     * @param yMin The minimum y-value of the modified Envelope.
     * @param xMax The maximum x-value of the modified Envelope.
     * @param yMax The maximum y-value of the modified Envelope.
     */
    public fun setXy(xMin: Double, yMin: Double, xMax: Double, yMax: Double) {
        coreEnvelopeBuilder.setXY(xMin, yMin, xMax, yMax)
    }

    /**
     * Sets the extent in the z-dimension.
     *
     * @param zMin The minimum value in the z-dimension of the modified Envelope.
     * @param zMax The maximum value in the z-dimension of the modified Envelope.
     */
    public fun setZ(zMin: Double, zMax: Double) {
        coreEnvelopeBuilder.setZ(zMin, zMax)
    }

    /**
     * Expands the envelope to enclose the given [envelope].
     */
    public fun union(envelope: Envelope) {
        coreEnvelopeBuilder.unionWithEnvelope(envelope.coreEnvelope)
    }

    /**
     * Expands the envelope to enclose the given [point].
     */
    public fun union(point: Point) {
        coreEnvelopeBuilder.unionWithPoint(point.corePoint)
    }

    /**
     * Gets or sets xMin field of the EnvelopeBuilder.
     */
    public var xMin: Double
        get() = coreEnvelopeBuilder.xMin
        set(value) {
            // The value is written straight to the core builder. Nothing here enforces min not
            // greater than max.
            coreEnvelopeBuilder.xMin = value
        }

    /**
     * Gets or sets xMax field of the EnvelopeBuilder.
     */
    public var xMax: Double
        get() = coreEnvelopeBuilder.xMax
        set(value) {
            coreEnvelopeBuilder.xMax = value
        }

    /**
     * Gets or sets yMin field of the EnvelopeBuilder.
     */
    public var yMin: Double
        get() = coreEnvelopeBuilder.yMin
        set(value) {
            coreEnvelopeBuilder.yMin = value
        }

    /**
     * Gets or sets yMax field of the EnvelopeBuilder.
     */
    public var yMax: Double
        get() = coreEnvelopeBuilder.yMax
        set(value) {
            coreEnvelopeBuilder.yMax = value
        }

    /**
     * Gets or sets zMin field of the EnvelopeBuilder.
     */
    public var zMin: Double
        get() = coreEnvelopeBuilder.zMin
        set(value) {
            // Unlike Envelope.zMin, the getter is not gated on hasZ, so it returns whatever the
            // core builder holds.
            coreEnvelopeBuilder.zMin = value
        }

    /**
     * Gets or sets zMax field of the EnvelopeBuilder.
     */
    public var zMax: Double
        get() = coreEnvelopeBuilder.zMax
        set(value) {
            coreEnvelopeBuilder.zMax = value
        }

    /**
     * Gets or sets mMin field of the EnvelopeBuilder.
     */
    public var mMin: Double
        get() = coreEnvelopeBuilder.mMin
        set(value) {
            coreEnvelopeBuilder.mMin = value
        }

    /**
     * Gets or sets mMax field of the EnvelopeBuilder.
     */
    public var mMax: Double
        get() = coreEnvelopeBuilder.mMax
        set(value) {
            coreEnvelopeBuilder.mMax = value
        }

    override fun replaceGeometry(geometry: Envelope?) {
        // A null geometry is passed on to the core builder as null.
        coreEnvelopeBuilder.replaceGeometry(geometry?.coreEnvelope)
    }

    override fun toGeometry(): Envelope {
        // The cast expects the core builder to produce an envelope. Any other core geometry throws
        // ClassCastException.
        return Envelope.Factory.convertToPublic(coreEnvelopeBuilder.toGeometry() as CoreEnvelope) as Envelope
    }

    /**
     * This wraps an existing CoreEnvelopeBuilder through the primary constructor, so no block
     * runs.
     */
    public object Factory : WrappingFactory<CoreEnvelopeBuilder, EnvelopeBuilder>(::EnvelopeBuilder)

    /**
     * Returns the center point of the envelope.
     */
    public val center: Point
        // Each read converts the core builder's current center, so it follows centerAt, offsetBy,
        // setXy, expand and union.
        get() = Point.Factory.convertToPublic(coreEnvelopeBuilder.center) as Point

    /**
     * Returns the depth of the envelope if it contains z values.
     */
    public val depth: Double?
        get() = if (hasZ) coreEnvelopeBuilder.depth else null

    /**
     * Determines the width of the envelope.
     */
    public val width: Double
        get() = coreEnvelopeBuilder.width

    /**
     * Determines the height of the envelope.
     */
    public val height: Double
        get() = coreEnvelopeBuilder.height
}
