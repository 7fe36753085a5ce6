package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreGeometryEditorGeometry
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a [GeometryEditorElement] including an Element and its Geometry.
 *
 * **Subtypes**: No subtypes.
 *
 * @see GeometryEditorElement
 */
public class GeometryEditorGeometry internal constructor(
    internal val coreGeometryEditorGeometry: CoreGeometryEditorGeometry
) : GeometryEditorElement(coreGeometryEditorGeometry) {

    /**
     * The Geometry of this GeometryEditorGeometry.
     */
    public val geometry: Geometry
        get() = _geometry ?: Geometry.Factory.convertToPublic(
            coreGeometryEditorGeometry.geometry // get from geometry editor geometry
        )!!.also {
            _geometry = it // save for future
        }

    /**
     * Filled on the first read of geometry and never cleared here, so every later read returns
     * that same instance. A null core geometry throws NullPointerException at the !! on first
     * read.
     */
    private var _geometry: Geometry? = null

    public object Factory :
        WrappingFactory<CoreGeometryEditorGeometry, GeometryEditorGeometry>(::GeometryEditorGeometry)
}
