/*
 * Wraps a core composite symbol as a public symbol made of layered symbols. The public constructor
 * turns the given symbols into a core vector and caches the new wrapper. The clone function passes
 * the core copy through the factory. The symbols list is converted from the core list on first
 * access and reused after that.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCompositeSymbol
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A symbol containing multiple symbol layers.
 *
 * @property symbols symbols used for this composite symbol
 */
public class CompositeSymbol internal constructor(
    internal val coreCompositeSymbol: CoreCompositeSymbol,
    addToCache: Boolean
) : Symbol(coreCompositeSymbol) {

    /**
     * Stays uninitialized until the symbols getter first runs.
     */
    private lateinit var _symbols: MutableListImpl<Symbol>

    public constructor(symbols: Iterable<Symbol> = mutableListOf()) : this(
        CoreCompositeSymbol(
            symbols.createCoreVector(CoreElementType.SYMBOL)
        ),
        true
    )

    init {
        if (addToCache) {
            Factory.cache(coreCompositeSymbol, this)
        }
    }

    /**
     * The cast narrows the clone's core result, and the !! asserts that the factory returns a
     * wrapper.
     */
    override fun clone(): CompositeSymbol =
        Factory.convertToPublic(coreCompositeSymbol.clone() as CoreCompositeSymbol)!!

    /**
     * A mutable collection of symbols rendered by this composite symbol.
     */
    public val symbols: MutableList<Symbol>
        get() {
            // After the first call, every caller gets this same list instance.
            if (::_symbols.isInitialized) return _symbols
            _symbols = coreCompositeSymbol.symbols.convertToPublic()
            return _symbols
        }

    /**
     * Builds wrappers through the internal constructor for core objects that come from elsewhere.
     */
    internal object Factory :
        WrapperCachingFactory<CoreCompositeSymbol, CompositeSymbol>(::CompositeSymbol)
}
