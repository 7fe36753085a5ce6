@file:JvmName("AggregateFieldKt")

package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreElement

/**
 * Convert the [AggregateField] to an internal core type [CoreElement] for use in JNI
 */
internal val AggregateField.coreElementForAggregateField: CoreElement
    get() = CoreElement.fromAggregateField(coreAggregateField)
