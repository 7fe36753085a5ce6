/*
 * Picks the public wrapper for a core stroke layer by its object type: solid strokes go through
 * the solid-stroke factory, plain strokes through the inherited wrapping path, and any other type,
 * or null, gives null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSolidStrokeSymbolLayer
import com.sytenix.internal.jni.CoreStrokeSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A factory to create StrokeSymbolLayer objects.
 */
public open class StrokeSymbolLayerFactory :
  WrappingFactory<CoreStrokeSymbolLayer, StrokeSymbolLayer>(::StrokeSymbolLayerImpl) {

  override fun convertToPublic(coreObject: CoreStrokeSymbolLayer?): StrokeSymbolLayer? =
    when (coreObject?.objectType) {
      // The cast relies on the SOLIDSTROKESYMBOLLAYER type tag matching the core object's class.
      CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER -> SolidStrokeSymbolLayer.Factory.convertToPublic(
        coreObject as CoreSolidStrokeSymbolLayer
      ) as StrokeSymbolLayer
      CoreSymbolLayerType.STROKESYMBOLLAYER -> super.convertToPublic(coreObject)
      else -> null
    }
}
