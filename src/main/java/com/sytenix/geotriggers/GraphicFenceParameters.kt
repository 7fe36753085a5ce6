package com.sytenix.geotriggers

import androidx.annotation.FloatRange
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphicFenceParameters
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.Graphic

/**
 * Parameters for a geotrigger created from Graphics.
 *
 * @see Geotrigger
 */
public class GraphicFenceParameters internal constructor(
    internal val coreGraphicFenceParameters: CoreGraphicFenceParameters
) : FenceParameters(coreGraphicFenceParameters) {

    /**
     * Creates a [GraphicFenceParameters] from the given [graphics] and [bufferDistance].
     *
     * @param graphics The set of graphics that define the geofence.
     * @param bufferDistance A buffer distance around the [graphics] for the geofence. Defaults to 0.
     */
    public constructor(
        graphics: Iterable<Graphic> = mutableListOf(),
        @FloatRange(0.0) bufferDistance: Double = 0.0,
    ) : this(
        CoreGraphicFenceParameters(
            graphics.createCoreArray(CoreElementType.GRAPHIC),
            bufferDistance
        )
    )

    /**
     * Creates a [GraphicFenceParameters] with the given [bufferDistance].
     */
    public constructor(@FloatRange(0.0) bufferDistance: Double) : this(CoreGraphicFenceParameters(bufferDistance))

    /**
     * Neither public constructor sets this, so graphics passed in are not kept here. They are
     * always read back from the core parameters on first access.
     */
    private lateinit var _graphics: MutableListImpl<Graphic>

    /**
     * The list of [graphics] that define the geofence.
     */
    public val graphics: List<Graphic>
        get() {
            // The core graphics are converted once and then cached. Repeated reads return the same
            // list object, not a fresh conversion.
            if (::_graphics.isInitialized) {
                return _graphics
            }
            _graphics = coreGraphicFenceParameters.graphics.convertToPublic()
            return _graphics
        }

    internal object Factory :
        WrappingFactory<CoreGraphicFenceParameters, GraphicFenceParameters>(::GraphicFenceParameters)
}
