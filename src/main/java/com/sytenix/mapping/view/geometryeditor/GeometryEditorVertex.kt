/*
 * Wraps a core geometry editor vertex. The part and vertex indices are read from the core object
 * on every access, while the point is converted once and then cached.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreGeometryEditorVertex
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A vertex in GeometryEditor.
 */
public class GeometryEditorVertex internal constructor(
    internal val coreGeometryEditorVertex: CoreGeometryEditorVertex
) : GeometryEditorElement(coreGeometryEditorVertex) {

    /**
     * The part index.
     */
    public val partIndex: Int
        get() = coreGeometryEditorVertex.partIndex.toInt()

	/**
	 * Holds the converted point after the first read, so later reads skip conversion and return
	 * this same object even if the core point changes.
	 */
	private var _point: Point? = null
    /**
     * This [Point] location of this vertex.
     */
    public val point: Point
        get() = _point ?: Point.Factory.convertToPublic(coreGeometryEditorVertex.point)!!.also { _point = it }

    /**
     * The vertex index.
     */
    public val vertexIndex: Int
        get() = coreGeometryEditorVertex.vertexIndex.toInt()

    internal object Factory : WrappingFactory<CoreGeometryEditorVertex, GeometryEditorVertex>(::GeometryEditorVertex)
}
