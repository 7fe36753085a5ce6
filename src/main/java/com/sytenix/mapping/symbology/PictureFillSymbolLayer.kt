package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureFillSymbolLayer
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes the style for filled polygons with a picture symbol layer.
 */
public class PictureFillSymbolLayer internal constructor(
    internal val corePictureFillSymbolLayer: CorePictureFillSymbolLayer
) : FillSymbolLayer(corePictureFillSymbolLayer), Loadable by LoadableImplWithCore(corePictureFillSymbolLayer) {

    /**
     * Creates a picture fill symbol layer from the image at the [uri].
     */
    public constructor(uri: String) : this(CorePictureFillSymbolLayer(uri))

    /**
     * Holds either the drawable passed to createWithImage or the one converted from the core image
     * on first read.
     */
    private var _image: BitmapDrawable? = null

    /**
     * The image displayed by the picture fill symbol layer.
     */
    public val image: BitmapDrawable?
        get() = _image ?: corePictureFillSymbolLayer.image?.bitmapDrawable.also { _image = it }

    /**
     * Color used to tint the image.
     */
    public var tintColor: Color
        get() = Color.Factory.convertToPublic(corePictureFillSymbolLayer.tintColor)!!
        set(value) = run { corePictureFillSymbolLayer.tintColor = value.coreColor }

    /**
     * The address of the image file associated with this symbol layer.
     */
    public val uri: String
        get() = corePictureFillSymbolLayer.uri

    /**
     * Creates an independent copy of the symbol layer.
     */
    public override fun clone(): PictureFillSymbolLayer {
        // Cloning creates a new core object first, so the copy never shares a core object with
        // this layer.
        return Factory.convertToPublic(corePictureFillSymbolLayer.clone() as CorePictureFillSymbolLayer)!!
    }

    public companion object {
        /**
         * Creates a picture fill symbol layer from the specified [image].
         */
        public fun createWithImage(image: BitmapDrawable): PictureFillSymbolLayer {
            // Keeps the caller's drawable so image returns that same instance rather than
            // converting the core image back.
            return PictureFillSymbolLayer(CorePictureFillSymbolLayer(image.coreImage)).also {
                it._image = image
            }
        }
    }

    /**
     * Uses WrappingFactory, and the constructor takes no addToCache flag, so this class never
     * registers its own wrapper.
     */
    internal object Factory :
        WrappingFactory<CorePictureFillSymbolLayer, PictureFillSymbolLayer>(
            ::PictureFillSymbolLayer
        )
}
