@file:JvmName("IdInfoKt")

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the IdInfo element in arcgis-maps-sdk.
 */
internal val IdInfo.coreElementForIdInfo: CoreElement
    get() = CoreElement.fromIdInfo(coreIdInfo)
