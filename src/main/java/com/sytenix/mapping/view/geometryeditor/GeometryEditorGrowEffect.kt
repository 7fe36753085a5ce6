package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorGrowEffect
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Geometry editor grow effect defines settings for applying the grow effect of GeometryEditor.
 */
public class GeometryEditorGrowEffect {
    /**
     * Wraps an existing core object without copying; Factory uses this path.
     */
    internal constructor(coreGeometryEditorGrowEffect: CoreGeometryEditorGrowEffect) {
        this.coreGeometryEditorGrowEffect = coreGeometryEditorGrowEffect
    }
    internal val coreGeometryEditorGrowEffect: CoreGeometryEditorGrowEffect

    /**
     * Creates a fresh core object. Both properties read and write through to it, so this wrapper
     * holds no state of its own.
     */
    public constructor() : this(CoreGeometryEditorGrowEffect())

    /**
     * If true then grow effect will be applied on mid-vertices.
     */
    public var applyToMidVertices: Boolean
        get() = coreGeometryEditorGrowEffect.applyToMidVertices
        set(value) {
            coreGeometryEditorGrowEffect.applyToMidVertices = value
        }

    /**
     * If true then grow effect will be applied on vertices.
     */
    public var applyToVertices: Boolean
        get() = coreGeometryEditorGrowEffect.applyToVertices
        set(value) {
            coreGeometryEditorGrowEffect.applyToVertices = value
        }

    internal object Factory :
        WrappingFactory<CoreGeometryEditorGrowEffect, GeometryEditorGrowEffect>(::GeometryEditorGrowEffect)
}
