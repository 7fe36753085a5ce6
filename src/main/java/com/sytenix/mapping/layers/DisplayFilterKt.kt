/*
 * Exposes a display filter's core handle as a generic core element.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val DisplayFilter.coreElementForDisplayFilter: CoreElement
    get() = CoreElement.fromDisplayFilter(coreDisplayFilter)
