@file:JvmName("NmeaSatelliteInfoKt")

package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a Core Element from a NMEASatelliteInfo.
 */
internal val NmeaSatelliteInfo.coreElementForNmeaSatelliteInfo: CoreElement
    get() = CoreElement.fromNMEASatelliteInfo(coreNmeaSatelliteInfo)
