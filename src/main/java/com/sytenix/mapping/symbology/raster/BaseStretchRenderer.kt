package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBaseStretchRenderer

/**
 * This renderer applies a stretch to the pixels based on [StretchParameters].
 *
 */
public sealed class BaseStretchRenderer: RasterRenderer {
    /**
     * Returns a value indicating whether the layer will estimate the raster dataset's
     * statistics from an overview image.
     */

    public val estimateStatistics: Boolean
        get() = coreBaseStretchRenderer.estimateStatistics

    /**
     * Returns the list of gamma values.
     */
    public val gammas: List<Double>
        get() = coreBaseStretchRenderer.gammas.convertToPublic()

    /**
     * Gets the stretch parameters.
     */
    internal var _stretchParameters: StretchParameters? = null
    /**
     * The first read converts the core stretch parameters and caches them. The cache is internal,
     * so code in the same module can set it directly.
     */
    public val stretchParameters: StretchParameters
        get() = _stretchParameters ?: StretchParameters.Factory.convertToPublic(coreBaseStretchRenderer.stretchParameters)!!.also {
            _stretchParameters = it
        }

    internal val coreBaseStretchRenderer: CoreBaseStretchRenderer

    /**
     * Resolves the concrete subclass from the core renderer's object type.
     */
    internal object Factory : BaseStretchRendererFactory()

    /**
     * The base RasterRenderer receives the same core object this class keeps.
     */
    constructor(coreBaseStretchRenderer: CoreBaseStretchRenderer): super(coreBaseStretchRenderer) {
        this.coreBaseStretchRenderer = coreBaseStretchRenderer
    }
}
