@file:JvmName("FloorSiteKt")

package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] for a FloorSite.
 */
internal val FloorSite.coreElementForFloorSite: CoreElement
    get() = CoreElement.fromFloorSite(coreFloorSite)
