/*
 * Converts core symbol style objects into public wrappers according to their reported type:
 * dictionary styles go to the DictionarySymbolStyle factory, and plain styles go to the base
 * wrapping factory, which builds a SymbolStyleImpl.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDictionarySymbolStyle
import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.internal.jni.CoreSymbolStyleType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Factory to convert [CoreSymbolStyle] into public [SymbolStyle] types and vice versa.
 */
internal open class SymbolStyleFactory :
    WrappingFactory<CoreSymbolStyle, SymbolStyle>({ SymbolStyleImpl(it) }) {

    override fun convertToPublic(coreObject: CoreSymbolStyle?): SymbolStyle? {
        return coreObject?.run {
            // A null input returns null before this check, and any type other than the two listed
            // also yields null.
            when (coreObject.getObjectType()) {
                CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE ->
                    DictionarySymbolStyle.Factory.convertToPublic(coreObject as CoreDictionarySymbolStyle)!!
                CoreSymbolStyleType.SYMBOLSTYLE -> super.convertToPublic(coreObject)
                else -> null
            }
        }
    }
}
