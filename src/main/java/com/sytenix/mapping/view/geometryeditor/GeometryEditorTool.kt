package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorTool

/**
 * Tool that specifies how a geometry is edited in a geometry editor.
 */
public sealed class GeometryEditorTool(internal val coreGeometryEditorTool: CoreGeometryEditorTool)
{
    /**
     * Converted again on every read, because it is not cached.
     */
    internal val objectType: GeometryEditorToolType
        get() = GeometryEditorToolType.Factory.convertToPublic(coreGeometryEditorTool.objectType)!!

    /**
     * Geometry editor tool style.
     */
    var style: GeometryEditorStyle
    get() = _style
            ?: GeometryEditorStyle.Factory.convertToPublic(coreGeometryEditorTool.style)!!.also { _style = it }
    set(value) {
        // Cached before the core tool is updated, so style returns the same instance that was
        // passed in.
        _style = value
        coreGeometryEditorTool.style = value.coreGeometryEditorStyle
    }

    /**
     * Filled lazily. The !! in the getter throws if the core style cannot be wrapped.
     */
    private var _style: GeometryEditorStyle? = null

    internal object Factory : GeometryEditorToolFactory()
}
