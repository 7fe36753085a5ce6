package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A mutable polygon class.
 */
public class PolygonBuilder(
    internal val corePolygonBuilder: CorePolygonBuilder
) : MultipartBuilder<Polygon>(corePolygonBuilder) {

    /**
     * Creates an empty PolygonBuilder, optionally using a spatial reference.
     */
    public constructor(
        spatialReference: SpatialReference? = null,
        block: PolygonBuilder.() -> Unit = {}
    ) : this(CorePolygonBuilder(spatialReference?.coreSpatialReference)) {
        // The block runs only after the core builder exists, so calls made inside it act on this
        // builder.
        block()
    }

    /**
     * Creates a PolygonBuilder with the existing [polygon] geometry.
     */
    public constructor(
        polygon: Polygon?,
        block: PolygonBuilder.() -> Unit = {}
    ) : this(CorePolygonBuilder(polygon?.corePolygon)) {
        block()
    }

    /**
     * Creates a polygon geometry, using a PolygonBuilder, from a list of points, and
     * (optionally) a spatial reference.
     *
     * If [spatialReference] is not specified, the spatial reference of the first point will be used.
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null,
        block: PolygonBuilder.() -> Unit = {}
    ) : this(
        corePolygonBuilder = CorePolygonBuilder(spatialReference?.coreSpatialReference
            ?: points.firstOrNull()?.spatialReference?.coreSpatialReference)
    ) {
        // The spatial reference is fixed before any point is added: an explicit argument wins,
        // else the first point's, and an empty iterable gives none. The iterable is read twice,
        // once by firstOrNull and again here.
        points.forEach { addPoint(it) }
        // The block runs after the points are added, so it sees them and can extend them.
        block()
    }

    /**
     * Replaces this polygon geometry with a new geometry.
     */
    override fun replaceGeometry(geometry: Polygon?) {
        corePolygonBuilder.replaceGeometry(geometry?.corePolygon)
    }

    /**
     * Converts this polygon builder to a polyline object, which will be a copy of this
     * polygon without the enclosed area.
     */
    public fun toPolyline(): Polyline {
        return Polyline.Factory.convertToPublic(corePolygonBuilder.toPolyline())!!
    }

    override fun toGeometry(): Polygon {
        // The cast throws ClassCastException if the core builder yields another geometry type, and
        // `!!` throws on a null conversion.
        return Polygon.Factory.convertToPublic(corePolygonBuilder.toGeometry() as CorePolygon)!!
    }

    /**
     * A factory to convert a [CorePolygonBuilder] to a [PolygonBuilder].
     */
    public object Factory : WrappingFactory<CorePolygonBuilder, PolygonBuilder>(::PolygonBuilder)

    /**
     * Creates a polygon geometry, using a PolygonBuilder, from a list of parts.
     */
    public constructor(
        mutableParts: Iterable<MutablePart>,
        block: PolygonBuilder.() -> Unit = {}
    ) : this(CorePolygonBuilder(
        mutableParts.firstOrNull()?.spatialReference?.coreSpatialReference
    )) {
        // Parts are added after the builder takes the first part's spatial reference; an empty
        // iterable leaves it without one.
        parts.addAll(mutableParts)
        block()
    }
}
