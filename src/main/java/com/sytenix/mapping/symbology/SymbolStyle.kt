package com.sytenix.mapping.symbology

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal
import java.util.concurrent.CancellationException
import unnamed.toPublicList

/**
 * Contains tools to search and fetch Symbol objects, either from public styles available on
 * the ArcGIS platform, or custom styles that you provide.
 */
public sealed class SymbolStyle(
    internal val coreSymbolStyle: CoreSymbolStyle
) : Loadable {

    /**
     * Gets the type of the object.
     */
    internal val objectType: SymbolStyleType
        get() = SymbolStyleType.Factory.convertToPublic(coreSymbolStyle.getObjectType());

    /**
     * The Portal that contains the PortalItem in which this symbol style was stored, if any.
     */
    public val portal: Portal?
        get() {
            // The wrapper is built once and cached, so repeated reads return the same Portal
            // object. While the cache is null, the core is queried again on every read.
            if (_portal == null)
                _portal = Portal.Factory.convertToPublic(coreSymbolStyle.getPortal())

            return _portal
        }

    /**
     * The name-and-portal constructor sets this, so the getter returns the caller's own Portal
     * rather than a new wrapper.
     */
    public var _portal: Portal? = null

    /**
     * The PortalItem in which this symbol style was stored, if any.
     */
    public val portalItem: PortalItem?
        get() {
            // Cached like portal. A null result is not remembered, so the core is queried on each
            // read until a value is stored.
            if (_portalItem == null)
                _portalItem = PortalItem.Factory.convertToPublic(coreSymbolStyle.getPortalItem())

            return _portalItem
        }

    /**
     * The PortalItem constructor sets this, so the getter returns the instance the style was
     * created from.
     */
    internal var _portalItem: PortalItem? = null

    /**
     * The SymbolStyle's file path, Web style URL, PortalItem URL, or public style name.
     */
    public val styleLocation: String
        get() = coreSymbolStyle.getStyleLocation()

    /**
     * The dictionary symbol style name or portal symbol name.
     */
    public val styleName: String
        get() = coreSymbolStyle.getStyleName()

    /**
     * The Web Style URL.
     */
    public val url: String?
        get() = coreSymbolStyle.getURL()

    /**
     * A companion object containing constructors for creating instances of the SymbolStyle class.
     */
    public companion object {

        /**
         * Create a symbol style using a file path.
         */
        public fun createWithFile(styleFile: String): SymbolStyle =
            Factory.convertToPublic(CoreSymbolStyle(styleFile))!!

        /**
         * Create a symbol style from a web style URL.
         */
        public fun createWithUrl(webStyleUrl: String): SymbolStyle =
            Factory.convertToPublic(CoreSymbolStyle.createSymbolStyleFromURL(webStyleUrl))!!

        /**
         * Create a symbol style using a style name and an optional Portal.
         */
        public fun createWithStyleNameAndPortal(
            styleName: String,
            portal: Portal? = null
        ): SymbolStyle = SymbolStyleImpl(styleName, portal)

        /**
         * Create a symbol style using a PortalItem.
         */
        public fun createWithPortalItem(portalItem: PortalItem): SymbolStyle =
            SymbolStyleImpl(portalItem)
    }

    override val loadStatus
        get() = loadable.loadStatus

    /**
     * Every Loadable member delegates to this single wrapper over coreSymbolStyle.
     */
    private val loadable = LoadableImplWithCore(coreSymbolStyle)

    override suspend fun load() = loadable.load()

    override fun cancelLoad() = loadable.cancelLoad()

    override suspend fun retryLoad() = loadable.retryLoad()

    /**
     * Retrieves the default symbol search parameters.
     *
     * @return a [Result] containing the default SymbolStyleSearchParameters
     */
    public suspend fun getDefaultSearchParameters(): Result<SymbolStyleSearchParameters> =
        runCatching {
            // A null from convertToPublic throws NullPointerException through the double-bang
            // operator. Inside runCatching, that becomes a failed Result instead of a null value.
            CoreTaskWrapper.Factory.convertToPublic(coreSymbolStyle.getDefaultSearchParametersAsync())!!.await {
                SymbolStyleSearchParameters.Factory.convertToPublic(it.getValueAsSymbolStyleSearchParameters())!!
            }
        }.onFailure {
            // cancellation is propagated rather than returned as a failure
            if (it is CancellationException) throw it
        }

    /**
     * Retrieves a single instance of a picture symbol or simple symbol from the symbol style given the
     * symbol style keys.
     *
     * @param keys a [Iterable] of strings with symbol style keys.
     * @return a [Result] containing the new Symbol
     */
    public suspend fun getSymbol(keys: Iterable<String>): Result<Symbol> =
        runCatching {
            // The keys are copied into a core string vector before the call. Iterating them
            // happens here, on the calling coroutine.
            CoreTaskWrapper.Factory.convertToPublic(
                coreSymbolStyle.getSymbolAsync(keys.createCoreVector(CoreElementType.STRING))
            )!!.await {
                Symbol.Factory.convertToPublic(it.getValueAsSymbol())!!
            }
        }.onFailure {
            // cancellation is propagated rather than returned as a failure
            if (it is CancellationException) throw it
        }

    /**
     * Retrieves a list of symbols from the symbol style given the symbol style search parameters.
     *
     * @param searchParameters a [SymbolStyleSearchParameters] instance used to search the symbol
     * style.
     * @return a [Result] containing a [List] of type [Symbol]
     */
    public suspend fun searchSymbols(searchParameters: SymbolStyleSearchParameters): Result<List<Symbol>> =
        runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreSymbolStyle.searchSymbolsAsync(searchParameters.coreSymbolStyleSearchParameters)
            )!!.await {
                // The core returns a collection, and each element is converted to a public Symbol
                // wrapper.
                it.toPublicList<Symbol>()
            }
        }.onFailure {
            // cancellation is propagated rather than returned as a failure
            if (it is CancellationException) throw it
        }

    /**
     * convertToPublic is overridden there, so dictionary styles come back as
     * DictionarySymbolStyle.
     */
    internal object Factory : SymbolStyleFactory()
}
