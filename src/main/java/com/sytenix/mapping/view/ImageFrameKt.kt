@file:JvmName("ImageFrameKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a CoreElement instance that points to [ImageFrame].
 */
public val ImageFrame.coreElementForImageFrame: CoreElement
  get() = CoreElement.fromImageFrame(coreImageFrame)
