/*
 * Wraps a core marker symbol layer in its public form by switching on its runtime layer type.
 * Picture and vector marker layers go to their own factories, and the plain marker type falls back
 * to the base WrappingFactory, which is built with MarkerSymbolLayerImpl's constructor.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbolLayer
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

internal open class MarkerSymbolLayerFactory : WrappingFactory<CoreMarkerSymbolLayer, MarkerSymbolLayer>(::MarkerSymbolLayerImpl) {

  /** Converts the provided [CoreMarkerSymbolLayer] to type [MarkerSymbolLayer]. */
  override fun convertToPublic(coreObject: CoreMarkerSymbolLayer?): MarkerSymbolLayer? {
    return when (coreObject?.objectType) {
      CoreSymbolLayerType.MARKERSYMBOLLAYER -> {
        // Only the exact base layer type reaches the base factory, so the default implementation
        // never stands in for a picture or vector layer.
        super.convertToPublic(coreObject)
      }
      CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER -> {
        PictureMarkerSymbolLayer.Factory.convertToPublic(coreObject as CorePictureMarkerSymbolLayer)!!
      }
      CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER -> {
        VectorMarkerSymbolLayer.Factory.convertToPublic(coreObject as CoreVectorMarkerSymbolLayer)!!
      }
      else -> {
        null
      }
    }
  }
}
