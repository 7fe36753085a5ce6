/*
 * Maps the native scale-mode enum to a closed set of singleton public objects. Each object keeps
 * its core value for calls back into the core. Factory.convertToPublic goes the other way and
 * returns null after reporting an error for any value it does not recognise.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorScaleMode
import unnamed.ErrorReporter

/**
 * The scale mode of the geometry editor.
 */
public sealed class GeometryEditorScaleMode(internal val coreGeometryEditorScaleMode: CoreGeometryEditorScaleMode) {
    
    /**
     * The scale mode is stretch.
     */
    public object Stretch : GeometryEditorScaleMode(CoreGeometryEditorScaleMode.STRETCH)
    
    /**
     * The scale mode is uniform.
     */
    public object Uniform : GeometryEditorScaleMode(CoreGeometryEditorScaleMode.UNIFORM)
    
    public object Factory {
        
        public fun convertToPublic(coreGeometryEditorScaleMode: CoreGeometryEditorScaleMode): GeometryEditorScaleMode? = when (coreGeometryEditorScaleMode) {
            CoreGeometryEditorScaleMode.STRETCH -> Stretch
            CoreGeometryEditorScaleMode.UNIFORM -> Uniform
            else -> {
                // Any core value other than STRETCH or UNIFORM ends here, so callers get null
                // instead of an exception.
                ErrorReporter.report("Could not convert internal CoreGeometryEditorScaleMode enum value to public type.")
                null
            }
        }
    }
}
