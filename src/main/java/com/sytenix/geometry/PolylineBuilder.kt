package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A mutable `Polyline` class.
 */
public class PolylineBuilder(
    internal val corePolylineBuilder: CorePolylineBuilder
) : MultipartBuilder<Polyline>(corePolylineBuilder) {

    /**
     * Creates an empty PolylineBuilder, optionally using a spatial reference.
     */
    public constructor(
        spatialReference: SpatialReference? = null,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(CorePolylineBuilder(spatialReference?.coreSpatialReference)) {
        // The block runs only after the core builder exists, so calls made inside it act on this
        // builder.
        block()
    }

    /**
     * Creates a PolylineBuilder with the existing [polyline] geometry.
     */
    public constructor(
        polyline: Polyline?,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(CorePolylineBuilder(polyline?.corePolyline)) {
        block()
    }

    /**
     * Creates a polyline geometry, using a PolylineBuilder, from a list of points, and
     * (optionally) a spatial reference.
     *
     * If [spatialReference] is not specified, the spatial reference of the first point will be used.
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(
        corePolylineBuilder = CorePolylineBuilder(spatialReference?.coreSpatialReference
            ?: points.firstOrNull()?.spatialReference?.coreSpatialReference)
    ) {
        // The spatial reference is chosen before adding points: an explicit argument first, else
        // the first point's, else none for an empty iterable. The iterable is traversed twice.
        points.forEach { addPoint(it) }
        // The block runs after the points are added, so it can see and extend them.
        block()
    }

    /**
     * Replaces this polyline geometry with a new geometry. 
     */
    override fun replaceGeometry(geometry: Polyline?) {
        corePolylineBuilder.replaceGeometry(geometry?.corePolyline)
    }

    override fun toGeometry(): Polyline {
        // The cast throws ClassCastException for a non-polyline core geometry, and `!!` throws on
        // a null conversion.
        return Polyline.Factory.convertToPublic(corePolylineBuilder.toGeometry() as CorePolyline)!!
    }

    /**
     * A factory to convert a [CorePolylineBuilder] to a [PolylineBuilder].
     */
    public object Factory : WrappingFactory<CorePolylineBuilder, PolylineBuilder>(::PolylineBuilder)

    /**
     * Creates a polyline geometry, using a PolylineBuilder, from a list of parts.
     */
    public constructor(
        mutableParts: Iterable<MutablePart>,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(CorePolylineBuilder(
        mutableParts.firstOrNull()?.spatialReference?.coreSpatialReference
    )) {
        // Parts are appended in iteration order, after the builder took the first part's spatial
        // reference.
        parts.addAll(mutableParts)
        block()
    }
}
