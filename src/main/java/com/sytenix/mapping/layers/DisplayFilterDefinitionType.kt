/*
 * Maps core display filter definition kind values to singleton public objects, each keeping the
 * core value it came from. The internal factory does the conversion, and
 * DisplayFilterDefinition.objectType calls it.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinitionType
import unnamed.ErrorReporter

/**
 * Describes a DisplayFilterDefinitionType.
 */
sealed class DisplayFilterDefinitionType(
    internal val coreDisplayFilterDefinitionType : CoreDisplayFilterDefinitionType,
) {

    internal object Factory {
        fun convertToPublic(
            coreDisplayFilterDefinitionType: CoreDisplayFilterDefinitionType
        ): DisplayFilterDefinitionType? {
            // Each known core value maps to one singleton, so repeated calls return the same
            // instance and results can be compared by identity.
            return when (coreDisplayFilterDefinitionType) {
                CoreDisplayFilterDefinitionType.UNKNOWN -> Unknown
                CoreDisplayFilterDefinitionType.MANUALDISPLAYFILTERDEFINITION -> ManualDisplayFilterDefinition
                CoreDisplayFilterDefinitionType.SCALEDISPLAYFILTERDEFINITION -> ScaleDisplayFilterDefinition
                else -> {
                    // A core value with no public counterpart is reported, then mapped to null
                    // rather than throwing, hence the nullable return.
                    ErrorReporter.reportError("Could not convert internal CoreDisplayFilterDefinitionType enum " +
                                "value to public type.")
                    null
                }
            }
        }
    }

    /** The [DisplayFilterDefinition] is unknown. */
    object Unknown : DisplayFilterDefinitionType(
        CoreDisplayFilterDefinitionType.UNKNOWN
    )

    /** A [ManualDisplayFilterDefinition] object. */
    object ManualDisplayFilterDefinition : DisplayFilterDefinitionType(
        CoreDisplayFilterDefinitionType.MANUALDISPLAYFILTERDEFINITION
    )

    /** A [ScaleDisplayFilterDefinition] object. */
    object ScaleDisplayFilterDefinition : DisplayFilterDefinitionType(
        CoreDisplayFilterDefinitionType.SCALEDISPLAYFILTERDEFINITION
    )
}
