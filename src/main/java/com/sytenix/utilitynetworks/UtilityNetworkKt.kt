@file:JvmName("UtilityNetworkKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * Exposes the network's core object as a generic core element for calls that take one.
 */
internal fun UtilityNetwork.getCoreElementForUtilityNetwork(): CoreElement {
    return CoreElement.fromUtilityNetwork(this.coreUtilityNetwork)
}
