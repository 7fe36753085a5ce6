/*
 * Wraps a layer option's core object in a CoreElement through a getter evaluated on every access.
 */
@file:JvmName("GenerateLayerOptionKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

internal


val GenerateLayerOption.coreElementForGenerateLayerOption: CoreElement
    get() = CoreElement.fromGenerateLayerOption(coreGenerateLayerOption)
