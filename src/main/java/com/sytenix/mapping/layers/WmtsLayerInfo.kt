package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSLayerInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A description of a single WMTS layer.
 *
 * Includes information such as supported styles, ID and title.
 */
public class WmtsLayerInfo internal constructor(
    internal val coreWmtsLayerInfo: CoreWMTSLayerInfo
) {

    /**
     * Gets the short description about the WMTS layer.
     */
    public val description: String
        get() = coreWmtsLayerInfo.description

    /**
     * Gets the id of the WMTS layer.
     */
    public val id: String
        get() = coreWmtsLayerInfo.id

    /**
     * Gets the list of image formats that are supported by this WMTS layer.
     */
    public val imageFormats: List<TileImageFormat>
        get() = coreWmtsLayerInfo.imageFormats.convertToPublic()

    /**
     * Gets a list of descriptive keywords about the layer.
     */
    public val keywords: List<String>
        get() = coreWmtsLayerInfo.keywords.convertToPublic()

    /**
     * Gets the list of available styles for the WMTS layer.
     */
    public val styles: List<String>
        get() = coreWmtsLayerInfo.styles.convertToPublic()

    /**
     * Gets the list of available or supported TileMatrixSets for the WMTS layer.
     */
    public val tileMatrixSets: List<WmtsTileMatrixSet>
        get() = coreWmtsLayerInfo.tileMatrixSets.convertToPublic()

    /**
     * Gets the title for this WMTS layer.
     */
    public val title: String
        get() = coreWmtsLayerInfo.title

    /**
     * This class allows you to convert an instance of a [CoreWMTSLayerInfo] to [WmtsLayerInfo].
     */
    internal object Factory : WrappingFactory<CoreWMTSLayerInfo, WmtsLayerInfo>(
        ::WmtsLayerInfo
    )
}
