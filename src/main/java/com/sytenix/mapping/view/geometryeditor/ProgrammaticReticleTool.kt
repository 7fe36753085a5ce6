package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreProgrammaticReticleTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The reticle tool allows vertex creation at the reticle location rather than
 * at the pointer location.  These vertices can be placed programmatically
 * without using a pointer.
 */
public class ProgrammaticReticleTool internal constructor(
    internal val coreProgrammaticReticleTool: CoreProgrammaticReticleTool
) : ReticleTool(coreProgrammaticReticleTool) {

    /**
     * Creates a ProgrammaticReticleTool backed by a new core object.
     */
    public constructor() : this(CoreProgrammaticReticleTool())

    /**
     * Whether creation preview is enabled for pointer interaction.
     */
    public var vertexCreationPreviewEnabled: Boolean
        get() = coreProgrammaticReticleTool.vertexCreationPreviewEnabled
        set(value) { coreProgrammaticReticleTool.vertexCreationPreviewEnabled = value
    }

    /**
     * Picks up the selected element under the reticle.
     */
    public fun pickUpSelectedElement() {
        // This acts at the reticle position, not at a pointer. Nothing is returned, so a caller
        // cannot tell from here whether an element was picked up.
        return coreProgrammaticReticleTool.pickUpSelectedElement()
    }

    /**
     * Places the dropped or created geometry element at the reticle location.
     */
    public fun placeElementAtReticle() {
        // This also returns nothing, so any outcome has to be read from the editor's state
        // afterwards.
        return coreProgrammaticReticleTool.placeElementAtReticle()
    }

    /**
     * Selects the element under the reticle.
     *
     * Returns the result reported by the core tool.
     */
    public fun selectElementAtReticle(): Boolean {
        // The Boolean is passed through from the core tool unchanged.
        return coreProgrammaticReticleTool.selectElementAtReticle()
    }

    /**
     * Wraps an existing core tool, unlike the public no-argument constructor, which creates a new
     * core object.
     */
    public object Factory : WrappingFactory<CoreProgrammaticReticleTool, ProgrammaticReticleTool>(::ProgrammaticReticleTool)
}
