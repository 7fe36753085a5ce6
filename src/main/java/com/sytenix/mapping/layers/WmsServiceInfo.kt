package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information about a WMS service resource (WmsService)
 */
public class WmsServiceInfo(
    internal val coreWmsServiceInfo: CoreWMSServiceInfo,
) {
    /**
     * The description of the service.
     */
    public val description: String
        get() = coreWmsServiceInfo.description

    /**
     * A list of formats the map image can be returned in.
     */
    public val imageFormats: List<MapServiceImageFormat>
        get() = coreWmsServiceInfo.imageFormats.convertToPublic()

    /**
     * A list of terms that can be used to search for this
     * service.
     */
    public val keywords: List<String>
        get() = coreWmsServiceInfo.keywords.convertToPublic()

    /**
     * The top level layer objects in the service.
     */
    public val layerInfos: List<WmsLayerInfo>
        get() = coreWmsServiceInfo.layerInfos.convertToPublic()

    /**
     * The name or label associated with the service.
     */
    public val name: String
        get() = coreWmsServiceInfo.name

    /**
     * The title of the service.
     */
    public val title: String
        get() = coreWmsServiceInfo.title

    /**
     * Uses a plain WrappingFactory with no cache step. Every property here is converted again on
     * each read.
     */
    internal object Factory : WrappingFactory<CoreWMSServiceInfo, WmsServiceInfo>(::WmsServiceInfo)
}
