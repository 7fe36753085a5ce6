package com.sytenix.mapping.view.geometryeditor

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreGeometryEditorReticle
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Reticle for geometry editor.
 */
public class GeometryEditorReticle {
    
    /**
     * Every property reads from or writes to this core reticle.
     */
    internal val coreGeometryEditorReticle: CoreGeometryEditorReticle
    
    /**
     * A public instance gets its own new core reticle.
     */
    public constructor() {
        coreGeometryEditorReticle = CoreGeometryEditorReticle()
    }
    
    /**
     * Wraps a core reticle that already exists, so changes are shared with its other holders.
     */
    internal constructor(coreGeometryEditorReticle: CoreGeometryEditorReticle) {
        this.coreGeometryEditorReticle = coreGeometryEditorReticle
    }
    
    /**
     * The height of the image, or null if it is 0.
     */
    public val height: Float?
        get() = if (coreGeometryEditorReticle.height == 0.0f) null else coreGeometryEditorReticle.height
    
    /**
     * The image object.
     */
    public var image: BitmapDrawable
        get() = _image ?: coreGeometryEditorReticle.image.bitmapDrawable
            .also { _image = it }
        set(value) {
            _image = value
            coreGeometryEditorReticle.setImage(value.coreImage)
        }
    /**
     * Holds the drawable last set, or the one first read from core. Later reads return this same
     * instance instead of converting the core image again.
     */
    private var _image: BitmapDrawable? = null
    
    /**
     * The width of the image, or null if it is 0.
     */
    public val width: Float?
        get() = if (coreGeometryEditorReticle.width == 0.0f) null else coreGeometryEditorReticle.width
    
    /**
     * Set the image and its size.
     *
     * @param image The image object.
     * @param width The width of the image.
     * @param height The height of the image.
     */
    public fun setImage(image: BitmapDrawable, width: Float, height: Float) {
        // The cache is set before the core image. Both setters follow this order, so image always
        // returns the drawable passed in here.
        _image = image
        // The explicit size goes to core with the image. Reading width or height back as 0 gives
        // null.
        coreGeometryEditorReticle.setImageWithSize(image.coreImage, width, height)
    }
    
    public object Factory : WrappingFactory<CoreGeometryEditorReticle, GeometryEditorReticle>({ GeometryEditorReticle(it) })
}
