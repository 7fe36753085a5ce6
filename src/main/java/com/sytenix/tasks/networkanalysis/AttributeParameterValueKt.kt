@file:JvmName("AttributeParameterValueKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Gets a `CoreElement` that corresponds to an `AttributeParameterValue`.
 */
internal val AttributeParameterValue.coreElementForAttributeParameterValue: CoreElement
  get() = CoreElement.fromAttributeParameterValue(coreAttributeParameterValue)
