package com.sytenix.utilitynetworks

import com.sytenix.geometry.Multipoint
import com.sytenix.geometry.Polygon
import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreUtilityGeometryTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A trace result providing a collection of geometry features.
 */
public class UtilityGeometryTraceResult internal constructor(
    internal val coreUtilityGeometryTraceResult: CoreUtilityGeometryTraceResult
) : UtilityTraceResult(coreUtilityGeometryTraceResult) {

    /**
     * These fields keep only non-null conversions. A geometry that converts to null is fetched
     * again on every read, and a non-null one is returned as the same instance from then on.
     */
    private var _multipoint: Multipoint? = null
    private var _polygon: Polygon? = null
    private var _polyline: Polyline? = null

    /**
     * A generic multipart containing point features.
     * This will be `null` if the source feature service does not support geometry elements.
     */
    public val multipoint: Multipoint?
        get() = _multipoint ?: Multipoint.Factory.convertToPublic(coreUtilityGeometryTraceResult.multipoint).also { _multipoint = it }

    /**
     * A generic multipart containing polygon features.
     * This will be `null` if the source feature service does not support geometry elements.
     */
    public val polygon: Polygon?
        get() = _polygon ?: Polygon.Factory.convertToPublic(coreUtilityGeometryTraceResult.polygon).also { _polygon = it }

    /**
     * A generic multipart containing polyline features.
     * This will be `null` if the source feature service does not support geometry elements.
     */
    public val polyline: Polyline?
        get() = _polyline ?: Polyline.Factory.convertToPublic(coreUtilityGeometryTraceResult.polyline).also { _polyline = it }

    /**
     * Built from the one-argument constructor. The core result it wraps is also handed to
     * UtilityTraceResult as the shared base.
     */
    internal object Factory : WrappingFactory<CoreUtilityGeometryTraceResult, UtilityGeometryTraceResult>(
        ::UtilityGeometryTraceResult
    )
}
