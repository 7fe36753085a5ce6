@file:JvmName("GraphicsOverlayKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * The CoreElement for a [GraphicsOverlay].
 */
internal val GraphicsOverlay.coreElementForGraphicsOverlay: CoreElement
    get() = CoreElement.fromGraphicsOverlay(coreGraphicsOverlay)
