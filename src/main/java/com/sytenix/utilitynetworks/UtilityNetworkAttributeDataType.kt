/*
 * Maps each of four core attribute data-type values to a matching public singleton. Each singleton
 * keeps its core value for passing back to the core, and Factory.convertToPublic does the reverse
 * lookup from a core value to the singleton.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkAttributeDataType
import unnamed.ErrorReporter

/**
 * The data type of an utility network attribute.
 */
public sealed class UtilityNetworkAttributeDataType(internal val coreUtilityNetworkAttributeDataType: CoreUtilityNetworkAttributeDataType) {

    public object Integer : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.INTEGER)

    public object Float : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.FLOAT)

    public object Double : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.DOUBLE)

    public object Boolean : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.BOOLEAN)


    internal object Factory {
        fun convertToPublic(
            coreUtilityNetworkAttributeDataType: CoreUtilityNetworkAttributeDataType
        ): UtilityNetworkAttributeDataType? = when (coreUtilityNetworkAttributeDataType) {
            CoreUtilityNetworkAttributeDataType.BOOLEAN -> Boolean
            CoreUtilityNetworkAttributeDataType.DOUBLE -> Double
            CoreUtilityNetworkAttributeDataType.FLOAT -> Float
            CoreUtilityNetworkAttributeDataType.INTEGER -> Integer
            else -> {
                ErrorReporter.reportError("Could not convert internal CoreUtilityNetworkAttributeDataType enum value to public type.")
                null
            }
        }
    }
}
