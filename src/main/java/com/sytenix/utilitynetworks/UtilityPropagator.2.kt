package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the corresponding [CoreElement] to this public [UtilityPropagator].
 */
internal fun UtilityPropagator.getCoreElementForUtilityPropagator(): CoreElement {
    // Each call asks CoreElement to build an element from the core propagator.
    return CoreElement.fromUtilityPropagator(coreUtilityPropagator)
}
