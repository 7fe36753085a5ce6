/*
 * Wraps a core raster cell as a public RasterCell, delegating its GeoElement members to a
 * GeoElementImpl built on that same core object.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreRasterCell
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * Represents a raster cell/pixel on a Raster Layer.
 *
 */
public class RasterCell internal constructor(internal val coreRasterCell: CoreRasterCell) : GeoElement by GeoElementImpl(coreRasterCell) {

    /**
     * Converts a CoreRasterCell into a RasterCell through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreRasterCell, RasterCell>(::RasterCell)
}
