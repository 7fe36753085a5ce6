package com.sytenix.utilitynetworks

/**
 * The operations available when specifying a function to compute a value based on the features encountered
 * in a utility network trace.
 */
public sealed class UtilityTraceFunctionType(
    internal val coreUtilityTraceFunctionType:
        com.sytenix.internal.jni.CoreUtilityTraceFunctionType
    ) {
    /**
     * Retrieves the sum of the network attributes.
     */
    public object Add : UtilityTraceFunctionType(com.sytenix.internal.jni.CoreUtilityTraceFunctionType.ADD)

    /**
     * Retrieves the average of the network attributes.
     */
    public object Average : UtilityTraceFunctionType(com.sytenix.internal.jni.CoreUtilityTraceFunctionType.AVERAGE)

    /**
     * Retrieves the count of the network attributes.
     */
    public object Count : UtilityTraceFunctionType(com.sytenix.internal.jni.CoreUtilityTraceFunctionType.COUNT)

    /**
     * Retrieves the maximum of the network attributes.
     */
    public object Max : UtilityTraceFunctionType(com.sytenix.internal.jni.CoreUtilityTraceFunctionType.MAX)

    /**
     * Retrieves the minimum of the network attributes.
     */
    public object Min : UtilityTraceFunctionType(com.sytenix.internal.jni.CoreUtilityTraceFunctionType.MIN)

    /**
     * Subtracts the value of a network attribute.
     */
    public object Subtract : UtilityTraceFunctionType(com.sytenix.internal.jni.CoreUtilityTraceFunctionType.SUBTRACT)

    /**
     * Maps each core enum value to its singleton object, so results can be compared by identity
     * with Add, Max and the others.
     */
    internal object Factory {
        /**
         * Getters such as UtilityTraceFunction.functionType call this on every read instead of
         * caching.
         */
        fun convertToPublic(
            coreUtilityTraceFunctionType: com.sytenix.internal.jni.CoreUtilityTraceFunctionType
        ): UtilityTraceFunctionType =
            when (coreUtilityTraceFunctionType) {
                com.sytenix.internal.jni.CoreUtilityTraceFunctionType.ADD -> Add
                com.sytenix.internal.jni.CoreUtilityTraceFunctionType.AVERAGE -> Average
                com.sytenix.internal.jni.CoreUtilityTraceFunctionType.COUNT -> Count
                com.sytenix.internal.jni.CoreUtilityTraceFunctionType.MAX -> Max
                com.sytenix.internal.jni.CoreUtilityTraceFunctionType.MIN -> Min
                com.sytenix.internal.jni.CoreUtilityTraceFunctionType.SUBTRACT -> Subtract
                else -> {
                    // Any core value without a branch above lands here. A new function type
                    // therefore needs both its object and a branch in this mapping.
                    throw IllegalStateException(
                        "Could not convert internal CoreUtilityTraceFunctionType " +
                            "enum value to public type."
                    )
                }
            }
    }

}
