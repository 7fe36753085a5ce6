package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceRuleType

/**
 * The [FenceRuleType] sealed class wrapping CoreFenceRuleType.
 *
 * FenceRuleType dictates how a fence Geotriggers will activate.
 *
 * Note you should not create an instance of this class.
 */
public sealed class FenceRuleType(
    internal val coreFenceRuleType: CoreFenceRuleType
) {

    /**
     * An object representing the enum value [CoreFenceRuleType.ENTER].
     */
    public object Enter : FenceRuleType(CoreFenceRuleType.ENTER)

    /**
     * An object representing the enum value [CoreFenceRuleType.EXIT].
     */
    public object Exit : FenceRuleType(CoreFenceRuleType.EXIT)

    /**
     * An object representing the enum value [CoreFenceRuleType.ENTEROREXIT].
     */
    public object EnterOrExit : FenceRuleType(CoreFenceRuleType.ENTEROREXIT)

    public object Factory {
        /**
         * Each core rule maps to one singleton object, so callers can compare results with ===.
         */
        public fun convertToPublic(coreFenceRuleType: CoreFenceRuleType): FenceRuleType {
            return when (coreFenceRuleType) {
                CoreFenceRuleType.ENTER -> Enter
                CoreFenceRuleType.EXIT -> Exit
                CoreFenceRuleType.ENTEROREXIT -> EnterOrExit
                else -> {
                    // Any other core value throws IllegalStateException rather than falling back
                    // to a default rule.
                    error(
                        "Could not convert internal CoreFenceRuleType enum value " +
                            "to public type."
                    )
                }
            }
        }
    }
}
