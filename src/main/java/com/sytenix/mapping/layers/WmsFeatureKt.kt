@file:JvmName("WmsFeatureKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the underlying WMS feature as a CoreElement.
 */
internal val WmsFeature.coreElementForWmsFeature: CoreElement
    get() = CoreElement.fromWMSFeature(coreWmsFeature)
