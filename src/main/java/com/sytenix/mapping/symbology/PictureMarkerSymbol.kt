package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A type of marker symbol that renders with an image.
 */
public class PictureMarkerSymbol internal constructor(
    internal val corePictureMarkerSymbol: CorePictureMarkerSymbol,
    addToCache: Boolean
) : MarkerSymbol(corePictureMarkerSymbol),
    Loadable by LoadableImplWithCore(corePictureMarkerSymbol) {

    init {
        // Only cached when asked. Every public construction path here passes true, so the factory
        // can return this same wrapper for its core symbol.
        if (addToCache) {
            // the factory caches the newly created instance
            Factory.cache(corePictureMarkerSymbol, this)
        }
    }

    /**
     * Initialize a new [PictureMarkerSymbol] using the default parameters.
     */
    public constructor() : this(CorePictureMarkerSymbol(), true)

    /**
     * Initialize a new [PictureMarkerSymbol] object.
     *
     * @param url the image URL
     */
    public constructor(url: String) : this(CorePictureMarkerSymbol(url), true)

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is PictureMarkerSymbol) {
            return false
        }
        // Equality is decided by the wrapped core symbol, so two wrapper instances around the same
        // core object compare equal.
        return this.corePictureMarkerSymbol == other.corePictureMarkerSymbol
    }

    /**
     * The height of this picture marker symbol.
     */
    public var height: Float
        get() = corePictureMarkerSymbol.height
        set(value) {
            corePictureMarkerSymbol.height = value
        }

    private var _image: BitmapDrawable? = null

    /**
     * The image of the picture marker symbol. It is cached after the first access; when using
     * [createWithImage], the given image is used.
     */
    public val image: BitmapDrawable?
        get() {
            // A null image is not remembered. If the core symbol has no image, every read asks the
            // core again until one is found.
            if (_image == null) {
                // Converted once and then reused. Later changes to the core image are not
                // reflected in the returned drawable.
                _image = corePictureMarkerSymbol.image?.bitmapDrawable
            }
            return _image
        }

    /**
     * The opacity of this picture marker symbol.
     */
    public var opacity: Float
        get() = corePictureMarkerSymbol.opacity
        set(value) {
            corePictureMarkerSymbol.opacity = value
        }

    /**
     * The URL of the picture.
     */
    public val url: String?
        get() = corePictureMarkerSymbol.url

    /**
     * The width of this picture marker symbol.
     */
    public var width: Float
        get() = corePictureMarkerSymbol.width
        set(value) {
            corePictureMarkerSymbol.width = value
        }

    /**
     * Gets a clone of this PictureMarkerSymbol.
     *
     * @return an exact copy of this PictureMarkerSymbol
     */
    public override fun clone(): PictureMarkerSymbol {
        // The core clone is a separate native object, so the factory wraps it in a new wrapper.
        // The non-null assertion relies on the factory returning a wrapper for a non-null core
        // symbol.
        return Factory.convertToPublic(this.corePictureMarkerSymbol.clone() as CorePictureMarkerSymbol)!!
    }

    /**
     * Convert this PictureMarkerSymbol to a MultilayerPointSymbol.
     *
     * @return a [MultilayerPointSymbol]
     */
    public fun toMultilayerSymbol(): MultilayerPointSymbol {
        // The result is wrapped through the multilayer symbol's own factory. The non-null
        // assertion relies on the core conversion always producing a symbol.
        return MultilayerPointSymbol.Factory.convertToPublic(corePictureMarkerSymbol.toMultilayerSymbol())!!
    }

    internal object Factory : WrapperCachingFactory<CorePictureMarkerSymbol, PictureMarkerSymbol>(
        ::PictureMarkerSymbol
    )

    /**
     * Creates a PictureMarkerSymbol from an image.
     */
    public companion object {
        /**
         * Create a picture marker symbol.
         *
         * @param image the image that will be used as the picture of the picture marker symbol.
         */
        public fun createWithImage(image: BitmapDrawable): PictureMarkerSymbol {
            // The caller's drawable is converted to a core image for rendering, but the original
            // drawable is kept below.
            val symbol = PictureMarkerSymbol(CorePictureMarkerSymbol(image.coreImage), true)
            // Set directly so that image returns the exact drawable passed in, rather than one
            // rebuilt from the core image.
            symbol._image = image
            return symbol
        }
    }

}
