package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleMarkerSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A simple symbol with a fixed shape for rendering points. Examples include a green triangle,
 * a violet diamond, and so on.
 */
public class SimpleMarkerSymbol internal constructor(internal val coreSimpleMarkerSymbol: CoreSimpleMarkerSymbol, addToCache: Boolean): MarkerSymbol(coreSimpleMarkerSymbol) {

    /**
     * Holds the public wrapper for the outline so that repeated reads of outline return the same
     * object. The outline setter keeps it in step with the core symbol.
     */
    private var _outline: SimpleLineSymbol? = null

    /**
     * Registers this wrapper against its core object so the factory can hand back this instance
     * for that core object. The public constructor always passes true.
     */
    init {
        if (addToCache) {
            SimpleMarkerSymbol.Factory.cache(coreSimpleMarkerSymbol, this)
        }
    }

    /**
     * The constructor for a SimpleMarkerSymbol instance.
     *
     * Optional arguments include the styles, color, and size.
     *
     * @param style The style of the marker.
     * @param color The color of the marker.
     * @param size The size of the marker.
     */
    public constructor(
        style: SimpleMarkerSymbolStyle = SimpleMarkerSymbolStyle.Circle,
        color: Color = Color.white,
        size: Float = 8f
    ): this(CoreSimpleMarkerSymbol(style.coreSimpleMarkerSymbolStyle, color.coreColor, size), true)

    /**
     * Returns a copy of this symbol, created from a clone of the underlying CoreSimpleMarkerSymbol.
     */
    override fun clone(): SimpleMarkerSymbol {
        // Cloning yields a new core object, so the result is a separate wrapper. The cast narrows
        // the clone to CoreSimpleMarkerSymbol, and the non-null assertion throws if conversion
        // yields null.
        return coreSimpleMarkerSymbol.clone().let { SimpleMarkerSymbol.Factory.convertToPublic(it as CoreSimpleMarkerSymbol)!! }
    }

    /**
     * Returns true if two SimpleMarkerSymbol instances have the same underlying properties. Otherwise, returns false.
     */
    public override fun equals(other: Any?): Boolean {
        // Equality compares the underlying core symbols, so two distinct wrappers can be equal.
        // Anything that is not a SimpleMarkerSymbol, including null, is unequal.
        return (other as? SimpleMarkerSymbol)?.let {
            this.coreSimpleMarkerSymbol == it.coreSimpleMarkerSymbol
        } ?: false
    }

    /**
     * The color of the marker.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreSimpleMarkerSymbol.color)!!
        set(value) { coreSimpleMarkerSymbol.color = value.coreColor }

    /**
     * The outline of the marker.
     */
    public var outline: SimpleLineSymbol?
        get() = _outline ?: com.sytenix.mapping.symbology.SimpleLineSymbol.Factory.convertToPublic(coreSimpleMarkerSymbol.outline).also { _outline = it }
        set(value) {
            // The cached wrapper is updated first. A null outline clears both the cache and the
            // core outline.
            _outline = value
            coreSimpleMarkerSymbol.outline = value?.coreSimpleLineSymbol
        }

    /**
     * The size of the marker.
     */
    public var size: Float
        get() = coreSimpleMarkerSymbol.size
        set(value) { coreSimpleMarkerSymbol.size = value }

    /**
     * The point icon shape of the marker symbol. The default is CIRCLE.
     */
    public var style: SimpleMarkerSymbolStyle
        get() = SimpleMarkerSymbolStyle.Factory.convertToPublic(coreSimpleMarkerSymbol.style)
        set(value) { coreSimpleMarkerSymbol.style = value.coreSimpleMarkerSymbolStyle }

    /**
     * Creates a MultilayerPointSymbol from the SimpleMarkerSymbol.
     */
    public fun toMultilayerSymbol(): MultilayerPointSymbol {
        return MultilayerPointSymbol.Factory.convertToPublic(coreSimpleMarkerSymbol.toMultilayerSymbol())!!
    }

    /**
     * Factory object for creating a SimpleMarkerSymbol.
     */
    public object Factory : WrapperCachingFactory<CoreSimpleMarkerSymbol, SimpleMarkerSymbol>(::SimpleMarkerSymbol)
}
