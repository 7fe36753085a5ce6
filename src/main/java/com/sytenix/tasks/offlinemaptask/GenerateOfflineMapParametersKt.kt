/*
 * Wraps the parameters' core object as a CoreElement, reachable from Java through the class
 * GenerateOfflineMapParametersKt.
 */
@file:JvmName("GenerateOfflineMapParametersKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * No backing field, so every read converts again.
 */
public val GenerateOfflineMapParameters.coreElementForGenerateOfflineMapParameters: CoreElement
    get() = CoreElement.fromGenerateOfflineMapParameters(coreGenerateOfflineMapParameters)
