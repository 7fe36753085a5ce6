package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreVertexTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [GeometryEditorTool] backed by a [CoreVertexTool].
 *
 * Refer to the [GeometryEditor] class for detailed capability information on underlying geometry support.
 * Refer to the [GeometryEditorTool] class for more information on vertex definition and placement considerations.
 */
public class VertexTool internal constructor(
    internal val coreVertexTool: CoreVertexTool,
) : GeometryEditorTool(coreVertexTool) {

    /** Creates a VertexTool object. */
    public constructor() : this(CoreVertexTool())

    /** The configuration associated with the VertexTool instance.
     *  Refer to the [InteractionConfiguration] class for information on interaction configuration.
     */
    public var configuration: InteractionConfiguration
        get() = _configuration ?: run {
            // The first read wraps the core configuration and caches it; the !! throws if the
            // conversion yields null.
            val publicValue: InteractionConfiguration =
                InteractionConfiguration.Factory.convertToPublic(coreVertexTool.configuration)!!
            _configuration = publicValue
            publicValue
        }
        set(value) {
            // Both the cache and the core object are updated, so the getter returns the same
            // instance that was set.
            _configuration = value
            coreVertexTool.configuration = value.coreInteractionConfiguration
        }

    /** The internal backing field for the [configuration] property */
    private var _configuration: InteractionConfiguration? = null

    /** Wraps [CoreVertexTool] instances in [VertexTool] objects. */
    internal object Factory : WrappingFactory<CoreVertexTool, VertexTool>(
        ::VertexTool
    )
}
