package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/** Gets the core element for this layer. */
internal val Layer.coreElementForLayer: CoreElement
    get() = CoreElement.fromLayer(this.coreLayer)
