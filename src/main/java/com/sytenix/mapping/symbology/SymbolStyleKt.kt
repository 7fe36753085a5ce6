@file:JvmName("SymbolStyleKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] from this [SymbolStyle].
 */
internal val SymbolStyle.coreElementForSymbolStyle: CoreElement
    get() = CoreElement.fromSymbolStyle(coreSymbolStyle)
