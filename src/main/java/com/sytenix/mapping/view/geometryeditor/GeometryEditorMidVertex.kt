package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreGeometryEditorMidVertex
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A mid-vertex in the middle of two regular vertices in a polyline or polygon.
 *
 * **Subtypes**: No subtypes.
 *
 * @see GeometryEditorElement
 */
public class GeometryEditorMidVertex internal constructor(
    internal val coreGeometryEditorMidVertex: CoreGeometryEditorMidVertex
) : GeometryEditorElement(coreGeometryEditorMidVertex) {

    /**
     * The Part index of this GeometryEditorMidVertex.
     */
    public val partIndex: Int
        get() = coreGeometryEditorMidVertex.partIndex.toInt()

    /**
     * The Point of this GeometryEditorMidVertex.
     */
    public val point: Point
        get() = _point ?: (Point.Factory.convertToPublic(
            coreGeometryEditorMidVertex.point // get from GeometryEditorMidVertex
        ) as Point).also {
            _point = it // save for future
        }

    /**
     * Filled on the first read of point and never cleared here. The cast throws if the core point
     * converts to null.
     */
    private var _point: Point? = null

    /**
     * The Segment index of this GeometryEditorMidVertex.
     */
    public val segmentIndex: Int
        get() = coreGeometryEditorMidVertex.segmentIndex.toInt()

    /**
     * partIndex and segmentIndex, unlike point, are not cached and are re-read from the core
     * object on every access.
     */
    public object Factory :
        WrappingFactory<CoreGeometryEditorMidVertex, GeometryEditorMidVertex>(::GeometryEditorMidVertex)
}
