/*
 * Gives a StatisticsQueryResult's core object as a CoreElement, built anew on every read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val StatisticsQueryResult.coreElementForStatisticsQueryResult: CoreElement
  get() = CoreElement.fromStatisticsQueryResult(coreStatisticsQueryResult)
