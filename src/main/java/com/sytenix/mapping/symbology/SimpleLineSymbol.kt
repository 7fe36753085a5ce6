package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleLineSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A simple line symbol in 2D.
 */

public class SimpleLineSymbol
/**
 * Wraps an existing core symbol; it is registered with Factory only when addToCache is true.
 */
internal constructor(
    internal val coreSimpleLineSymbol: CoreSimpleLineSymbol,
    addToCache: Boolean
) : LineSymbol(coreSimpleLineSymbol) {

    init {
        // The public constructor always passes true; Factory passes its own cacheable flag
        // through.
        if (addToCache) Factory.cache(coreSimpleLineSymbol, this)
    }

    /**
     * Construct a simple line symbol.
     *
     * @param style The line style of the line symbol.
     * @param color The color of the line.
     * @param width The width of the line.
     * @param markerStyle The line symbol marker style.
     * @param markerPlacement The marker placement of the line symbol.
     */
    public constructor(
        style: SimpleLineSymbolStyle = SimpleLineSymbolStyle.Solid,
        color: Color = Color.white,
        width: Float = 1.0f,
        markerStyle: SimpleLineSymbolMarkerStyle = SimpleLineSymbolMarkerStyle.None,
        markerPlacement: SimpleLineSymbolMarkerPlacement = SimpleLineSymbolMarkerPlacement.End
    ) : this(
        CoreSimpleLineSymbol(
            style.coreSimpleLineSymbolStyle,
            color.coreColor,
            width,
            markerStyle.coreSimpleLineSymbolMarkerStyle,
            markerPlacement.coreSimpleLineSymbolMarkerPlacement
        ),
        true
    )

    // The cast narrows the core clone's type; the !! throws if Factory returns null.
    public override fun clone(): SimpleLineSymbol =
        SimpleLineSymbol.Factory.convertToPublic(coreSimpleLineSymbol.clone() as CoreSimpleLineSymbol)!!

    /**
     * Determines whether the given [other] object is an instance of [SimpleLineSymbol]
     * and is equal to this instance in terms of their core implementation types.
     *
     * **Note:** This function is called if and only if `this != null`.
     *
     * @return `true` if the objects are equal or `false` otherwise
     */
    public override fun equals(other: Any?): Boolean =
        if (other != null && other is SimpleLineSymbol) {
            // Equality follows the core objects, so two separate wrappers can compare equal.
            coreSimpleLineSymbol.equals(other.coreSimpleLineSymbol)
        } else false

    // Not stored in the wrapper: each read converts the core value and each write goes straight to
    // the core.
    public var markerPlacement: SimpleLineSymbolMarkerPlacement
        get() =
            SimpleLineSymbolMarkerPlacement.Factory.convertToPublic(coreSimpleLineSymbol.markerPlacement)
        set(newValue) {
            coreSimpleLineSymbol.markerPlacement = newValue.coreSimpleLineSymbolMarkerPlacement
        }

    public var markerStyle: SimpleLineSymbolMarkerStyle
        get() = SimpleLineSymbolMarkerStyle.Factory.convertToPublic(coreSimpleLineSymbol.markerStyle)
        set(newValue) {
            coreSimpleLineSymbol.markerStyle = newValue.coreSimpleLineSymbolMarkerStyle
        }

    public var style: SimpleLineSymbolStyle
        get() = SimpleLineSymbolStyle.Factory.convertToPublic(coreSimpleLineSymbol.style)
        set(newValue) {
            coreSimpleLineSymbol.style = newValue.coreSimpleLineSymbolStyle
        }

    /**
     * Returns a multilayer version of this symbol.
     */
    public fun toMultilayerSymbol(): MultilayerPolylineSymbol {
        // The !! throws if the conversion yields null instead of returning a nullable symbol.
        return MultilayerPolylineSymbol.Factory.convertToPublic(
            coreSimpleLineSymbol.toMultilayerSymbol())!!
    }

    internal object Factory : WrapperCachingFactory<CoreSimpleLineSymbol, SimpleLineSymbol>(
        {cpp, cacheable -> SimpleLineSymbol(cpp, cacheable)}
    )
}
