package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolStyleType

/**
 * An enum representing the types of [SymbolStyle] implementations.
 */
public sealed class SymbolStyleType(internal val coreSymbolStyleType: CoreSymbolStyleType) {

    /**
     * Indicates the SymbolStyle represents a Dictionary style.
     */
    public object DictionarySymbolStyle : SymbolStyleType(CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE)

    /**
     * Indicates the SymbolStyle represents a Symbol style.
     */
    public object SymbolStyle : SymbolStyleType(CoreSymbolStyleType.SYMBOLSTYLE)

    /**
     * Indicates an unsupported SymbolStyle.
     */
    public object Unknown : SymbolStyleType(CoreSymbolStyleType.UNKNOWN)

    /**
     * Maps each core value to its singleton. A core value not listed here throws
     * IllegalArgumentException rather than falling back to Unknown, so any new core value needs
     * its own branch.
     */
    internal object Factory {
        fun convertToPublic(coreSymbolStyleType: CoreSymbolStyleType): SymbolStyleType =
            when (coreSymbolStyleType) {
                CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE -> DictionarySymbolStyle
                CoreSymbolStyleType.SYMBOLSTYLE -> SymbolStyle
                CoreSymbolStyleType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreSymbolStyleType enum value to public type.")
            }
    }
}
