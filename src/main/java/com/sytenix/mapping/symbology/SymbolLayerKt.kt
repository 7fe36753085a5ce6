@file:JvmName("SymbolLayerKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Converts SymbolLayer to CoreElement.
 */
internal val SymbolLayer.coreElementForSymbolLayer: CoreElement
    get() = CoreElement.fromSymbolLayer(coreSymbolLayer)
