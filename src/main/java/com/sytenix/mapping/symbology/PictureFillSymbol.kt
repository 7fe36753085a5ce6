package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureFillSymbol
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Describes the style for filled polygons with a picture symbol.
 */
public class PictureFillSymbol internal constructor(
    internal val corePictureFillSymbol: CorePictureFillSymbol,
    addToCache: Boolean
) : FillSymbol(corePictureFillSymbol), Loadable by LoadableImplWithCore(corePictureFillSymbol) {

    /**
     * Creates an empty picture fill symbol.
     */
    public constructor() : this(CorePictureFillSymbol(), true)

    /**
     * Creates a picture fill symbol for the image at [url]. See [url].
     */
    public constructor(url: String) : this(CorePictureFillSymbol(url), true)

    /**
     * The rotation of the symbol.
     */
    public var angle: Double
        get() = corePictureFillSymbol.angle
        set(value) = run  { corePictureFillSymbol.angle = value }

    /**
     * Holds either the drawable passed to createWithImage or the one converted from the core image
     * on first read.
     */
    private var _image: BitmapDrawable? = null

    /**
     * The image of the symbol as a [BitmapDrawable] object.
     */
    public val image: BitmapDrawable?
        get() = _image ?: corePictureFillSymbol.image?.bitmapDrawable.also { _image = it }

    /**
     * The x offset of the symbol.
     */
    public var offsetX: Double
        get() = corePictureFillSymbol.offsetX
        set(value) = run { corePictureFillSymbol.offsetX = value }

    /**
     * The y offset of the symbol.
     */
    public var offsetY: Double
        get() = corePictureFillSymbol.offsetY
        set(value) = run { corePictureFillSymbol.offsetY = value }

    /**
     * The opacity of the symbol.
     */
    public var opacity: Float
        get() = corePictureFillSymbol.opacity
        set(value) = run { corePictureFillSymbol.opacity = value }

    /**
     * The scale applied to the image along its x-axis.
     */
    public var scaleX: Double
        get() = corePictureFillSymbol.scaleX
        set(value) = run{ corePictureFillSymbol.scaleX = value }

    /**
     * The scale applied to the image along its y-axis.
     */
    public var scaleY: Double
        get() = corePictureFillSymbol.scaleY
        set(value) = run { corePictureFillSymbol.scaleY = value }

    /**
     * The address of the image file associated with this symbol.
     */
    public val url: String
        get() = corePictureFillSymbol.url

    /**
     * The width of the picture symbol.
     */
    public var width: Float
        get() = corePictureFillSymbol.width
        set(value) = run { corePictureFillSymbol.width = value }

    /**
     * The height of the picture symbol.
     */
    public var height: Float
        get() = corePictureFillSymbol.height
        set(value) = run { corePictureFillSymbol.height = value }

    /**
     * Runs after the constructor parameters are stored, so the core object is already set when it
     * is registered.
     */
    init {
        if (addToCache) {
            Factory.cache(corePictureFillSymbol, this@PictureFillSymbol)
        }
    }

    /**
     * Equality is decided by the wrapped core objects, so two separate wrappers around equal core
     * objects compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is PictureFillSymbol) return false
        return corePictureFillSymbol == other.corePictureFillSymbol
    }

    /**
     * Creates an independent copy of the symbol.
     */
    public override fun clone(): PictureFillSymbol {
        // Cloning creates a new core object first and only then wraps it, so the copy never shares
        // a core object with this symbol.
        return Factory.convertToPublic(corePictureFillSymbol.clone() as CorePictureFillSymbol)!!
    }

    /**
     * Converts a single symbol layer style with a single symbol layer to a multilayer symbol.
     */
    public fun toMultilayerSymbol(): MultilayerPolygonSymbol {
        // Wrapped by the polygon factory, so the result is always typed as
        // MultilayerPolygonSymbol; the not-null assertion expects the core to return a symbol.
        return MultilayerPolygonSymbol.Factory.convertToPublic(corePictureFillSymbol.toMultilayerSymbol())!!
    }

    public companion object {
        /**
         * Creates a picture symbol from the specified [image].
         */
        public fun createWithImage(image: BitmapDrawable): PictureFillSymbol {
            // Keeps the caller's drawable so image returns that same instance rather than
            // converting the core image back.
            return PictureFillSymbol(CorePictureFillSymbol(image.coreImage), true).also {
                it._image = image
            }
        }
    }

    /**
     * The constructor reference takes both the core object and the addToCache flag.
     */
    internal object Factory: WrapperCachingFactory<CorePictureFillSymbol, PictureFillSymbol>(
        ::PictureFillSymbol
    )
}
