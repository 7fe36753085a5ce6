package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreRasterRenderer

/**
 * A RasterRenderer defines how a raster should be rendered.
 */
public sealed class RasterRenderer(
  internal val coreRasterRenderer: CoreRasterRenderer
) {

  /**
   *  The type of raster renderer.
   */
  internal val objectType: RasterRendererType
    get() = RasterRendererType.Factory.convertToPublic(coreRasterRenderer.objectType)

  /**
   * Factory picks the subclass from the core object type, so callers never get a plain wrapper for
   * a specialised renderer.
   */
  internal object Factory : RasterRendererFactory()
}
