@file:JvmName("ImageOverlayKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a CoreElement instance that points to [ImageOverlay].
 */
public val ImageOverlay.coreElementForImageOverlay: CoreElement
  get() = CoreElement.fromImageOverlay(coreImageOverlay)
