package com.sytenix.mapping

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemap
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.layers.Layer

/**
 * A Basemap is a set of layers in a web map or scene that are typically drawn behind the operational layers.
 *
 * In many cases, the basemap is a set of tiled map or imagery layers, but it can also contain feature layers or vector
 * tile layers. Reference layers above the operational layers can also be part of the basemap.
 */
public class Basemap internal constructor(internal val coreBasemap: CoreBasemap, addToCache: Boolean) :
    ApiKeyResource by ApiKeyResourceImpl(coreBasemap),
    JsonSerializable by JsonSerializableImpl(coreBasemap),
    Loadable by LoadableImplWithCore(coreBasemap) {

    /**
     * Creates a Basemap from an ArcGIS [item].
     */
    public constructor(item: Item) : this(CoreBasemap(item.coreItem), true) {
        // This body runs after the property initializers, including `_item = null`, so the passed
        // item stays cached and `item` returns this same instance.
        _item = item
    }

    /**
     * Creates a Basemap from a [baseLayer].
     */
    public constructor(baseLayer: Layer) : this(CoreBasemap(baseLayer.coreLayer), true)

    /**
     * Creates a Basemap with a list of base [baseLayers] and [referenceLayers].
     */
    public constructor(baseLayers: Iterable<Layer> = emptyList(), referenceLayers: Iterable<Layer> = emptyList()) :
            this(
                CoreBasemap(
                    baseLayers.createCoreVector(CoreElementType.LAYER),
                    referenceLayers.createCoreVector(CoreElementType.LAYER)
                ),
                true
            )

    /**
     * Creates a basemap from a URI to a portal item that represents a basemap.
     */
    public constructor(uri: String) : this(CoreBasemap(uri), true)

    /**
     * Creates a basemap from an ArcGIS Online basemap style.
     */
    public constructor(basemapStyle: BasemapStyle, basemapStyleParameters: BasemapStyleParameters? = null) : this(
        basemapStyle.createCoreBasemap(basemapStyleParameters),
        true
    )

    /**
     * Filled from the core basemap on first access of `baseLayers`, then reused; later reads
     * return the same list instance.
     */
    private lateinit var _baseLayers: MutableListImpl<Layer>

    private lateinit var _referenceLayers: MutableListImpl<Layer>

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    /**
     * Holds the wrapper from the item constructor or from the first read of `item`. A null result
     * is not remembered, so a basemap with no item converts again on every read.
     */
    private var _item: Item? = null

    /**
     * The base layers in a basemap. Non-editable, however layers within the base layers are mutable. The base layers
     * are drawn in the order in which they appear in the list.
     */
    public val baseLayers: MutableList<Layer>
        get() {
            // Converts the core list only once; every later read returns the list built here.
            if (::_baseLayers.isInitialized) return _baseLayers
            _baseLayers = coreBasemap.baseLayers.convertToPublic()
            return _baseLayers
        }

    /**
     * The source for the basemap. null if not based on a portal item.
     */
    public val item: Item?
        get() = _item ?: Item.Factory.convertToPublic(coreBasemap.item).also { _item = it }

    /**
     * The reference layers above the operational layers. Non-editable, however layers within the reference layers
     * are mutable. The reference layers are drawn in the order in which they appear in the list.
     */
    public val referenceLayers: List<Layer>
        get() {
            if (::_referenceLayers.isInitialized) return _referenceLayers
            _referenceLayers = coreBasemap.referenceLayers.convertToPublic()
            return _referenceLayers
        }

    /**
     * Same lazy, convert-once pattern as the layer lists, for JSON keys the core reports as
     * unknown.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            if (::_unknownJson.isInitialized) return _unknownJson
            _unknownJson = coreBasemap.unknownJSON.convertToPublic()
            return _unknownJson
        }

    internal val unsupportedJson: Map<String, Any>
        get() {
            if (::_unsupportedJson.isInitialized) return _unsupportedJson
            _unsupportedJson = coreBasemap.unsupportedJSON.convertToPublic()
            return _unsupportedJson
        }

    /**
     * The URI for a basemap from an ArcGIS Online basemap style.
     */
    public val uri: String?
        get() = coreBasemap.uri

    /**
     * A name string for the basemap.
     */
    public var name: String
        get() = coreBasemap.name
        set(value) { coreBasemap.name = value }

    /**
     * Creates a copy of this basemap.
     */
    public fun clone(): Basemap = Factory.convertToPublic(coreBasemap.clone())!!

    public companion object {

        /**
         * Constructs a Basemap from a JSON [String].
         *
         * @returns the Basemap instance on success or null otherwise
         */
        public fun fromJsonOrNull(json: String): Basemap? {
            // Any failure, including a thrown Error, becomes null rather than propagating to the
            // caller.
            return try {
                Factory.convertToPublic(CoreBasemap.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }

        /**
         * Creates a core basemap from the style and parameters.
         *
         * @return a core basemap
         */
        private fun BasemapStyle.createCoreBasemap(basemapStyleParameters: BasemapStyleParameters? = null) = basemapStyleParameters?.let {
            // Uses the parameter-taking core constructor only when parameters are given; otherwise
            // the style-only constructor.
            CoreBasemap(coreBasemapStyle, basemapStyleParameters.coreBasemapStyleParameters)
        } ?: CoreBasemap(coreBasemapStyle)
    }

    /**
     * Returns the cached wrapper for a core basemap when one exists, so the same core object maps
     * to one Basemap.
     */
    public object Factory : WrapperCachingFactory<CoreBasemap, Basemap>(::Basemap)

    /**
     * Every public constructor passes true, so each new wrapper registers itself before any
     * secondary constructor body runs.
     */
    init {
        // add a reference to the cache
        if (addToCache) {
            Factory.cache(coreBasemap, this)
        }
    }
}
