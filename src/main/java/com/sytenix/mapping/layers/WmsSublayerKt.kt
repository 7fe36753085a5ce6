@file:JvmName("WmsSublayerKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Provides internal access to the CoreElement for this sublayer
 */
internal val WmsSublayer.coreElementForWmsSublayer: CoreElement
    get() = CoreElement.fromWMSSublayer(coreWmsSublayer)
