package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodeticDistanceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The GeodeticDistanceResult object contains the results of a geodetic distance
 * calculation between two points.
 */
public class GeodeticDistanceResult internal constructor(
    internal val coreGeodeticDistanceResult: CoreGeodeticDistanceResult
) {
    /**
     * The azimuth of the path from the source point to the target point.
     */
    public val azimuth1: Double
        get() = coreGeodeticDistanceResult.azimuth1

    /**
     * The azimuth of the reverse path from the target point to the source point.
     */
    public val azimuth2: Double
        get() = coreGeodeticDistanceResult.azimuth2

    /**
     * The azimuth units.
     */
    public val azimuthUnit: AngularUnit
        get() = _azimuthUnit
            ?: AngularUnit.Factory.convertToPublic(coreGeodeticDistanceResult.azimuthUnit)!!
                .also { _azimuthUnit = it }

    /**
     * The geodetic distance between the two endpoints.
     */
    public val distance: Double
        get() = coreGeodeticDistanceResult.distance

    /**
     * The distance unit.
     */
    public val distanceUnit: LinearUnit
        get() = _distanceUnit
            ?: LinearUnit.Factory.convertToPublic(coreGeodeticDistanceResult.distanceUnit)!!
                .also { _distanceUnit = it }

    /**
     * Filled on first read of each unit and never changed afterwards, since the result exposes no
     * setters.
     */
    private var _azimuthUnit: AngularUnit? = null
    private var _distanceUnit: LinearUnit? = null

    /**
     * Builds results from existing core objects through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGeodeticDistanceResult, GeodeticDistanceResult>(
        ::GeodeticDistanceResult
    )
}
