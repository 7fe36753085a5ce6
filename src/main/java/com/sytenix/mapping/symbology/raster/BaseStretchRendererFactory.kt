/*
 * Turns an internal stretch renderer into its public subclass by reading the renderer's type tag
 * and handing off to the factory of the matching subclass.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreBaseStretchRenderer
import com.sytenix.internal.jni.CoreRGBRenderer
import com.sytenix.internal.jni.CoreRasterRendererType
import com.sytenix.internal.jni.CoreStretchRenderer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * This factory creates [BaseStretchRenderer] objects using the CoreBaseStretchRenderer.
 *
 */
internal open class BaseStretchRendererFactory: ArcGISFactory<CoreBaseStretchRenderer, BaseStretchRenderer>() {
  override fun convertToPublic(coreObject: CoreBaseStretchRenderer?): BaseStretchRenderer? {
      // A null input, or any type other than stretch or RGB, yields null.
      return coreObject?.let { coreObj ->
          when (coreObj.objectType) {
              // This cast relies on the type tag matching the object's concrete class.
              CoreRasterRendererType.STRETCHRENDERER -> StretchRenderer.Factory.convertToPublic(coreObj as CoreStretchRenderer) as BaseStretchRenderer
              CoreRasterRendererType.RGBRENDERER -> RgbRenderer.Factory.convertToPublic(coreObj as CoreRGBRenderer) as BaseStretchRenderer
              else -> null
          }
      }
  }
}
