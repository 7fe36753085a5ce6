package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipoint
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A public wrapper class for [Geometry] that has multiple points.
 */
public class Multipoint(internal val coreMultipoint: CoreMultipoint) : Geometry(coreMultipoint) {
    internal object Factory : WrappingFactory<CoreMultipoint, Multipoint>(::Multipoint)

    /**
     * Filled on first read of points, so later reads return the same PointCollection instance.
     */
    private var _points: PointCollection? = null

    /**
     * Returns a collection of points.
     */
    public val points: PointCollection
        get() = _points ?: PointCollection.Factory.convertToPublic(coreMultipoint.points)!!
            .also { _points = it }

    /**
     * Creates a Multipoint from a list of [Point]s.
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null
    ) : this(MultipointBuilder(points, spatialReference).toGeometry().coreMultipoint)
}
