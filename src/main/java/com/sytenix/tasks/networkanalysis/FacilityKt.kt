package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] embedding this [Facility].
 */
internal val Facility.coreElementForFacility: CoreElement
    get() = CoreElement.fromFacility(coreFacility)
