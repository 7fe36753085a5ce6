package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreInteractionConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents whether an interaction is allowed or not within a GeometryEditor.
 */
public class InteractionConfiguration internal constructor(
    internal val coreInteractionConfiguration: CoreInteractionConfiguration
) {

    /**
     * Creates an InteractionConfiguration backed by a new core object.
     */
    public constructor() : this(CoreInteractionConfiguration())

    /**
     * Whether to allow deleting the selected element.
     */
    public var allowDeletingSelectedElement: Boolean
        get() = coreInteractionConfiguration.allowDeletingSelectedElement
        set(value) { coreInteractionConfiguration.allowDeletingSelectedElement = value
    }

    /**
     * Whether to allow geometry selection.
     */
    public var allowGeometrySelection: Boolean
        get() = coreInteractionConfiguration.allowGeometrySelection
        set(value) { coreInteractionConfiguration.allowGeometrySelection = value
    }

    /**
     * Whether to allow mid-vertex selection.
     */
    public var allowMidVertexSelection: Boolean
        get() = coreInteractionConfiguration.allowMidVertexSelection
        set(value) { coreInteractionConfiguration.allowMidVertexSelection = value
    }

    /**
     * Whether to allow moving the selected element.
     */
    public var allowMovingSelectedElement: Boolean
        get() = coreInteractionConfiguration.allowMovingSelectedElement
        set(value) { coreInteractionConfiguration.allowMovingSelectedElement = value
    }

    /**
     * Whether to allow part creation.
     */
    public var allowPartCreation: Boolean
        get() = coreInteractionConfiguration.allowPartCreation
        set(value) { coreInteractionConfiguration.allowPartCreation = value
    }

    /**
     * Whether to allow part selection.
     */
    public var allowPartSelection: Boolean
        get() = coreInteractionConfiguration.allowPartSelection
        set(value) { coreInteractionConfiguration.allowPartSelection = value
    }

    /**
     * Whether to allow rotating the selected element.
     */
    public var allowRotatingSelectedElement: Boolean
        get() = coreInteractionConfiguration.allowRotatingSelectedElement
        set(value) { coreInteractionConfiguration.allowRotatingSelectedElement = value
    }

    /**
     * Whether to allow scaling the selected element.
     */
    public var allowScalingSelectedElement: Boolean
        get() = coreInteractionConfiguration.allowScalingSelectedElement
        set(value) { coreInteractionConfiguration.allowScalingSelectedElement = value
    }

    /**
     * Whether to allow vertex creation.
     */
    public var allowVertexCreation: Boolean
        get() = coreInteractionConfiguration.allowVertexCreation
        set(value) { coreInteractionConfiguration.allowVertexCreation = value
    }

    /**
     * Whether to allow vertex selection.
     */
    public var allowVertexSelection: Boolean
        get() = coreInteractionConfiguration.allowVertexSelection
        set(value) { coreInteractionConfiguration.allowVertexSelection = value
    }

    /**
     * Whether to require an element to be selected before moving.
     */
    public var requireSelectionBeforeMove: Boolean
        get() = coreInteractionConfiguration.requireSelectionBeforeMove
        set(value) { coreInteractionConfiguration.requireSelectionBeforeMove = value
    }

    /**
     * How the selected element can be scaled.
     */
    public var scaleMode: GeometryEditorScaleMode
        get() = GeometryEditorScaleMode.Factory.convertToPublic(coreInteractionConfiguration.scaleMode)!!
        set(value) { coreInteractionConfiguration.scaleMode = value.coreGeometryEditorScaleMode
    }

    /**
     * Sets creation allowed.
     *
     * @param allowCreation whether to allow all creation operations.
     */
    public fun setAllowCreation(allowCreation: Boolean) {
        // The parameter covers all creation operations, so this can change several allow flags at
        // once. The individual properties have no backing field and always read the core object,
        // so they show whatever this call set.
        coreInteractionConfiguration.setAllowCreation(allowCreation)
    }

    /**
     * Sets deletion allowed.
     *
     * @param allowDeletion whether deleting selected element is allowed.
     */
    public fun setAllowDeletion(allowDeletion: Boolean) {
        // By the parameter's description this governs deleting the selected element, the same
        // permission as allowDeletingSelectedElement.
        coreInteractionConfiguration.setAllowDeletion(allowDeletion)
    }

    /**
     * Sets selection allowed.
     *
     * @param allowSelection whether to allow geometry selection, part selection, and vertex selection.
     */
    public fun setAllowSelection(allowSelection: Boolean) {
        // The parameter names geometry, part and vertex selection only, so allowMidVertexSelection
        // is not among the listed flags.
        coreInteractionConfiguration.setAllowSelection(allowSelection)
    }

    /**
     * Sets transformation allowed.
     *
     * @param allowTransformation whether to allow moving, rotating, and scaling the selected element.
     */
    public fun setAllowTransformation(allowTransformation: Boolean) {
        // The parameter names moving, rotating and scaling, so requireSelectionBeforeMove and
        // scaleMode are not among the listed settings.
        coreInteractionConfiguration.setAllowTransformation(allowTransformation)
    }

    /**
     * The wrapper keeps no state besides the core reference. Every property reads and writes
     * straight through, so a change made to the core object is visible here at once.
     */
    public object Factory : WrappingFactory<CoreInteractionConfiguration, InteractionConfiguration>(::InteractionConfiguration)
}
