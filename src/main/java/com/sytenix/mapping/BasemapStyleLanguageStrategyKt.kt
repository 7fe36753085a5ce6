@file:JvmName("BasemapStyleLanguageStrategyKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the [BasemapStyleLanguageStrategy] to a [CoreElement].
 */
internal val BasemapStyleLanguageStrategy.coreElementForBasemapStyleLanguageStrategy: CoreElement
    get() = CoreElement.fromBasemapStyleLanguageStrategy(coreBasemapStyleLanguageStrategy)
