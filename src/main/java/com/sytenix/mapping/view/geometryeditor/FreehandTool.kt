package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreFreehandTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a tool for freehand drawing and editing of geometries.
 */
public class FreehandTool internal constructor(
    internal val coreFreehandTool: CoreFreehandTool
) : GeometryEditorTool(coreFreehandTool) {

    /**
     * Creates a new FreehandTool.
     */
    public constructor() : this(CoreFreehandTool())

    /**
     * Null until the first read or write. The getter then wraps the core configuration once, so
     * later reads return that same instance.
     */
    private var _configuration: InteractionConfiguration? = null

    /**
     * The interaction configuration of the tool.
     */
    public var configuration: InteractionConfiguration
        get() = _configuration
            ?: InteractionConfiguration.Factory.convertToPublic(coreFreehandTool.configuration)!!
                .also { _configuration = it }
        set(value) {
            _configuration = value
            // The core tool gets the new configuration too, so the cached value and the core
            // agree.
            coreFreehandTool.setConfiguration(value.coreInteractionConfiguration)
        }

    internal object Factory : WrappingFactory<CoreFreehandTool, FreehandTool>(::FreehandTool)
}
