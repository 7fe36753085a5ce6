/*
 * Presents a core point collection as a read-only List of Point. Size, indexing, lookup and
 * emptiness are passed to the core object, and each core point it returns is wrapped through
 * Point.Factory. The spatial reference is converted once and then cached.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreImmutablePointCollection
import com.sytenix.internal.wrapping.WrappingFactory


/**
 * A read-only collection of points.
 */
public class PointCollection internal constructor(
    internal val coreImmutablePointCollection: CoreImmutablePointCollection
) : AbstractList<Point>() {

    override val size: Int
        get() = coreImmutablePointCollection.size.toInt()

    override operator fun get(index: Int): Point =
        Point.Factory.convertToPublic(coreImmutablePointCollection.getPoint(index.toLong()))!!

    /**
     * Matches on the element's wrapped core point, so the index comes from the core collection's
     * own lookup.
     */
    override fun indexOf(element: Point): Int =
        coreImmutablePointCollection.indexOf(element.corePoint).toInt()

    override fun isEmpty(): Boolean = coreImmutablePointCollection.isEmpty

    /**
     * The spatial reference.
     */
    public val spatialReference: SpatialReference?
        get() {
            var spatialReference = _spatialReference
            // A null conversion is never stored, so without a spatial reference every read asks
            // the core object again.
            if (spatialReference == null) {
                spatialReference = SpatialReference.Factory.convertToPublic(coreImmutablePointCollection.spatialReference)
                _spatialReference = spatialReference
            }
            return spatialReference
        }
    private var _spatialReference: SpatialReference? = null

    internal object Factory : WrappingFactory<CoreImmutablePointCollection, PointCollection>(::PointCollection)

}
