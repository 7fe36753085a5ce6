@file:JvmName("MapServiceImageFormatKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * A [CoreElement] wrapping this [MapServiceImageFormat].
 */
internal val MapServiceImageFormat.coreElementForMapServiceImageFormat: CoreElement
  get() = CoreElement.fromMapServiceImageFormat(coreMapServiceImageFormat)
