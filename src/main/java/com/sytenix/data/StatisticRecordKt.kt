/*
 * Gives a StatisticRecord's core object as a CoreElement, built anew on every read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val StatisticRecord.coreElementForStatisticRecord: CoreElement
  get() = CoreElement.fromStatisticRecord(coreStatisticRecord)
