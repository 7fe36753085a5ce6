package com.sytenix.portal

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreLoadableImage
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An object that defines an image from a URI that can be loaded asynchronously.
 * */
public class LoadableImage internal constructor(internal val coreLoadableImage: CoreLoadableImage) : Loadable by LoadableImplWithCore(coreLoadableImage) {

    internal object Factory :
        WrappingFactory<CoreLoadableImage, LoadableImage>(::LoadableImage)

    /**
     * The image loaded from an Image object used on the API just like an image from a URI.
     */
    private var _image: BitmapDrawable? = null
    public val image: BitmapDrawable?
        get() {
            // Converted once and cached; a null result is retried on every access.
            if (_image == null) _image = coreLoadableImage.image?.bitmapDrawable
            return _image
        }

    /**
     * The URL from which the image presentable can be retrieved.
     */
    private var _uri: String? = null
    public val uri: String
        get() {
            // Fetched from the core object on first access, then cached.
            return _uri ?: coreLoadableImage.getURI().also { _uri = it }
        }

    public companion object {
        /**
         * Creates a LoadableImage from an image.
         */
        public fun createWithImage(image: BitmapDrawable): LoadableImage {
            val loadableImage = LoadableImage(CoreLoadableImage(image.coreImage))
            // Seeds the cache so image returns this same drawable instead of converting it back
            // from the core image.
            loadableImage._image = image
            return loadableImage
        }
    }

    /**
     * Creates a LoadableImage from the given URI
     */
    public constructor(
        uri: String
    ) : this(CoreLoadableImage(uri)) { _uri = uri }
}
