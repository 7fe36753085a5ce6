/*
 * Adds an extension property that wraps a geometric effect's core object in a CoreElement.
 */
@file:JvmName("GeometricEffectKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

public val GeometricEffect.coreElementForGeometricEffect: CoreElement
    get() = CoreElement.fromGeometricEffect(coreGeometricEffect)
