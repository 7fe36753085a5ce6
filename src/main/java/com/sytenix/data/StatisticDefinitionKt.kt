/*
 * Gives a StatisticDefinition's core object as a CoreElement, built anew on every read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val StatisticDefinition.coreElementForStatisticDefinition: CoreElement
  get() = CoreElement.fromStatisticDefinition(coreStatisticDefinition)
