@file:JvmName("ServiceAreaParametersKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a CoreElement that wraps core service area parameters.
 */
public val ServiceAreaParameters.coreElementForServiceAreaParameters: CoreElement
  get() = CoreElement.fromServiceAreaParameters(coreServiceAreaParameters)
