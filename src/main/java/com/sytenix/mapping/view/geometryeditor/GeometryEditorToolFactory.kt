/*
 * Turns a core geometry editor tool into its public wrapper by reading the core object's type tag
 * and passing it to the factory of the matching concrete tool. Null input gives null, and so does
 * a tag with no branch here.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreFreehandTool
import com.sytenix.internal.jni.CoreGeometryEditorTool
import com.sytenix.internal.jni.CoreGeometryEditorToolType
import com.sytenix.internal.jni.CoreProgrammaticReticleTool
import com.sytenix.internal.jni.CoreReticleVertexTool
import com.sytenix.internal.jni.CoreShapeTool
import com.sytenix.internal.jni.CoreVertexTool
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class GeometryEditorToolFactory : ArcGISFactory<CoreGeometryEditorTool, GeometryEditorTool>() {

    override fun convertToPublic(coreObject: CoreGeometryEditorTool?): GeometryEditorTool? {
        // Null is handled first, so objectType is read only from a non-null core object.
        return when (coreObject) {
            null -> null
            else -> when (coreObject.objectType) {
                // Each branch casts to the core subclass named by the tag and applies !! to the
                // result. A failed cast, or a null from the concrete factory, throws instead of
                // returning null.
                CoreGeometryEditorToolType.FREEHANDTOOL -> FreehandTool.Factory.convertToPublic(
                    coreObject as CoreFreehandTool
                )!!

                CoreGeometryEditorToolType.PROGRAMMATICRETICLETOOL -> ProgrammaticReticleTool.Factory.convertToPublic(
                    coreObject as CoreProgrammaticReticleTool
                )!!

                CoreGeometryEditorToolType.RETICLEVERTEXTOOL -> ReticleVertexTool.Factory.convertToPublic(
                    coreObject as CoreReticleVertexTool
                )!!

                CoreGeometryEditorToolType.SHAPETOOL -> ShapeTool.Factory.convertToPublic(
                    coreObject as CoreShapeTool
                )!!

                CoreGeometryEditorToolType.VERTEXTOOL -> VertexTool.Factory.convertToPublic(
                    coreObject as CoreVertexTool
                )!!

                else -> null
            }
        }
    }

}
