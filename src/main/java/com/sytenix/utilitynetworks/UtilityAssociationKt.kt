@file:JvmName("UtilityAssociationKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * Returns this UtilityAssociation as a CoreElement.
 */
internal val UtilityAssociation.coreElementForUtilityAssociation: CoreElement
    get() = CoreElement.fromUtilityAssociation(coreUtilityAssociation)
