/*
 * Exposes a vector marker symbol element as a generic core element, rebuilt from its internal
 * object on every access.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

internal val VectorMarkerSymbolElement.coreElementForVectorMarkerSymbolElement: CoreElement
    get() = CoreElement.fromVectorMarkerSymbolElement(coreVectorMarkerSymbolElement)
