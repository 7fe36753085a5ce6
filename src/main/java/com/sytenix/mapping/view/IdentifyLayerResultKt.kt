@file:JvmName("IdentifyLayerResultKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a CoreElement instance that points to [IdentifyLayerResult].
 */
public val IdentifyLayerResult.coreElementForIdentifyLayerResult: CoreElement
  get() = CoreElement.fromIdentifyLayerResult(coreIdentifyLayerResult)
