@file:JvmName("WfsLayerInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the underlying WFS layer info as a CoreElement.
 */
public val WfsLayerInfo.coreElementForWfsLayerInfo: CoreElement
    get() = CoreElement.fromWFSLayerInfo(coreWfsLayerInfo)
