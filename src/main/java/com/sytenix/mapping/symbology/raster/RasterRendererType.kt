/*
 * Maps each core raster renderer type one to one onto a singleton public object, so two types can
 * be compared by identity. RasterRenderer.objectType reads its value through the factory here.
 * Inside this class, the names RasterRenderer, BlendRenderer and the others refer to these nested
 * objects, not to the renderer classes.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreRasterRendererType

/**
 * Describes the type of [RasterRenderer].
 */
public sealed class RasterRendererType(
  internal val coreRasterRendererType: CoreRasterRendererType
) {
  /**
   * A plain raster renderer.
   */
  public object RasterRenderer : RasterRendererType(CoreRasterRendererType.RASTERRENDERER)

  /**
   * A blend renderer.
   */
  public object BlendRenderer : RasterRendererType(CoreRasterRendererType.BLENDRENDERER)

  /**
   * A colormap renderer.
   */
  public object ColormapRenderer : RasterRendererType(CoreRasterRendererType.COLORMAPRENDERER)

  /**
   * An hillshade renderer.
   */
  public object HillshadeRenderer : RasterRendererType(CoreRasterRendererType.HILLSHADERENDERER)

  /**
   * An RGB renderer.
   */
  public object RgbRenderer : RasterRendererType(CoreRasterRendererType.RGBRENDERER)

  /**
   * A stretch renderer.
   */
  public object StretchRenderer : RasterRendererType(CoreRasterRendererType.STRETCHRENDERER)

  internal object Factory {
    /**
     * Unlike RasterRendererFactory, which returns null for an unlisted core type, this function
     * throws IllegalStateException through error() for any value it does not list. For example,
     * STRETCHRENDERER gives the StretchRenderer object.
     */
    fun convertToPublic(coreRasterRendererType: CoreRasterRendererType): RasterRendererType {
      return when (coreRasterRendererType) {
        CoreRasterRendererType.RASTERRENDERER -> RasterRenderer
        CoreRasterRendererType.BLENDRENDERER -> BlendRenderer
        CoreRasterRendererType.COLORMAPRENDERER -> ColormapRenderer
        CoreRasterRendererType.HILLSHADERENDERER -> HillshadeRenderer
        CoreRasterRendererType.RGBRENDERER -> RgbRenderer
        CoreRasterRendererType.STRETCHRENDERER -> StretchRenderer
        else -> {
          error("Could not convert internal CoreRasterRendererType enum value to public type.")
        }
      }
    }
  }
}
