/*
 * Wraps a floor level's core object as a generic core element.
 */
package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreElement

internal val FloorLevel.coreElementForFloorLevel: CoreElement
    get() = CoreElement.fromFloorLevel(coreFloorLevel)
