package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Get the [CoreElement] for a [PointBarrier].
 * @suppress
 */
internal val PointBarrier.coreElementForPointBarrier: CoreElement
  get() = CoreElement.fromPointBarrier(corePointBarrier)
