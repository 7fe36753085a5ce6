package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer

/**
 * The abstract base class for all fill symbol layers that are used to fill polygon geometries.
 *
 * @property coreFillSymbolLayer the [CoreFillSymbolLayer] that is wrapped by this [FillSymbolLayer].
 */
public sealed class FillSymbolLayer(
  internal val coreFillSymbolLayer: CoreFillSymbolLayer
) : SymbolLayer(coreFillSymbolLayer) {

  /**
   * Going through the factory gives the copy the concrete subclass that matches the core layer
   * type.
   */
  public override fun clone(): FillSymbolLayer {
    return Factory.convertToPublic(coreFillSymbolLayer.clone() as CoreFillSymbolLayer)!!
  }

  internal object Factory : FillSymbolLayerFactory()
}
