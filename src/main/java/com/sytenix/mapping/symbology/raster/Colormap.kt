package com.sytenix.mapping.symbology.raster

import com.sytenix.Color
import com.sytenix.internal.jni.CoreColormap
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A colormap defined by a series of colors, applied to specific pixel values.
 * Colormaps are typically used with a [ColormapRenderer] that changes the output
 * color of each pixel based on the input pixel values and the colormap.
 */
public class Colormap internal constructor(internal val coreColormap: CoreColormap) {

    internal object Factory : WrappingFactory<CoreColormap, Colormap>(::Colormap)

    /**
     * Unlike ColorRamp.create, this asserts a non-null result with !!, so a null from the factory
     * throws instead of reaching the caller. Colors go into a COLOR-typed core vector in iteration
     * order.
     */
    public companion object {

        /**
         * Returns a [Colormap] object from a list of [Color].
         *
         * @param colors the ordered list of colors defining the Colormap
         */
        public fun create(colors: Iterable<Color>): Colormap =
            Factory.convertToPublic(CoreColormap.createWithColors(colors.createCoreVector(CoreElementType.COLOR)))!!
    }
}
