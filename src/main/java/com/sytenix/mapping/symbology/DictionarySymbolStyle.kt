package com.sytenix.mapping.symbology

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionarySymbolStyle
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException

/**
 * DictionarySymbolStyle represents a symbol style that can be used to display military symbols.
 */
public class DictionarySymbolStyle internal constructor(
    internal val coreDictionarySymbolStyle: CoreDictionarySymbolStyle
) : SymbolStyle(coreDictionarySymbolStyle) {
    /**
     * Creates a dictionary symbol style from a portal item.
     *
     * @param portalItem a portal item
     */
    public constructor(portalItem: PortalItem) : this(
        coreDictionarySymbolStyle = CoreDictionarySymbolStyle(
            portalItem.corePortalItem
        )
    ) {
        // Keeps the caller's PortalItem object alongside the core style built from it.
        _portalItem = portalItem
    }

    /**
     * A list of configuration options supported by the dictionary.
     */
    public val configurations: List<DictionarySymbolStyleConfiguration>
        get() = coreDictionarySymbolStyle.configurations.convertToPublic()

    /**
     * The name of the dictionary.
     */
    public val dictionaryName: String
        get() = coreDictionarySymbolStyle.dictionaryName

    /**
     * Given attributes a symbol will be retrieved. The attributes may be either configuration options
     * supported by the dictionary or symbol class properties.
     *
     * @param attributes attributes for creating a symbol
     */
    public suspend fun getSymbol(attributes: Map<String, Any?>): Result<Symbol> = runCatching {
        // If the conversion gives null, the !! throws inside runCatching. It then comes back as a
        // failed Result rather than escaping to the caller.
        val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreDictionarySymbolStyle.getSymbolAsync(
                attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT)
            )
        )!!
        // Suspends until the core task completes and maps its CoreElement to a Symbol. Anything
        // thrown here, including a null symbol, becomes a failure, except cancellation, which
        // onFailure rethrows.
        taskWrapper.await { element: CoreElement ->
            Symbol.Factory.convertToPublic(element.valueAsSymbol)!!
        }
    }.onFailure {
        // cancellation is passed on instead of being returned as a failure
        if (it is CancellationException) throw it
    }

    /**
     * A list of all symbology specific property names for this dictionary.
     */
    public val symbologyFieldNames: List<String>
        get() = coreDictionarySymbolStyle.symbologyFieldNames.convertToPublic()

    /**
     * A list of all text specific property names for this dictionary.
     */
    public val textFieldNames: List<String>
        get() = coreDictionarySymbolStyle.textFieldNames.convertToPublic()

    /**
     * These factories are not wrapped in runCatching. A null conversion throws
     * NullPointerException straight to the caller.
     */
    public companion object {
        public fun createFromFile(styleFile: String): DictionarySymbolStyle =
            DictionarySymbolStyle.Factory.convertToPublic(CoreDictionarySymbolStyle.createFromFile(styleFile))!!

        public fun createFromUrl(webStyleUrl: String): DictionarySymbolStyle =
            DictionarySymbolStyle.Factory.convertToPublic(CoreDictionarySymbolStyle.createDictionarySymbolStyleFromURL(webStyleUrl))!!
    }

    /**
     * Holds creation functions for [DictionarySymbolStyle] objects.
     */
    internal object Factory : WrappingFactory<CoreDictionarySymbolStyle, DictionarySymbolStyle>(
        ::DictionarySymbolStyle,
    )
}
