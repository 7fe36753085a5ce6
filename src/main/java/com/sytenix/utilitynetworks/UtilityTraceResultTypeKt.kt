/*
 * Extension that builds a CoreElement from a result type's core enum value.
 */
@file:JvmName("UtilityTraceResultTypeKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

internal val UtilityTraceResultType.coreElementForUtilityTraceResultType: CoreElement
    get() = CoreElement.fromUtilityTraceResultType(this.coreUtilityTraceResultType)
