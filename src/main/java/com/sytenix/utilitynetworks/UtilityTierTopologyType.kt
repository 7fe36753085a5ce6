/*
 * Maps the core tier topology enum onto two public singletons, Radial and Mesh, and each keeps its
 * core value for use inward. Factory.convertToPublic picks the matching singleton. An unmatched
 * core value is reported through ErrorReporter and yields null rather than an exception.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTierTopologyType
import unnamed.ErrorReporter

sealed class UtilityTierTopologyType(internal val coreUtilityTierTopologyType: CoreUtilityTierTopologyType) {
     
    object Radial : UtilityTierTopologyType(CoreUtilityTierTopologyType.RADIAL)
     
    object Mesh : UtilityTierTopologyType(CoreUtilityTierTopologyType.MESH)

    object Factory {
        
        fun convertToPublic(coreUtilityTierTopologyType: CoreUtilityTierTopologyType): UtilityTierTopologyType? {
            return when (coreUtilityTierTopologyType) {
                CoreUtilityTierTopologyType.RADIAL -> Radial
                CoreUtilityTierTopologyType.MESH -> Mesh
                else -> {
                    ErrorReporter.report("Could not convert internal CoreUtilityTierTopologyType enum value to public type.")
                    null
                }
            }
        }
    }
}
