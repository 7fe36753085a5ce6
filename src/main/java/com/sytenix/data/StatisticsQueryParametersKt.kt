/*
 * Gives a StatisticsQueryParameters' core object as a CoreElement, built anew on every read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val StatisticsQueryParameters.coreElementForStatisticsQueryParameters: CoreElement
  get() = CoreElement.fromStatisticsQueryParameters(coreStatisticsQueryParameters)
