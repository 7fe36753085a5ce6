package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.jni.CoreWMSSublayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import kotlinx.coroutines.flow.StateFlow

/**
 * A layer of data retrieved from an OGC WMS (Web Map Service) service.
 *
 * A WmsLayer can be created from a portal item, from one or more [WmsLayerInfo] objects
 * (for example those obtained through a [WmsService]), or from a service URL and a list of layer names.
 */
public class WmsLayer(
    internal val coreWmsLayer: CoreWMSLayer,
    addToCache: Boolean
) : ImageAdjustmentLayer(coreWmsLayer),
    Refreshable by RefreshableImpl(coreWmsLayer),
    TimeAware by TimeAwareImpl(coreWmsLayer) {
    /**
     * Creates a WmsLayer from a portal item.
     *
     * @param item The portal item
     */
    public constructor(item: Item) : this(CoreWMSLayer(item.coreItem), true) {
        // Keeps the caller's Item on the layer, since the core layer was given only item.coreItem.
        this._item = item
    }

    /**
     * Create a WmsLayer from a collection of [WmsLayerInfo] objects.
     */
    public constructor(layerInfos: Iterable<WmsLayerInfo>) : this(
        CoreWMSLayer(
            layerInfos.createCoreVector(CoreElementType.WMSLAYERINFO)
        ), true
    )

    /**
     * Create a WmsLayer from a url and list of layer names.
     */
    public constructor(url: String, layerNames: Iterable<String>) : this(
        CoreWMSLayer(
            url,
            layerNames.createCoreVector(CoreElementType.STRING)
        ), true
    )

    /**
     * Creates a clone of this Wms Layer.
     */
    public override fun clone(): WmsLayer {
        // The cloned core object is wrapped through Factory like any other core layer. Both casts
        // throw ClassCastException if the clone is not a WMS layer.
        return Factory.convertToPublic(coreWmsLayer.clone() as CoreWMSLayer) as WmsLayer
    }

    /**
     * Custom parameters passed to the server as name, value pairs.
     */
    private var _customParameters: MutableDictionaryImpl<String, String>? = null
    /**
     * Converted on the first read and then reused, so every read returns the same map instance.
     */
    public val customParameters: MutableMap<String, String>
        get() = _customParameters
            ?: coreWmsLayer.customParameters.convertToPublic<String, String>().also {
                // Stored only after conversion succeeds. A read that throws leaves the field null,
                // so the next read tries again.
                _customParameters = it
            }

    /**
     * A collection of [WmsLayerInfo] objects of this layer.
     */
    private var _layerInfos: MutableListImpl<WmsLayerInfo>? = null
    /**
     * Converted once and reused, like customParameters, so every read returns the same list
     * instance.
     */
    public val layerInfos: List<WmsLayerInfo>
        get() = _layerInfos
            ?: coreWmsLayer.layerInfos.convertToPublic<WmsLayerInfo>().also { _layerInfos = it }

    /**
     * Contains the names of the layers. Similar to
     * [layerInfos] but provides a collection of names rather than a
     * collection of WmsLayerInfo objects.
     */
    private var _layerNames: MutableListImpl<String>? = null
    /**
     * Cached separately from layerInfos. Each list is converted from its own core collection.
     */
    public val layerNames: List<String>
        get() = _layerNames
            ?: coreWmsLayer.layerNames.convertToPublic<String>().also { _layerNames = it }

    /**
     * Indicates the preferred map service image format when making map server requests.
     */
    public var preferredImageFormat: MapServiceImageFormat
        get() = MapServiceImageFormat.Factory.convertToPublic(coreWmsLayer.preferredImageFormat)!!
        set(value) {
            // Written straight to the core layer. The getter converts on every read, so nothing is
            // cached here.
            coreWmsLayer.preferredImageFormat = value.coreMapServiceImageFormat
        }

    /**
     * The collection of sub layers associated with this [WmsLayer], as an observable list.
     */
    private var _sublayers: StateFlow<List<WmsSublayer>>? = null
    /**
     * One ObservableListFlow is created over the core sublayers and shared. Later reads return
     * that same flow instead of a new one.
     */
    public val sublayers: StateFlow<List<WmsSublayer>>
        get() = _sublayers ?: ObservableListFlow<WmsSublayer>(
            coreWmsLayer.sublayers
        ).also { _sublayers = it }

    /**
     * The URL of the WMS layer.
     */
    public val url: String?
        get() = coreWmsLayer.url

    /**
     * The WMS spec version of the WMS service to which the WmsLayer is connected.
     */
    public val version: WmsVersion
        get() = WmsVersion.Factory.convertToPublic(coreWmsLayer.version)!!

    /**
     * Runs before any secondary constructor body, so the layer is cached before _item is set.
     */
    init {
        // When this is true, the wrapper is registered against its core layer. Every public
        // constructor passes true.
        if (addToCache) {
            Factory.cache(coreWmsLayer, this)
        }
    }

    /**
     * Factory builds WmsLayer wrappers through the primary constructor and lets it decide whether
     * to cache.
     */
    internal object Factory : WrapperCachingFactory<CoreWMSLayer, WmsLayer>(::WmsLayer)
}
