package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreLineSymbol

/** A base class for all line symbols. */
public sealed class LineSymbol(
    // The underlying core object.
    internal val coreLineSymbol: CoreLineSymbol
): Symbol(coreSymbol = coreLineSymbol) {

    // Whether the line is drawn antialiased.
    public var antiAlias: Boolean
        get() = coreLineSymbol.antiAlias
        set(value) {
            coreLineSymbol.antiAlias = value
        }

    // The color of the line symbol.
    public var color: Color
        get() = Color.Factory.convertToPublic(coreLineSymbol.color)!!
        set(value) {
            // Stores only the core color taken from value. Later reads convert the core color back
            // into a public Color.
            coreLineSymbol.color = value.coreColor
        }

    // The width of the line symbol in points.
    public var width: Float
        get() = coreLineSymbol.width
        set(value) {
            coreLineSymbol.width = value
        }

    public override fun clone(): LineSymbol {
        // Clones the core symbol and wraps the copy through the factory. A null wrap throws on the
        // not-null assertion.
        return Factory.convertToPublic(coreLineSymbol.clone() as CoreLineSymbol)!!
    }

    public override fun equals(other: Any?): Boolean {
        return if (other is LineSymbol) {
            // Compares the wrapped core symbols, not the wrapper instances.
            coreLineSymbol == other.coreLineSymbol
        } else false
    }

    internal object Factory : LineSymbolFactory()
}
