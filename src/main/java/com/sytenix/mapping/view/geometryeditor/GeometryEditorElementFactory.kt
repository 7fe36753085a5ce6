/*
 * Turns a core geometry editor element into the public subclass that matches its reported object
 * type, using that subclass's own factory after a cast.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorElement
import com.sytenix.internal.jni.CoreGeometryEditorElementType
import com.sytenix.internal.jni.CoreGeometryEditorGeometry
import com.sytenix.internal.jni.CoreGeometryEditorMidVertex
import com.sytenix.internal.jni.CoreGeometryEditorPart
import com.sytenix.internal.jni.CoreGeometryEditorVertex
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeometryEditorElementFactory : ArcGISFactory<CoreGeometryEditorElement, GeometryEditorElement>() {

    override fun convertToPublic(coreObject: CoreGeometryEditorElement?): GeometryEditorElement? {
        // A null input gives null, so callers can pass optional core references straight through.
        if (coreObject == null) return null

        // The branch is chosen by the objectType field, not the runtime class, so each cast
        // depends on the two agreeing; a mismatch throws ClassCastException. Types without a
        // branch give null.
        return when (coreObject.objectType) {
            // The !! means that if a subclass factory returns null for this non-null input, a
            // NullPointerException is thrown instead of null being passed back.
            CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY ->
                GeometryEditorGeometry.Factory.convertToPublic(coreObject as CoreGeometryEditorGeometry)!!

            CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX ->
                GeometryEditorVertex.Factory.convertToPublic(coreObject as CoreGeometryEditorVertex)!!

            CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX ->
                GeometryEditorMidVertex.Factory.convertToPublic(coreObject as CoreGeometryEditorMidVertex)!!

            CoreGeometryEditorElementType.GEOMETRYEDITORPART ->
                GeometryEditorPart.Factory.convertToPublic(coreObject as CoreGeometryEditorPart)!!

            else -> null
        }
    }
}
