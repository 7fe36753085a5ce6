package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSLayerInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Contains information about a layer from a WMS service resource (WmsService).
 */
public class WmsLayerInfo(
    internal val coreWmsLayerInfo: CoreWMSLayerInfo,
    addToCache: Boolean
) {
    /**
     * The description of the layer.
     */
    public val description: String
        get() = coreWmsLayerInfo.description

    /**
     * The extent of the layer.
     */
    private var _extent: Envelope? = null
    /**
     * The extent is converted once and reused. The list properties below are converted again on
     * every read.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreWmsLayerInfo.extent)!!.also { _extent = it }

    /**
     * The fixed height (in pixels) of the images of this layer.
     */
    public val fixedImageHeight: Int
        get() = coreWmsLayerInfo.fixedImageHeight

    /**
     * The fixed width (in pixels) of the images of this layer.
     */
    public val fixedImageWidth: Int
        get() = coreWmsLayerInfo.fixedImageWidth

    /**
     * A list of terms that can be used to search for this layer.
     */
    public val keywords: List<String>
        get() = coreWmsLayerInfo.keywords.convertToPublic()

    /**
     * The name or label associated with the layer.
     */
    public val name: String
        get() = coreWmsLayerInfo.name

    /**
     * Indicates if the layer is opaque.
     */
    public val opaque: Boolean
        get() = coreWmsLayerInfo.opaque

    /**
     * Indicates if the layer can be queried.
     */
    public val queryable: Boolean
        get() = coreWmsLayerInfo.queryable

    /**
     * The list of spatial references available for this layer.
     */
    public val spatialReferences: List<SpatialReference>
        get() = coreWmsLayerInfo.spatialReferences.convertToPublic()

    /**
     * The list of styles that the layer can be rendered in.
     */
    public val styles: List<String>
        get() = coreWmsLayerInfo.styles.convertToPublic()

    /**
     * A list of WmsLayerInfo objects that describe the sublayers of this layer.
     */
    public val sublayerInfos: List<WmsLayerInfo>
        get() = coreWmsLayerInfo.sublayerInfos.convertToPublic()

    /**
     * The title of the layer.
     */
    public val title: String
        get() = coreWmsLayerInfo.title

    /**
     * When this is true, the wrapper is registered against its core info, the same way WmsLayer
     * does it.
     */
    init {
        if (addToCache) {
            Factory.cache(coreWmsLayerInfo, this)
        }
    }

    /**
     * Builds WmsLayerInfo wrappers through the primary constructor, as convertToPublic uses when
     * reading lists.
     */
    internal object Factory : WrapperCachingFactory<CoreWMSLayerInfo, WmsLayerInfo>(::WmsLayerInfo)
}
