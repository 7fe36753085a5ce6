@file:JvmName("WmtsLayerInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Provides internal access to the CoreElement for this layer info
 */
internal val WmtsLayerInfo.coreElementForWmtsLayerInfo: CoreElement
    get() = CoreElement.fromWMTSLayerInfo(coreWmtsLayerInfo)
