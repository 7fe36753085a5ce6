package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Exposes these parameters as a generic CoreElement built from the same core object, for internal
 * code only.
 */
internal fun ClosestFacilityParameters.getCoreElementForClosestFacilityParameters(): CoreElement =
    CoreElement.fromClosestFacilityParameters(coreClosestFacilityParameters)
