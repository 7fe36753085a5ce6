@file:JvmName("CostAttributeKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * This is a kotlin extension property that converts the [CostAttribute] object to a [CoreElement] object.
 */
internal val CostAttribute.coreElementForCostAttribute: CoreElement
    get() = CoreElement.fromCostAttribute(coreCostAttribute)
