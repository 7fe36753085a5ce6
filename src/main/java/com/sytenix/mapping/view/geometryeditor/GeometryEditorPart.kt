package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Part
import com.sytenix.internal.jni.CoreGeometryEditorPart
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Part of the geometry being edited in a geometry editor.
 */
public class GeometryEditorPart : GeometryEditorElement {
    
    /**
     * Core handle this wrapper reads from; the same object is also handed to the element base
     * class.
     */
    internal val coreGeometryEditorPart: CoreGeometryEditorPart
    
    public constructor(coreGeometryEditorPart: CoreGeometryEditorPart) : super(coreGeometryEditorPart) {
        this.coreGeometryEditorPart = coreGeometryEditorPart
    }
    
    /**
     * The geometry editor element part.
     */
    public val part: Part
        get() = _part ?: Part.Factory.convertToPublic(coreGeometryEditorPart.part)!!.also { _part = it }
    /**
     * Filled on the first read of part and reused after that. The !! throws if the core part
     * cannot be converted.
     */
    private var _part: Part? = null
    
    /**
     * The index of the associated part in the result geometry.
     */
    public val partIndex: Int
        get() = coreGeometryEditorPart.partIndex.toInt()
    
    /**
     * Wraps an existing core part. It never creates a new core object.
     */
    public object Factory : WrappingFactory<CoreGeometryEditorPart, GeometryEditorPart>({ GeometryEditorPart(it) })
}
