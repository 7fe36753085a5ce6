package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorHoverable

// Wraps a CoreGeometryEditorHoverable; GeometryEditorElement delegates its
// GeometryEditorHoverable implementation to this class.
internal class GeometryEditorHoverableImpl(
    internal val coreGeometryEditorHoverable: CoreGeometryEditorHoverable
) : GeometryEditorHoverable
