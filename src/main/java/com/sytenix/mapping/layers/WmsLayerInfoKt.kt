/*
 * Exposes a WmsLayerInfo's wrapped core object as a generic CoreElement, rebuilt on every read.
 */
@file:JvmName("WmsLayerInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val WmsLayerInfo.coreElementForWmsLayerInfo: CoreElement
    get() = CoreElement.fromWMSLayerInfo(coreWmsLayerInfo)
