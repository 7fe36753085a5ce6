/*
 * Turns a core display filter definition into its public wrapper: the core object's type tag picks
 * the subtype factory that builds it. Null input, or a tag with no branch of its own such as the
 * unknown type, gives null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinition
import com.sytenix.internal.jni.CoreDisplayFilterDefinitionType
import com.sytenix.internal.jni.CoreManualDisplayFilterDefinition
import com.sytenix.internal.jni.CoreScaleDisplayFilterDefinition
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The base factory that converts a core display filter definition to its public subtype.
 */
internal open class DisplayFilterDefinitionFactory : ArcGISFactory<CoreDisplayFilterDefinition, DisplayFilterDefinition>() {

    override fun convertToPublic(coreObject: CoreDisplayFilterDefinition?): DisplayFilterDefinition? {
        if (coreObject == null) {
            return null
        }
        // Each branch casts the core object to the subclass its tag names, and `!!` throws if that
        // subtype factory returns null.
        return when (coreObject.objectType) {
            CoreDisplayFilterDefinitionType.MANUALDISPLAYFILTERDEFINITION -> {
                ManualDisplayFilterDefinition.Factory.convertToPublic(coreObject as CoreManualDisplayFilterDefinition)!!
            }
            CoreDisplayFilterDefinitionType.SCALEDISPLAYFILTERDEFINITION -> {
                ScaleDisplayFilterDefinition.Factory.convertToPublic(coreObject as CoreScaleDisplayFilterDefinition)!!
            }
            else -> null
        }
    }
}
