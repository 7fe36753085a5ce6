package com.sytenix.mapping.symbology.raster

import com.sytenix.Color
import com.sytenix.internal.jni.CoreColormapRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a colormap renderer that outputs each pixel color as specified by a
 * colormap.
 */
public class ColormapRenderer internal constructor(
    internal val coreColormapRenderer: CoreColormapRenderer
) : RasterRenderer(coreColormapRenderer) {

    internal object Factory : WrappingFactory<CoreColormapRenderer, ColormapRenderer>(::ColormapRenderer)

    /**
     * @param colormap the colormap to apply to the raster or null if colormap not required.
     */
    public constructor(colormap: Colormap? = null) : this(
        CoreColormapRenderer(colormap?.coreColormap)
    ) {
        /**
         * Keeps the passed colormap so the getter returns this same instance instead of wrapping
         * the core colormap again.
         */
        _colormap = colormap
    }

    /**
     * The core builds its colormap from these colors, and _colormap stays null. The first read of
     * colormap then wraps the core one.
     */
    public constructor(colors: Iterable<Color>) : this(
        CoreColormapRenderer(colors.createCoreVector(CoreElementType.COLOR))
    )

    private var _colormap: Colormap? = null
    public val colormap: Colormap?
        get() {
            // Filled on first access and reused afterwards. If the core renderer has no colormap,
            // this stays null and the core is asked again on every read.
            if (_colormap == null) {
                _colormap = Colormap.Factory.convertToPublic(coreColormapRenderer.colormap)
            }
            return _colormap
        }

}
