package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMutablePart
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A mutable, typed collection of [Segment]s that make up one part of a multipart geometry.
 */
public class MutablePart internal constructor(
  internal val coreMutablePart: CoreMutablePart
) : AbstractMutableList<Segment>() {

  /**
   * Cached wrapper. The getter fills this field the first time the core part returns a non-null
   * value; a null result is not kept, so the core part is asked again on the next call. The point
   * getters always ask the core part, as points change with the part.
   */
  private var _spatialReference: SpatialReference? = null

  /**
   * Constructs a [MutablePart] with the specified [spatialReference].
   *
   * @param spatialReference the spatial reference for the part.
   */
  public constructor(spatialReference: SpatialReference? = null) : this(
    CoreMutablePart(spatialReference?.coreSpatialReference)
  ) {
    // Keeping the caller's reference means the getter does not need to convert it back from the
    // core part. A null here stays unset, so the getter falls back to the core part's reference.
    this._spatialReference = spatialReference
  }

  /**
   * Gets the number of points in the part.
   *
   * @return the number of points in the part.
   */
  public val pointCount: Int
    get() = coreMutablePart.pointCount.toInt()

  /**
   * Gets the number of segments in the part.
   *
   * @return Number of segments in the part.
   */
  public val segmentCount: Int
    get() = coreMutablePart.segmentCount.toInt()

  /**
   * Gets the spatialReference for the part.
   */
  public val spatialReference: SpatialReference?
    get() = _spatialReference ?: com.sytenix.geometry.SpatialReference.Factory.convertToPublic(
      coreMutablePart.spatialReference
    ).also { _spatialReference = it }

  /**
   * The list view is over segments, not vertices. Use pointCount for the number of points.
   */
  override val size: Int
    get() = segmentCount

  /**
   * AbstractMutableList routes add(element) and addAll through this overload at index size, so
   * appending a segment inserts it at segmentCount.
   */
  override fun add(index: Int, element: Segment) {
    coreMutablePart.insertSegment(index.toLong(), element.coreSegment)
  }

  /**
   * Adds a point to the part at the indicated position.
   *
   * @param pointIndex The index at which the point is inserted.
   * @param point  The point to insert.
   */
  public fun addPoint(pointIndex: Int, point: Point) {
    coreMutablePart.insertPoint(pointIndex.toLong(), point.corePoint)
  }

  /**
   * Adds points to the part at the indicated position.
   *
   * @param startIndex The first point in `points` will be inserted at this index, the
   * following ones after it.
   * @param points The points to insert.
   */
  public fun addPoints(startIndex: Int, points: Iterable<Point>) {
    // The index advances once per point so the inserted points keep their iteration order. For
    // example, startIndex 2 with [a, b] puts a at 2 and b at 3. An empty iterable changes nothing.
    var index = startIndex
    for (point in points) {
      addPoint(index++, point)
    }
  }

  override fun clear() {
    coreMutablePart.removeAll()
  }

  override operator fun get(index: Int): Segment {
    // Throws if the converter yields null for the core segment.
    return Segment.Factory.convertToPublic(coreMutablePart.getSegment(index.toLong()))!!
  }

  /**
   * Gets the ending point of the multipart.
   *
   * @return The ending point of the multipart.
   */
  public fun getEndPoint(): Point? = Point.Factory.convertToPublic(coreMutablePart.endPoint)

  /**
   * Return a zero-based index of the end point associated with the segment.
   *
   * @param segmentIndex The zero-based index of the segment for which to return the
   * end point index.
   * @return The zero-based index of the end point, or -1 if [segmentIndex] is out of range.
   */
  public fun getEndPointIndexFromSegmentIndex(segmentIndex: Int): Int =
    try {
      // Only an out-of-range index becomes -1. Any other exception from the core part still
      // propagates.
      coreMutablePart.getEndPointIndexFromSegmentIndex(segmentIndex.toLong()).toInt()
    }catch (e: IndexOutOfBoundsException) {
      -1
    }

  /**
   * True if the part has any curve segments.
   *
   * @return true if segments are not all linear.
   */
  public val hasCurves: Boolean
    get() = coreMutablePart.hasCurves

  /**
   * Gets the point at the indicated position in the multipart.
   *
   * @param pointIndex The index of the point to get.
   */
  public fun getPoint(pointIndex: Int): Point =
    Point.Factory.convertToPublic(coreMutablePart.getPoint(pointIndex.toLong()))!!

  /**
   * The points of the part, as a read-only list backed by this part.
   */
  public val points: Iterable<Point> = object : AbstractList<Point>() {
    // The size is read on every access, so this view follows later point edits to the part.
    override val size: Int
      get() = pointCount
    override fun get(index: Int): Point = getPoint(index)
  }

  /**
   * Return a zero-based index of the segment associated with ending point.
   *
   * @param pointIndex The zero-based index of the point for which to return the segment
   * index.
   * @return The zero-based index of the segment, or -1 if [pointIndex] is out of range.
   */
  public fun getSegmentIndexFromEndPointIndex(pointIndex: Int): Int =
    try {
      coreMutablePart.getSegmentIndexFromEndPointIndex(pointIndex.toLong()).toInt()
    }catch (e: IndexOutOfBoundsException) {
      -1
    }


  /**
   * Return a zero-based index of the segment associated with starting point.
   *
   * @param pointIndex The zero-based index of the point for which to return the segment
   * index.
   * @return The zero-based index of the segment, or -1 if [pointIndex] is out of range.
   */
  public fun getSegmentIndexFromStartPointIndex(pointIndex: Int): Int =
    try {
      coreMutablePart.getSegmentIndexFromStartPointIndex(pointIndex.toLong()).toInt()
    }catch (e: IndexOutOfBoundsException) {
      -1
    }

  /**
   * Gets the starting point of the multipart.
   *
   * @return The starting point of the multipart.
   */
  public fun getStartPoint(): Point? =
    Point.Factory.convertToPublic(coreMutablePart.startPoint)

  /**
   * Return a zero-based index of the starting point associated with the segment.
   *
   * @param segmentIndex The zero-based index of the segment for which to return the
   * start point index.
   * @return The zero-based index of the start point, or -1 if [segmentIndex] is out of range.
   */
  public fun getStartPointIndexFromSegmentIndex(segmentIndex: Int) : Int =
    try {
      coreMutablePart.getStartPointIndexFromSegmentIndex(segmentIndex.toLong()).toInt()
    }catch (e: IndexOutOfBoundsException) {
      -1
    }


  /**
   * Asks the core part directly rather than checking size == 0.
   */
  override fun isEmpty(): Boolean = coreMutablePart.isEmpty

  override fun removeAt(index: Int): Segment {
    // The old segment is read before removal because afterwards this index holds the next segment.
    // An out-of-range index fails here, before anything is removed.
    val segment = get(index)
    coreMutablePart.removeSegment(index.toLong())
    return segment
  }

  /**
   * Removes a point from the multipart.
   *
   * @param pointIndex The index of the point to be removed from the multipart.
   * @return  The Point that was removed from the multipart.
   */
  public fun removePoint(pointIndex: Int): Point {
    // Read first, because after removal pointIndex refers to the following point.
    val point = getPoint(pointIndex)
    coreMutablePart.removePoint(pointIndex.toLong())
    return point
  }

  override operator fun set(index: Int, element: Segment): Segment {
    // The previous segment is captured before it is replaced, to satisfy the MutableList contract.
    val segment = get(index)
    coreMutablePart.setSegment(index.toLong(), element.coreSegment)
    return segment
  }

  /**
   * Sets the coordinates of a point at the specified index.
   *
   * @param pointIndex The zero-based index of the vertex to change.
   * @param point The new coordinates of the vertex.
   * @return Returns the point previously at [pointIndex]
   */
  public fun setPoint(pointIndex: Int, point: Point): Point {
    // The old point is read before the overwrite so it can be returned.
    val oldPoint = getPoint(pointIndex)
    coreMutablePart.setPoint(pointIndex.toLong(), point.corePoint)
    return oldPoint
  }

  /**
   * Append the specified point to the end of the part.
   */
  public fun addPoint(x: Double, y: Double, z: Double) {
    coreMutablePart.addPointXYZ(x, y, z)
  }

  /**
   * Append the specified point to the end of the part.
   *
   * @see Point
   */
  public fun addPoint(point: Point) {
    coreMutablePart.addPoint(point.corePoint)
  }

  /**
   * Inserts a point to the multipart at the indicated position.
   *
   * @param pointIndex The index at which the point is inserted.
   * @param x The x-coordinate.
   * @param y The y-coordinate.
   */
  public fun addPoint(pointIndex: Int, x: Double, y: Double) {
    coreMutablePart.insertPointXY(pointIndex.toLong(), x, y)
  }

  /**
   * Inserts a point to the multipart at the indicated position.
   *
   * @param pointIndex The index at which the point is inserted.
   * @param x The x-coordinate.
   * @param y The y-coordinate.
   * @param z The z-coordinate.
   */
  public fun addPoint(pointIndex: Int, x: Double, y: Double, z: Double) {
    coreMutablePart.insertPointXYZ(pointIndex.toLong(), x, y, z)
  }

  /**
   * Append the specified point to the end of the part.
   */
  public fun addPoint(x: Double, y: Double) {
    coreMutablePart.addPointXY(x, y)
  }

  /**
   * Appends points to the end of the part.
   *
   * @param points The points to append.
   */
  public fun addPoints(points: Iterable<Point>) {
    // Appends by inserting at pointCount, one point at a time, through insertPoint.
    addPoints(pointCount, points)
  }

  /**
   * Wraps core parts created elsewhere through the internal constructor. Such wrappers start with
   * no cached spatial reference and read it from the core part.
   */
  internal object Factory : WrappingFactory<CoreMutablePart, MutablePart>(::MutablePart)
  /**
   * Companion object for creating MutablePart instances.
   */
  public companion object {

    /**
    * Constructs a MutablePart from an iterable of points. If no spatial reference is given,
    * the spatial reference of the first point is used.
    *
    * @param points   An iterable object containing the points to construct the MutablePart with.
    * @param spatialReference Spatial Reference.
    */
    public fun createWithPoints(
      points: Iterable<Point>,
      spatialReference: SpatialReference? = null
    ): MutablePart {
      // An explicit reference wins. With none given and an empty iterable, the part gets a null
      // reference.
      val refToUse = spatialReference ?: points.firstOrNull()?.spatialReference
      return MutablePart(refToUse).apply {
        for (point in points) {
          addPoint(point)
        }
      }
    }

    /**
    * Constructs a MutablePart from an iterable of segments. If no spatial reference is given,
    * the spatial reference of the first segment is used.
    *
    * @param segments An iterable object containing the segments to construct the `Part` with.
    * @param spatialReference Spatial Reference.
    */
    public fun createWithSegments(
      segments: Iterable<Segment>,
      spatialReference: SpatialReference? = null
    ): MutablePart {
      // Same rule as createWithPoints: with no reference and no segments, the result has a null
      // reference.
      val refToUse = spatialReference ?: segments.firstOrNull()?.spatialReference
      return MutablePart(refToUse).apply {
        for (segment in segments) {
          // Goes through add(index, element) at the end, i.e. insertSegment.
          add(segment)
        }
      }
    }
  }
}
