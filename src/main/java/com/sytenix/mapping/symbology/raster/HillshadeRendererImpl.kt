/*
 * Gives the sealed HillshadeRenderer a concrete subclass with two constructors: one wraps an
 * existing core renderer, which is the path HillshadeRendererFactory uses, and the other builds a
 * new core renderer from the seven settings, converting slopeType to its core value, which is the
 * path HillshadeRenderer.create uses.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.raster.SlopeType

/**
 * Implementation class of HillshadeRenderer
 */
internal class HillshadeRendererImpl
internal constructor(coreHillshadeRenderer: CoreHillshadeRenderer) :
    HillshadeRenderer(coreHillshadeRenderer) {

    internal constructor(
        altitude: Double,
        azimuth: Double,
        zFactor: Double,
        slopeType: SlopeType,
        pixelSizeFactor: Double,
        pixelSizePower: Double,
        outputBitDepth: Int
    ) : this(
        CoreHillshadeRenderer(
            altitude,
            azimuth,
            zFactor,
            slopeType.coreSlopeType,
            pixelSizeFactor,
            pixelSizePower,
            outputBitDepth
        )
    )

}
