package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolLayer

/**
 * An internal subclass of [SymbolLayer] to use as the fallback for converting [SymbolLayer] from their core type.
 *
 * This will be used as a fallback when converting a [CoreSymbolLayer] of the base symbol layer type.
 */
internal class SymbolLayerImpl(coreSymbolLayer: CoreSymbolLayer) : SymbolLayer(coreSymbolLayer)
