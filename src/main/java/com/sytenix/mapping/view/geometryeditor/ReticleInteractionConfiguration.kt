package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreReticleInteractionConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents whether an interaction is allowed or not within a GeometryEditor.
 */
public class ReticleInteractionConfiguration internal constructor(
    internal val coreReticleInteractionConfiguration: CoreReticleInteractionConfiguration
) {

    /**
     * Creates a ReticleInteractionConfiguration backed by a new core object.
     */
    public constructor() : this(CoreReticleInteractionConfiguration())

    /**
     * Whether to allow deleting the selected element.
     */
    public var allowDeletingSelectedElement: Boolean
        get() = coreReticleInteractionConfiguration.allowDeletingSelectedElement
        set(value) { coreReticleInteractionConfiguration.allowDeletingSelectedElement = value
    }

    /**
     * Whether to allow mid-vertex selection.
     */
    public var allowMidVertexSelection: Boolean
        get() = coreReticleInteractionConfiguration.allowMidVertexSelection
        set(value) { coreReticleInteractionConfiguration.allowMidVertexSelection = value
    }

    /**
     * Whether to allow moving the selected element.
     */
    public var allowMovingSelectedElement: Boolean
        get() = coreReticleInteractionConfiguration.allowMovingSelectedElement
        set(value) { coreReticleInteractionConfiguration.allowMovingSelectedElement = value
    }

    /**
     * Whether to allow part creation.
     */
    public var allowPartCreation: Boolean
        get() = coreReticleInteractionConfiguration.allowPartCreation
        set(value) { coreReticleInteractionConfiguration.allowPartCreation = value
    }

    /**
     * Whether to allow vertex creation.
     */
    public var allowVertexCreation: Boolean
        get() = coreReticleInteractionConfiguration.allowVertexCreation
        set(value) { coreReticleInteractionConfiguration.allowVertexCreation = value
    }

    /**
     * Whether to allow vertex selection.
     */
    public var allowVertexSelection: Boolean
        get() = coreReticleInteractionConfiguration.allowVertexSelection
        set(value) { coreReticleInteractionConfiguration.allowVertexSelection = value
    }

    /**
     * This offers fewer switches than InteractionConfiguration. It has no geometry or part
     * selection, no rotating or scaling, no requireSelectionBeforeMove or scaleMode, and no group
     * setters. Code that moves settings between the two classes can only copy the six flags both
     * share. All of them read and write through to the core object.
     */
    public object Factory : WrappingFactory<CoreReticleInteractionConfiguration, ReticleInteractionConfiguration>(::ReticleInteractionConfiguration)
}
