/*
 * Maps each core connectivity policy value to a singleton of this sealed class and back. Each
 * singleton overrides toString with its own name, returns a fixed hashCode, and counts as equal
 * only to an instance of its own type. Factory.convertToPublic is the reverse mapping, used to
 * wrap values coming from the core.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityConnectivityPolicy
import unnamed.ErrorReporter

/**
 * The connectivity policy of an element during a trace.
 */
public sealed class UtilityConnectivityPolicy(
    internal val coreUtilityConnectivityPolicy: CoreUtilityConnectivityPolicy
) {
    /**
     * Connectivity defined by any common vertex between elements.
     */
    public object AnyVertex : UtilityConnectivityPolicy(CoreUtilityConnectivityPolicy.ANYVERTEX) {
        override fun toString(): String {
            return "AnyVertex"
        }

        /**
         * A constant, so the hash stays the same across runs rather than depending on object
         * identity.
         */
        override fun hashCode(): Int = 377411983

        override fun equals(other: Any?): Boolean = other is AnyVertex
    }

    /**
     * Connectivity defined by a common end vertex between elements.
     */
    public object EndVertex : UtilityConnectivityPolicy(CoreUtilityConnectivityPolicy.ENDVERTEX) {
        override fun toString(): String {
            return "EndVertex"
        }

        override fun hashCode(): Int = 279820606

        override fun equals(other: Any?): Boolean = other is EndVertex
    }

    /**
     * No connectivity policy.
     */
    public object None : UtilityConnectivityPolicy(CoreUtilityConnectivityPolicy.NONE) {
        override fun toString(): String {
            return "None"
        }

        override fun hashCode(): Int = -641516295

        override fun equals(other: Any?): Boolean = other is None
    }

    public object Factory {
        public fun convertToPublic(
            coreUtilityConnectivityPolicy: CoreUtilityConnectivityPolicy
        ): UtilityConnectivityPolicy? = when (coreUtilityConnectivityPolicy) {
            CoreUtilityConnectivityPolicy.NONE -> None
            CoreUtilityConnectivityPolicy.ANYVERTEX -> AnyVertex
            CoreUtilityConnectivityPolicy.ENDVERTEX -> EndVertex
            else -> {
                // Reached for a core value that matches none of the three branches above; the
                // caller gets null and must handle it.
                ErrorReporter.report("Could not convert internal CoreUtilityConnectivityPolicy enum value to public type.")
                null
            }
        }
    }
}
