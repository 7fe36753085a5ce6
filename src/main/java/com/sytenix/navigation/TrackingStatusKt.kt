@file:JvmName("TrackingStatusKt")

package com.sytenix.navigation

import com.sytenix.internal.jni.CoreElement

/**
 * The core element for tracking status.
 */
internal val TrackingStatus.coreElementForTrackingStatus: CoreElement
    get() = CoreElement.fromTrackingStatus(coreTrackingStatus)
