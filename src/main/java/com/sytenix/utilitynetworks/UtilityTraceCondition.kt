/*
 * Sealed base for trace conditions that holds the core condition. Its object type is converted to
 * the public enum on each read, and the !! throws when no public counterpart exists.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceCondition

sealed class UtilityTraceCondition(internal val coreUtilityTraceCondition: CoreUtilityTraceCondition) {
     
    internal val objectType: UtilityTraceConditionType
        get() = UtilityTraceConditionType.Factory.convertToPublic(coreUtilityTraceCondition.objectType)!!

    internal object Factory : UtilityTraceConditionFactory()
}
