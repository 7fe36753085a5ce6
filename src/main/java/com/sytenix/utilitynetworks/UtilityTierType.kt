/*
 * Maps the core tier type enum onto the public Partitioned and Hierarchical singletons, each
 * holding its core value. Factory.convertToPublic returns the matching singleton, while any other
 * core value is reported through ErrorReporter and gives null.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTierType
import unnamed.ErrorReporter

sealed class UtilityTierType(internal val coreUtilityTierType: CoreUtilityTierType) {
     
    object Partitioned : UtilityTierType(CoreUtilityTierType.PARTITIONED)
     
    object Hierarchical : UtilityTierType(CoreUtilityTierType.HIERARCHICAL)

    object Factory {
        
        fun convertToPublic(coreUtilityTierType: CoreUtilityTierType): UtilityTierType? {
            return when (coreUtilityTierType) {
                CoreUtilityTierType.HIERARCHICAL -> Hierarchical
                CoreUtilityTierType.PARTITIONED -> Partitioned
                else -> {
                    ErrorReporter.report("Could not convert internal CoreUtilityTierType enum value to public type.")
                    null
                }
            }
        }
    }
}
