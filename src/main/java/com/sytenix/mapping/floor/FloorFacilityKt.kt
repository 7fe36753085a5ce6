/*
 * Wraps a floor facility's core object as a generic core element.
 */
package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreElement

internal val FloorFacility.coreElementForFloorFacility: CoreElement
    get() = CoreElement.fromFloorFacility(coreFloorFacility)
