@file:JvmName("GeotriggerKt")

package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the core's element for this geotrigger.
 *
 * @return CoreElement object for the geotrigger
 */
internal val Geotrigger.coreElementForGeotrigger: CoreElement get() {
    // Converts the underlying core geotrigger into a generic core element.
    return CoreElement.fromGeotrigger(coreGeotrigger)
}
