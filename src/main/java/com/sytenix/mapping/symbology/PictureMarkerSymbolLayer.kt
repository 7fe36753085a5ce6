package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A marker symbol layer that renders with an image.
 */
public class PictureMarkerSymbolLayer internal constructor(
    internal val corePictureMarkerSymbolLayer: CorePictureMarkerSymbolLayer
) : MarkerSymbolLayer(corePictureMarkerSymbolLayer),
    Loadable by LoadableImplWithCore(corePictureMarkerSymbolLayer) {

    /**
     * Initialize a new [PictureMarkerSymbolLayer] object.
     *
     * @param uri the image URI
     */
    public constructor(uri: String) : this(CorePictureMarkerSymbolLayer(uri))

    private var _image: BitmapDrawable? = null
    /**
     * The image used for the symbol layer.
     */
    public val image: BitmapDrawable?
        get() {
            // Filled lazily on first read. If the core layer has no image, the field stays null
            // and every read retries.
            if (_image == null) {
                // Cached after the first conversion, so later changes to the core layer's image
                // are not seen through this property.
                _image = corePictureMarkerSymbolLayer.image?.bitmapDrawable
            }
            return _image
        }

    /**
     * The color to use when rendering the symbol.
     */
    public var tintColor: Color
        get() = Color.Factory.convertToPublic(corePictureMarkerSymbolLayer.tintColor)!!
        set(value) { corePictureMarkerSymbolLayer.tintColor = value.coreColor }

    /**
     * The URI of the picture.
     */
    public val uri: String?
        get() = corePictureMarkerSymbolLayer.uri

    /**
     * Returns a clone of this PictureMarkerSymbolLayer.
     *
     * @return an exact copy of this PictureMarkerSymbolLayer
     */
    public override fun clone(): PictureMarkerSymbolLayer {
        // Produces a new wrapper around a new core layer. The non-null assertion assumes the clone
        // is never null.
        return Factory.convertToPublic(corePictureMarkerSymbolLayer.clone() as CorePictureMarkerSymbolLayer)!!
    }


    /**
     * Its constructor reference takes only the core layer, and nothing in this class registers
     * instances in a cache.
     */
    internal object Factory : WrappingFactory<CorePictureMarkerSymbolLayer, PictureMarkerSymbolLayer>(
        ::PictureMarkerSymbolLayer
    )

    /**
     * Companion object with factory method to create a picture marker symbol layer from a bitmap.
     */
    public companion object {
        /**
         * Creates a PictureMarkerSymbolLayer with an image.
         *
         * @param image the image provided now will be used for the picture marker symbol layer.
         */
        public fun createWithImage(image: BitmapDrawable): PictureMarkerSymbolLayer {
            // The drawable is turned into a core image for the native layer.
            val symbolLayer = PictureMarkerSymbolLayer(CorePictureMarkerSymbolLayer(image.coreImage))
            // Keeps the caller's drawable so image returns that same object without converting
            // back.
            symbolLayer._image = image
            return symbolLayer
        }
    }
}
