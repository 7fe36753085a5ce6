/*
 * Gives each core element type value one singleton object that keeps that value, so the
 * public-to-core direction is a field read. Factory handles the core-to-public direction.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorElementType
import unnamed.ErrorReporter

/**
 * Represents a type of [GeometryEditorElement].
 *
 * @see GeometryEditorElement
 */
public sealed class GeometryEditorElementType(
    internal val coreGeometryEditorElementType: CoreGeometryEditorElementType
) {
    /**
     * Each object passes its own core value to the constructor, so the pairs here must match the
     * branches in Factory.convertToPublic.
     */
    public object GeometryEditorGeometry : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY)
    public object GeometryEditorMidVertex : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX)
    public object GeometryEditorPart : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORPART)
    public object GeometryEditorVertex : GeometryEditorElementType(CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX)

    public object Factory {
        /**
         * Each of the four known core values returns its singleton. For example,
         * GEOMETRYEDITORPART returns GeometryEditorPart. Any other value is reported and yields
         * null instead of throwing, so callers such as GeometryEditorElement.objectType must allow
         * null.
         */
        public fun convertToPublic(coreGeometryEditorElementType: CoreGeometryEditorElementType): GeometryEditorElementType? {
            return when (coreGeometryEditorElementType) {
                CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY -> GeometryEditorGeometry
                CoreGeometryEditorElementType.GEOMETRYEDITORPART -> GeometryEditorPart
                CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX -> GeometryEditorVertex
                CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX -> GeometryEditorMidVertex

                else -> {
                    ErrorReporter.report("Could not convert internal CoreGeometryEditorElementType enum value to public type.")
                    null
                }
            }
        }
    }
}
