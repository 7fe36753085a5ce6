package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreUnsupportedSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * UnsupportedSymbol is a placeholder class that represents a symbol which is not supported in this
 * API.
 */
public class UnsupportedSymbol internal constructor(
    internal val coreUnsupportedSymbol: CoreUnsupportedSymbol,
    addToCache: Boolean
) : Symbol(coreUnsupportedSymbol) {

    init {
        if (addToCache) {
            Factory.cache(coreUnsupportedSymbol, this)
        }
    }
    /**
     * Returns a copy of this UnsupportedSymbol.
     */
    override fun clone(): UnsupportedSymbol {
        return Factory.convertToPublic(coreUnsupportedSymbol.clone() as CoreUnsupportedSymbol)!!
    }

    public object Factory : WrapperCachingFactory<CoreUnsupportedSymbol, UnsupportedSymbol>(::UnsupportedSymbol)
}
