/*
 * Wraps the result's core object in a CoreElement, calling CoreElement.fromClosestFacilityResult
 * on every read.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

internal val ClosestFacilityResult.coreElementForClosestFacilityResult: CoreElement get() =
    CoreElement.fromClosestFacilityResult(coreClosestFacilityResult)
