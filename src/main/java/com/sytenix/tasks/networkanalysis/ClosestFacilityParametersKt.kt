/*
 * Wraps the parameters' core object in a CoreElement, calling
 * CoreElement.fromClosestFacilityParameters again on every read, since the getter keeps no backing
 * field.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

internal val ClosestFacilityParameters.coreElementForClosestFacilityParameters: CoreElement get() =
    CoreElement.fromClosestFacilityParameters(coreClosestFacilityParameters)
