package com.sytenix.geometry

import com.sytenix.internal.jni.CoreProximityResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of an proximity query on a geometry.
 */
public class ProximityResult(
    internal val coreProximityResult: CoreProximityResult
) {

    /**
     * A factory to convert a [CoreProximityResult] to a [ProximityResult].
     */
    public object Factory : WrappingFactory<CoreProximityResult, ProximityResult>(::ProximityResult)

    /**
     * The nearest point to the query.
     */
    private var _coordinate: Point? = null
    /**
     * The point is converted on the first read and cached, so later reads return the same Point
     * instance.
     */
    public val coordinate: Point
        get() = _coordinate
            ?: Point.Factory.convertToPublic(coreProximityResult.coordinate)!!.also { _coordinate = it }

    /**
     * The 2D distance to the query point.
     */
    public val distance: Double
        get() = coreProximityResult.distance

    /**
     * The index of the nearest element.
     */
    public val partIndex: Int
        get() = coreProximityResult.partIndex.toInt()

    /**
     * The point index of the nearest element.
     */
    public val pointIndex: Int
        get() = coreProximityResult.pointIndex.toInt()

    /**
     * The value representing an empty proximity result.
     */
    public companion object {

        // Read from the core once, when the companion object initializes. partIndex and pointIndex
        // go through the same toInt() conversion, so they can be compared against it directly.
        public val npos: Int = CoreProximityResult.npos().toInt()
    }
}
