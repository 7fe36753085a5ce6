package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinition

/**
 * Base class of the display filter definitions.
 */
public sealed class DisplayFilterDefinition(
    internal val coreDisplayFilterDefinition: CoreDisplayFilterDefinition
) {

    /**
     * The type of DisplayFilterDefinition.
     */
    internal val objectType: DisplayFilterDefinitionType?
        get() = DisplayFilterDefinitionType.Factory.convertToPublic(
            coreDisplayFilterDefinition.objectType
        )

    /**
     * Conversion goes through DisplayFilterDefinitionFactory, which returns the concrete subclass
     * for the core object type.
     */
    internal object Factory : DisplayFilterDefinitionFactory()
}
