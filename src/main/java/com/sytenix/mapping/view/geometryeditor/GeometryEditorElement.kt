/*
 * Wraps a core geometry editor element in a sealed public type whose capability flags and object
 * type are read from the core object on every access. Hover behaviour is delegated to a
 * GeometryEditorHoverableImpl built on the same core object.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreGeometryEditorElement

public sealed class GeometryEditorElement(
    internal val coreGeometryEditorElement: CoreGeometryEditorElement
) : GeometryEditorHoverable by GeometryEditorHoverableImpl(coreGeometryEditorElement) {
    public val canDelete: Boolean
        get() = coreGeometryEditorElement.canDelete

    public val canMove: Boolean
        get() = coreGeometryEditorElement.canMove

    public val canRotate: Boolean
        get() = coreGeometryEditorElement.canRotate

    public val canScale: Boolean
        get() = coreGeometryEditorElement.canScale

    /**
     * The first read converts the core extent and stores it in _extent. Later reads return that
     * stored instance without asking the core object again.
     */
    public val extent: Envelope
        get() = _extent ?: (Envelope.Factory.convertToPublic(
            coreGeometryEditorElement.extent
        ) as Envelope).also {
            _extent = it // cache the converted envelope
        }

    private var _extent: Envelope? = null

    internal val objectType: GeometryEditorElementType?
        get() = GeometryEditorElementType.Factory.convertToPublic(coreGeometryEditorElement.objectType)

    public object Factory : GeometryEditorElementFactory()
}
