package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMutablePointCollection
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A container for [Point]s.
 */
public class MutablePointCollection internal constructor(
    internal val coreMutablePointCollection: CoreMutablePointCollection
) : AbstractMutableList<Point>() {

    /**
     * Constructs a [MutablePointCollection] from the given [points].
     *
     * @param points the points to add
     * @param spatialReference the spatial reference
     */
    public constructor(points: Iterable<Point>, spatialReference: SpatialReference? = null) : this(spatialReference) {
        // addAll appends each point through add(index, element), i.e. insertPoint at the current
        // size.
        this.addAll(points)
    }

    private var _spatialReference: SpatialReference? = null

    /**
     * Constructs a [MutablePointCollection] with the given [spatialReference]
     *
     * @param spatialReference the spatial reference
     */
    public constructor(spatialReference: SpatialReference? = null) : this(
        CoreMutablePointCollection(spatialReference?.coreSpatialReference)
    ) {
        this._spatialReference = spatialReference
    }

    override fun indexOf(element: Point): Int {
        return coreMutablePointCollection.indexOf(element.corePoint).toInt()
    }

    /**
     * Adds all of the points from the specified [PointCollection] to the end of this collection.
     *
     * @param points a [PointCollection] whose points will be added to this collection.
     */
    public fun add(points: PointCollection) {
        // Immutable and mutable sources use different core calls, so each kind has its own
        // overload.
        coreMutablePointCollection.addPointsFromImmutable(points.coreImmutablePointCollection)
    }

    /**
     * Adds all of the points from the specified [MutablePointCollection] to the end
     * of this collection.
     *
     * @param points a [MutablePointCollection] whose points will be added to this collection.
     */
    public fun add(points: MutablePointCollection) {
        // Passes the whole core collection in one call instead of copying point by point.
        coreMutablePointCollection.addPoints(points.coreMutablePointCollection)
    }

    /**
     * Adds the specified point to the end of the collection.
     *
     * @param x the x-coordinate.
     * @param y the y-coordinate.
     */
    public fun add(x: Double, y: Double) {
        // Appends without a z value. The overload with three Doubles adds z.
        coreMutablePointCollection.addPointXY(x, y)
    }

    /**
     * Also reached by add(element) and addAll, which AbstractMutableList sends here with index
     * equal to size.
     */
    override fun add(index: Int, element: Point) {
        coreMutablePointCollection.insertPoint(index.toLong(), element.corePoint)
    }

    /**
     * Adds the specified point to the end of the collection.
     *
     * @param x the x-coordinate.
     * @param y the y-coordinate.
     * @param z the z-coordinate.
     */
    public fun add(x: Double, y: Double, z: Double) {
        coreMutablePointCollection.addPointXYZ(x, y, z)
    }

    override fun clear() {
        coreMutablePointCollection.removeAll()
    }

    override fun get(index: Int): Point {
        // Throws if the converter returns null for the core point.
        return  coreMutablePointCollection.getPoint(index.toLong()).let {  Point.Factory.convertToPublic(it)!! }
    }

    /**
     * Adds the specified point to the collection at the specified index.
     *
     * @param index the index where the point will be added.
     * @param x the x-coordinate.
     * @param y the y-coordinate.
     */
    public fun add(index: Int, x: Double, y: Double) {
        // An Int first argument selects this insert overload. For example, add(1, 2.0, 3.0)
        // inserts (2, 3) at index 1, while add(1.0, 2.0, 3.0) appends a point with z.
        coreMutablePointCollection.insertPointXY(index.toLong(), x, y)
    }

    /**
     * Adds the specified point to the collection at the specified index.
     *
     * @param index the index where the point will be added.
     * @param x the x-coordinate.
     * @param y the y-coordinate.
     * @param z the z-coordinate.
     */
    public fun add(index: Int, x: Double, y: Double, z: Double) {
        coreMutablePointCollection.insertPointXYZ(index.toLong(), x, y, z)
    }

    override val size: Int
        get() = coreMutablePointCollection.size.toInt()

    /**
     * Gets the spatial reference of the point collection.
     *
     * @return the spatial reference of the point collection.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: com.sytenix.geometry.SpatialReference.Factory.convertToPublic(
            coreMutablePointCollection.spatialReference
        ).also {
            // Cached once non-null; until then each access asks the core collection.
            this._spatialReference = it
        }

    /**
     * Delegates to the core collection instead of comparing size to zero.
     */
    override fun isEmpty(): Boolean {
        return coreMutablePointCollection.isEmpty
    }

    override fun removeAt(index: Int): Point {
        // The removed point is read first because after removal the index holds the next point.
        val point = this[index]
        coreMutablePointCollection.removePoint(index.toLong())
        return point
    }

    override operator fun set(index: Int, element: Point): Point {
        // The previous point is captured before the core overwrite so it can be returned.
        val old = this[index]
        coreMutablePointCollection.setPoint(index.toLong(), element.corePoint)
        return old
    }

    /**
     * Wraps core point collections created outside this class; the reference is then read lazily.
     */
    internal object Factory : WrappingFactory<CoreMutablePointCollection, MutablePointCollection>(::MutablePointCollection)
}
