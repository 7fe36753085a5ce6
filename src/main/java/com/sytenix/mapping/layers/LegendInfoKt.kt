@file:JvmName("LegendInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * A [CoreElement] wrapping this [LegendInfo].
 */
internal val LegendInfo.coreElementForLegendInfo: CoreElement
  get() = CoreElement.fromLegendInfo(coreLegendInfo)
