/*
 * Converts a core raster renderer into the public subclass that matches its reported object type.
 * Each known type goes to that subclass's own factory. A renderer of the plain base type goes
 * through the inherited wrapping path, which this factory sets up with RasterRendererImpl. Any
 * other type gives null.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreBlendRenderer
import com.sytenix.internal.jni.CoreColormapRenderer
import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.internal.jni.CoreRGBRenderer
import com.sytenix.internal.jni.CoreRasterRenderer
import com.sytenix.internal.jni.CoreRasterRendererType
import com.sytenix.internal.jni.CoreStretchRenderer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Creates a RasterRenderer instances.
 */
internal open class RasterRendererFactory :
  WrappingFactory<CoreRasterRenderer, RasterRenderer>(::RasterRendererImpl) {
  /**
   * A null core object gives null without reading its type.
   */
  override fun convertToPublic(coreObject: CoreRasterRenderer?): RasterRenderer? {
    if (coreObject == null) return null
    return when (coreObject.objectType) {
      CoreRasterRendererType.RASTERRENDERER -> return super.convertToPublic(coreObject)
      // The cast assumes that a core object reporting BLENDRENDERER really is a CoreBlendRenderer.
      // The same holds for each branch below. The !! turns a null from the subclass factory into
      // an exception rather than a null result.
      CoreRasterRendererType.BLENDRENDERER -> BlendRenderer.Factory.convertToPublic(
        coreObject as CoreBlendRenderer
      )!!
      CoreRasterRendererType.COLORMAPRENDERER -> ColormapRenderer.Factory.convertToPublic(
        coreObject as CoreColormapRenderer
      )!!
      CoreRasterRendererType.HILLSHADERENDERER -> HillshadeRenderer.Factory.convertToPublic(
        coreObject as CoreHillshadeRenderer
      )!!
      CoreRasterRendererType.RGBRENDERER -> RgbRenderer.Factory.convertToPublic(coreObject as CoreRGBRenderer)!!
      CoreRasterRendererType.STRETCHRENDERER -> StretchRenderer.Factory.convertToPublic(
        coreObject as CoreStretchRenderer
      )!!
      else -> return null
    }
  }
}
