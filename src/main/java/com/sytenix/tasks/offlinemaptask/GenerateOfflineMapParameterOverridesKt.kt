@file:JvmName("GenerateOfflineMapParameterOverridesKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * The core element for the GenerateOfflineMapParameterOverrides.
 */
internal val GenerateOfflineMapParameterOverrides.coreElementForGenerateOfflineMapParameterOverrides: CoreElement
    get() = CoreElement.fromGenerateOfflineMapParameterOverrides(coreGenerateOfflineMapParameterOverrides)
