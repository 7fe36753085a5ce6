package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] representation of the [ArcGISSublayer].
 */
internal val ArcGISSublayer.coreElementForArcGISSublayer: CoreElement
    get() = CoreElement.fromArcGISSublayer(
        coreArcGISSublayer
    )
