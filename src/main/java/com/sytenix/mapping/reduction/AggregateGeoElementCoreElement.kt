@file:JvmName("AggregateGeoElementKt")

package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreElement

/**
 * Convert the [AggregateGeoElement] to an internal core type [CoreElement] for use in JNI
 */
internal val AggregateGeoElement.coreElementForAggregateGeoElement: CoreElement
    get() = CoreElement.fromAggregateGeoElement(coreAggregateGeoElement)
