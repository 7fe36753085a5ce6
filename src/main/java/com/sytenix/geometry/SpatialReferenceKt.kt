@file:JvmName("SpatialReferenceKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] holding this spatial reference.
 */
internal val SpatialReference.coreElementForSpatialReference: CoreElement
    get() = CoreElement.fromSpatialReference(coreSpatialReference)
