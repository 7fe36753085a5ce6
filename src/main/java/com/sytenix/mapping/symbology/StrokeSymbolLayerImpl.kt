package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayer

/**
 * A wrapper for the CoreStrokeSymbolLayer. Needed because the abstract StrokeSymbolLayer
 * wrapper needs a concrete wrapper implementation to be instantiated.
 */
internal class StrokeSymbolLayerImpl(
  coreStrokeSymbolLayer: CoreStrokeSymbolLayer
) : StrokeSymbolLayer(coreStrokeSymbolLayer)
