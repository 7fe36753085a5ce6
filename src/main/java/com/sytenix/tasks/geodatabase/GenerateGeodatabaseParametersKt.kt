/*
 * Exposes the parameters' core object as a CoreElement, built by a fresh conversion call on every
 * property read.
 */
@file:JvmName("GenerateGeodatabaseParametersKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

internal


val GenerateGeodatabaseParameters.coreElementForGenerateGeodatabaseParameters: CoreElement
    get() = CoreElement.fromGenerateGeodatabaseParameters(coreGenerateGeodatabaseParameters)
