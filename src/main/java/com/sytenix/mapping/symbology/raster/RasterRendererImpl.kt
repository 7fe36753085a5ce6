package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreRasterRenderer

/**
 * Plain [RasterRenderer] used for core renderers of the base raster renderer type.
 */
internal class RasterRendererImpl(coreRasterRenderer: CoreRasterRenderer) :
  RasterRenderer(coreRasterRenderer)
