package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleFillSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A simple fill symbol in 2D.
 */

public class SimpleFillSymbol
/**
 * Wraps an existing core symbol; it is registered with Factory only when addToCache is true.
 */
internal constructor(
    internal val coreSimpleFillSymbol: CoreSimpleFillSymbol,
    addToCache: Boolean
) : FillSymbol(coreSimpleFillSymbol) {

    init {
        if (addToCache) SimpleFillSymbol.Factory.cache(coreSimpleFillSymbol, this)
    }

    /**
     * Construct a simple fill symbol.
     *
     * @param style The fill style. Possible values are [SimpleFillSymbolStyle.Solid], [SimpleFillSymbolStyle.Null]
     *     that draws nothing, and hatches or lines like [SimpleFillSymbolStyle.BackwardDiagonal].
     * @param color The fill color.
     * @param symbol The line symbol used to outline the fill.
     */
    public constructor(
        style: SimpleFillSymbolStyle = SimpleFillSymbolStyle.Solid,
        color: Color = Color.white,
        symbol: LineSymbol? = null
    ) : this(
        CoreSimpleFillSymbol(
            style.coreSimpleFillSymbolStyle,
            color.coreColor,
            symbol?.coreLineSymbol
        ),
        true
    ) {
        // Keeps the caller's LineSymbol wrapper, since the core symbol received only its core
        // object.
        _outline = symbol
    }

    // The cast narrows the core clone's type; the !! throws if Factory returns null.
    public override fun clone(): SimpleFillSymbol =
        SimpleFillSymbol.Factory.convertToPublic(coreSimpleFillSymbol.clone() as CoreSimpleFillSymbol)!!

    /**
     * Determines whether the given [other] object is an instance of [SimpleFillSymbol]
     * and is equal to this instance in terms of their core implementation types.
     *
     * **Note:** This function is called if and only if `this != null`.
     *
     * @return `true` if the objects are equal or `false` otherwise
     */
    public override fun equals(other: Any?): Boolean =
        if (other != null && other is SimpleFillSymbol) {
            // Equality follows the core objects, so two separate wrappers can compare equal.
            coreSimpleFillSymbol.equals(other.coreSimpleFillSymbol)
        } else false

    // Not stored here: each read converts the core value and each write goes straight to the core.
    public var style: SimpleFillSymbolStyle
        get() = SimpleFillSymbolStyle.Factory.convertToPublic(coreSimpleFillSymbol.style)
        set(newValue) {
            coreSimpleFillSymbol.style = newValue.coreSimpleFillSymbolStyle
        }

    /**
     * Returns a multilayer version of this symbol.
     */
    public fun toMultilayerSymbol(): MultilayerPolygonSymbol {
        return MultilayerPolygonSymbol.Factory.convertToPublic(
            coreSimpleFillSymbol.toMultilayerSymbol())!!
    }

    internal object Factory : WrapperCachingFactory<CoreSimpleFillSymbol, SimpleFillSymbol>(
        {cpp, cacheable -> SimpleFillSymbol(cpp, cacheable)}
    )
}
