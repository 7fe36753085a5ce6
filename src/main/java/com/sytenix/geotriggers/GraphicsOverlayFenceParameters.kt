package com.sytenix.geotriggers

import androidx.annotation.FloatRange
import com.sytenix.internal.jni.CoreGraphicsOverlayFenceParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.GraphicsOverlay

/**
 * Parameters for a geotrigger created from a GraphicsOverlay.
 *
 * @see Geotrigger
 */
public class GraphicsOverlayFenceParameters internal constructor(
    internal val coreGraphicsOverlayFenceParameters: CoreGraphicsOverlayFenceParameters
) : FenceParameters(coreGraphicsOverlayFenceParameters) {

    /**
     * Creates a [GraphicsOverlayFenceParameters] from the given [graphicsOverlay] and [bufferDistance].
     *
     * @param graphicsOverlay The graphics overlay that defines the geofence.
     * @param bufferDistance A buffer distance around the graphics overlay for the geofence. Defaults to 0.
     */
    public constructor(
        graphicsOverlay: GraphicsOverlay,
        @FloatRange(0.0)
        bufferDistance: Double = 0.0,
    ) : this(
        CoreGraphicsOverlayFenceParameters(
            graphicsOverlay.coreGraphicsOverlay,
            bufferDistance
        )
    ) {
        // Keeps the caller's own overlay, so the getter returns that exact object rather than a
        // new wrapper around the core overlay.
        _graphicsOverlay = graphicsOverlay
    }

    private lateinit var _graphicsOverlay: GraphicsOverlay

    /**
     * The graphics overlay that defines the geofence.
     */
    public val graphicsOverlay: GraphicsOverlay
        get() {
            if (::_graphicsOverlay.isInitialized) {
                return _graphicsOverlay
            }
            // This branch is reached only for instances built from a core object, because the
            // public constructor always sets the field. The !! throws if the core overlay cannot
            // be converted.
            _graphicsOverlay = GraphicsOverlay.Factory.convertToPublic(
                coreGraphicsOverlayFenceParameters.graphicsOverlay
            )!!
            return _graphicsOverlay
        }

    internal object Factory :
        WrappingFactory<CoreGraphicsOverlayFenceParameters, GraphicsOverlayFenceParameters>(::GraphicsOverlayFenceParameters)
}
