@file:JvmName("TravelModeKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns Element by TravelMode.
 *
 */
public val TravelMode.coreElementForTravelMode: CoreElement
    get() = CoreElement.fromTravelMode(coreTravelMode)
