/*
 * Translates the core container split policy into three public singletons and back. Each singleton
 * supplies a readable name through toString, a constant hashCode and an equals that accepts only
 * its own type, so the three never compare equal to one another. Factory.convertToPublic matches
 * the core value by branch, and branch order doesn't change the result because each core value
 * appears once.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityContainerSplitPolicy
import unnamed.ErrorReporter

/**
 * The option for handling container content during a trace.
 */
public sealed class UtilityContainerSplitPolicy(
    internal val coreUtilityContainerSplitPolicy: CoreUtilityContainerSplitPolicy
) {
    /**
     * The content of a container is split.
     */
    public object SplitContent : UtilityContainerSplitPolicy(CoreUtilityContainerSplitPolicy.SPLITCONTENT) {
        override fun toString(): String {
            return "SplitContent"
        }

        override fun hashCode(): Int = -712034018

        /**
         * Because SplitContent is an object, this type check matches only that one instance, which
         * keeps equals consistent with the constant hashCode.
         */
        override fun equals(other: Any?): Boolean = other is SplitContent
    }

    /**
     * The content of a container is not split.
     */
    public object DoNotSplitContent : UtilityContainerSplitPolicy(CoreUtilityContainerSplitPolicy.DONOTSPLITCONTENT) {
        override fun toString(): String {
            return "DoNotSplitContent"
        }

        override fun hashCode(): Int = -453943128

        override fun equals(other: Any?): Boolean = other is DoNotSplitContent
    }

    /**
     * No container split policy.
     */
    public object None : UtilityContainerSplitPolicy(CoreUtilityContainerSplitPolicy.NONE) {
        override fun toString(): String {
            return "None"
        }

        override fun hashCode(): Int = 1124112215

        override fun equals(other: Any?): Boolean = other is None
    }

    public object Factory {
        public fun convertToPublic(
            coreUtilityContainerSplitPolicy: CoreUtilityContainerSplitPolicy
        ): UtilityContainerSplitPolicy? = when (coreUtilityContainerSplitPolicy) {
            CoreUtilityContainerSplitPolicy.NONE -> None
            CoreUtilityContainerSplitPolicy.DONOTSPLITCONTENT -> DoNotSplitContent
            CoreUtilityContainerSplitPolicy.SPLITCONTENT -> SplitContent
            else -> {
                // Unmatched core values are reported, then null is returned instead of a default
                // policy.
                ErrorReporter.report("Could not convert internal CoreUtilityContainerSplitPolicy enum value to public type.")
                null
            }
        }
    }
}
