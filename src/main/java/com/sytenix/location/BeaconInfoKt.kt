@file:JvmName("BeaconInfoKt")

package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * Defines the [CoreElement] for this [BeaconInfo].
 */
internal val BeaconInfo.coreElementForBeaconInfo: CoreElement
    get() {
        // Each access calls CoreElement.fromBeaconInfo again, and the result is not cached.
        return CoreElement.fromBeaconInfo(coreBeaconInfo)
    }
