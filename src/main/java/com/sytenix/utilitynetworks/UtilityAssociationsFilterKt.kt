package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * Get a [CoreElement] for this associations filter.
 */
internal val UtilityAssociationsFilter.coreElementForUtilityAssociationsFilter: CoreElement
    get() = CoreElement.fromUtilityAssociationsFilter(coreUtilityAssociationsFilter)
