@file:JvmName("BasemapStyleInfoKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the [BasemapStyleInfo] to a [CoreElement].
 */
internal val BasemapStyleInfo.coreElementForBasemapStyleInfo: CoreElement
    get() = CoreElement.fromBasemapStyleInfo(coreBasemapStyleInfo)
