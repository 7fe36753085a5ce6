package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] for a [Graphic].
 */
internal val Graphic.coreElementForGraphic: CoreElement
    get() = CoreElement.fromGraphic(coreGraphic)
