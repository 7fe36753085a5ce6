/*
 * Wraps a feature type's core object in a generic core element for module use.
 */
@file:JvmName("FeatureTypeKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val FeatureType.coreElementForFeatureType: CoreElement
    get() = CoreElement.fromFeatureType(coreFeatureType)
