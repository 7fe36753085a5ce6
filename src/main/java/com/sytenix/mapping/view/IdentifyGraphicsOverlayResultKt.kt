@file:JvmName("IdentifyGraphicsOverlayResultKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a CoreElement instance that points to [IdentifyGraphicsOverlayResult].
 */
public val IdentifyGraphicsOverlayResult.coreElementForIdentifyGraphicsOverlayResult: CoreElement
  get() = CoreElement.fromIdentifyGraphicsOverlayResult(coreIdentifyGraphicsOverlayResult)
