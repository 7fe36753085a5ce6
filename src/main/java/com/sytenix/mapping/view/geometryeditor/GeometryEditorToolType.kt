package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorToolType
import unnamed.ErrorReporter

/**
 * The GeometryEditorToolType enumeration provides a type-safe list of available
 * GeometryEditorTool types.
 */
public sealed class GeometryEditorToolType private constructor(
    internal val coreGeometryEditorToolType: CoreGeometryEditorToolType
) {
    /**
     * The vertex tool inserts and moves vertices to construct geometries.
     */
    public object VertexTool : GeometryEditorToolType(CoreGeometryEditorToolType.VERTEXTOOL)

    /**
     * The freehand tool creates arbitrary geometries using gestures.
     */
    public object FreehandTool : GeometryEditorToolType(CoreGeometryEditorToolType.FREEHANDTOOL)

    /**
     * The shape tool creates standard Geometry shapes using gestures.
     */
    public object ShapeTool : GeometryEditorToolType(CoreGeometryEditorToolType.SHAPETOOL)

    /**
     * The reticle vertex tool inserts and moves vertices to construct geometries using
     * the reticle for interactive placement.
     */
    public object ReticleVertexTool : GeometryEditorToolType(CoreGeometryEditorToolType.RETICLEVERTEXTOOL)

    /**
     * The programmatic reticle tool inserts and moves vertices to construct geometries using
     * the reticle. This tool is intended for programmatic placement.
     */
    public object ProgrammaticReticleTool : GeometryEditorToolType(CoreGeometryEditorToolType.PROGRAMMATICRETICLETOOL)

    /**
     * Maps a core enum value back to its singleton object, so callers can compare results by
     * identity or with `when` on the sealed class.
     */
    internal object Factory {
        internal fun convertToPublic(coreGeometryEditorToolType: CoreGeometryEditorToolType): GeometryEditorToolType? {
            return when (coreGeometryEditorToolType) {
                CoreGeometryEditorToolType.VERTEXTOOL -> VertexTool
                CoreGeometryEditorToolType.FREEHANDTOOL -> FreehandTool
                CoreGeometryEditorToolType.SHAPETOOL -> ShapeTool
                CoreGeometryEditorToolType.RETICLEVERTEXTOOL -> ReticleVertexTool
                CoreGeometryEditorToolType.PROGRAMMATICRETICLETOOL -> ProgrammaticReticleTool
                else -> {
                    // An unrecognised core value is reported and turned into null rather than an
                    // exception, so every caller must handle a null result.
                    ErrorReporter.reportError("Could not convert internal CoreGeometryEditorToolType enum value to public type.")
                    return null
                }
            }
        }
    }
}
