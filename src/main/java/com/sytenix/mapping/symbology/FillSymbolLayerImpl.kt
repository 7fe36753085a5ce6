package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer

/**
 * Internal implementation of [FillSymbolLayer] used to wrap a [CoreFillSymbolLayer] of the base type.
 */
internal class FillSymbolLayerImpl(
  coreFillSymbolLayer: CoreFillSymbolLayer
) : FillSymbolLayer(coreFillSymbolLayer)
