@file:JvmName("UtilityElementKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * An internal extension property for the core type.
 */
internal val UtilityElement.coreElementForUtilityElement
    get(): CoreElement = CoreElement.fromUtilityElement(coreUtilityElement)
