/*
 * Maps the core terminal directionality enum onto two public singleton objects. Each object keeps
 * the core value it stands for, so it can be handed back inward. Factory.convertToPublic matches
 * the core value to its object. Any other core value is reported through ErrorReporter and gives
 * null, which callers must handle.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminalDirectionality
import unnamed.ErrorReporter

sealed class UtilityTerminalDirectionality(internal val coreUtilityTerminalDirectionality: CoreUtilityTerminalDirectionality) {
     
    object Unidirectional : UtilityTerminalDirectionality(CoreUtilityTerminalDirectionality.UNIDIRECTIONAL)
     
    object Bidirectional : UtilityTerminalDirectionality(CoreUtilityTerminalDirectionality.BIDIRECTIONAL)

    object Factory {
        
        fun convertToPublic(coreUtilityTerminalDirectionality: CoreUtilityTerminalDirectionality): UtilityTerminalDirectionality? {
            return when (coreUtilityTerminalDirectionality) {
                CoreUtilityTerminalDirectionality.UNIDIRECTIONAL -> Unidirectional
                CoreUtilityTerminalDirectionality.BIDIRECTIONAL -> Bidirectional
                else -> {
                    ErrorReporter.report("Could not convert internal CoreUtilityTerminalDirectionality enum value to public type.")
                    null
                }
            }
        }
    }
}
