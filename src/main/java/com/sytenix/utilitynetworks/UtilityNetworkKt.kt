/*
 * Lets a utility network be wrapped as a core element built from its core object.
 */
@file:JvmName("UtilityNetworkKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

internal val UtilityNetwork.coreElementForUtilityNetwork: CoreElement get() {
    return CoreElement.fromUtilityNetwork(this.coreUtilityNetwork)
}
