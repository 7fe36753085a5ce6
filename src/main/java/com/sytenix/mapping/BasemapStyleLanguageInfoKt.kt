@file:JvmName("BasemapStyleLanguageInfoKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the [BasemapStyleLanguageInfo] to a [CoreElement].
 */
internal val BasemapStyleLanguageInfo.coreElementForBasemapStyleLanguageInfo: CoreElement
    get() = CoreElement.fromBasemapStyleLanguageInfo(coreBasemapStyleLanguageInfo)
